/*
 * Keyboard Done handler for the go-to-page field, with the same parse, check and jump as the
 * dialog's click listener.
 */
package app.pdf.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

public class PageJumpEditorListener implements TextView.OnEditorActionListener {
    public final ActivityShowFile activity;
    public final EditText pageInput;

    public PageJumpEditorListener(ActivityShowFile activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other editor action returns false, so the text view applies its default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Text that does not parse to a positive int, such as "0" or "abc", leaves page at 0 or
        // below and only shows a toast.
        int page = 0;
        try {
            page = Integer.parseInt(this.pageInput.getText().toString().trim());
        } catch (Exception e) {
            // no action
        }
        if (page > 0) {
            ActivityShowFile.getInputMethodManager(this.activity).hideSoftInputFromWindow(this.pageInput.getWindowToken(), 0);
            ActivityShowFile.getGotoPageDialog(this.activity).dismiss();
            ActivityShowFile.setCurrentPage(this.activity, page);
        } else {
            FileUtils.toast("Please enter a valid page number");
        }
        // Done is reported as handled even after invalid input, and the dialog stays open for
        // another try.
        return true;
    }
}
