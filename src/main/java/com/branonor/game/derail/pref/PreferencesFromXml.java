/*
 * Fills the screen from the XML preference resource; each preference writes its changes straight
 * to the app's default shared preferences.
 */
package com.branonor.game.derail.pref;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.branonor.game.derail.R;

/**
 * The settings screen, started for a result by SettingsHelper.openPreferences.
 */
public class PreferencesFromXml extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
