package app.pdf.ui;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

/**
 * Empty handler. The activity argument is not kept.
 */
public class RenameDoneListener implements DialogInterface.OnClickListener {

    public RenameDoneListener(ActivityShowFile activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
