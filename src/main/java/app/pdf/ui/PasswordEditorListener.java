/*
 * Keyboard Done handler for the password field, doing the same store, reload, hide and dismiss
 * steps as the click listener.
 */
package app.pdf.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

public class PasswordEditorListener implements TextView.OnEditorActionListener {
    public final ActivityShowFile activity;
    public final EditText passwordInput;

    public PasswordEditorListener(ActivityShowFile activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is handled. Any other action returns false, which leaves default handling in
        // place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimmed, so surrounding spaces never reach setPassword; "  abc " is stored as "abc".
            String password = this.passwordInput.getText().toString().trim();
            if (password.isEmpty()) {
                FileUtils.toast("Please enter the password");
                // An empty entry still consumes Done, and the dialog stays open for a retry.
                return true;
            }
            ActivityShowFile.setPassword(this.activity, password);
            ActivityShowFile.reloadDocument(this.activity);
            ActivityShowFile.getInputMethodManager(this.activity).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
            ActivityShowFile.getDialog(this.activity).dismiss();
            return true;
        }
        return false;
    }
}
