/*
 * Handles the confirm button of a delete dialog. It deletes the file at the activity's current
 * path and reports the result by toast. On success it also notifies the media scanner and sets the
 * home and search flags before closing the activity.
 */
package app.pdf.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

import java.io.File;

public class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final ActivityShowFile activity;

    public DeleteDialogListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(ActivityShowFile.getFilePath(this.activity));
        boolean deleted = false;
        try {
            // An exception thrown by delete is swallowed, so it counts as a failed delete.
            deleted = file.delete();
        } catch (Exception e) {
            // no-operation
        }
        // A file that could not be deleted keeps this screen open.
        if (!deleted) {
            FileUtils.toast("Unable to delete the file");
            return;
        }
        FileUtils.toast("Deleted");
        // Asks the media scanner to rescan the path that was just removed.
        this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // These static flags are set here for the home and search screens to read later.
        ActivityHome.shouldRefresh = true;
        ActivitySearchFiles.closeRequested = true;
        // This screen closes after the delete.
        this.activity.finish();
    }
}
