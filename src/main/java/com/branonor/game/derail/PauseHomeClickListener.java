/*
 * Pause home button: resumes state 1 and hides the pause view, then asks Unity to load level 0.
 */
package com.branonor.game.derail;

import android.view.View;

final class PauseHomeClickListener implements View.OnClickListener {
	final DerailActivity activity;
	
	PauseHomeClickListener(DerailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.hidePauseMenu();
		DerailActivity.sendLoadLevel(0);
	}
	
}
