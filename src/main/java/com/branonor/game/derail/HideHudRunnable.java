/*
 * Hides the HUD's root view; InGameHud posts it for any state other than 1, 2 and 4.
 */
package com.branonor.game.derail;

import android.view.View;

final class HideHudRunnable implements Runnable {
	final InGameHud hud;
	
	HideHudRunnable(InGameHud hud) {
		this.hud = hud;
	}
	
	@Override
	public final void run() {
		hud.rootView.setVisibility(View.GONE);

	}

}
