/*
 * Routes a picked item of the viewer's options popup to the matching static action on
 * ActivityShowFile, passing along the activity given at construction. After any item it restarts
 * the controls' auto-hide.
 */
package app.pdf.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

/**
 * Handles the viewer's options popup: rename, share, delete and details.
 */
public class OptionsMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivityShowFile activity;

    public OptionsMenuClickListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An id that matches no case runs no action but still reaches the reschedule below and
        // returns true.
        switch (item.getItemId()) {
            case R.id.action_rename:
                ActivityShowFile.showRenameDialog(activity);
                break;
            case R.id.action_share:
                ActivityShowFile.invokeShareFile(activity);
                break;
            case R.id.action_delete:
                ActivityShowFile.showDeleteDialog(activity);
                break;
            case R.id.action_details:
                ActivityShowFile.showDetailsDialog(activity);
                break;
        }
        // The popup stopped the auto-hide when it opened.
        ActivityShowFile.invokeScheduleHideControls(activity);
        // Returning true tells the popup the click was consumed, whichever item it was.
        return true;
    }
}
