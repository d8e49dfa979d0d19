/*
 * Dialog button handler with an empty onClick. The activity argument is not stored.
 */
package app.pdf.ui;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(ActivityShowFile activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
