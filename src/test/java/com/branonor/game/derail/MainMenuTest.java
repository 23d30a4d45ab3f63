/*
 * Drives the activity from start through home, then clicks main-menu controls. It checks the
 * Intents started, read back through Robolectric's ShadowActivity, and the messages sent to Unity.
 * Before home the splash covers a hidden menu; the home helper sends home once, and one test sends
 * it again to check that a second home leaves a single banner.
 */
package com.branonor.game.derail;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branonor.game.derail.pref.PreferencesFromXml;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, home, and the main menu's level grid and buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static DerailActivity home() {
		DerailActivity activity = Host.start();
		activity.onPlayerMessage(0, "0");
		Host.idle();
		return activity;
	}

	@Test
	public void startShowsSplashOverHiddenMenuWithStoredScoresAndSendsSound() throws Exception {
		// Stored before start so the start-up query finds it.
		Host.storeScore(3, 450);

		DerailActivity activity = Host.start();

		assertEquals(View.VISIBLE, activity.mSplashView.getVisibility());
		// The menu panel is reached as the parent of the id text.
		assertEquals(View.GONE, ((View) activity.findViewById(R.id.yourId).getParent()).getVisibility());
		assertTrue(Host.waitFor(() -> activity.progressStore.getScore(3) == 450));
		assertEquals(7, ((android.widget.GridView) activity.findViewById(R.id.all_apps_2d_grid)).getCount());
		// The first message to Unity is onMessage with "0 1", sound on. The settings test gets "0
		// 0" once sound is turned off.
		assertEquals("LevelGoPref.onMessage(0 1)", Host.unity().get(0));
	}

	@Test
	public void homeRemovesSplashAddsOneBannerAndShowsMenuWithId() throws Exception {
		DerailActivity activity = home();
		// A second home message must still leave exactly one AdView in the root layout.
		activity.onPlayerMessage(0, "0");
		Host.idle();

		assertTrue(Host.unity().contains("LevelGoPref.setGameStatus(3)"));
		// mSplashView is set to null once the splash is removed.
		assertNull(activity.mSplashView);
		int banners = 0;
		for (int i = 0; i < activity.mRootLayout.getChildCount(); i++) {
			banners += activity.mRootLayout.getChildAt(i) instanceof AdView ? 1 : 0;
		}
		assertEquals(1, banners);
		TextView yourId = (TextView) activity.findViewById(R.id.yourId);
		assertEquals(View.VISIBLE, ((View) yourId.getParent()).getVisibility());
		String id = Host.playerId();
		// The id is shown in three dot-separated parts: characters 0 to 5, 6 to 11 and the rest.
		// For example, abcdef123456xyz shows as abcdef.123456.xyz.
		assertEquals("Your id: " + id.substring(0, 6) + "." + id.substring(6, 12) + "." + id.substring(12),
				yourId.getText().toString());
	}

	@Test
	public void levelNumberLoadsThatLevelAndHidesMenu() throws Exception {
		DerailActivity activity = home();
		Button number = (Button) Host.levelItem(activity, 2).findViewById(R.id.level_name);
		// Grid position 2 shows level 3, because positions count from 0 and levels from 1.
		assertEquals("3", number.getText().toString());

		number.performClick();

		assertEquals("LevelGoPref.loadLevel(3)", Host.lastToUnity());
		assertEquals(View.GONE, ((View) activity.findViewById(R.id.yourId).getParent()).getVisibility());
	}

	@Test
	public void gridScoreAndHudOpenTheBuyPage() throws Exception {
		DerailActivity activity = home();
		ShadowActivity shadow = shadowOf(activity);
		Host.levelItem(activity, 2).findViewById(R.id.score).performClick();
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The buy page address carries the item's level number, 3, and the player id.
		assertEquals("http://www.gamestudio.example/derail/billblevel.jsp?l=3&i=" + Host.playerId(), intent.getDataString());

		activity.onPlayerMessage(0, "5");
		Host.idle();
		// In level 5, the HUD's level number and high score open the same page for the level being
		// played.
		activity.findViewById(R.id.level_number).performClick();
		assertEquals("http://www.gamestudio.example/derail/billblevel.jsp?l=5&i=" + Host.playerId(),
				shadow.getNextStartedActivity().getDataString());
		activity.findViewById(R.id.level_highest_score).performClick();
		assertEquals("http://www.gamestudio.example/derail/billblevel.jsp?l=5&i=" + Host.playerId(),
				shadow.getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsTogglesSoundAndSendsItOnReturn() throws Exception {
		DerailActivity activity = home();
		activity.findViewById(R.id.settings_button).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreferencesFromXml.class.getName(), started.intent.getComponent().getClassName());

		// The settings activity is built from the Intent the click started, since Robolectric does
		// not launch it itself.
		PreferenceActivity settings = Robolectric.buildActivity(PreferencesFromXml.class, started.intent).setup().get();
		Host.idle();
		// Clicks list row 0, which the assertion shows is the sound toggle; the click turns it off
		// from its default of on.
		settings.getListView().performItemClick(null, 0, 0);
		assertEquals(false, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound_onoff_preference", true));

		// Returning with RESULT_CANCELED, as a back press from a PreferenceActivity does, is
		// enough for the activity to send the new setting to Unity.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals("LevelGoPref.onMessage(0 0)", Host.lastToUnity());
	}

	@Test
	public void myRankOpensTheRankPageByPlayerId() throws Exception {
		DerailActivity activity = home();
		activity.findViewById(R.id.myrank_button).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.gamestudio.example/derail/myrank.jsp?i=" + Host.playerId(), intent.getDataString());
	}

	@Test
	public void shareOffersPlainTextChooser() throws Exception {
		DerailActivity activity = home();
		activity.findViewById(R.id.share_button).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.title_share_dialog), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The send Intent sits in the chooser's EXTRA_INTENT, as Intent.createChooser lays it out.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.label_share_content), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
