/*
 * Makes the HUD's root view visible; InGameHud posts it for states 1, 2 and 4.
 */
package com.branonor.game.derail;

import android.view.View;

final class ShowHudRunnable implements Runnable {
	final InGameHud hud;

	ShowHudRunnable(InGameHud hud) {
		this.hud = hud;
	}
	
	@Override
	public final void run() {
		hud.rootView.setVisibility(View.VISIBLE);
	}

}
