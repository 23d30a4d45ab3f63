/*
 * Hosts the Unity game view and drives the Android overlays around it: the main menu, a splash, a
 * level grid, a pause view, an in-game HUD and a result menu. Messages from Unity arrive in
 * onPlayerMessage and are replayed on the UI thread. That replay moves mGameState through
 * setStatus, which passes each new state to the GameStatusListener objects and echoes it back to
 * Unity. Key releases read that state to pause, resume or finish. Scores live in progressStore;
 * the level grid is built from it, and the sync loader's JSON reply is saved into it.
 */
package com.branonor.game.derail;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.branonor.game.derail.loader.LevelAdapter;
import com.branonor.game.derail.loader.LevelScoreLoader;
import com.branonor.game.derail.loader.SyncScoresLoader;
import com.branonor.game.derail.data.LevelItem;
import com.branonor.game.derail.data.LevelSelectListener;
import com.branonor.game.derail.data.ScoreListener;
import com.branonor.game.derail.data.ScoreRepository;
import com.gingogcity.unity.UnityPlayerActivity2;
import com.google.ads.AdView;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DerailActivity extends UnityPlayerActivity2
	implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
	          ScoreListener, LevelSelectListener {

	private View mPauseView;
	private LevelAdapter mAdapter;
	private GridView mGrid;
	private SettingsHelper mPreferences;
	LayoutInflater mInflater;
	View mSplashView;
	AdView mAdView;
	FrameLayout mRootLayout;
	MainMenu mMainMenu;
	View mInGameView;
	InGameHud mInGameHud;
	int mCurrentLevel;
	View mLevelMenuOverlay;
	LevelMenu mLevelMenuController;

	/**
	 * Game state: 1 while a level is playing, 2 while paused, 3 on the home screen, 4 while the
	 * result overlay shows; 0 until the first state is set.
	 */
	private int mGameState = 0;
	/**
	 * Receivers of every setStatus call; InGameRunnable removes the previous HUD before adding a
	 * new one, so it holds at most one HUD.
	 */
	ArrayList<GameStatusListener> mListeners = new ArrayList<GameStatusListener>(4);
	public ScoreRepository progressStore;
	/**
	 * Bound to the thread that constructs the activity, the main thread; listeners post their view
	 * changes through it.
	 */
	Handler mHandler = new Handler(); 

	
	/**
	 * Asks the Unity object to load the given level; PlayerMessageRunnable treats a loaded level 0
	 * as the home screen.
	 */
	public static void sendLoadLevel(final int level) {
		UnityPlayer.UnitySendMessage("LevelGoPref", "loadLevel", String.valueOf(level));
	}
	
	/**
	 * Listeners are told first, with mHandler so they can post their view changes, then Unity
	 * receives the same number as text.
	 */
	final void setStatus(int status) {
		mGameState = status;

		for(GameStatusListener l : mListeners) {
			l.onStatusChanged(status, mHandler);
		}
		
		UnityPlayer.UnitySendMessage("LevelGoPref", "setGameStatus", String.valueOf(status));
	}
	
	/**
	 * Returns to state 1 (playing) and hides the pause view if it was ever inflated.
	 */
	final void hidePauseMenu() {
		setStatus(1);
		if (mPauseView != null) {
			mPauseView.setVisibility(View.GONE);
		}
	}

	/**
	 * Unity messages can arrive off the UI thread, and PlayerMessageRunnable touches views and
	 * activity fields, so the work is moved onto the UI thread.
	 */
	public void onPlayerMessage(int type, String message) {
		this.runOnUiThread(new PlayerMessageRunnable(this, type, message));
	}
	
	/**
	 * Sends "0 <on>" to Unity, e.g. on = 1 gives "0 1"; SettingsHelper.applySound passes 1 for
	 * sound on and 0 for off.
	 */
	public static void sendOnMessage(final int on) {
		UnityPlayer.UnitySendMessage("LevelGoPref", "onMessage", String.valueOf(0) + " " + on);
	}
	
	/**
	 * ScoreListener callback; redraws the level grid from the adapter's data.
	 */
	@Override
	public void onChanged() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * The value is shifted by one before it goes to Unity, so 0 loads level 1 and never level 0,
	 * the home screen.
	 */
	@Override
	public void onLevelSelected(int level) {
		sendLoadLevel(level+1);
		mMainMenu.hideMenu();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the settings screen's result is handled, and sound is reapplied whatever resultCode
		// it returns.
		switch (requestCode) {
		case SettingsHelper.REQUEST_CODE:
			mPreferences.applySound();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created first because the grid adapter below is filled from its levels and the activity
		// registers as its listener.
		progressStore = new ScoreRepository(this, this.getContentResolver());
		// With false, the XML defaults are written only the first time, so the sound preference
		// read next has a value without overwriting user choices.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		mPreferences = new SettingsHelper(this);
		mPreferences.applySound();

		/**
		 * create layouts
		 */
		mRootLayout = (FrameLayout)findViewById(android.R.id.content);

		mInflater = LayoutInflater.from(this);

		mMainMenu = new MainMenu(this, mPreferences);
		// The menu is added hidden; the splash added next sits above it until StartupRunnable
		// calls hideSplash.
		mRootLayout.addView(mMainMenu.inflateMenu());

		mSplashView = mInflater.inflate(R.layout.splash, null);
		mRootLayout.addView(mSplashView);

		// Found through the activity, so the grid must be inside a view already attached to the
		// root; without it, creation stops with NotFoundException.
		mGrid = (GridView)findViewById(R.id.all_apps_2d_grid);
		if (mGrid != null) {
			mGrid.setOnItemClickListener(this);
			mGrid.setOnItemLongClickListener(this);

			ArrayList<LevelItem> levels = progressStore.getLevels();

			mAdapter = new LevelAdapter(this, levels, this);
			mGrid.setAdapter(mAdapter);
		} else {
			throw new Resources.NotFoundException();
		}

		// Paired with unregister in onDestroy.
		progressStore.register();

		// Starts loader 1, the score sync; its JSON result is handled in onLoadFinished.
		getSupportLoaderManager().initLoader(1, null, this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		if (0 == id) {
			return new LevelScoreLoader(getApplicationContext(), args);
		} else if (1 == id) {
			return new SyncScoresLoader(getApplicationContext(), args);
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		// The ad exists only after StartupRunnable has run; super runs after the ad and the store
		// are released.
		if(null != mAdView){
			mAdView.destroy();
		}
		progressStore.unregister();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(final int keyCode, KeyEvent event) {
		// Back or menu while playing pauses: the state moves to 2 and the pause view, inflated
		// once and then reused, is shown; canceled key events are ignored.
		if (mGameState == 1) {
			if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && !event.isCanceled()) {
				setStatus(2);
				if (mPauseView == null) {
					mPauseView = mInflater.inflate(R.layout.pause, null);
					mPauseView.findViewById(R.id.home_button).setOnClickListener(new PauseHomeClickListener(this));
					mPauseView.findViewById(R.id.retry_button).setOnClickListener(new PauseRetryClickListener(this));
					mRootLayout.addView(mPauseView);
				}
				mPauseView.setVisibility(View.VISIBLE);
				return true;
			}
		} else if (mGameState == 2) {
			// In the paused state the same keys resume play through hidePauseMenu.
			if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && !event.isCanceled()) {
				hidePauseMenu();
				return true;
			}
		} else if (mGameState == 3) {
			// On the home screen only back is handled, closing the activity; all other states and
			// keys fall through to super.
			if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled() ) {
				finish();
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Loader results are JSON text; only loader 1's result is read, and a null string is
		// skipped.
		String json = (String) data;
		final int loaderId = loader.getId(); 
		try {
			if (1 == loaderId) {
				if (json != null) {
					JSONObject resp = new JSONObject(json);
					// Expects {"ls":[{"l":level,"s":score},...]}; entries are saved in order, and
					// a JSON error stops the loop but keeps the entries already saved.
					JSONArray scores = resp.getJSONArray("ls");
					for (int i = 0, n = scores.length(); i < n; i++) {
						int level = scores.getJSONObject(i).getInt("l");
						int score = scores.getJSONObject(i).getInt("s");
						progressStore.saveScore(level, score);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}
	
	
}
