/*
 * Backs a RecyclerView list of files, where each row shows a name, size and path, and a long press
 * opens a menu of rename, share, delete and details actions. Those actions run through the static
 * helpers here, and the listener classes in this package reach the adapter's state through its
 * fields and static accessors. The two main shared items are the file list and the single dialog
 * slot. setFiles installs the list, replacing null with an empty list, and sorts it by the saved
 * sort type. Renames re-sort the list, deletes remove single entries, and the owner learns of
 * results through ItemListener.
 */
package app.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.file.FileInfo;
import app.prefs.Prefs;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.LApplication;

import lib.common.util.file.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder>
{
	/**
	 * Callbacks to the owner for a row click and for a rename or delete that succeeded on disk.
	 * The latter two are called after the list has been updated.
	 */
	public interface ItemListener
	{
		void onItemClick(FileInfo file);
		void onItemRenamed(FileInfo file);
		void onItemDeleted(FileInfo file);
	}

	/**
	 * Holds the current rename, delete or details dialog. Each show method opens a new dialog only
	 * when this is null or not showing, so at most one of the three is up at a time.
	 */
	public AlertDialog dialog;
	/**
	 * A separate slot for the long-press menu, so the menu and an action dialog chosen from it can
	 * both exist.
	 */
	public AlertDialog menuDialog;

	public final Activity activity;
	public final LayoutInflater inflater;
	public final ItemListener listener;
	public final InputMethodManager inputMethod;

	/**
	 * The sort key read by FileComparator: 101 sorts by name, 102 by last modified, 103 by size.
	 * It is reloaded from preferences on each sortFiles call.
	 */
	public int sortType;
	public boolean sortByName;

	/**
	 * Null until setFiles runs; getItemCount treats null as an empty list.
	 */
	public List<FileInfo> files;

	public FileAdapter(Activity activity, ItemListener listener)
	{
		this.inflater = LayoutInflater.from(activity);

		this.activity = activity;
		this.listener = listener;

		this.inputMethod = (InputMethodManager) LApplication.instance.getSystemService(
			Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public int getItemCount()
	{
		return files != null ? files.size() : 0;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(this.inflater.inflate(R.layout.item_file, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		FileInfo file = this.files.get(position);

		holder.nameView.setText(file.name);
		holder.sizeView.setText("Size: " + FileUtils.formatSize(file.size));
		holder.pathView.setText(file.path);
	}

	/**
	 * Matches by name only and returns the first hit. When no name matches the result is also 0,
	 * the same as a match at the first entry.
	 */
	public int indexOf(FileInfo file)
	{
		for (int i = 0; i < this.files.size(); i++)
		{
			if (this.files.get(i).name.equals(file.name))
			{
				return i;
			}
		}

		return 0;
	}

	/**
	 * Turns null into a new empty list so later code can rely on files being non-null, then sorts
	 * the list in place and refreshes the view.
	 */
	public void setFiles(List<FileInfo> files)
	{
		this.files = files;

		if (this.files == null)
		{
			this.files = new ArrayList<>();
		}

		sortFiles();
	}

	public void sortFiles()
	{
		// This must run before sorting because the comparator reads sortType from this adapter on
		// every comparison. A missing preference gives 101.
		this.sortType = Prefs.getInt("key_sort_type", 101);

		// Sorting by name is forced regardless of the saved preference.
		if (this.sortByName)
		{
			this.sortType = 101;
		}

		// Sorts the list object in place, so files must be a modifiable list. Collections.sort is
		// stable, so entries the comparator ties keep their order.
		Collections.sort(files, new FileComparator(this));

		notifyDataSetChanged();
	}

	public static void showRenameDialog(final FileAdapter adapter, final FileInfo file)
	{
		if (adapter.dialog == null || !adapter.dialog.isShowing())
		{
			View view = adapter.activity.getLayoutInflater().inflate(
				R.layout.dialog_rename_file, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogLight);
			builder.setView(view);
			builder.setTitle("Rename file:");

			final EditText nameInput = view.findViewById(R.id.et_file_name);
			nameInput.setFilters(new InputFilter[] { new NameInputFilter(adapter) });
			nameInput.setOnEditorActionListener(new RenameEditorListener(
				adapter, nameInput, file));
			nameInput.setText(file.name);
			// Puts the cursor after the trimmed name, so for "a.pdf " it lands at 5, before the
			// trailing space.
			nameInput.setSelection(nameInput.getText().toString().trim().length());

			builder.setNegativeButton("Cancel", null);
			// A positive button must be set at build time for getButton to return it later. This
			// handler is replaced once the dialog is shown.
			builder.setPositiveButton("Done", new NoOpClickListener(adapter));
			adapter.dialog = builder.create();
			adapter.dialog.setCanceledOnTouchOutside(true);
			adapter.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			adapter.dialog.show();

			// Replaces the positive button's handler so the dialog stays open on invalid input.
			Button button = adapter.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(new RenameClickListener(
				adapter, nameInput, file));
		}
	}

	public static void showDeleteDialog(final FileAdapter adapter,
		final FileInfo file, final int position)
	{
		if (adapter.dialog == null || !adapter.dialog.isShowing())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogLight);
			builder.setMessage("Are you sure want to delete this?");
			// The delete listener keeps the position passed in here, which was taken when the menu
			// item was chosen.
			builder.setPositiveButton("Delete", new DeleteClickListener(adapter, file, position));
			builder.setNegativeButton("Cancel", null);
			adapter.dialog = builder.create();
			adapter.dialog.show();
		}
	}

	public static void showDetailsDialog(final FileAdapter adapter, final FileInfo file)
	{
		if (adapter.dialog == null || !adapter.dialog.isShowing())
		{
			View view = adapter.activity.getLayoutInflater().inflate(
				R.layout.dialog_file_details, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogLight);
			builder.setView(view);
			builder.setTitle("Details:");

			TextView nameView = view.findViewById(R.id.tv_file_name);
			TextView sizeView = view.findViewById(R.id.tv_size);
			TextView dateView = view.findViewById(R.id.tv_date_modified);
			TextView pathView = view.findViewById(R.id.tv_path);
			nameView.setText(file.name);
			sizeView.setText(FileUtils.formatSize(file.size));
			dateView.setText(FileUtils.formatDate(file.lastModified * 1000));
			pathView.setText(file.path);

			builder.setPositiveButton("Close", null);
			adapter.dialog = builder.create();
			adapter.dialog.setCanceledOnTouchOutside(true);
			adapter.dialog.show();
		}
	}

	public static void shareItem(final FileAdapter adapter, final FileInfo file)
	{
		adapter.shareFile(file);
	}

	public final void shareFile(FileInfo file)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/pdf");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.path));

		// Any exception from starting the chooser is swallowed, so a failed share shows the user
		// nothing.
		try { activity.startActivity(Intent.createChooser(intent, "Share File")); }
		catch (Exception ignored) { }
	}

	/**
	 * Static accessors that let the listener classes in this package reach the adapter's fields.
	 */
	public static Activity getActivity(FileAdapter adapter)
	{
		return adapter.activity;
	}

	public static ItemListener getListener(FileAdapter adapter)
	{
		return adapter.listener;
	}

	public static int getSortType(FileAdapter adapter)
	{
		return adapter.sortType;
	}

	/**
	 * Returns the raw List type, so callers cast each element to FileInfo.
	 */
	public static List getFiles(FileAdapter adapter)
	{
		return adapter.files;
	}

	/**
	 * Binds the three text views of one row and handles taps and long presses on the whole row.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
	{
		public RelativeLayout root;
		public TextView nameView;
		public TextView pathView;
		public TextView sizeView;

		public ViewHolder(View itemView)
		{
			super(itemView);

			this.root = itemView.findViewById(R.id.rv_root);
			this.nameView = itemView.findViewById(R.id.tv_file_name);
			this.pathView = itemView.findViewById(R.id.tv_path);
			this.sizeView = itemView.findViewById(R.id.tv_size);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		// The adapter that owns this holder.
		FileAdapter getAdapter()
		{
			return FileAdapter.this;
		}

		@Override
		public void onClick(View view)
		{
			// The holder's current adapter position picks the entry, so the click follows the list
			// order after sorting or removals.
			listener.onItemClick((FileInfo) FileAdapter.getFiles(FileAdapter.this).get(getAdapterPosition()));
		}

		@Override
		public boolean onLongClick(View view)
		{
			final FileInfo file = (FileInfo) FileAdapter.getFiles(FileAdapter.this).get(getAdapterPosition());

			if (FileAdapter.getMenuDialog(FileAdapter.this) == null
					|| !FileAdapter.getMenuDialog(FileAdapter.this).isShowing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(FileAdapter.getActivity(FileAdapter.this));

				// The order matters: ItemMenuClickListener maps index 0 to rename, 1 to share, 2
				// to delete and 3 to details.
				String[] menuTitles = {LApplication.instance.getString(R.string.rename),
						LApplication.instance.getString(R.string.share),LApplication.instance.getString(R.string.delete),
						LApplication.instance.getString(R.string.details)};

				builder.setItems(menuTitles, new ItemMenuClickListener(this, file));

				FileAdapter.setMenuDialog(FileAdapter.this, builder.create());
				FileAdapter.getMenuDialog(FileAdapter.this).show();
			}

			// The long press is consumed, so the row's click does not open the file as well.
			return true;
		}
	}

	public static AlertDialog getMenuDialog(FileAdapter adapter)
	{
		return adapter.menuDialog;
	}

	public static AlertDialog setMenuDialog(FileAdapter adapter, AlertDialog dialog)
	{
		adapter.menuDialog = dialog;
		return dialog;
	}

	public static InputMethodManager getInputMethod(FileAdapter adapter)
	{
		return adapter.inputMethod;
	}

	public static AlertDialog getDialog(FileAdapter adapter)
	{
		return adapter.dialog;
	}
}
