/*
 * Applies one message from Unity on the UI thread, chosen by type: 0 reports the loaded level, 1 a
 * cleared level, 2 a failed one and 3 the hammer count. A level load switches between the home
 * state and play. A result saves a better score, starts the record loader and shows the result
 * overlay before setting state 4. The activity's overlay fields are filled lazily here and reused
 * by later messages.
 */
package com.branonor.game.derail;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.branonor.game.derail.data.LevelRecord;

final class PlayerMessageRunnable implements Runnable {

	private final String message;
	private final int type;
	final DerailActivity activity;

	PlayerMessageRunnable(DerailActivity activity, int type, String message) {
		this.activity = activity;
		this.type = type;
		this.message = message;
	}
	
	@Override
	public final void run() {
		switch (type) {
		case 0:
			activity.mCurrentLevel = Integer.parseInt(message);
			if (activity.mCurrentLevel == 0) {
				// home
				activity.setStatus(3);
				activity.mHandler.post(new StartupRunnable(activity));
			} else {
				// ingame
				activity.runOnUiThread(new InGameRunnable(activity));
				
				// This already runs on the UI thread, so runOnUiThread above runs InGameRunnable
				// at once; the new HUD is registered before state 1 goes out and so shows itself.
				activity.setStatus(1);
			}
			break;
		case 1: // cleared
			LevelRecord r = new LevelRecord(message);
			boolean isNewRecord = false;
			int level = activity.mCurrentLevel;
			// The stored score for mCurrentLevel is compared: e.g. stored 120 and reported 150
			// saves 150 and marks a new record, while 150 against 150 saves nothing.
			int prev = activity.progressStore.getScore(level);
			int next = r.score;
			if (r.score > prev) {
				activity.progressStore.saveScore(level, next);

				isNewRecord = true;
				
				Bundle args = new Bundle();
				args.putString("EXTRA_URL", "http://www.game-scores.example/derail/newrec.jsp");
				args.putInt("EXTRA_LEVEL", r.levelId);
				args.putInt("EXTRA_LEVEL_SCORE", r.score);
				args.putString("EXTRA_SH", r.name);
				args.putFloat("EXTRA_SE", r.ratio);
				args.putInt("EXTRA_HL", r.elapsedSeconds);
				
				LoaderManager loaderManager = activity.getSupportLoaderManager();
				// Loader 0 is created on the first record and restarted afterwards, so each record
				// runs with its own arguments.
				if (loaderManager.getLoader(0) == null) {
					loaderManager.initLoader(0, args, activity);
				} else {
					loaderManager.restartLoader(0, args, activity);
				}
			}
			// The result overlay and its LevelMenu are built on the first result and reused, here
			// and in the fail branch.
			if (activity.mLevelMenuOverlay == null) {
				activity.mLevelMenuOverlay = activity.mInflater.inflate(R.layout.level_menu, null);
				activity.mRootLayout.addView(activity.mLevelMenuOverlay);

				activity.mLevelMenuController = new LevelMenu(activity, activity.mLevelMenuOverlay);
			}
			activity.mLevelMenuController.setLevel(r.levelId);
			activity.mLevelMenuController.showResult(r.score, isNewRecord);
			activity.mLevelMenuOverlay.setVisibility(View.VISIBLE);

			activity.setStatus(4);
			break;
		case 2: // fail
			// The failed level is the first comma-separated field; a non-numeric field throws
			// NumberFormatException.
			String[] fields = message.split(",");
			int failedLevel = Integer.parseInt(fields[0]);
			Integer.parseInt(fields[1]);

			if (activity.mLevelMenuOverlay == null) {
				activity.mLevelMenuOverlay = activity.mInflater.inflate(R.layout.level_menu, null);
				activity.mRootLayout.addView(activity.mLevelMenuOverlay);

				activity.mLevelMenuController = new LevelMenu(activity, activity.mLevelMenuOverlay);
			}
			activity.mLevelMenuController.setLevel(failedLevel);
			activity.mLevelMenuController.showResult(0, false);

			activity.mLevelMenuOverlay.setVisibility(View.VISIBLE);

			activity.setStatus(4);
			break;
		case 3:
			int hammers = Integer.parseInt(message);
			// Needs a HUD from an earlier type 0 message with a nonzero level.
			activity.mInGameHud.setHammerCount(hammers);
			break;
		}
	}
}
