package com.branonor.game.derail.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.branonor.game.derail.db.SimpleProvider;

import java.util.ArrayList;

public final class ScoreRepository extends ContentObserver {
	private final ScoreListener listener;
	ArrayList levels;
	ScoreQueryHandler queryHandler;
	private ContentResolver resolver;

	public ScoreRepository(ScoreListener paramScoreListener, ContentResolver paramContentResolver) {
		super(new Handler());
		this.levels = new ArrayList(7);
		this.listener = paramScoreListener;
		this.resolver = paramContentResolver;
		initLevels();
		this.queryHandler = new ScoreQueryHandler(this, paramContentResolver);
		loadScores();
	}

	private LevelItem findLevel(int paramInt) {
		return (LevelItem) this.levels.get(paramInt);
	}

	final void notifyListener() {
		if (this.listener != null)
			this.listener.onChanged();
	}

	private void loadScores() {
		ScoreQueryHandler localScoreQueryHandler = this.queryHandler;
		Uri localUri = SimpleProvider.CONTENT_URI;
		String[] arrayOfString = new String[2];
		arrayOfString[0] = "_id";
		arrayOfString[1] = "score";
		localScoreQueryHandler.startQuery(1, null, localUri, arrayOfString,
				null, null, null);
	}

	private void initLevels() {
		for (int i = 0; i < 7; i++) {
			LevelItem localLevelItem = new LevelItem();
			localLevelItem.title = ("title " + i);
			this.levels.add(localLevelItem);
		}
	}

	public final LevelItem getLevel(int paramInt) {
		return findLevel(paramInt - 1);
	}

	public final void register() {
		this.resolver.registerContentObserver(SimpleProvider.CONTENT_URI, true,
				this);
	}

	public final void setScore(int paramInt1, int paramInt2) {
		findLevel(paramInt1 - 1).score = paramInt2;
	}

	public final int getScore(int paramInt) {
		return findLevel(paramInt - 1).score;
	}

	public final boolean deliverSelfNotifications() {
		return false;
	}

	public final void onChange(boolean paramBoolean) {
		loadScores();
	}

	public final void unregister() {
		this.resolver.unregisterContentObserver(this);
	}

	public final void saveScore(int paramInt1, int paramInt2) {
		int i = getScore(paramInt1);
		if (paramInt2 != i)
			if (i == 0)
				try {
					ContentValues localContentValues = new ContentValues();
					localContentValues.put("_id", Integer.valueOf(paramInt1));
					localContentValues.put("score", Integer.valueOf(paramInt2));
					this.queryHandler.startInsert(2, null,
							SimpleProvider.CONTENT_URI, localContentValues);
				} catch (Exception localException2) {
					Log.e("MyUActivityData", "insertLevelScore. [",
							localException2);
				}
			else
				try {
					ContentValues localContentValues = new ContentValues();
					localContentValues.put("score", Integer.valueOf(paramInt2));
					this.queryHandler.startUpdate(3, null,
							SimpleProvider.CONTENT_URI, localContentValues,
							"_id=" + paramInt1, null);
				} catch (Exception localException1) {
					Log.e("MyUActivityData",
							"Error, try updateScore", localException1);
				}
		notifyListener();
	}

	public final ArrayList getLevels() {
		return this.levels;
	}
}
