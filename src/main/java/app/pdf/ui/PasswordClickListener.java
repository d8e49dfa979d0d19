/*
 * Click handler for a password prompt. It stores the trimmed entry on the activity and reloads the
 * document, then hides the keyboard and closes the dialog.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.EditText;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

public class PasswordClickListener implements View.OnClickListener {
    public final ActivityShowFile activity;
    public final EditText passwordInput;

    public PasswordClickListener(ActivityShowFile activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        // Trimming drops leading and trailing spaces, so a password of only spaces counts as empty
        // and the dialog stays open.
        String password = this.passwordInput.getText().toString().trim();
        if (password.isEmpty()) {
            FileUtils.toast("Please enter the password");
            return;
        }
        ActivityShowFile.setPassword(this.activity, password);
        ActivityShowFile.reloadDocument(this.activity);
        ActivityShowFile.getInputMethodManager(this.activity).hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
        ActivityShowFile.getDialog(this.activity).dismiss();
    }
}
