package app.pdf.ui;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

/**
 * Empty handler. The activity argument is not kept.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(ActivityShowFile activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
