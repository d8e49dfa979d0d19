/*
 * Loads the full PDF list from MediaStore into allFiles and shows a case-insensitive name filter
 * of it through its own adapter. Deletions and renames here set ActivityHome.shouldRefresh so the
 * home list reloads on its next start. The static reloadRequested and closeRequested flags let
 * other code ask this screen to reload or close the next time it starts.
 */
package com.evtatro.pdfreaderpro.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.files.FileAdapter;
import app.model.file.FileInfo;
import app.pdf.ui.SearchEditorListener;
import app.pdf.reader.ui.SearchTextWatcher;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ActivityBase;

import java.util.ArrayList;

public class ActivitySearchFiles extends ActivityBase implements FileAdapter.ItemListener {

	/**
	 * Read and cleared in onStart; a reload takes precedence and leaves closeRequested set for a
	 * later start.
	 */
	static public boolean reloadRequested = false;
	static public boolean closeRequested = false;

	public EditText searchInput;
	public RecyclerView recyclerView;
	public FileAdapter adapter;
	public TextView emptyMessageView;

	public ArrayList<FileInfo> allFiles;

	/**
	 * Case-insensitive substring match on the name; e.g. query Rep keeps report.pdf. An empty
	 * query matches every file, since contains of an empty string is true. The result replaces the
	 * adapter contents while allFiles stays intact.
	 */
	public final void filterFiles(String query) {
		ArrayList<FileInfo> filteredFiles = new ArrayList<>();
        for (FileInfo fileInfo : allFiles) {
            String fileName = fileInfo.name;
            if (fileName.toLowerCase().contains(query.toLowerCase())) {
                filteredFiles.add(fileInfo);
            }
        }
        adapter.setFiles(filteredFiles);
		updateEmptyMessage();
    }

    @Override
    public void onItemClick(FileInfo fileInfo) {
        Intent showIntent = new Intent(this, ActivityShowFile.class);
        showIntent.putExtra("file_name", fileInfo.name);
        showIntent.putExtra("file_path", fileInfo.path);
        // Hides the keyboard before the viewer starts.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        startActivity(showIntent);
    }

	@Override
	public void onItemDeleted(FileInfo fileInfo) {
		// Under a filter the adapter holds a copy, so the deleted entry leaves allFiles too.
		allFiles.remove(fileInfo);
		updateEmptyMessage();
		// Marks the home list stale so it reloads on its next onStart.
		ActivityHome.shouldRefresh = true;
	}

    @Override
	public void onItemRenamed(FileInfo fileInfo) {
		// Scrolls first, then applies the trimmed query again so a new name that no longer matches
		// drops out of the list.
		recyclerView.scrollToPosition(adapter.indexOf(fileInfo));
        String query = searchInput.getText().toString().trim();
        filterFiles(query);
		ActivityHome.shouldRefresh = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);
        setupToolbar("", true);

		searchInput = findViewById(R.id.et_search);
		recyclerView = findViewById(R.id.rv_files);
		emptyMessageView = findViewById(R.id.tv_message);

		adapter = new FileAdapter(this, this);

		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));

		// SHOW_FORCED opens the keyboard straight away, and focus then goes to the search field.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		searchInput.requestFocus();

		// Needs recyclerView already found, since loadAllFiles scrolls it; it only fills allFiles,
		// so the adapter is given the list next.
		loadAllFiles();

		adapter.sortByName = true;
		adapter.setFiles(allFiles);
		updateEmptyMessage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_files, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		switch (item.getItemId()) {
            // Returns false without calling super, so the base class does not also run
            // onBackPressed.
            case android.R.id.home:
                finish();
                return false;

            case R.id.action_search:
                // Unlike the rename path, the text is used untrimmed here, so surrounding spaces
                // take part in the match.
                String query = searchInput.getText().toString();
                filterFiles(query);
                updateEmptyMessage();
                break;

            default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (reloadRequested) {
			loadAllFiles();
            String query = searchInput.getText().toString();
            filterFiles(query);
			reloadRequested = false;
		}
		else if (closeRequested) {
			closeRequested = false;
			finish();
		}
	}

	/**
	 * Replaces allFiles with a fresh list from the same MediaStore query as
	 * ActivityHome.loadFiles; callers must push it into the adapter themselves.
	 */
	public final void loadAllFiles() {
		allFiles = new ArrayList<>();

		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
		Uri uri = android.provider.MediaStore.Files.getContentUri("external");
		String[] projection = new String[]{
				MediaStore.Files.FileColumns.TITLE,
				MediaStore.Files.FileColumns.DATA,
				MediaStore.Files.FileColumns.SIZE,
				MediaStore.Files.FileColumns.DATE_MODIFIED
		};
		String[] selectionArgs = new String[]{mimeType};
		String sortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " ASC";

		Cursor cursor = getContentResolver().query(uri, projection, "mime_type=?", selectionArgs, sortOrder);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)) + ".pdf";
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
				long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
				long lastModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));

				FileInfo fileInfo = new FileInfo();
				fileInfo.name = name;
				fileInfo.path = path;
				fileInfo.size = size;
				fileInfo.lastModified = lastModified;
				allFiles.add(fileInfo);
			}
		}

		recyclerView.scrollToPosition(0);

		if (null != cursor) {
			cursor.close();
		}
	}

	/**
	 * Based on the adapter's filtered count rather than allFiles, so a query with no hits shows No
	 * results.
	 */
	public final void updateEmptyMessage() {
		if (adapter.getItemCount() == 0) {
			emptyMessageView.setText("No results");
			emptyMessageView.setVisibility(View.VISIBLE);
		}
		else {
			emptyMessageView.setVisibility(View.GONE);
		}
	}

}
