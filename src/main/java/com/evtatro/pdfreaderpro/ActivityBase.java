/*
 * Supplies shared activity plumbing: an input-method handle taken in onCreate, a feedback dialog
 * and mail intent, display-name lookup for a Uri, toolbar setup whose Up button acts as back, and
 * permission handling. onRequestPermissionsResult folds the platform's per-permission grant array
 * into one PermissionResult keyed by the request code, so each request produces a single outcome.
 */
package com.evtatro.pdfreaderpro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import app.ui.dialog.ErrorDialogClickListener;
import app.ui.dialog.FinishCancelListener;
import app.ui.dialog.FinishClickListener;
import app.model.view.PermissionResult;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;

import lib.common.util.file.FileUtils;

/**
 * Shared base for the app's screens. Subclasses receive permission outcomes through
 * onPermissionResult(PermissionResult).
 */
public class ActivityBase extends AppCompatActivity {

	/**
	 * Fetched from the application context in onCreate and used by subclasses to show or hide the
	 * keyboard, so it is null until super.onCreate has run.
	 */
	public InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inputMethodManager = (InputMethodManager)LApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void showFeedbackDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogLight);
		alert.setMessage("Unable to fetch the file."
                + " Please report to us on " + getString(R.string.feedback_mail_id)
                + "\n\nThank you.");
		// Closing, cancelling and Report each go to a listener built around this activity.
		alert.setNegativeButton("Close", new FinishClickListener(this));

		alert.setPositiveButton("Report", new ErrorDialogClickListener(this));
        alert.setOnCancelListener(new FinishCancelListener(this));
		alert.create().show();
	}

	/**
	 * Prefers the provider's display name for content URIs and otherwise falls back to the last
	 * path segment; e.g. a file URI with path /sdcard/Docs/a.pdf gives a.pdf. A Uri with no scheme
	 * throws on equals and lands in the catch.
	 */
	public String getFileName(Uri uri) {
		String result = null;
		try {
			if (uri.getScheme().equals("content")) {
				Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
				try {
					if (cursor != null && cursor.moveToFirst()) {
						result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
					}
				} finally {
					// Closed in finally so a failure while reading the row still releases the
					// cursor.
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			// Also reached for content URIs whose provider returned no row or a null name.
			if (result == null) {
				result = uri.getPath();
				int cut = result.lastIndexOf('/');
				if (cut != -1) {
					result = result.substring(cut + 1);
				}
			}
		} catch (Exception e) {
			// Unresolvable names yield null
		}
		return result;
	}

    /**
     * Empty hook reached after every permission request, with one combined outcome per request
     * code.
     */
    public void onPermissionResult(PermissionResult result) {

    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Starts true, so an empty grantResults array is reported as granted; the first status
        // that is not granted stops the scan.
        boolean allGranted = true;
        for (int status : grantResults) {
            allGranted = status == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                break;
            }
        }

        PermissionResult result;
        if (allGranted) {
            result = new PermissionResult(requestCode, true);
        } else {
            // The toast shows on every denial, before and regardless of what the override does.
            FileUtils.toast("Please allow the permission");
            result = new PermissionResult(requestCode, false);
        }
        onPermissionResult(result);
	}

	public void sendFeedbackEmail(String subject) {
        // SENDTO with a mailto Uri limits the chooser to apps that handle mail, addressed to the
        // feedback_mail_id string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.feedback_mail_id), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": (v1.0.2) - " + subject);
        startActivity(Intent.createChooser(intent, "Select"));
    }

	/**
	 * Must run after setContentView with a layout containing R.id.toolbar; otherwise findViewById
	 * returns null and setTitle throws.
	 */
	public void setupToolbar(String title, boolean homeUp) {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(title);
		setSupportActionBar(toolbar);
		if (homeUp) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled by setupToolbar arrives as android.R.id.home and is treated as
        // back, then the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
		return super.onOptionsItemSelected(item);
	}

}
