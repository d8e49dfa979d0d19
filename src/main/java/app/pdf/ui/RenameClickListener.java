/*
 * Click handler for a rename dialog. It renames the activity's current file, within its folder, to
 * the typed name. It then has both paths rescanned, sets the home and search flags, and updates
 * the activity's name, path and title view.
 */
package app.pdf.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evtatro.pdfreaderpro.ui.ActivityHome;
import com.evtatro.pdfreaderpro.ui.ActivitySearchFiles;
import com.evtatro.pdfreaderpro.ui.ActivityShowFile;

import lib.common.util.file.FileUtils;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {
    public final ActivityShowFile activity;
    public final EditText fileNameInput;

    public RenameClickListener(ActivityShowFile activity, EditText fileNameInput) {
        this.activity = activity;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(View v) {
        String newName = this.fileNameInput.getText().toString().trim();
        if (newName.isEmpty()) {
            FileUtils.toast("Please enter a valid file name");
            return;
        }

        // An unchanged name skips all file work and only closes the keyboard and dialog.
        if (!newName.equals(ActivityShowFile.getFileName(this.activity))) {
            final String oldPath = ActivityShowFile.getFilePath(this.activity);
            File oldFile = new File(oldPath);
            // The typed text becomes the whole new name in the same folder, and no extension is
            // added. For example, "/sdcard/Docs/a.pdf" renamed with "b" becomes "/sdcard/Docs/b".
            File newFile = new File(oldFile.getParent(), newName);
            // Another file's name, or a rename that fails, keeps the dialog open.
            if (newFile.exists() || !oldFile.renameTo(newFile)) {
                FileUtils.toast("Unable to rename the file");
                return;
            }
            // Two scans are sent: one for the old path, whose entry is now stale, and one for the
            // new path, so the renamed file is indexed.
            this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(oldPath))));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(newFile));
            activity.sendBroadcast(intent);

            ActivityHome.shouldRefresh = true;
            ActivitySearchFiles.reloadRequested = true;
            // Name and path are stored on the activity before the title view reads the name back.
            ActivityShowFile.setFileName(this.activity, newName);
            ActivityShowFile.setFilePath(this.activity, newFile.getPath());
            this.activity.fileNameView.setText(ActivityShowFile.getFileName(this.activity));
            FileUtils.toast("Renamed");
        }

        ActivityShowFile.getInputMethodManager(this.activity).hideSoftInputFromWindow(this.fileNameInput.getWindowToken(), 0);
        ActivityShowFile.getDialog(this.activity).dismiss();
    }
}
