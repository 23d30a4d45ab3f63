/*
 * On a click, builds a view Intent for the rank page with this device's id as its query value and
 * starts it from the main menu's activity.
 */
package com.branonor.game.derail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branonor.game.derail.data.DeviceId;

final class MyRankClickListener implements View.OnClickListener {
	final MainMenu menu;

	MyRankClickListener(MainMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		// Opens the player's rank page, the way LevelAdapter.openBuyPage opens the buy page.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.gamestudio.example/derail/myrank.jsp?i="
				+ DeviceId.getDeviceId(this.menu.activity)));
		// This throws ActivityNotFoundException when no app can handle the Intent, and nothing
		// here catches it.
		this.menu.activity.startActivity(intent);
	}
}
