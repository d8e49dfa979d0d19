/*
 * Sends a choice from the long-press menu to the matching FileAdapter helper, using the menu index
 * in which: 0 rename, 1 share, 2 delete, 3 details. Any other value does nothing.
 */
package app.ui.files;

import android.content.DialogInterface;

import app.model.file.FileInfo;

public class ItemMenuClickListener implements DialogInterface.OnClickListener
{
	public final FileInfo file;
	public final FileAdapter.ViewHolder holder;

	public ItemMenuClickListener(FileAdapter.ViewHolder holder, FileInfo file)
	{
		this.holder = holder;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case 0:
				FileAdapter.showRenameDialog(holder.getAdapter(), file);
				break;

			case 1:
				FileAdapter.shareItem(holder.getAdapter(), file);
				break;

			case 2:
				// The position is read from the holder at the moment of the choice, not when the
				// menu opened.
				FileAdapter.showDeleteDialog(holder.getAdapter(), file, holder.getAdapterPosition());
				break;

			case 3:
				FileAdapter.showDetailsDialog(holder.getAdapter(), file);
				break;
		}
	}
}
