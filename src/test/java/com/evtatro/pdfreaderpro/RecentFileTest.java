/*
 * Checks that the viewer records the last page read for each file in TableRecentFile and reopens
 * at that page. readTill opens the viewer, moves the seek bar and destroys the activity, and the
 * row is read back with raw SQL. Pages on the seek bar count from 0, while the indicator text
 * counts from 1.
 */
package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.db.recent.RecentFile;
import app.prefs.Prefs;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class RecentFileTest extends AppTestBase {

    /**
     * Reads the table through DBFlow's own database. Columns come back in this order: 0 name, 1
     * path, 2 URI, 3 page, 4 last-opened time.
     */
    static Cursor rows() {
        return FlowManager.getDatabaseForTable(RecentFile.class).getWritableDatabase().database.rawQuery(
                "SELECT file_name, file_path, file_uri, read_till, last_opened_on FROM TableRecentFile", null);
    }

    /** Opens the viewer, moves to the 0-based page with the seek bar and leaves. */
    static void readTill(Intent intent, int page) {
        ActivityController<ActivityShowFile> viewer = ViewerTest.open(intent);
        viewer.get().pageSeekBar.setProgress(page);
        // The full pause, stop and destroy sequence is what leaving the screen goes through.
        viewer.pause().stop().destroy();
    }

    @Test
    public void leavingStoresThePageAndReopeningResumesWhileTheSettingIsOn() throws Exception {
        File file = pdf(folder, "five.pdf", 5);
        Intent byPath = new Intent().putExtra("file_name", "five.pdf").putExtra("file_path", file.getPath());
        readTill(byPath, 3);

        try (Cursor rows = rows()) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("five.pdf", rows.getString(0));
            assertEquals(file.getPath(), rows.getString(1));
            // A file opened by path stores an empty URI.
            assertEquals("", rows.getString(2));
            assertEquals(3, rows.getInt(3));
            assertTrue(rows.getLong(4) > 0);
        }
        // Seek bar page 3 counts from 0, so the indicator shows 3 + 1 = 4 of 5.
        assertEquals("4 / 5", ViewerTest.indicator(ViewerTest.openFile(file)));

        readTill(byPath, 1);
        try (Cursor rows = rows()) {
            // Reading the same file again updates its single row instead of adding a second one.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(1, rows.getInt(3));
        }

        // commit writes at once, so the next open already sees the setting off and starts at page
        // 1.
        Prefs.defaultPrefs.edit().putBoolean("resume_page", false).commit();
        assertEquals("1 / 5", ViewerTest.indicator(ViewerTest.openFile(file)));
    }

    @Test
    public void aFileOpenedByUriResumesByUri() throws Exception {
        String uri = Uri.fromFile(pdf(folder, "five.pdf", 5)).toString();
        Intent byUri = new Intent().putExtra("file_name", "five.pdf").putExtra("file_path", uri)
                .putExtra("file_uri", uri).putExtra("is_from_picker", true);
        readTill(byUri, 2);

        // Page 2 stored for the URI opens as 2 + 1 = 3 of 5.
        assertEquals("3 / 5", ViewerTest.indicator(ViewerTest.open(byUri).get()));
    }

    @Test
    public void sameNamedFilesInTwoFoldersKeepTheirOwnPages() throws Exception {
        File first = pdf(folder, "five.pdf", 5);
        // Both files are named five.pdf but sit in different folders.
        File second = pdf(temp.newFolder("other"), "five.pdf", 5);
        readTill(new Intent().putExtra("file_name", "five.pdf").putExtra("file_path", first.getPath()), 3);

        // The second file starts at 1 because the first file's page is not found for its path.
        assertEquals("1 / 5", ViewerTest.indicator(ViewerTest.openFile(second)));
        readTill(new Intent().putExtra("file_name", "five.pdf").putExtra("file_path", second.getPath()), 1);
        assertEquals("4 / 5", ViewerTest.indicator(ViewerTest.openFile(first)));
        // Each path keeps its own page: 3 gives "4 / 5" and 1 gives "2 / 5".
        assertEquals("2 / 5", ViewerTest.indicator(ViewerTest.openFile(second)));
    }
}
