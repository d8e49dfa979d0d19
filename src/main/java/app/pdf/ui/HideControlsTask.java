/*
 * Runnable wrapper so the activity's static hideControlsNow can be scheduled or passed wherever a
 * Runnable is expected.
 */
package app.pdf.ui;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class HideControlsTask implements Runnable {

    public final ActivityShowFile activity;

    public HideControlsTask(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityShowFile.hideControlsNow(activity);
    }
}
