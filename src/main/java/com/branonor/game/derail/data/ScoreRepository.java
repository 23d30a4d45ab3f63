/*
 * Keeps an in-memory list of seven levels and their scores in step with the provider's table. The
 * constructor builds placeholder items, then starts an async query whose handler fills in the
 * scores and calls the listener. Once registered as a content observer, any change in the provider
 * triggers a full reload. saveScore writes asynchronously by insert or update and calls the
 * listener at once, before the write lands.
 */
package com.branonor.game.derail.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import com.branonor.game.derail.db.SimpleProvider;

import java.util.ArrayList;

public final class ScoreRepository extends ContentObserver {
	private final ScoreListener listener;
	/**
	 * Seven entries indexed by level minus one; ScoreQueryHandler locks this list while it writes
	 * rows into it.
	 */
	ArrayList<LevelItem> levels;
	/**
	 * ScoreQueryHandler compares itself to this field by identity, so only results from the
	 * current handler are applied.
	 */
	ScoreQueryHandler queryHandler;
	private ContentResolver resolver;

	public ScoreRepository(ScoreListener paramScoreListener, ContentResolver paramContentResolver) {
		// The Handler ties onChange delivery to the looper of the constructing thread, so that
		// thread must have a Looper.
		super(new Handler());
		this.levels = new ArrayList<LevelItem>(7);
		this.listener = paramScoreListener;
		this.resolver = paramContentResolver;
		// The items must exist before loadScores runs, because the query result indexes into the
		// list.
		initLevels();
		this.queryHandler = new ScoreQueryHandler(this, paramContentResolver);
		loadScores();
	}

	private LevelItem findLevel(int index) {
		return this.levels.get(index);
	}

	final void notifyListener() {
		if (this.listener != null)
			this.listener.onChanged();
	}

	private void loadScores() {
		this.queryHandler.startQuery(1, null, SimpleProvider.CONTENT_URI, new String[] { "_id", "score" },
				null, null, null);
	}

	private void initLevels() {
		for (int i = 0; i < 7; i++) {
			LevelItem localLevelItem = new LevelItem();
			localLevelItem.title = ("title " + i);
			this.levels.add(localLevelItem);
		}
	}

	public final LevelItem getLevel(int level) {
		// Levels are 1-based: level 1 is index 0, and anything outside 1..7 throws
		// IndexOutOfBoundsException.
		return findLevel(level - 1);
	}

	/**
	 * Provider changes cause no reload until this is called; pair it with unregister.
	 */
	public final void register() {
		this.resolver.registerContentObserver(SimpleProvider.CONTENT_URI, true,
				this);
	}

	public final void setScore(int level, int score) {
		findLevel(level - 1).score = score;
	}

	public final int getScore(int level) {
		return findLevel(level - 1).score;
	}

	public final boolean deliverSelfNotifications() {
		return false;
	}

	/**
	 * Reloads the whole table on any change under CONTENT_URI, including this repository's own
	 * inserts and updates.
	 */
	public final void onChange(boolean selfChange) {
		loadScores();
	}

	public final void unregister() {
		this.resolver.unregisterContentObserver(this);
	}

	public final void saveScore(int level, int score) {
		int current = getScore(level);
		// An unchanged score writes nothing, but the listener is still called.
		if (score != current)
			if (current == 0)
				try {
					ContentValues localContentValues = new ContentValues();
					localContentValues.put("_id", Integer.valueOf(level));
					localContentValues.put("score", Integer.valueOf(score));
					this.queryHandler.startInsert(2, null,
							SimpleProvider.CONTENT_URI, localContentValues);
				} catch (Exception localException2) {
					Log.e("MyUActivityData", "insertLevelScore. [",
							localException2);
				}
			else
				try {
					ContentValues localContentValues = new ContentValues();
					localContentValues.put("score", Integer.valueOf(score));
					this.queryHandler.startUpdate(3, null,
							SimpleProvider.CONTENT_URI, localContentValues,
							"_id=" + level, null);
				} catch (Exception localException1) {
					Log.e("MyUActivityData",
							"Error, try updateScore", localException1);
				}
		notifyListener();
	}

	public final ArrayList<LevelItem> getLevels() {
		return this.levels;
	}
}
