package com.evtatro.pdfreaderpro.ui;

import android.os.Bundle;

import app.pdf.ui.SettingsFragment;

import com.evtatro.pdfreader.pdf.tool.reader.viewer.basic.pdfviewer.pro.R;
import com.evtatro.pdfreaderpro.ActivityBase;

/**
 * Settings screen: the toolbar with its up arrow over SettingsFragment.
 */
public class ActivitySettings extends ActivityBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		setupToolbar("Settings", true);

		// A recreated screen keeps the fragment that the system restores.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.settings_container, new SettingsFragment())
					.commit();
		}
	}

}
