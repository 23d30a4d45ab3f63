/*
 * Result-menu retry button: hides the overlay and asks Unity to reload the level last passed to
 * setLevel.
 */
package com.branonor.game.derail;

import android.view.View;

final class LevelMenuRetryClickListener implements View.OnClickListener {
	final LevelMenu menu;

	LevelMenuRetryClickListener(LevelMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		menu.dismiss();

		DerailActivity.sendLoadLevel(menu.selectedLevel);
	}
}
