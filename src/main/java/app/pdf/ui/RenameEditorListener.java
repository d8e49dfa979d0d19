/*
 * Keyboard Done handler for the rename field that repeats the click listener's steps: a
 * same-folder rename, media scans of both paths, the screen flags, and an updated name, path and
 * title.
 */
package app.pdf.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

import java.io.File;

public class RenameEditorListener implements TextView.OnEditorActionListener {
    public final ActivityShowFile activity;
    public final EditText fileNameInput;

    public RenameEditorListener(ActivityShowFile activity, EditText fileNameInput) {
        this.activity = activity;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // status becomes true as soon as Done is seen, so Done is consumed even when the name is
        // empty or the rename fails. Any other action returns false.
        boolean status = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            status = true;

            String newName = this.fileNameInput.getText().toString().trim();
            if (newName.isEmpty()) {
                FileUtils.toast("Please enter a valid file name");
                return status;
            }

            // When the name equals the current one, the file is left alone and only the keyboard
            // and dialog are closed.
            if (!newName.equals(ActivityShowFile.getFileName(this.activity))) {
                final String oldPath = ActivityShowFile.getFilePath(this.activity);
                File oldFile = new File(oldPath);
                // The new file sits beside the old one and takes the typed text as its full name.
                // For example, "notes" for "/sdcard/a.pdf" gives "/sdcard/notes".
                File newFile = new File(oldFile.getParent(), newName);
                // Another file's name, or a rename that fails, keeps the dialog open.
                if (newFile.exists() || !oldFile.renameTo(newFile)) {
                    FileUtils.toast("Unable to rename the file");
                    return status;
                }
                // The old path is rescanned so its stale entry can go, and the new path so the
                // file is indexed.
                this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(oldPath))));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(newFile));
                activity.sendBroadcast(intent);

                // These flags are set only after a successful rename, for the home and search
                // screens to read.
                ActivityHome.shouldRefresh = true;
                ActivitySearchFiles.reloadRequested = true;
                ActivityShowFile.setFileName(this.activity, newName);
                ActivityShowFile.setFilePath(this.activity, newFile.getPath());
                this.activity.fileNameView.setText(ActivityShowFile.getFileName(this.activity));
                FileUtils.toast("Renamed");
            }

            ActivityShowFile.getInputMethodManager(this.activity).hideSoftInputFromWindow(this.fileNameInput.getWindowToken(), 0);
            ActivityShowFile.getDialog(this.activity).dismiss();
            return status;
        }
        return status;
    }
}
