package app.pdf.ui;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

/**
 * Dialog button handler that closes the given activity, whichever button is pressed, because which
 * is ignored.
 */
public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final ActivityShowFile activity;

    public FinishDialogListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
