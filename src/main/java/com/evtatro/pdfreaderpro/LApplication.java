/*
 * Keeps the process-wide application instance, starts the database library at launch, and offers a
 * static check that requests write-storage permission for request codes 101 and 102 and tells the
 * caller whether it can go on now.
 */
package com.evtatro.pdfreaderpro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class LApplication extends Application {

	static public LApplication instance = null;

	/**
	 * Returns true when nothing is missing; otherwise starts the system prompt and returns false,
	 * and the outcome reaches the activity's onRequestPermissionsResult under the same
	 * requestCode.
	 */
	static public boolean ensurePermissions(Activity activity, int requestCode) {
		List<String> permissions = new ArrayList<>();

		switch (requestCode) {
            case 101:
            case 102:
				if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				break;

			default: // No special permissions required
		}

		if (permissions.isEmpty()) {
			return true;
		}

		ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);

		return false;
	}

	@Override
	public void onCreate() {
		// Assigned before any other setup so ActivityBase.onCreate can read it.
		instance = this;

		super.onCreate();

		// An empty VmPolicy replaces any VM-wide StrictMode checks with none.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		FlowManager.init(new FlowConfig.Builder(this).build());
	}

}
