/*
 * Next-level button: hides the result overlay and asks Unity for the level after selectedLevel.
 */
package com.branonor.game.derail;

import android.view.View;

final class NextLevelClickListener implements View.OnClickListener {
	final LevelMenu menu;

	NextLevelClickListener(LevelMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(View v) {
		menu.dismiss();
		
		DerailActivity.sendLoadLevel(menu.selectedLevel + 1);
	}
}
