/*
 * Settings button: opens the preferences screen through SettingsHelper; sound is reapplied when
 * that screen returns.
 */
package com.branonor.game.derail;

import android.view.View;

final class MenuSettingsClickListener implements View.OnClickListener {

	final MainMenu menu;
	
	MenuSettingsClickListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(View v) {
		menu.preferences.openPreferences();
	}

}
