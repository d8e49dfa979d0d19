/*
 * Clamps what the user types into a page field to the activity's page count as the text changes.
 * It shares a seeking flag with the activity. The flag is raised just before its own setText, so
 * the callback that the rewrite triggers clears the flag and returns instead of processing the
 * text again.
 */
package app.pdf.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class PageNumberWatcher implements TextWatcher {

    public final EditText pageInput;
    public final ActivityShowFile activity;

    public PageNumberWatcher(ActivityShowFile activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Skip the change caused by this watcher's own setText below
        if(ActivityShowFile.isSeeking(activity)){
            ActivityShowFile.setSeeking(activity,false);
            return;
        }
        int input = 0;
        String text = pageInput.getText().toString().trim();
        if(text.equals("")){
            //Do Nothing
        }else {
            try {
                input = Integer.parseInt(text);
            } catch (Exception e) {
                // Unparsable input leaves 0
            }
            // Text up to the total is written back in parsed form: "007" becomes "7", and
            // unparsable text such as "abc" becomes "0". With 120 pages, "250" is replaced by
            // "120".
            if(input<=ActivityShowFile.getTotalPages(activity)){
                ActivityShowFile.setSeeking(activity, true);
                pageInput.setText(input+"");
            }else{
                ActivityShowFile.setSeeking(activity, true);
                pageInput.setText(ActivityShowFile.getTotalPages(activity)+"");
            }
        }
        // Keeps the cursor after the last character once the text has been rewritten.
        pageInput.setSelection(pageInput.getText().toString().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
