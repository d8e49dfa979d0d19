package app.pdf.reader.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;

/**
 * Filters the search list as the query is typed.
 */
public class SearchTextWatcher implements TextWatcher {
    public final ActivitySearchFiles searchActivity;

    public SearchTextWatcher(ActivitySearchFiles searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Nothing to do before the change; the filter runs on the new text.
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.searchActivity.filterFiles(text.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Filtered already in onTextChanged.
    }
}
