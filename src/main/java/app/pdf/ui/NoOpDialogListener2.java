package app.pdf.ui;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

/**
 * Dialog click listener that does nothing. The activity argument is unused.
 */
public class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    public NoOpDialogListener2(ActivityShowFile activityShowFile) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int radioButtonId) {

    }
}
