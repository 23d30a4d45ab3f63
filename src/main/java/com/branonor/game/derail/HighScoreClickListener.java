/*
 * Click handler on the HUD's high-score label: passes the HUD's context and level number to
 * LevelAdapter.openBuyPage, as the level-number label does.
 */
package com.branonor.game.derail;

import android.view.View;

import com.branonor.game.derail.loader.LevelAdapter;

final class HighScoreClickListener implements View.OnClickListener {
	final InGameHud hud;
	
	HighScoreClickListener(InGameHud hud) {
		this.hud = hud;
	}

	@Override
	public final void onClick(View v) {
		LevelAdapter.openBuyPage(hud.rootView.getContext(), hud.levelNumber);
	}

}
