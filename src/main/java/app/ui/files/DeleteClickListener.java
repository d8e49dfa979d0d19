/*
 * Handles the confirm button of the delete dialog by deleting the file on disk. Only when that
 * succeeds does it remove the entry from the adapter's list, show a toast, ask the media scanner
 * to rescan the path and notify the item listener.
 */
package app.ui.files;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.model.file.FileInfo;
import lib.common.util.file.FileUtils;

import java.io.File;

public class DeleteClickListener implements DialogInterface.OnClickListener
{
	public final FileAdapter adapter;
	public final FileInfo file;
	public final int position;

	public DeleteClickListener(FileAdapter adapter, FileInfo file, final int position)
	{
		this.adapter = adapter;
		this.file = file;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		File file = new File(this.file.path);

		boolean deleted = false;
		// Any exception from delete is treated the same as a false result.
		try { deleted = file.delete(); } catch (Exception ignored) { }

		// A file that could not be deleted keeps its entry; otherwise the entry leaves the list.
		if (!deleted)
		{
			FileUtils.toast("Unable to delete the file");
			return;
		}

		this.adapter.files.remove(this.file);
		// The position is the one captured when the dialog was built.
		this.adapter.notifyItemRemoved(this.position);

		FileUtils.toast("Deleted");

		// Rescan to update library.
		FileAdapter.getActivity(this.adapter).sendBroadcast(
			new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		FileAdapter.getListener(this.adapter).onItemDeleted(this.file);
	}
}
