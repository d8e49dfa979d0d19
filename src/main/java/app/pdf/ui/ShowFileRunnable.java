package app.pdf.ui;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class ShowFileRunnable implements Runnable {

    public final ActivityShowFile activity;

    public ShowFileRunnable(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the viewer controls at once whenever it runs.
        ActivityShowFile.hideControlsNow(activity);
    }
}
