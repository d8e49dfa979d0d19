package app.pdf.ui;

import app.widget.Widget;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

/**
 * Keeps a reference to the activity and declares no methods of its own.
 */
public class ShowFileCallback implements Widget.Callback {

    public final ActivityShowFile activity;

    public ShowFileCallback(ActivityShowFile activity) {
        this.activity = activity;
    }
}
