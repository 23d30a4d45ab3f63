/*
 * Each test reaches a state through onPlayerMessage, as Unity would call the app, then checks
 * views and the last Unity message. In the messages used, code 0 with a number loads that level (0
 * is home), 1 reports a cleared level as a comma list that starts with level and score, 2 a failed
 * level, and 3 the hammer count. Unity is then told game status 1 while playing, 2 when paused and
 * 4 on a result.
 */
package com.branonor.game.derail;

import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.branonor.game.derail.db.SimpleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The HUD, hammers, pause, level results, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class InGameTest {

	/**
	 * Sends home first, as Unity's opening message would, then the level. idle runs what the
	 * activity posted to the main looper.
	 */
	private static DerailActivity inGame(int level) {
		DerailActivity activity = Host.start();
		activity.onPlayerMessage(0, "0");
		activity.onPlayerMessage(0, String.valueOf(level));
		Host.idle();
		return activity;
	}

	private static int storedScore(int level) {
		Uri row = Uri.withAppendedPath(SimpleProvider.CONTENT_URI, String.valueOf(level));
		// Queries the single row's URI; a level never stored gives an empty cursor and so 0.
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, null, null, null, null)) {
			return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("score")) : 0;
		}
	}

	private static void press(DerailActivity activity, int keyCode, boolean canceled) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
		// FLAG_CANCELED on the up event marks an aborted press, which the tests expect the
		// activity to ignore.
		activity.dispatchKeyEvent(canceled ? KeyEvent.changeFlags(up, KeyEvent.FLAG_CANCELED) : up);
		Host.idle();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int shown(View root, int id) {
		return root.findViewById(id).getVisibility();
	}

	@Test
	public void levelLoadedShowsHudWithStoredHighScoreAndThreeHammers() throws Exception {
		Host.storeScore(2, 450);
		DerailActivity activity = Host.start();
		// The score reaches progressStore only after the start-up query returns, so the level is
		// loaded only after waiting.
		assertTrue(Host.waitFor(() -> activity.progressStore.getScore(2) == 450));

		activity.onPlayerMessage(0, "2");
		Host.idle();

		View hud = activity.mInGameView;
		assertEquals(View.VISIBLE, hud.getVisibility());
		assertEquals("2", text(hud, R.id.level_number));
		assertEquals("High score: 450", text(hud, R.id.level_highest_score));
		assertEquals(View.VISIBLE, shown(hud, R.id.hammer_1));
		assertEquals(View.VISIBLE, shown(hud, R.id.hammer_2));
		assertEquals(View.VISIBLE, shown(hud, R.id.hammer_3));
		assertEquals("LevelGoPref.setGameStatus(1)", Host.lastToUnity());
	}

	@Test
	public void hammerCountShowsThatManyHammers() {
		DerailActivity activity = inGame(1);
		// Message 3 carries the hammer count: 1 leaves only the first hammer shown and the others
		// GONE.
		activity.onPlayerMessage(3, "1");

		assertEquals(View.VISIBLE, shown(activity.mInGameView, R.id.hammer_1));
		assertEquals(View.GONE, shown(activity.mInGameView, R.id.hammer_2));
		assertEquals(View.GONE, shown(activity.mInGameView, R.id.hammer_3));
	}

	@Test
	public void backPausesMenuResumesAndBackAtHomeCloses() {
		DerailActivity activity = inGame(1);

		press(activity, KeyEvent.KEYCODE_BACK, false);
		// The pause panel is reached through its retry button's parent. Before the first real back
		// press, that button is not in the view tree.
		View pause = (View) activity.findViewById(R.id.retry_button).getParent();
		assertEquals(View.VISIBLE, pause.getVisibility());
		assertEquals("LevelGoPref.setGameStatus(2)", Host.lastToUnity());

		// MENU while paused resumes the game: the panel is hidden and status 1 is sent again.
		press(activity, KeyEvent.KEYCODE_MENU, false);
		assertEquals(View.GONE, pause.getVisibility());
		assertEquals("LevelGoPref.setGameStatus(1)", Host.lastToUnity());

		activity.onPlayerMessage(0, "0");
		press(activity, KeyEvent.KEYCODE_BACK, false);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void canceledKeysAndMenuAtHomeAreLeftAlone() {
		DerailActivity activity = inGame(1);
		press(activity, KeyEvent.KEYCODE_BACK, true);
		// A canceled BACK is ignored, so the pause panel is still absent and the status stays 1.
		assertNull(activity.findViewById(R.id.retry_button));
		assertEquals("LevelGoPref.setGameStatus(1)", Host.lastToUnity());

		activity.onPlayerMessage(0, "0");
		// MENU at home has no visible effect, and a canceled BACK there does not finish the
		// activity.
		press(activity, KeyEvent.KEYCODE_MENU, false);
		press(activity, KeyEvent.KEYCODE_BACK, true);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseHomeGoesHomeAndRetryReloadsTheLevel() {
		DerailActivity activity = inGame(4);
		press(activity, KeyEvent.KEYCODE_BACK, false);
		View pause = (View) activity.findViewById(R.id.retry_button).getParent();

		pause.findViewById(R.id.home_button).performClick();
		assertEquals("LevelGoPref.loadLevel(0)", Host.lastToUnity());
		assertEquals(View.GONE, pause.getVisibility());

		// Pausing again reuses the same panel, so the reference taken earlier still reaches a
		// working retry button.
		press(activity, KeyEvent.KEYCODE_BACK, false);
		pause.findViewById(R.id.retry_button).performClick();
		assertEquals("LevelGoPref.loadLevel(4)", Host.lastToUnity());
	}

	@Test
	public void levelClearedSavesTheRecordAndShowsIt() throws Exception {
		DerailActivity activity = inGame(2);
		// The level is 2 and the score 500, then three more fields. With nothing stored, 500 is a
		// record.
		activity.onPlayerMessage(1, "2,500,30,0.5,bob");

		View result = activity.mLevelMenuOverlay;
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals("Level accomplished", text(result, R.id.level_result));
		assertEquals("New record: 500", text(result, R.id.level_score));
		assertEquals(View.VISIBLE, shown(result, R.id.next_level_button));
		assertEquals("LevelGoPref.setGameStatus(4)", Host.lastToUnity());
		// The record reaches the store off the main thread, hence waitFor instead of a direct
		// read.
		assertTrue(Host.waitFor(() -> storedScore(2) == 500));
	}

	@Test
	public void equalScoreIsNoRecord() throws Exception {
		Host.storeScore(2, 500);
		DerailActivity activity = Host.start();
		assertTrue(Host.waitFor(() -> activity.progressStore.getScore(2) == 500));
		activity.onPlayerMessage(0, "2");
		// A score equal to the stored one is no record: the text reads Score, and loader 0 is
		// never created.
		activity.onPlayerMessage(1, "2,500,30,0.5,bob");

		assertEquals("Score: 500", text(activity.mLevelMenuOverlay, R.id.level_score));
		assertNull(activity.getSupportLoaderManager().getLoader(0));
	}

	@Test
	public void levelFailedShowsFailureWithoutScoreOrNext() {
		DerailActivity activity = inGame(2);
		activity.onPlayerMessage(2, "2,1");

		View result = activity.mLevelMenuOverlay;
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals("Level failed", text(result, R.id.level_result));
		// INVISIBLE, not GONE, so these views still take their space in the layout.
		assertEquals(View.INVISIBLE, shown(result, R.id.level_score));
		assertEquals(View.INVISIBLE, shown(result, R.id.next_level_button));
		assertEquals("LevelGoPref.setGameStatus(4)", Host.lastToUnity());
	}

	@Test
	public void nextIsHiddenAfterTheLastLevel() {
		DerailActivity activity = inGame(7);
		// 7 is the last level, matching the grid's seven items, so Next is not offered.
		activity.onPlayerMessage(1, "7,100,30,0.5,bob");

		assertEquals(View.INVISIBLE, shown(activity.mLevelMenuOverlay, R.id.next_level_button));
	}

	@Test
	public void resultButtonsGoHomeRetryAndGoNext() {
		DerailActivity activity = inGame(2);
		activity.onPlayerMessage(1, "2,500,30,0.5,bob");
		View result = activity.mLevelMenuOverlay;

		result.findViewById(R.id.home_button).performClick();
		assertEquals("LevelGoPref.loadLevel(0)", Host.lastToUnity());
		assertEquals(View.GONE, result.getVisibility());

		// A new result message before each click shows the overlay again after the last button hid
		// it. Here 400 is below the record of 500.
		activity.onPlayerMessage(1, "2,400,30,0.5,bob");
		result.findViewById(R.id.retry_button).performClick();
		assertEquals("LevelGoPref.loadLevel(2)", Host.lastToUnity());

		activity.onPlayerMessage(1, "2,400,30,0.5,bob");
		result.findViewById(R.id.next_level_button).performClick();
		// Next loads the level after the cleared one, so 2 gives 3.
		assertEquals("LevelGoPref.loadLevel(3)", Host.lastToUnity());
	}

	@Test
	public void hudIsHiddenAtHome() {
		DerailActivity activity = inGame(1);
		activity.onPlayerMessage(0, "0");
		Host.idle();

		assertEquals(View.GONE, activity.mInGameView.getVisibility());
	}
}
