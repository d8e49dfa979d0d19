/*
 * Shows one PDF full screen with a page counter, a page seek bar and an options button, and
 * remembers where the reader stopped. onCreate takes the file's name, path and URI from intent
 * data, intent extras or saved state. loadDocument then builds the viewer configuration from
 * preferences, the stored reading position and any entered password. The activity fills the
 * configuration's listener fields with itself, and its callbacks keep currentPage and totalPages
 * current, which updatePageIndicator mirrors into the counter and seek bar. Bottom controls fade
 * after a 2500 ms delay, and onDestroy writes the page reached into the recent-files table that
 * loadDocument reads.
 */
package com.evtatro.pdfreaderpro.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.db.recent.RecentFile;
import app.db.recent.RecentFileTable;
import app.model.view.PermissionResult;
import app.pdf.ui.DeleteDialogListener;
import app.pdf.ui.EmptyAnimatorListener;
import app.pdf.ui.FileNameInputFilter;
import app.pdf.ui.FinishDialogListener;
import app.pdf.ui.HideControlsTask;
import app.pdf.ui.HideSecondViewOnEndListener;
import app.pdf.ui.HideViewOnEndListener;
import app.pdf.ui.IdleAnimatorListener;
import app.pdf.ui.NoOpDialogListener;
import app.pdf.ui.OptionsMenuClickListener;
import app.pdf.ui.PageJumpClickListener;
import app.pdf.ui.PageJumpEditorListener;
import app.pdf.ui.PageJumpGoListener;
import app.pdf.ui.PageNumberWatcher;
import app.pdf.ui.PasswordClickListener;
import app.pdf.ui.PasswordEditorListener;
import app.pdf.ui.RenameClickListener;
import app.pdf.ui.RenameDoneListener;
import app.pdf.ui.RenameEditorListener;
import app.pdf.viewer.core.util.FitMode;
import app.prefs.Prefs;

import c.b.a.a.c.c_2;
import c.b.a.a.c.d;
import c.b.a.a.c.f;
import c.b.a.a.c.g;

import com.github.barteksc.pdfviewer.PDFView;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.shockwave.pdfium.PdfPasswordException;
import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ActivityBase;
import com.evtatro.pdfreaderpro.LApplication;

import java.io.File;

import lib.common.util.file.FileUtils;

/**
 * PDF view screen.
 */

public class ActivityShowFile extends ActivityBase implements View.OnClickListener, View.OnLongClickListener, f, d,
        g, c_2, SeekBar.OnSeekBarChangeListener {

    public String fileName;

    public String filePath;

    /**
     * Entered password. It is sent to the loader only when non-empty, cleared by a(Throwable)
     * after a password failure, and kept across recreation in saved state.
     */
    public String password;

    public Uri fileUri;

    /**
     * 0-based page shown; the counter displays it plus one.
     */
    public int currentPage = 0;

    /**
     * Stays 0 until b(int) stores a count. The seek bar and the goto dialog both need more than 2
     * pages.
     */
    public int totalPages;

    public boolean seeking;

    /**
     * True when opened from intent data. In that case filePath holds the URI string, so
     * loadDocument skips its file existence check and the options button is hidden.
     */
    public boolean isFromPicker;

    /**
     * Set only when recreating from saved state; b(int) then jumps to currentPage once and clears
     * it.
     */
    public boolean pendingPageRestore;

    public LinearLayout seekBarContainer;

    public LinearLayout bottomControls;

    public PDFView pdfView;

    public EditText pageNumberView;

    public SeekBar pageSeekBar;

    public TextView fileNameView;

    public ImageView optionsView;

    /**
     * One slot shared by the rename, delete, details and password dialogs. Each opens only when no
     * dialog in this slot is showing, so at most one of them is up at a time.
     */
    public AlertDialog dialog;

    public AlertDialog gotoPageDialog;

    public Handler hideHandler = new Handler();

    /**
     * Posted with a 2500 ms delay by scheduleHideControls and removed by cancelHideControls.
     */
    public Runnable hideControlsTask = new HideControlsTask(this);

    /**
     * Takes a 1-based page: passing 5 stores currentPage 4, moves the view to 4 and shows "5 / n"
     * in the counter.
     */
    public static void setCurrentPage(ActivityShowFile activity, int page) {
        activity.currentPage = page - 1;
        activity.pdfView.b(page - 1);
        activity.updatePageIndicator();
    }

    /**
     * Does nothing while a dialog in the shared slot is showing.
     */
    public static void showRenameDialog(ActivityShowFile activity) {
        Dialog dialog = activity.dialog;
        if (dialog == null || !dialog.isShowing()) {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setTitle("Rename file:");

            final EditText input = dialogView.findViewById(R.id.et_file_name);
            input.setFilters(new InputFilter[]{new FileNameInputFilter(activity)});
            input.setOnEditorActionListener(new RenameEditorListener(activity, input));
            input.setText(activity.fileName);
            // Puts the cursor after the trimmed name; for "notes.pdf" that is position 9.
            input.setSelection(input.getText().toString().trim().length());

            dialogBuilder.setNegativeButton("Cancel", null);

            dialogBuilder.setPositiveButton("Done", new RenameDoneListener(activity));

            activity.dialog = dialogBuilder.create();
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            activity.dialog.show();
            // The Done listener is replaced after show(), because getButton returns null before
            // then. A listener set this way also stops the dialog from closing on its own, so
            // RenameClickListener decides what happens with the input.
            activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RenameClickListener(activity, input));
        }
    }

    public static void showDeleteDialog(ActivityShowFile activity) {
        Dialog dialog = activity.dialog;
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            dialogBuilder.setMessage("Are you sure want to delete this?");

            // This dialog only asks for confirmation; pressing Delete hands over to
            // DeleteDialogListener.
            dialogBuilder.setPositiveButton("Delete", new DeleteDialogListener(activity));
            dialogBuilder.setNegativeButton("Cancel", null);

            activity.dialog = dialogBuilder.create();
            activity.dialog.show();
        }
    }

    public static void showDetailsDialog(ActivityShowFile activity) {
        Dialog dialog = activity.dialog;
        if (dialog == null || !dialog.isShowing()) {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_file_details, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogLight);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setTitle("Details:");

            TextView nameView = dialogView.findViewById(R.id.tv_file_name);
            TextView sizeView = dialogView.findViewById(R.id.tv_size);
            TextView dateView = dialogView.findViewById(R.id.tv_date_modified);
            TextView pathView = dialogView.findViewById(R.id.tv_path);

            // Size and modification time are read from filePath each time the dialog opens; for a
            // file that does not exist, File.length and lastModified return 0.
            File file = new File(activity.filePath);
            nameView.setText(file.getName());
            sizeView.setText(FileUtils.formatSize(file.length()));
            dateView.setText(FileUtils.formatDate(file.lastModified()));
            pathView.setText(file.getPath());

            dialogBuilder.setPositiveButton("Close", null);

            activity.dialog = dialogBuilder.create();
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_show_file);

        pdfView = findViewById(R.id.pdf_view);
        bottomControls = findViewById(R.id.ll_controls_bottom);
        fileNameView = findViewById(R.id.tv_file_name);
        pageNumberView = findViewById(R.id.et_page_number);
        optionsView = findViewById(R.id.iv_options);
        seekBarContainer = findViewById(R.id.ll_seekbar);
        pageSeekBar = findViewById(R.id.sb_pages);

        pdfView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_pdf));
        pageSeekBar.setOnSeekBarChangeListener(this);
        pdfView.setOnClickListener(this);
        pageNumberView.setOnClickListener(this);
        pageNumberView.setOnLongClickListener(this);
        optionsView.setOnClickListener(this);

        // Intent data takes priority over extras and saved state: the path becomes the URI string,
        // and the name comes from getFileName.
        if (getIntent().getData() != null) {
            fileUri = getIntent().getData();
            fileName = getFileName(fileUri);
            filePath = fileUri.toString();
            isFromPicker = true;
        } else if (savedInstanceState == null) {
            fileName = getIntent().getStringExtra("file_name");
            filePath = getIntent().getStringExtra("file_path");
            try {
                fileUri = Uri.parse(getIntent().getStringExtra("file_uri"));
            } catch (Exception e) {
            }
            isFromPicker = getIntent().getBooleanExtra("is_from_picker", false);
        } else {
            fileName = savedInstanceState.getString("file_name");
            filePath = savedInstanceState.getString("file_path");
            try {
                fileUri = Uri.parse(savedInstanceState.getString("file_uri"));
            } catch (Exception e) {
            }
            isFromPicker = savedInstanceState.getBoolean("is_from_picker");
            currentPage = savedInstanceState.getInt("current_page");
            totalPages = savedInstanceState.getInt("total_pages");
            password = savedInstanceState.getString("password_entered");
            pendingPageRestore = true;
        }

        // Without a name, the bottom controls start hidden.
        if (!FileUtils.isNotEmpty(fileName)) {
            bottomControls.setVisibility(View.GONE);
        }

        if (isFromPicker) {
            optionsView.setVisibility(View.GONE);
        }

        // If this check fails, loading waits for onPermissionResult, which loads on a granted
        // result and finishes the activity otherwise.
        if (LApplication.ensurePermissions(this, 101)) {
            loadDocument();
        }

        // Counts every onCreate, recreations included.
        int opened = Prefs.getInt("key_view_screen_count", 0);
        Prefs.putInt("key_view_screen_count", opened + 1);
    }

    /**
     * Showing the controls restarts the auto-hide timer; the seek bar is shown only when there are
     * more than 2 pages.
     */
    public void toggleControls() {
        if (bottomControls.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            bottomControls.setVisibility(View.VISIBLE);
            bottomControls.animate().alpha(1).setListener(new EmptyAnimatorListener(this));
            if (2 < totalPages) {
                seekBarContainer.setVisibility(View.VISIBLE);
                seekBarContainer.animate().alpha(1).setListener(new IdleAnimatorListener(this));
            }
            scheduleHideControls();
        }
    }

    public final void loadDocument() {
        File file = new File(filePath);

        // A picker file's path is a URI string, so the existence check does not apply to it. A
        // missing local file sets refresh flags on the home and search screens, shows a toast and
        // finishes the activity.
        if (!file.exists() && !isFromPicker) {
            ActivityHome.shouldRefresh = true;
            ActivitySearchFiles.closeRequested = true;
            Toast.makeText(LApplication.instance, "File doesn't exist", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        fileNameView.setText(fileName);

        PDFView.a_2 config;
        // The URI source is used whenever fileUri is non-null and non-empty, even when a local
        // path is also known.
        if (fileUri != null && FileUtils.isNotEmpty(fileUri.toString())) {
            config = pdfView.a(fileUri);
        } else {
            config = pdfView.a(file);
        }

        if (Prefs.getBoolean("scroll_horizontally", false)) {
            config.k = true;
        }

        if (Prefs.getBoolean("snap_pages", false)) {
            config.t = true;
            config.s = true;
            config.q = true;
        } else {
            config.p = 10;
        }

        // When resume_page is on, the stored readTill replaces currentPage, including a page just
        // restored from saved state.
        if (Prefs.getBoolean("resume_page", true)) {
            String name = fileName;
            String path = filePath;
            // Without a URI, null matches no row's URI, so the file is matched by path alone.
            String uri = (fileUri != null ? fileUri.toString() : null);
            if (path == null) {
                path = "";
            }

            RecentFile recentFile;
            // Matches a row by name and path, or by name and URI, so the same file is found
            // whether it was opened by path or by URI. A file of the same name in another folder
            // is not taken for one opened by path.
            recentFile = new Select().from(RecentFile.class)
                    .where(RecentFileTable.fileNameProperty.eq(name)).and(RecentFileTable.filePathProperty.eq(path))
                    .or(RecentFileTable.fileNameProperty.eq(name)).and(RecentFileTable.fileUriProperty.eq(uri))
                    .querySingle();

            // With no matching row, the page resets to 0, overriding any page restored from saved
            // state.
            currentPage = recentFile != null ? recentFile.readTill : 0;
        }

        config.e = this;
        config.f = this;
        config.h = this;
        config.g = this;
        config.j = currentPage;
        config.n = new c.b.a.a.e.b_2(this);
        config.i = new c.b.a.a.b.a_2(pdfView);
        config.r = FitMode.WIDTH;

        // The password goes to the loader only when it is not empty.
        if (FileUtils.isNotEmpty(password)) {
            config.m = password;
        }

        // config.a() is called last, after every configuration field above has been set.
        config.a();
    }

    /**
     * Removes the pending hide task so it does not run while the menu is up; menu items go to
     * OptionsMenuClickListener.
     */
    public void showOptionsMenu() {
        PopupMenu popup = new PopupMenu(ActivityShowFile.this, optionsView);
        popup.getMenuInflater().inflate(R.menu.menu_pdf_viewer, popup.getMenu());
        popup.setOnMenuItemClickListener(new OptionsMenuClickListener(this));
        popup.show();
        cancelHideControls();
    }

    /**
     * Needs more than 2 pages and no goto dialog already showing. This dialog has its own field,
     * so it can open while a shared-slot dialog is up.
     */
    public final void showGotoPageDialog() {
        if (2 >= totalPages)
            return;

        if (gotoPageDialog != null && gotoPageDialog.isShowing())
            return;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_page_number, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityShowFile.this, R.style.AlertDialogLight);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Goto page:");

        final EditText pageSelection = dialogView.findViewById(R.id.et_points);
        pageSelection.setOnEditorActionListener(new PageJumpEditorListener(this, pageSelection));
        pageSelection.addTextChangedListener(new PageNumberWatcher(this, pageSelection));

        dialogBuilder.setNegativeButton("Cancel", null);

        dialogBuilder.setPositiveButton("Go", new PageJumpGoListener(this));

        gotoPageDialog = dialogBuilder.create();
        gotoPageDialog.setCanceledOnTouchOutside(true);
        gotoPageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        gotoPageDialog.show();
        // As with rename, the Go button's listener is swapped after show() so
        // PageJumpClickListener decides when the dialog closes.
        gotoPageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PageJumpClickListener(this, pageSelection));
    }

    @Override
    public void a(Throwable t) {
        if (t instanceof PdfPasswordException) {
            if (FileUtils.isNotEmpty(password)) {
                password = null;
                Toast.makeText(LApplication.instance, "Wrong password", Toast.LENGTH_LONG).show();
            }
            if (dialog == null || !dialog.isShowing()) {

                View dialogView = getLayoutInflater().inflate(R.layout.dialog_password, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogLight);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setTitle("Enter password:");

                final EditText input = dialogView.findViewById(R.id.et_password);
                input.setOnEditorActionListener(new PasswordEditorListener(this, input));
                input.setSelection(input.getText().toString().trim().length());

                dialogBuilder.setNegativeButton("Close", new FinishDialogListener(this));

                // The prompt cannot be dismissed by back or by an outside touch, so Close, which
                // uses FinishDialogListener, is the only way out without a password.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton("Done", new NoOpDialogListener(this));

                dialog = dialogBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.show();
                // The button's listener is swapped after show() so PasswordClickListener receives
                // the input and controls dismissal.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PasswordClickListener(this, input));
            }
        }
    }

    @Override
    public void onPermissionResult(PermissionResult result) {
        if (result.granted) {
            loadDocument();
        } else {
            finish();
        }
    }

    /**
     * Each static setter below returns the value it stored and does nothing else: none of them
     * reloads the document or refreshes the views.
     */
    public static String setPassword(ActivityShowFile activity, String password) {
        activity.password = password;
        return password;
    }

    public static void hideControlsNow(ActivityShowFile activity) {
        activity.hideControls();
    }

    /**
     * seeking is only stored and read through these accessors within this class.
     */
    public static boolean setSeeking(ActivityShowFile activity, boolean seeking) {
        activity.seeking = seeking;
        return seeking;
    }

    public static LinearLayout getSeekBarContainer(ActivityShowFile activity) {
        return activity.seekBarContainer;
    }

    public static String setFileName(ActivityShowFile activity, String fileName) {
        activity.fileName = fileName;
        return fileName;
    }

    public static String setFilePath(ActivityShowFile activity, String filePath) {
        activity.filePath = filePath;
        return filePath;
    }

    public static boolean isSeeking(ActivityShowFile activity) {
        return activity.seeking;
    }

    public static int getTotalPages(ActivityShowFile activity) {
        return activity.totalPages;
    }

    /**
     * Runs loadDocument again, which re-reads the stored page and uses whatever password is set at
     * that moment.
     */
    public static void reloadDocument(ActivityShowFile activity) {
        activity.loadDocument();
    }

    public static AlertDialog getDialog(ActivityShowFile activity) {
        return activity.dialog;
    }

    public static String getFileName(ActivityShowFile activity) {
        return activity.fileName;
    }

    public static String getFilePath(ActivityShowFile activity) {
        return activity.filePath;
    }

    public static void invokeScheduleHideControls(ActivityShowFile activity) {
        activity.scheduleHideControls();
    }

    public static void invokeShareFile(ActivityShowFile activity) {
        activity.shareFile();
    }

    public static InputMethodManager getInputMethodManager(ActivityShowFile activity) {
        return activity.inputMethodManager;
    }

    public static AlertDialog getGotoPageDialog(ActivityShowFile activity) {
        return activity.gotoPageDialog;
    }

    @Override
    public void b(int pageCount) {
        totalPages = pageCount;
        updatePageIndicator();
        
        if (pendingPageRestore) {
            goToPage(currentPage);  // Restore to saved page
            pendingPageRestore = false;
        }
        
        if (2 >= totalPages) {
            seekBarContainer.setVisibility(View.GONE);
        }
        scheduleHideControls();
        updatePageIndicator();
        pageSeekBar.setMax(totalPages - 1);
    }

    @Override
    public void a(int page, int offset) {
        currentPage = page;
        updatePageIndicator();
    }

    @Override
    public void a(int page, Throwable t) {
        showFeedbackDialog();
    }

    public final void goToPage(int page) {
        // page is 0-based, like currentPage and pdfView.b.
        currentPage = page;
        // Unlike setCurrentPage, this method uses the page as it is given, with no subtraction.
        pdfView.b(page);
        updatePageIndicator();
    }

    public final void cancelHideControls() {
        // Removes every pending post of the hide task, so repeated scheduling leaves nothing
        // queued.
        hideHandler.removeCallbacks(hideControlsTask);
    }

    /**
     * Fades both views to transparent, leaving the rest to the end listeners, and drops any
     * pending timed hide.
     */
    public final void hideControls() {
        bottomControls.animate().alpha(0).setListener(new HideViewOnEndListener(this));
        if (1 < totalPages) {
            seekBarContainer.animate().alpha(0).setListener(new HideSecondViewOnEndListener(this));
        }
        cancelHideControls();
    }

    public final void scheduleHideControls() {
        // An earlier post is not cancelled, so each call queues another hide 2500 ms later.
        hideHandler.postDelayed(hideControlsTask, 2500);
    }

    @Override
    public void onClick(View view) {
        // Tapping the page toggles the controls; tapping the counter opens the goto dialog, as a
        // long press on it does.
        switch (view.getId()) {
            case R.id.pdf_view:
                toggleControls();
                break;
            case R.id.iv_options:
                showOptionsMenu();
                break;
            case R.id.et_page_number:
                showGotoPageDialog();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.et_page_number:
                showGotoPageDialog();
                return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The view moves only when progress differs from currentPage, so updatePageIndicator
        // setting the progress to currentPage does not move the view a second time. currentPage
        // itself is not changed here.
        if (progress != currentPage) {
            pdfView.b(progress);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads back. With no fileUri, toString throws, the
        // catch skips that key, and onCreate then leaves fileUri null.
        outState.putString("file_name", fileName);
        outState.putString("file_path", filePath);
        try {
            outState.putString("file_uri", fileUri.toString());
        } catch (Exception e) {
        }
        outState.putBoolean("is_from_picker", isFromPicker);
        outState.putInt("current_page", currentPage);
        outState.putInt("total_pages", totalPages);
        outState.putString("password_entered", password);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar stops the controls from hiding; releasing it restarts the timer.
        cancelHideControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        scheduleHideControls();
    }

    @Override
    public void onDestroy() {
        // Each destroy writes the page reached, which the next loadDocument for the same file
        // reads back as readTill.
        String name = fileName;
        String path = filePath;
        // A missing URI or path is stored as "". As in loadDocument, the lookup compares a missing
        // URI as null, which matches no row.
        String uri = (fileUri != null ? fileUri.toString() : "");
        int page = currentPage;
        if (path == null) {
            path = "";
        }

        RecentFile recentFile;
        recentFile = new Select().from(RecentFile.class)
                .where(RecentFileTable.fileNameProperty.eq(name)).and(RecentFileTable.filePathProperty.eq(path))
                .or(RecentFileTable.fileNameProperty.eq(name)).and(RecentFileTable.fileUriProperty.eq(fileUri != null ? uri : null))
                .querySingle();

        // With no matching row, a new one is inserted with the name, path, URI and page; otherwise
        // only the page and open time are updated.
        if (recentFile == null) {
            recentFile = new RecentFile();
            recentFile.fileName = name;
            recentFile.filePath = path;
            recentFile.fileUri = uri;
            recentFile.readTill = page;
            recentFile.lastOpenedOn = System.currentTimeMillis();
            recentFile.save();
        } else {
            recentFile.readTill = page;
            recentFile.lastOpenedOn = System.currentTimeMillis();
            recentFile.update();
        }
        super.onDestroy();
    }

    public final void shareFile() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + new File(filePath).getPath()));
        try {
            startActivity(Intent.createChooser(share, "Share File"));
        } catch (Exception e) {
        }
    }

    public final void updatePageIndicator() {
        pageNumberView.setVisibility(View.VISIBLE);
        // The counter shows the 1-based page over the total: currentPage 0 of 12 gives "1 / 12".
        pageNumberView.setText((currentPage + 1) + " / " + totalPages);

        pageNumberView.setSelection(pageNumberView.getText().toString().trim().length());

        // The seek bar is set only when its progress differs, which avoids triggering
        // onProgressChanged when nothing has changed.
        if (pageSeekBar.getProgress() != currentPage) {
            pageSeekBar.setProgress(currentPage);
        }
    }
}
