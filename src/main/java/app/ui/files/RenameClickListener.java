/*
 * Handles the rename dialog's Done button. A blank name keeps the dialog open with a toast, and an
 * unchanged name just closes it. A new name renames the file in the same folder, updates the
 * shared FileInfo, rescans both paths, re-sorts the list and notifies the item listener before
 * closing the dialog.
 */
package app.ui.files;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.model.file.FileInfo;
import lib.common.util.file.FileUtils;

import java.io.File;

public class RenameClickListener implements View.OnClickListener
{
	public final FileAdapter adapter;
	public final FileInfo file;
	public final EditText nameInput;

	public RenameClickListener(FileAdapter adapter, EditText nameInput, FileInfo file)
	{
		this.adapter = adapter;
		this.nameInput = nameInput;
		this.file = file;
	}

	@Override
	public void onClick(View v)
	{
		// The name is trimmed, so " a.pdf " and "a.pdf" count as the same name.
		String name = nameInput.getText().toString().trim();

		if (name.isEmpty())
		{
			FileUtils.toast("Please enter a valid file name");
			return;
		}

		if (!name.equals(file.name))
		{
			String oldPath = file.path;

			File oldFile = new File(oldPath);
			File newFile = new File(oldFile.getParent(), name);

			// Another file's name, or a rename that fails, keeps the dialog open. Otherwise the list
			// entry, media scans and sort below all use the new path.
			if (newFile.exists() || !oldFile.renameTo(newFile))
			{
				FileUtils.toast("Unable to rename the file");
				return;
			}

			// This FileInfo is the same object held in the adapter's list, so the change shows
			// there without replacing the entry.
			file.name = newFile.getName();
			file.path = newFile.getPath();

			// Rescan to update file path.
			FileAdapter.getActivity(adapter).sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(oldPath))));
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(newFile));
			FileAdapter.getActivity(adapter).sendBroadcast(intent);

			// Re-sorts because the name, and so the name order, has changed. This also refreshes
			// the rows.
			adapter.sortFiles();

			FileUtils.toast("Renamed");
			FileAdapter.getListener(adapter).onItemRenamed(file);
		}

		FileAdapter.getInputMethod(adapter).hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
		// Closes the dialog in the adapter's shared slot, which is this rename dialog.
		FileAdapter.getDialog(adapter).dismiss();
	}
}
