/*
 * Receives the results of the asynchronous score query that ScoreRepository starts. It copies each
 * (_id, score) row into the repository's levels and then notifies the repository's listener.
 * Results from a handler that the repository has since replaced are dropped, and the cursor is
 * closed on every path.
 */
package com.branonor.game.derail.data;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;

final class ScoreQueryHandler extends AsyncQueryHandler {
	final ScoreRepository store;

	public ScoreQueryHandler(ScoreRepository paramScoreRepository, ContentResolver paramContentResolver) {
		super(paramContentResolver);
		this.store = paramScoreRepository;
	}

	protected final void onQueryComplete(int token, Object cookie,
			Cursor paramCursor) {
		try {
			// Identity check against the repository's current handler, so that late results from a
			// stale handler never overwrite newer state.
			if (this != this.store.queryHandler) {
				Log.d("MyUActivityData",
						"onQueryComplete: discard result, the query handler is reset!");
				return;
			}
			switch (token) {
			// Only token 1, the load query, is handled here.
			case 1:
				if (paramCursor != null) {
					synchronized (this.store.levels) {
						while (paramCursor.moveToNext()) {
							// Column 0 is _id, the level number, and column 1 is score, matching
							// the projection in loadScores. setScore maps level 1 to index 0, so
							// an id outside 1..7 throws.
							int level = paramCursor.getInt(0);
							int score = paramCursor.getInt(1);
							
							this.store.setScore(level, score);
						}
					}
					this.store.notifyListener();
				}
				break;
			default:
				break;
			}
		} finally {
			if (paramCursor != null)
				paramCursor.close();
		}
	}
}
