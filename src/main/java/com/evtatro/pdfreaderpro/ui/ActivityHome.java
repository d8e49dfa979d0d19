/*
 * Lists every PDF MediaStore knows on external storage once write-storage permission is held, and
 * lets the user open, sort, refresh, search or pick a file. Request code 101 gates loading the
 * list and 102 gates the file picker; both go through LApplication.ensurePermissions and, when a
 * prompt was needed, come back through onPermissionResult. Sort choices 101, 102 and 103 are
 * stored under key_sort_type and read back when the menu is built. Other screens set the static
 * shouldRefresh so the list reloads on the next onStart.
 */
package com.evtatro.pdfreaderpro.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import app.ui.files.FileAdapter;
import app.model.file.FileInfo;
import app.model.view.PermissionResult;
import app.prefs.Prefs;
import app.pdf.ui.HomeClickListener;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ActivityBase;
import com.evtatro.pdfreaderpro.LApplication;

import java.util.ArrayList;

import lib.common.util.file.FileUtils;

public class ActivityHome extends ActivityBase implements FileAdapter.ItemListener {

	/**
	 * Static so other activities can mark the list stale; read and cleared in onStart.
	 */
	static public boolean shouldRefresh = false;

	/**
	 * Drives whether search and sort show in the menu, and together with showPermissionRationale
	 * decides in openAppSettings between asking again and opening settings.
	 */
	public boolean hasStoragePermission = false;
    public boolean showPermissionRationale = false;
	/**
	 * Set by the refresh action so the next successful loadFiles shows a Refreshed toast; cleared
	 * on denial so a later load does not toast.
	 */
	public boolean refreshRequested = false;

	public RecyclerView recyclerView;
	public TextView messageView;

	public FileAdapter fileAdapter;

    @Override
    public void onPermissionResult(PermissionResult result) {
        if (101 == result.requestCode) {
            if (result.granted) {
                messageView.setVisibility(View.GONE);

                hasStoragePermission = true;
                loadFiles();
            } else {
                // Reset first so that below API level M, where the rationale query is not
                // available, it stays false.
                showPermissionRationale = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // False once the user has declined future prompts, which sends openAppSettings
                    // to the system settings instead of asking again.
                    showPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                hasStoragePermission = false;
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(Html.fromHtml("<u>" + getString(R.string.allow_permission) + "</u>"));
                // Rebuilds the menu so search and sort hide while permission is missing.
                invalidateOptionsMenu();
                refreshRequested = false;
            }
        } else if (102 == result.requestCode) {
            if (result.granted) {
                openFilePicker();
            }
        }
    }

    @Override
    public void onItemClick(FileInfo fileInfo) {
        Intent showIntent = new Intent(this, ActivityShowFile.class);
        showIntent.putExtra("file_name", fileInfo.name);
        showIntent.putExtra("file_path", fileInfo.path);
        startActivity(showIntent);
    }

    @Override
	public void onItemDeleted(FileInfo fileInfo) {
		// Reads the adapter's count after the deletion to choose between the empty message and the
		// list.
		if (fileAdapter.getItemCount() == 0) {
			messageView.setText("No PDF files found");
			messageView.setVisibility(View.VISIBLE);
		}
		else {
			messageView.setVisibility(View.GONE);
		}
	}

    @Override
	public void onItemRenamed(FileInfo fileInfo) {
            // Scrolls to the entry's position as the adapter reports it after the rename.
            recyclerView.scrollToPosition(fileAdapter.indexOf(fileInfo));
	}

	/**
	 * Rebuilds the whole list from MediaStore and replaces the adapter contents, then updates the
	 * empty message and menu; fileAdapter, recyclerView and messageView must already be set.
	 */
	public final void loadFiles() {
		ArrayList<FileInfo> files = new ArrayList<>();

		// Matches by MIME type rather than by file extension, so only rows MediaStore tagged as
		// PDF are listed.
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
		// A null cursor, when the provider is unavailable, leaves the list empty.
		while (cursor != null && cursor.moveToNext()) {
            // The name is TITLE plus a .pdf suffix, e.g. a title of report gives report.pdf.
            String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)) + ".pdf";
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
            // MediaStore stores DATE_MODIFIED in seconds since the epoch, not milliseconds.
            long lastModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));

            FileInfo fileInfo = new FileInfo();
            fileInfo.name = fileName;
            fileInfo.path = filePath;
            fileInfo.size = fileSize;
            fileInfo.lastModified = lastModified;
            files.add(fileInfo);
		}
		if (cursor != null) {
			cursor.close();
		}
		fileAdapter.setFiles(files);

		recyclerView.scrollToPosition(0);

		if (refreshRequested) {
			FileUtils.toast("Refreshed");
			refreshRequested = false;
		}

		if (fileAdapter.getItemCount() == 0) {
			messageView.setText("No PDF files found");
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.GONE);
		}

		invalidateOptionsMenu();
	}

	/**
	 * Asks for permission again when it is held or the system still allows a prompt; only when
	 * neither holds does it open this app's settings page.
	 */
	public void openAppSettings() {

		if (hasStoragePermission || showPermissionRationale) {
            requestPermissionAndLoad();
        } else {
			try {
				Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.parse("package:" + getPackageName()));
				startActivity(intent);
			}
			catch (ActivityNotFoundException exception) {
				Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
				startActivity(intent);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
        setupToolbar(getString(R.string.app_name), false);

		recyclerView = findViewById(R.id.rv_files);

		messageView = findViewById(R.id.tv_message);
		messageView.setOnClickListener(new HomeClickListener(this));

		fileAdapter = new FileAdapter(this, this);

		recyclerView.setAdapter(fileAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// Comes after the adapter and views exist, since a grant already held loads the list at
		// once.
		requestPermissionAndLoad();

        // Both counters rise on every onCreate, including recreation after a configuration change.
        int openCounts = Prefs.getInt("key_app_open_count", 0);
        Prefs.putInt("key_app_open_count", openCounts + 1);

        int homeScreenCounts = Prefs.getInt("key_home_screen_count", 0);
        Prefs.putInt("key_home_screen_count", homeScreenCounts + 1);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            case R.id.action_open_picker:
                // If the permission is missing, the picker opens later from onPermissionResult under
                // code 102.
                hasStoragePermission = LApplication.ensurePermissions(this, 102);
                if (hasStoragePermission) {
                    openFilePicker();
                }
                break;

            case R.id.action_sort_name:
                sortFiles(101);
                break;

            case R.id.action_sort_date:
                sortFiles(102);
                break;

            case R.id.action_sort_size:
                sortFiles(103);
                break;

            // Refresh goes through openAppSettings, so with permission held it reloads, and
            // without it may open settings instead.
            case R.id.action_refresh:
                refreshRequested = true;
                openAppSettings();
                break;

            case R.id.action_search:
                Intent searchIntent = new Intent(this, ActivitySearchFiles.class);
                startActivity(searchIntent);
                break;

            case R.id.action_settings:
                Intent settingsIntent = new Intent(this, ActivitySettings.class);
                startActivity(settingsIntent);
                break;

            default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Persists the choice under key_sort_type, the key onCreateOptionsMenu reads to tick the
	 * matching item, then re-sorts and rebuilds the menu.
	 */
	public final void sortFiles(int sortType) {
        Prefs.putInt("key_sort_type", sortType);
        fileAdapter.sortFiles();
        recyclerView.scrollToPosition(0);
        invalidateOptionsMenu();
    }

    /**
     * When a prompt is needed nothing loads here; loadFiles then runs from onPermissionResult on a
     * 101 grant.
     */
    public final void requestPermissionAndLoad() {
        hasStoragePermission = LApplication.ensurePermissions(this, 101);
		if (hasStoragePermission) {
            loadFiles();
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_home, menu);

		// If storage permission not given, hide menu items
		if (!hasStoragePermission) {
			menu.findItem(R.id.action_search).setVisible(false);
			menu.findItem(R.id.action_sort).setVisible(false);
		}
		else if (fileAdapter.getItemCount() > 0) {
			menu.findItem(R.id.action_search).setVisible(true);
			menu.findItem(R.id.action_sort).setVisible(true);
		}

		// An unset preference counts as 101, the name sort; any other value ticks none of the
		// three.
		switch (Prefs.getInt("key_sort_type", 101)) {
			case 101:
				menu.findItem(R.id.action_sort_name).setChecked(true);
				break;
			case 102:
				menu.findItem(R.id.action_sort_date).setChecked(true);
				break;
			case 103:
				menu.findItem(R.id.action_sort_size).setChecked(true);
				break;
			default:
		}

		return super.onCreateOptionsMenu(menu);
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled pickers stop here, so data is only read for RESULT_OK.
		if (RESULT_OK != resultCode) {
			return;
		}

		switch (requestCode) {
			// 1011 is the code openFilePicker uses. The picked Uri's string goes in as both
			// file_path and file_uri, and is_from_picker marks it as not coming from the
			// MediaStore list.
			case 1011:
                Uri uri = data.getData();
                String fileName = getFileName(uri);
                String filePath = uri.toString();
                Intent showIntent = new Intent(this, ActivityShowFile.class);
                showIntent.putExtra("file_name", fileName);
                showIntent.putExtra("file_path", filePath);
                showIntent.putExtra("file_uri", filePath);
                showIntent.putExtra("is_from_picker", true);
                startActivity(showIntent);
				break;

			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Cleared after reloading, so one flag from another screen causes one reload.
		if (shouldRefresh) {
			requestPermissionAndLoad();
			shouldRefresh = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    public final void openFilePicker() {
        Intent pickerIntent = new Intent();
        pickerIntent.setType("application/pdf");
        pickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        // ACTION_GET_CONTENT limited to application/pdf; the chosen document returns to
        // onActivityResult under 1011.
        startActivityForResult(Intent.createChooser(pickerIntent, "Select PDF"), 1011);
	}

}
