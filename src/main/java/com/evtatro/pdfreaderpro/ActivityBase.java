package com.evtatro.pdfreaderpro;

import a.b.b.a.e;
import a.b.d.a.l;
import a.b.d.a.m;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import app.ui.dialog.ErrorDialogClickListener;
import app.ui.dialog.FinishCancelListener;
import app.ui.dialog.FinishClickListener;
import app.model.view.ReadState;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;

/**
 * Shared base for the app's screens. Subclasses receive permission outcomes through
 * onItemSecondary(ReadState).
 */
public class ActivityBase extends m {

	public InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inputMethodManager = (InputMethodManager)LApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void showFeedbackDialog() {
		l.a_2 alert = new l.a_2(this, R.style.AlertDialogLight);
		alert.a_5.h   = "Unable to fetch the file."
                + " Please report to us on " + getString(R.string.feedback_mail_id)
                + "\n\nThank you.";
		alert.a_5.l  = "Close";
		alert.a_5.n = new FinishClickListener(this);

		alert.a_5.i = "Report";
		alert.a_5.k = new ErrorDialogClickListener(this);
        alert.a_5.s = new FinishCancelListener(this);
		alert.a().show();
	}

	/**
	 * Returns the provider's display name for content URIs, otherwise the last path segment. Any
	 * exception, such as a URI with no scheme, yields null.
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
					cursor.close();
				}
			}
			// Fallback when the provider gives no name or the scheme is not "content". For
			// example, "/storage/docs/a.pdf" gives "a.pdf".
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
     * Receives every permission result. The base class ignores it.
     */
    public void onItemSecondary(ReadState stats) {

    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Starts as granted, so an empty grantResults array counts as granted.
        boolean allGranted = true;
        for (int status : grantResults) {
            // One denial is enough to mark the whole request as denied, so the loop stops there.
            allGranted = status == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                break;
            }
        }

        ReadState stats;
        if (allGranted) {
            stats = new ReadState(requestCode, true);
        } else {
            e.d("Please allow the permission");
            stats = new ReadState(requestCode, false);
        }
        // The request code is passed on unchanged, so subclasses can tell which action asked for
        // the permission.
        onItemSecondary(stats);
	}

	public void sendFeedbackEmail(String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.feedback_mail_id), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": (v1.0.2) - " + subject);
        startActivity(Intent.createChooser(intent, "Select"));
    }

	public void setupToolbar(String title, boolean homeUp) {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(title);
		a(toolbar);
		if (homeUp) {
            i().d(true);
            i().c(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like back, and the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
		return super.onOptionsItemSelected(item);
	}

}
