/*
 * Everything here runs on the calling test thread. idle and waitFor run what other threads posted
 * to the main looper. levelItem forces a layout, because a GridView has no child views until it is
 * measured and laid out.
 */
package com.branonor.game.derail;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.branonor.game.derail.data.DeviceId;
import com.branonor.game.derail.db.SimpleProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: the main looper run while loaders and queries finish on their threads,
 * a layout pass as a screen would make, and what the app told Unity.
 */
final class Host {

	/** Launches DerailActivity as Android would. */
	static DerailActivity start() {
		// setup() runs create, start, postCreate, resume and visible, so the views exist and are
		// attached when this returns.
		return Robolectric.buildActivity(DerailActivity.class).setup().get();
	}

	/** Keeps a level's score in the store, as an earlier run of the app would have. */
	static void storeScore(int level, int score) {
		ContentValues values = new ContentValues();
		// If the level already has a row, the insert returns null instead, as ScoreStoreTest
		// shows.
		values.put("_id", level);
		values.put("score", score);
		RuntimeEnvironment.getApplication().getContentResolver().insert(SimpleProvider.CONTENT_URI, values);
	}

	static String playerId() {
		return DeviceId.getDeviceId(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper until the condition holds or five seconds pass. */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// Checks once more after the deadline, so a condition met during the last idle still
			// counts.
			if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
				return condition.getAsBoolean();
			}
			// The sleep lets worker threads such as queries and loaders post their results.
			Thread.sleep(10);
		}
	}

	/** Runs what is posted to the main looper. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the activity's views out on an 800x480 screen and returns the level grid's item n. */
	static ViewGroup levelItem(DerailActivity activity, int n) {
		idle();
		View root = activity.getWindow().getDecorView();
		// With EXACTLY 800x480 the grid creates item views for what fits, and getChildAt returns
		// null for an item that did not fit.
		root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 800, 480);
		return (ViewGroup) ((GridView) activity.findViewById(R.id.all_apps_2d_grid)).getChildAt(n);
	}

	/** The messages the app sent to Unity, as the UnityPlayer stand-in logged them. */
	static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		// ShadowLog is cleared between tests, so the list holds only this test's messages, oldest
		// first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The last message the app sent to Unity. */
	static String lastToUnity() {
		List<String> messages = unity();
		// Throws IndexOutOfBoundsException when nothing has been logged yet.
		return messages.get(messages.size() - 1);
	}
}
