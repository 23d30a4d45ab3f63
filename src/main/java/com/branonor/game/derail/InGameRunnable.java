/*
 * Prepares the HUD for the level in mCurrentLevel. The in-game view is inflated and attached once,
 * then reused. Each time, a fresh InGameHud is built over it and swapped into the activity's
 * listeners in place of the previous one, so the old HUD stops reacting to states.
 */
package com.branonor.game.derail;

final class InGameRunnable implements Runnable {
	final DerailActivity activity;
	
	InGameRunnable(DerailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (activity.mInGameHud != null) {
			activity.mListeners.remove(activity.mInGameHud);
		}
		if (activity.mInGameView == null) {
			activity.mInGameView = activity.mInflater.inflate(R.layout.in_game, null);
			activity.mRootLayout.addView(activity.mInGameView);
		}
		activity.mInGameHud = new InGameHud(
				activity.mCurrentLevel, activity.mInGameView,
				activity, activity.progressStore.getLevel(activity.mCurrentLevel));
		activity.mListeners.add(activity.mInGameHud);

	}
}
