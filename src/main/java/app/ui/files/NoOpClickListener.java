/*
 * Does nothing on click; it only gives the rename dialog's Done button a handler until FileAdapter
 * replaces it.
 */
package app.ui.files;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(FileAdapter adapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
