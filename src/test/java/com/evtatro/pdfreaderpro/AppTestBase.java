/*
 * Sets up each test's host before it starts. The @Before method makes an empty "pdfs" folder,
 * serves it as the MediaStore content and resets static preferences and flags. Tests then write
 * PDFs into it with pdf, start the home screen with startHome or startHomeController, and drive
 * screens with clickMenu, clickButton and idle. The helpers are static so other test classes can
 * call them without an instance.
 */
package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;

import app.prefs.Prefs;

import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;

import host.MediaStoreProvider;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/**
 * The host as the app finds it on a device: a MediaStore over a folder of PDFs that the test
 * makes, Android's mime type for ".pdf", and fresh preferences and screen flags.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * JUnit creates this root before each test and deletes it with its contents afterwards, so no
     * PDF outlives the test that wrote it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    public File folder;

    @Before
    public void setUpHost() throws IOException {
        // newFolder throws IOException if the name already exists; the root is fresh for each
        // test, so "pdfs" is always new here.
        folder = temp.newFolder("pdfs");
        serveFolder(folder);
        // The app keeps its preferences in statics; each test's application gets its own.
        Prefs.prefs = LApplication.instance.getSharedPreferences(LApplication.instance.getPackageName(), 0);
        Prefs.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(LApplication.instance);
        // SearchTest asserts that shouldRefresh turns true, so it must start false rather than
        // keep a value a previous test left behind.
        ActivityHome.shouldRefresh = false;
        ActivitySearchFiles.reloadRequested = false;
        ActivitySearchFiles.closeRequested = false;
    }

    /**
     * Registers MediaStoreProvider under the "media" authority over the given folder. HomeTest
     * calls this again after removing the provider, to bring the MediaStore back.
     */
    public static void serveFolder(File folder) {
        MediaStoreProvider.folder = folder;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // The shadow MimeTypeMap has no ".pdf" entry of its own; this one gives lookups the
        // "application/pdf" type that the tests expect on intents.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    /** Opens the launcher screen and grants storage permission as a user would. */
    public static ActivityController<ActivityHome> startHomeController() {
        // setup() takes the activity through create, start and resume. The grant and the result
        // then follow the order of a real device: the permission is held before the activity hears
        // request code 101 answered with GRANTED.
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        shadowOf(LApplication.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.get().onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Without a measure and layout the RecyclerView has no child rows, and getChildCount would
        // be 0.
        layOut(controller.get().getWindow().getDecorView());
        return controller;
    }

    public static ActivityHome startHome() {
        return startHomeController().get();
    }

    /**
     * Runs pending main-looper work first, so posted adapter changes are in place before
     * measuring. A fixed 1080 by 4000 pixel size gives every row these tests make room to exist as
     * a child view.
     */
    public static void layOut(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the screen's toolbar menu. */
    public static void clickMenu(Activity activity, int itemId) {
        // Idling before lets pending work such as menu setup finish; idling after runs whatever
        // the chosen action posts.
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    public static AlertDialog latestDialog() {
        // The cast fails with ClassCastException if the last shown dialog is not a support
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void clickButton(AlertDialog dialog, int which) {
        // getButton gives a button only for a dialog already shown. The idle that follows lets the
        // click's posted effects, such as a toast or a dismissal, take place before the caller
        // checks them.
        dialog.getButton(which).performClick();
        idle();
    }

    /** Types the text and presses the positive button: the dialog says the message and stays open. */
    public static void assertRefused(AlertDialog dialog, EditText input, String text, String message) {
        input.setText(text);
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(message, latestToast());
        assertTrue(dialog.isShowing());
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a PDF of the given pages, each of the given size, locked by the password if any. */
    public static File pdf(File folder, String name, int pages, PDRectangle size, String password) throws IOException {
        // Each page holds one filled rectangle 20 + i points wide, so pages differ and more pages
        // make a bigger file. For example, with three pages the widths are 20, 21 and 22.
        File file = new File(folder, name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage(size);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(10, 10, 20 + i, 20);
                    content.fill();
                }
            }
            // The same password is used as owner and user password. A default AccessPermission
            // allows all operations once the file is opened with it.
            if (password != null) {
                document.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            document.save(file);
        }
        return file;
    }

    /**
     * A5 pages with no password, for tests that only care about a file's name and page count.
     */
    public static File pdf(File folder, String name, int pages) throws IOException {
        return pdf(folder, name, pages, PDRectangle.A5, null);
    }
}
