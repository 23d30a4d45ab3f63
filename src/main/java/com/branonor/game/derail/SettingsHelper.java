/*
 * Reads the sound preference and forwards it to Unity. It also opens the preferences screen for a
 * result, so the activity can reapply sound when that screen returns.
 */
package com.branonor.game.derail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.branonor.game.derail.pref.PreferencesFromXml;

public final class SettingsHelper {
	private DerailActivity activity;
	private SharedPreferences sharedPreferences;
	public static final int REQUEST_CODE = 1;

	public SettingsHelper(DerailActivity mainActivity) {
		this.activity = mainActivity;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
	}

	final void applySound() {
		// A missing key counts as off; the value goes to Unity as 1 or 0.
		boolean isSoundOn = sharedPreferences.getBoolean("sound_onoff_preference", false);
		DerailActivity.sendOnMessage(isSoundOn ? 1 : 0);
	}

	final void openPreferences() {
		Intent intent = new Intent().setClass(this.activity, PreferencesFromXml.class);
		this.activity.startActivityForResult(intent, REQUEST_CODE);
	}

}
