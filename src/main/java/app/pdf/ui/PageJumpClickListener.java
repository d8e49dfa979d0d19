/*
 * Click handler for a go-to-page dialog. It parses the typed page number and, when it is positive,
 * hides the keyboard, closes the dialog and moves the activity to that page.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.EditText;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

public class PageJumpClickListener implements View.OnClickListener {
    public final ActivityShowFile activity;
    public final EditText pageInput;

    public PageJumpClickListener(ActivityShowFile activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public void onClick(View v) {
        // Blank, non-numeric or out-of-int input leaves page at 0. For example, "7 " trims to 7
        // and jumps, while "-2" or "x" gets the toast.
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
    }
}
