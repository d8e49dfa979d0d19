/*
 * Runs the same rename steps as the Done button when the keyboard's done action fires in the name
 * field. Either way, the dialog renames, rescans, re-sorts and closes the same way.
 */
package app.ui.files;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.model.file.FileInfo;
import lib.common.util.file.FileUtils;

import java.io.File;

public class RenameEditorListener implements TextView.OnEditorActionListener
{
	public final FileAdapter adapter;
	public final FileInfo file;
	public final EditText nameInput;

	public RenameEditorListener(FileAdapter adapter, EditText nameInput, FileInfo file)
	{
		this.adapter = adapter;
		this.nameInput = nameInput;
		this.file = file;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Other editor actions return false, leaving them to the field's default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			String name = nameInput.getText().toString().trim();

			if (name.isEmpty())
			{
				FileUtils.toast("Please enter a valid file name");
				// Returning true consumes the done action even when the name is rejected.
				return true;
			}

			if (!name.equals(file.name))
			{
				String oldPath = file.path;

				File oldFile = new File(oldPath);
				File newFile = new File(oldFile.getParent(), name);

				// Another file's name, or a rename that fails, keeps the dialog open.
				if (newFile.exists() || !oldFile.renameTo(newFile))
				{
					FileUtils.toast("Unable to rename the file");
					return true;
				}

				// Updates the FileInfo shared with the adapter's list before re-sorting, so the
				// sort uses the new name.
				file.name = newFile.getName();
				file.path = newFile.getPath();

				// Rescan to update file path.
				FileAdapter.getActivity(adapter).sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(oldPath))));
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(newFile));
				FileAdapter.getActivity(adapter).sendBroadcast(intent);

				adapter.sortFiles();

				FileUtils.toast("Renamed");
				FileAdapter.getListener(adapter).onItemRenamed(file);
			}

			FileAdapter.getInputMethod(adapter).hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
			// The dialog slot holds this rename dialog, opened by FileAdapter.showRenameDialog.
			FileAdapter.getDialog(adapter).dismiss();

			return true;
		}

		return false;
	}
}
