/*
 * Talks to SimpleProvider through the application's ContentResolver. It uses one URI for the whole
 * table and one per level (the table URI plus the level number). It checks MIME types, selection
 * on a row, update and delete counts and refused inserts, and that the grid and a later activity
 * follow provider changes.
 */
package com.branonor.game.derail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.widget.Button;

import com.branonor.game.derail.db.SimpleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The score store behind SimpleProvider, and the app reading it. */
@RunWith(RobolectricTestRunner.class)
public class ScoreStoreTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private final Uri table = SimpleProvider.CONTENT_URI;
	/**
	 * A path the provider does not match; every call on it is expected to throw
	 * IllegalArgumentException.
	 */
	private final Uri unknown = Uri.parse("content://com.branonor.game.derail/other");

	private static Uri row(int level) {
		return Uri.withAppendedPath(SimpleProvider.CONTENT_URI, String.valueOf(level));
	}

	/**
	 * A null id leaves _id out, both for updates and for the insert that must fail.
	 */
	private static ContentValues level(Integer id, int score) {
		ContentValues values = new ContentValues();
		if (id != null) {
			values.put("_id", id);
		}
		values.put("score", score);
		return values;
	}

	private int count(Uri uri, String selection, String... args) {
		try (Cursor c = resolver.query(uri, null, selection, args, null)) {
			return c.getCount();
		}
	}

	@Test
	public void tableAndRowUris() {
		assertEquals(row(1), resolver.insert(table, level(1, 100)));
		resolver.insert(table, level(2, 200));
		assertEquals("vnd.android.cursor.dir/vnd.gingog.game-derail", resolver.getType(table));
		assertEquals("vnd.android.cursor.item/vnd.gingog.game-derail", resolver.getType(row(2)));
		assertEquals(2, count(table, null));

		// On a row URI the selection applies on top of the row's level: row 2 with score 200
		// passes score > 150 but not score > 250.
		assertEquals(1, count(row(2), "score > ?", "150"));
		assertEquals(0, count(row(2), "score > ?", "250"));

		// An update through a row URI changes that one row and returns 1; the values need no _id.
		assertEquals(1, resolver.update(row(1), level(null, 150), null, null));
		try (Cursor c = resolver.query(row(1), new String[] {"score"}, null, null, null)) {
			c.moveToFirst();
			assertEquals(150, c.getInt(0));
		}
		assertEquals(1, resolver.delete(row(2), null, null));
		assertEquals(1, count(table, null));
	}

	@Test
	public void refusesRowsWithoutLevelTakenLevelsAndUnknownUris() {
		resolver.insert(table, level(1, 100));
		// A level that already has a row makes the insert return null rather than throw.
		assertNull(resolver.insert(table, level(1, 300)));
		assertThrows(SQLException.class, () -> resolver.insert(table, level(null, 100)));
		assertThrows(IllegalArgumentException.class, () -> resolver.insert(row(3), level(3, 100)));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, level(null, 1), null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
	}

	@Test
	public void gridRefreshesOnChangeAndScoresOutliveTheActivity() throws Exception {
		ActivityController<DerailActivity> first = Robolectric.buildActivity(DerailActivity.class).setup();
		first.get().onPlayerMessage(0, "0");
		// The score is inserted while the activity runs, and item 4, which is level 5, must show
		// it without a restart, so the grid follows provider changes.
		resolver.insert(table, level(5, 300));
		assertTrue(Host.waitFor(() -> "300".equals(((Button) Host.levelItem(first.get(), 4).findViewById(R.id.score)).getText().toString())));
		// The first activity is driven to destroyed before another starts, so the second can only
		// get the score from the provider.
		first.pause().stop().destroy();

		DerailActivity again = Host.start();
		assertTrue(Host.waitFor(() -> again.progressStore.getScore(5) == 300));
	}
}
