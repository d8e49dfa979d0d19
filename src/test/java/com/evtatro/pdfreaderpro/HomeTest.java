/*
 * Drives the home screen against the served folder through listing, permission denial, sorting,
 * refresh, opening files and each row action. Checks read the laid-out RecyclerView rows, toasts,
 * dialogs and started intents. rowText and names read child views, so each check after a list
 * change comes after layOut. rowMenu is shared with SearchTest.
 */
package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderpro.ui.ActivitySettings;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.time.Duration;

public class HomeTest extends AppTestBase {

    /**
     * The row is a child index, which equals the adapter position only while every row is laid out
     * as a child.
     */
    static String rowText(ActivityHome home, int row, int viewId) {
        return ((TextView) home.recyclerView.getChildAt(row).findViewById(viewId)).getText().toString();
    }

    /**
     * Joins the file names of the visible rows with single spaces, such as "a.pdf b.pdf c.pdf". It
     * gives "" when there are no rows.
     */
    static String names(ActivityHome home) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            names.append(rowText(home, i, R.id.tv_file_name)).append(' ');
        }
        return names.toString().trim();
    }

    /** Long-presses a row and picks an item of its menu: 0 rename, 1 share, 2 delete, 3 details. */
    static void rowMenu(View row, int item) {
        // The long press opens a list dialog. performItemClick at that position fires its item
        // listener, and the idle runs what that item posts.
        row.performLongClick();
        latestDialog().getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void startListsThePdfsOfTheFolder() throws Exception {
        pdf(folder, "alpha.pdf", 1);
        File b = pdf(folder, "beta.pdf", 3);

        ActivityHome home = startHome();

        assertEquals(2, home.recyclerView.getChildCount());
        // The default order is by name, so beta.pdf lands in row 1 after alpha.pdf.
        assertEquals("beta.pdf", rowText(home, 1, R.id.tv_file_name));
        assertEquals("Size: " + FileUtils.formatSize(b.length()), rowText(home, 1, R.id.tv_size));
        assertEquals(b.getPath(), rowText(home, 1, R.id.tv_path));
        assertEquals(View.GONE, home.messageView.getVisibility());
    }

    @Test
    public void deniedPermissionShowsTheMessageWhoseTapAsksAgainOrOpensSettings() {
        // Unlike startHome, no permission is granted here, so the DENIED result below leaves the
        // screen without files.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        home.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertEquals(View.VISIBLE, home.messageView.getVisibility());
        Spanned message = (Spanned) home.messageView.getText();
        assertEquals(home.getString(R.string.allow_permission), message.toString());
        // A single UnderlineSpan over the message is what marks it as tappable.
        assertEquals(1, message.getSpans(0, message.length(), UnderlineSpan.class).length);
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // Search and sort are hidden while there is no access to list files.
        assertFalse(menu.findItem(R.id.action_search).isVisible());
        assertFalse(menu.findItem(R.id.action_sort).isVisible());

        // The system would not ask again: the app's details settings open.
        home.messageView.performClick();
        // The shadow reports no rationale to show until it is told otherwise, so the tap takes the
        // settings path.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // With a rationale to show, the tap asks again.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        home.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The earlier request is kept to prove the tap makes a new one; assertNotSame compares
        // identity, not content.
        ShadowActivity.PermissionsRequest before = shadowOf(home).getLastRequestedPermission();
        home.messageView.performClick();
        assertNotSame(before, shadowOf(home).getLastRequestedPermission());
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void sortByNameDateAndSizeIsKeptAndChecked() throws Exception {
        // Times are in milliseconds: b is newest at 3,000,000, then c at 2,000,000, then a at
        // 1,000,000. Page counts of 1, 2 and 3 make b the smallest file and c the largest.
        pdf(folder, "b.pdf", 1).setLastModified(3_000_000);
        pdf(folder, "a.pdf", 2).setLastModified(1_000_000);
        pdf(folder, "c.pdf", 3).setLastModified(2_000_000);
        ActivityController<ActivityHome> controller = startHomeController();
        ActivityHome home = controller.get();
        // Name order, ascending: a, b, c.
        assertEquals("a.pdf b.pdf c.pdf", names(home));

        clickMenu(home, R.id.action_sort_date);
        layOut(home.getWindow().getDecorView());
        // Date order puts the newest first: b (3,000,000), c (2,000,000), a (1,000,000).
        assertEquals("b.pdf c.pdf a.pdf", names(home));

        clickMenu(home, R.id.action_sort_size);
        layOut(home.getWindow().getDecorView());
        // Size order puts the largest first: c with 3 pages, a with 2, b with 1.
        assertEquals("c.pdf a.pdf b.pdf", names(home));

        // After recreation the size sort is still the checked item, so the choice outlives the
        // activity instance.
        controller.recreate();
        home = controller.get();
        idle();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_sort_size).isChecked());
        assertFalse(menu.findItem(R.id.action_sort_name).isChecked());
    }

    @Test
    public void refreshShowsNewFilesAndSaysRefreshed() throws Exception {
        // With no MediaStore the query gives no cursor: the list is empty.
        ShadowContentResolver.registerProviderInternal("media", null);
        // The PDF is written only after the screen starts, so only the refresh below can make it
        // appear.
        ActivityHome home = startHome();
        assertEquals("No PDF files found", home.messageView.getText().toString());

        // Registers the provider again, so the refresh can find files this time.
        serveFolder(folder);
        pdf(folder, "new.pdf", 1);
        clickMenu(home, R.id.action_refresh);
        layOut(home.getWindow().getDecorView());

        assertEquals("new.pdf", names(home));
        assertEquals(View.GONE, home.messageView.getVisibility());
        assertEquals("Refreshed", latestToast());
    }

    @Test
    public void menuOpensThePickerSearchAndSettings() throws Exception {
        File file = pdf(folder, "picked.pdf", 1);
        ActivityHome home = startHome();

        clickMenu(home, R.id.action_open_picker);
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        // 1011 is the request code the picker result comes back under. The GET_CONTENT intent
        // travels inside the chooser as EXTRA_INTENT.
        assertEquals(1011, chooser.requestCode);
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());

        // Answering that request with RESULT_OK and a file URI makes home start the viewer. The
        // viewer gets the name, the URI as a string and the picker flag.
        shadowOf(home).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityShowFile.class.getName(), viewer.getComponent().getClassName());
        assertEquals("picked.pdf", viewer.getStringExtra("file_name"));
        assertEquals(Uri.fromFile(file).toString(), viewer.getStringExtra("file_uri"));
        assertTrue(viewer.getBooleanExtra("is_from_picker", false));

        clickMenu(home, R.id.action_search);
        assertEquals(ActivitySearchFiles.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickMenu(home, R.id.action_settings);
        assertEquals(ActivitySettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renameFiltersReservedCharactersRefusesEmptyAndResorts() throws Exception {
        pdf(folder, "a.pdf", 1);
        pdf(folder, "b.pdf", 1);
        ActivityHome home = startHome();

        rowMenu(home.recyclerView.getChildAt(0), 0);
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.et_file_name);
        assertEquals("a.pdf", name.getText().toString());
        // The reserved characters never enter the text, so the field still reads "a.pdf".
        name.getText().append('?');
        name.getText().append('/');
        assertEquals("a.pdf", name.getText().toString());

        assertRefused(dialog, name, "  ", "Please enter a valid file name");
        // The name of another file is refused, by the button and by the keyboard's Done key.
        assertRefused(dialog, name, "b.pdf", "Unable to rename the file");
        // With "b.pdf" still typed, Done also leaves the dialog open and a.pdf in place.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(dialog.isShowing());
        assertTrue(new File(folder, "a.pdf").exists());

        name.setText("z.pdf");
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        layOut(home.getWindow().getDecorView());
        assertFalse(dialog.isShowing());
        assertEquals("Renamed", latestToast());
        assertFalse(new File(folder, "a.pdf").exists());
        assertTrue(new File(folder, "z.pdf").exists());
        // The list is sorted again by name, so z.pdf moves after b.pdf.
        assertEquals("b.pdf z.pdf", names(home));
    }

    @Test
    public void deleteAsksRemovesFileAndRowThenSaysNoPdfFilesFound() throws Exception {
        File file = pdf(folder, "only.pdf", 1);
        ActivityHome home = startHome();

        // A press held past the long-press timeout opens the menu, not the file as well.
        View row = home.recyclerView.getChildAt(0);
        // The started-activity queue is cleared so the null check below sees only what this press
        // starts.
        shadowOf(home).clearNextStartedActivities();
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The press is held for one second before the up event at 1000 ms, well past the
        // long-press timeout. No activity started means the tap's open action did not also fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The long press opened the row menu; closing it lets rowMenu open a new one.
        latestDialog().dismiss();

        // Item 2 is delete. The positive button confirms it, and the layout rebuilds the now empty
        // list.
        rowMenu(home.recyclerView.getChildAt(0), 2);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        layOut(home.getWindow().getDecorView());

        assertFalse(file.exists());
        assertEquals(0, home.fileAdapter.getItemCount());
        assertEquals("Deleted", latestToast());
        assertEquals("No PDF files found", home.messageView.getText().toString());
        assertEquals(View.VISIBLE, home.messageView.getVisibility());
    }

    @Test
    public void shareSendsTheFileAndDetailsShowNameSizeDateAndPath() throws Exception {
        File file = pdf(folder, "doc.pdf", 2);
        file.setLastModified(1_700_000_000_000L);
        ActivityHome home = startHome();

        rowMenu(home.recyclerView.getChildAt(0), 1);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals("file://" + file.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Item 3 is details. Size and date are compared with the same FileUtils formatting the
        // list uses.
        rowMenu(home.recyclerView.getChildAt(0), 3);
        AlertDialog details = latestDialog();
        assertEquals("doc.pdf", ((TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(FileUtils.formatSize(file.length()), ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(FileUtils.formatDate(1_700_000_000_000L), ((TextView) details.findViewById(R.id.tv_date_modified)).getText().toString());
        assertEquals(file.getPath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());
    }
}
