/*
 * Exercises the search screen over the served folder: filtering as text is typed, the keyboard
 * search key, opening a row, and row actions. Rename and delete made here must flag the home
 * screen to reload, and home must clear that flag once it has reloaded. names lays the screen out
 * before reading rows, so it reflects the latest filter.
 */
package com.evtatro.pdfreaderpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class SearchTest extends AppTestBase {

    /**
     * Lays out first, then joins the row names with single spaces. It gives "" when no row
     * matches.
     */
    static String names(ActivitySearchFiles search) {
        layOut(search.getWindow().getDecorView());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < search.recyclerView.getChildCount(); i++) {
            names.append(((TextView) search.recyclerView.getChildAt(i).findViewById(R.id.tv_file_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void typingFiltersByNameIgnoringCaseAndSaysNoResults() throws Exception {
        pdf(folder, "Alpha.pdf", 1);
        pdf(folder, "beta.pdf", 1);
        ActivitySearchFiles search = Robolectric.setupActivity(ActivitySearchFiles.class);
        assertEquals("Alpha.pdf beta.pdf", names(search));

        // "ALP" matches "Alpha.pdf" with case ignored; "beta.pdf" does not contain it.
        search.searchInput.setText("ALP");
        assertEquals("Alpha.pdf", names(search));

        search.searchInput.setText("zzz");
        assertEquals("", names(search));
        assertEquals("No results", search.emptyMessageView.getText().toString());
        assertEquals(View.VISIBLE, search.emptyMessageView.getVisibility());
    }

    @Test
    public void keyboardSearchKeyFilters() throws Exception {
        pdf(folder, "Alpha.pdf", 1);
        pdf(folder, "beta.pdf", 1);
        ActivitySearchFiles search = Robolectric.setupActivity(ActivitySearchFiles.class);
        // The list as it was before the last filter, as when the watcher has not yet run.
        search.searchInput.setText("BET");
        // The adapter is reset to the full list while "BET" stays in the field. Only the search
        // key can narrow the list again, since it re-filters from the field text.
        search.adapter.setFiles(new java.util.ArrayList<>(search.allFiles));

        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("beta.pdf", names(search));
    }

    @Test
    public void tapOnARowOpensTheViewer() throws Exception {
        File file = pdf(folder, "doc.pdf", 1);
        ActivitySearchFiles search = Robolectric.setupActivity(ActivitySearchFiles.class);
        layOut(search.getWindow().getDecorView());

        search.recyclerView.getChildAt(0).performClick();

        Intent viewer = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityShowFile.class.getName(), viewer.getComponent().getClassName());
        assertEquals("doc.pdf", viewer.getStringExtra("file_name"));
        // A row from the search list opens the viewer by path, not by URI.
        assertEquals(file.getPath(), viewer.getStringExtra("file_path"));
    }

    @Test
    public void renameAndDeleteHereMakeHomeReload() throws Exception {
        pdf(folder, "one.pdf", 1);
        pdf(folder, "two.pdf", 1);
        // Home is started first so it can be brought back to the front at the end.
        ActivityController<ActivityHome> homeController = startHomeController();
        ActivitySearchFiles search = Robolectric.setupActivity(ActivitySearchFiles.class);
        search.searchInput.setText("one");
        layOut(search.getWindow().getDecorView());

        HomeTest.rowMenu(search.recyclerView.getChildAt(0), 0);
        EditText name = latestDialog().findViewById(R.id.et_file_name);
        name.setText("uno.pdf");
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // A rename made here sets the home screen's static reload flag.
        assertTrue(ActivityHome.shouldRefresh);
        assertTrue(new File(folder, "uno.pdf").exists());

        // The flag is cleared so the delete below has to set it again on its own.
        ActivityHome.shouldRefresh = false;
        search.searchInput.setText("two");
        layOut(search.getWindow().getDecorView());
        HomeTest.rowMenu(search.recyclerView.getChildAt(0), 2);
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ActivityHome.shouldRefresh);
        assertFalse(new File(folder, "two.pdf").exists());
        assertEquals("No results", search.emptyMessageView.getText().toString());
        // Typing again does not bring the deleted file back.
        search.searchInput.setText("");
        // An empty query shows every file the screen still holds: the renamed uno.pdf and not the
        // deleted two.pdf.
        assertEquals("uno.pdf", names(search));

        // Home comes back to the front and reloads once.
        homeController.pause().stop().restart().start().resume();
        layOut(homeController.get().getWindow().getDecorView());
        assertFalse(ActivityHome.shouldRefresh);
        assertEquals(1, homeController.get().fileAdapter.getItemCount());
        assertEquals("uno.pdf", homeController.get().fileAdapter.files.get(0).name);
    }
}
