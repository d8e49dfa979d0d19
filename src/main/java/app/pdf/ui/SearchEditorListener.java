/*
 * Editor handler for the file search box. It filters the file list by the typed text on Enter or
 * the search action, and hides the keyboard on every editor action.
 */
package app.pdf.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final ActivitySearchFiles searchActivity;

    public SearchEditorListener(ActivitySearchFiles searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event can be null for IME actions, hence the null check before reading the key code.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.searchActivity.filterFiles(this.searchActivity.searchInput.getText().toString());
        }
        this.searchActivity.inputMethodManager.hideSoftInputFromWindow(this.searchActivity.searchInput.getWindowToken(), 0);
        // Returning false lets the text view continue with its default handling.
        return false;
    }
}
