/*
 * Pause retry button: resumes state 1 and hides the pause view, then asks Unity to reload the
 * level held in mCurrentLevel.
 */
package com.branonor.game.derail;

import android.view.View;

final class PauseRetryClickListener implements View.OnClickListener {

	final DerailActivity activity;
	
	PauseRetryClickListener(DerailActivity derailActivity) {
		this.activity = derailActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.hidePauseMenu();
		DerailActivity.sendLoadLevel(activity.mCurrentLevel);
	}
}
