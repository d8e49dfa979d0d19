/*
 * Input filter for file names that drops a character from the list below when it is the last
 * character of the inserted text.
 */
package app.pdf.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class FileNameInputFilter implements InputFilter {

    public FileNameInputFilter(ActivityShowFile activity) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String specialCharacters = "?:,\"*|/\\<>";
        // Empty source, as when characters are deleted, is accepted unchanged.
        if (source.length() < 1) {
            return null;
        }
        int lastCharacter = source.charAt(source.length() - 1);
        if (specialCharacters.indexOf(lastCharacter) > -1) {
            // For example, typing "a" then ":" inserts ":", which comes back as "" and is dropped.
            // A null return keeps the input as typed.
            return source.subSequence(0, source.length() - 1);
        }
        return null;
    }
}
