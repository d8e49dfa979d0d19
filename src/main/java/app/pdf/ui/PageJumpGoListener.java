/*
 * Dialog click listener that takes the file activity in its constructor but keeps no reference and
 * does nothing when clicked.
 */
package app.pdf.ui;

import android.content.DialogInterface;

import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

public class PageJumpGoListener implements DialogInterface.OnClickListener {
    public PageJumpGoListener(ActivityShowFile activityShowFile) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
