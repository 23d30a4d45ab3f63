/*
 * Result-menu home button: hides the overlay and asks Unity to load level 0, the home screen.
 */
package com.branonor.game.derail;

import android.view.View;

final class LevelMenuHomeClickListener implements View.OnClickListener {
	final LevelMenu menu;
	
	LevelMenuHomeClickListener(LevelMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(View v) {
		menu.dismiss();
		DerailActivity.sendLoadLevel(0);
	}

}
