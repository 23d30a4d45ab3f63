/*
 * Builds the main menu view, labels it with the device id and wires its settings, rank and share
 * buttons. The view starts hidden beneath the splash. hideSplash, run from StartupRunnable,
 * removes the splash once and shows the menu; hideMenu hides it when a level is chosen.
 */
package com.branonor.game.derail;

import android.view.View;
import android.widget.TextView;

import com.branonor.game.derail.data.DeviceId;

public final class MainMenu {
	DerailActivity activity;
	private View menuView;
	SettingsHelper preferences;

	public MainMenu(DerailActivity derailActivity, SettingsHelper preferences) {
		this.activity = derailActivity;
		this.preferences = preferences;
	}

	/**
	 * The splash field is cleared after removal, so later calls only show the menu again.
	 */
	final void hideSplash() {
		if (this.activity.mSplashView != null) {
			this.activity.mSplashView.setVisibility(View.GONE);
			this.activity.mRootLayout.removeView(this.activity.mSplashView);
			this.activity.mSplashView = null;
		}
		menuView.setVisibility(View.VISIBLE);
	}

	public final void hideMenu() {
		menuView.setVisibility(View.GONE);
	}

	public final View inflateMenu() {
		menuView = activity.mInflater.inflate(R.layout.menu, null);

		TextView yourId = (TextView) menuView.findViewById(R.id.yourId);
		String deviceId = DeviceId.getDeviceId(activity);
		// Ids of 12 or more characters get dots after the 6th and 12th characters, e.g. 16
		// characters become groups of 6, 6 and 4; shorter ids are shown unchanged.
		if (deviceId.length() >= 12) {
			deviceId = String.format("%s.%s.%s", deviceId.substring(0, 6), deviceId.substring(6, 12), deviceId.substring(12));
		}
		yourId.setText(String.format(activity.getString(R.string.label_your_id_is), deviceId));

		menuView.findViewById(R.id.settings_button).setOnClickListener(new MenuSettingsClickListener(this));
		menuView.findViewById(R.id.myrank_button).setOnClickListener(new MyRankClickListener(this));
		menuView.findViewById(R.id.share_button).setOnClickListener(new ShareClickListener(this));

		hideMenu();

		return menuView;
	}

}
