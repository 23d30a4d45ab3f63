/*
 * Click handler on the HUD's level-number label: passes the HUD's context and level number to
 * LevelAdapter.openBuyPage.
 */
package com.branonor.game.derail;

import android.view.View;

import com.branonor.game.derail.loader.LevelAdapter;

final class LevelNumberClickListener implements View.OnClickListener {
	final InGameHud hud;
	
	LevelNumberClickListener(InGameHud hud) {
		this.hud = hud;
	}
	
	@Override
	public final void onClick(View v) {
		LevelAdapter.openBuyPage(hud.rootView.getContext(), hud.levelNumber);
	}

}
