/*
 * Robolectric tests of the PDF viewer screen. Each test opens the activity with an intent that
 * names a generated PDF, then drives it through taps, dialogs and the options popup. The checks
 * cover the title, the "page / count" indicator, the seek bar, the auto-hiding controls, going to
 * a page, rename, share, delete, details, password prompts, a page that fails to render and the
 * storage-permission request. open grants the permission and lays the window out before returning,
 * because the PDFView renders a page only once the view has a nonzero size. The permission test
 * builds the activity itself so that the request is made.
 */
package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

public class ViewerTest extends AppTestBase {

    /** Opens the viewer; storage permission was granted on the home screen. */
    static ActivityController<ActivityShowFile> open(Intent intent) {
        // Granted on the application before setup, so the viewer goes straight to loading instead
        // of asking.
        shadowOf(LApplication.instance).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ActivityShowFile> controller = Robolectric.buildActivity(ActivityShowFile.class, intent).setup();
        // The PDFView renders nothing while its width or height is 0; laying out the decor view
        // gives it a size, and onSizeChanged then draws the current page.
        layOut(controller.get().getWindow().getDecorView());
        return controller;
    }

    static ActivityShowFile openFile(File file) {
        return open(new Intent().putExtra("file_name", file.getName()).putExtra("file_path", file.getPath())).get();
    }

    static String indicator(ActivityShowFile viewer) {
        // Text of the page indicator as "page / count" with a 1-based page, for example "1 / 5"
        // right after opening a five-page file.
        return viewer.pageNumberView.getText().toString();
    }

    @Test
    public void openFromTheListShowsNamePagesAndSeekBar() throws Exception {
        ActivityShowFile viewer = openFile(pdf(folder, "five.pdf", 5));

        assertEquals("five.pdf", viewer.fileNameView.getText().toString());
        assertEquals("1 / 5", indicator(viewer));
        // The seek bar runs from 0 to pageCount - 1, so five pages give a max of 4.
        assertEquals(4, viewer.pageSeekBar.getMax());
        // The A5 page (420 x 595 points) is fitted to the view's width.
        assertEquals(viewer.pdfView.getWidth(), viewer.pdfView.pageBitmap.getWidth());
        // Height follows the page's aspect ratio: a 480-pixel-wide view gives 480 * 595 / 420 =
        // 680, and the tolerance of 1 absorbs the truncation to whole pixels.
        assertEquals(viewer.pdfView.getWidth() * 595 / 420, viewer.pdfView.pageBitmap.getHeight(), 1);
        assertEquals(View.VISIBLE, viewer.optionsView.getVisibility());
    }

    @Test
    public void openByUriFromThePickerOrAnotherAppHidesTheOptions() throws Exception {
        File file = pdf(folder, "shared.pdf", 2);
        Uri uri = Uri.fromFile(file);
        // Picker launch: the path extra holds a URI string rather than a file path, and file_uri
        // and is_from_picker are set.
        ActivityShowFile picked = open(new Intent().putExtra("file_name", "shared.pdf")
                .putExtra("file_path", uri.toString()).putExtra("file_uri", uri.toString())
                .putExtra("is_from_picker", true)).get();
        // Launch from another app: only the ACTION_VIEW data URI names the file.
        ActivityShowFile viewed = open(new Intent(Intent.ACTION_VIEW, uri).setType("application/pdf").setData(uri)).get();

        for (ActivityShowFile viewer : new ActivityShowFile[]{picked, viewed}) {
            assertEquals("shared.pdf", viewer.fileNameView.getText().toString());
            assertEquals("1 / 2", indicator(viewer));
            assertEquals(View.GONE, viewer.optionsView.getVisibility());
        }
    }

    @Test
    public void missingFileSaysSoAndCloses() {
        // The file is never created, so opening it fails.
        ActivityShowFile viewer = openFile(new File(folder, "gone.pdf"));

        assertEquals("File doesn't exist", latestToast());
        assertTrue(viewer.isFinishing());
        assertTrue(ActivityHome.shouldRefresh);
    }

    @Test
    public void tapTogglesTheControlsWhichHideByThemselvesAndTheSeekBarJumps() throws Exception {
        ActivityShowFile viewer = openFile(pdf(folder, "five.pdf", 5));
        assertEquals(View.VISIBLE, viewer.bottomControls.getVisibility());
        // 2.6 s of main-looper time lets the controls' own hide timer run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(View.GONE, viewer.bottomControls.getVisibility());
        assertEquals(View.GONE, viewer.seekBarContainer.getVisibility());

        // A tap on the page while the controls are hidden brings them back; the second tap below
        // hides them again.
        viewer.pdfView.performClick();
        assertEquals(View.VISIBLE, viewer.bottomControls.getVisibility());
        assertEquals(View.VISIBLE, viewer.seekBarContainer.getVisibility());
        viewer.pdfView.performClick();
        // The hide does not happen at once, so 500 ms of looper time passes before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, viewer.bottomControls.getVisibility());

        // Seek bar progress is 0-based: progress 3 is the fourth page, shown as "4 / 5", and the
        // view's currentPage is 3.
        viewer.pageSeekBar.setProgress(3);
        assertEquals("4 / 5", indicator(viewer));
        assertEquals(3, viewer.pdfView.currentPage);
    }

    @Test
    public void gotoPageClampsRefusesInvalidAndShowsTheTypedPage() throws Exception {
        ActivityShowFile viewer = openFile(pdf(folder, "five.pdf", 5));

        // A plain click on the indicator opens the go-to-page dialog; a long click below opens it
        // too.
        viewer.pageNumberView.performClick();
        AlertDialog dialog = latestDialog();
        EditText input = dialog.findViewById(R.id.et_points);
        // Input above the page count is cut down to it while typing, so 99 in a five-page file
        // becomes 5.
        input.setText("99");
        assertEquals("5", input.getText().toString());
        assertRefused(dialog, input, "0", "Please enter a valid page number");
        assertRefused(dialog, input, "", "Please enter a valid page number");
        // Typing 3 and pressing OK jumps to index 2, since pages are shown 1-based but kept
        // 0-based.
        input.setText("3");
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("3 / 5", indicator(viewer));
        assertEquals(2, viewer.pdfView.currentPage);

        viewer.pageNumberView.performLongClick();
        input = latestDialog().findViewById(R.id.et_points);
        input.setText("5");
        // The keyboard's Done key submits the page just as OK does.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("5 / 5", indicator(viewer));
        assertEquals(4, viewer.pdfView.currentPage);
    }

    /** Opens the options popup and picks an item: 0 rename, 1 share, 2 delete, 3 details. */
    static void options(ActivityShowFile viewer, int item) {
        viewer.optionsView.performClick();
        idle();
        // The popup is taken from the application's shadow as the latest popup window; the idles
        // let it show before the click and act after it.
        ListView list = (ListView) shadowOf(LApplication.instance).getLatestPopupWindow().getContentView();
        // Position and id are both the item index; no row view is passed.
        list.performItemClick(null, item, item);
        idle();
    }

    @Test
    public void optionsRenameShareAndDetails() throws Exception {
        File file = pdf(folder, "doc.pdf", 3);
        ActivityShowFile viewer = openFile(file);

        options(viewer, 0);
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.et_file_name);
        assertRefused(dialog, name, "", "Please enter a valid file name");
        // The name of another file is refused, by the button and by the keyboard's Done key.
        pdf(folder, "other.pdf", 1);
        assertRefused(dialog, name, "other.pdf", "Unable to rename the file");
        // Done with the clashing name is refused as well: the dialog stays open and the file and
        // title are unchanged.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(dialog.isShowing());
        assertTrue(file.exists());
        assertEquals("doc.pdf", viewer.fileNameView.getText().toString());
        name.setText("renamed.pdf");
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        File renamed = new File(folder, "renamed.pdf");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        assertEquals("renamed.pdf", viewer.fileNameView.getText().toString());
        // After a rename, both list screens have their reload flags raised.
        assertTrue(ActivityHome.shouldRefresh);
        assertTrue(ActivitySearchFiles.reloadRequested);

        options(viewer, 1);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share stream points at the new path, which shows the viewer kept the renamed file.
        assertEquals("file://" + renamed.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        options(viewer, 3);
        AlertDialog details = latestDialog();
        assertEquals("renamed.pdf", ((TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        // Size and date are formatted with FileUtils, so the check does not depend on the exact
        // format.
        assertEquals(FileUtils.formatSize(renamed.length()), ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(FileUtils.formatDate(renamed.lastModified()), ((TextView) details.findViewById(R.id.tv_date_modified)).getText().toString());
        assertEquals(renamed.getPath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());
    }

    @Test
    public void optionsDeleteRemovesTheFileClosesAndSearchClosesOnReturn() throws Exception {
        File file = pdf(folder, "doc.pdf", 1);
        // A search screen is set up and stopped first, as if the viewer had been opened from it.
        ActivityController<ActivitySearchFiles> search = Robolectric.buildActivity(ActivitySearchFiles.class).setup();
        search.pause().stop();
        ActivityShowFile viewer = openFile(file);

        options(viewer, 2);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        assertFalse(file.exists());
        assertEquals("Deleted", latestToast());
        assertTrue(viewer.isFinishing());
        assertTrue(ActivityHome.shouldRefresh);
        // Brought back after the delete, the search screen finishes itself.
        search.restart().start();
        assertTrue(search.get().isFinishing());
    }

    @Test
    public void passwordIsAskedRefusedWhenEmptyOrWrongAndOpensWhenRight() throws Exception {
        // A two-page A5 PDF locked with the password secret, so the viewer asks for it before
        // showing anything.
        File file = pdf(folder, "locked.pdf", 2, PDRectangle.A5, "secret");
        ActivityShowFile viewer = openFile(file);

        AlertDialog dialog = latestDialog();
        assertRefused(dialog, dialog.findViewById(R.id.et_password), "", "Please enter the password");

        ((EditText) dialog.findViewById(R.id.et_password)).setText("wrong");
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Wrong password", latestToast());
        // After the wrong-password toast a dialog is shown again, so it is read anew before the
        // right password is typed.
        dialog = latestDialog();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret");
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 / 2", indicator(viewer));

        ActivityShowFile closed = openFile(file);
        // The negative button on the password prompt closes the viewer.
        clickButton(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aPageThatFailsShowsTheFeedbackDialog() throws Exception {
        // A page of size 0 × 0 cannot be drawn, so a page error is reported and a dialog offers to
        // send feedback.
        File file = pdf(folder, "broken.pdf", 1, new PDRectangle(0, 0), null);
        ActivityShowFile viewer = openFile(file);

        // Accepting sends feedback; accepting, declining and cancelling below each end with the
        // viewer finishing.
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(viewer.getString(R.string.feedback_mail_id), mail.getData().getSchemeSpecificPart());
        assertEquals("PDF Reader Pro: (v1.0.2) - PDF Issue", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(viewer.isFinishing());

        ActivityShowFile closed = openFile(file);
        clickButton(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(closed.isFinishing());
        ActivityShowFile back = openFile(file);
        // Cancelling, as with the back key, also finishes the viewer; idle lets the cancel
        // handling run first.
        latestDialog().cancel();
        idle();
        assertTrue(back.isFinishing());
    }

    @Test
    public void withoutStoragePermissionItAsksThenLoadsOrCloses() throws Exception {
        Intent intent = new Intent().putExtra("file_name", "doc.pdf").putExtra("file_path", pdf(folder, "doc.pdf", 2).getPath());
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Built without granting the permission, so the viewer asks for it with request code 101.
        ActivityShowFile granted = Robolectric.buildActivity(ActivityShowFile.class, intent).setup().get();
        assertEquals(101, shadowOf(granted).getLastRequestedPermission().requestCode);
        // The result is delivered by hand, and idle then runs the load, which the PDFView posts
        // instead of running at once.
        granted.onRequestPermissionsResult(101, permissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("1 / 2", indicator(granted));

        ActivityShowFile denied = Robolectric.buildActivity(ActivityShowFile.class, intent).setup().get();
        denied.onRequestPermissionsResult(101, permissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }
}
