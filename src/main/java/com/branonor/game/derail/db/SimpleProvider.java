/*
 * Content provider for the main table of levels.db, with the main path matching all rows and
 * main/<id> matching one row by _id. Each operation matches the URI, then runs against the
 * helper's database. Writes notify observers of the URI, which is what makes ScoreRepository
 * reload. Query cursors are tied to their URI so they see later notifications, and unknown URIs
 * throw IllegalArgumentException.
 */
package com.branonor.game.derail.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class SimpleProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.branonor.game.derail/main");
	private static final int URI_DIR = 1;
	private static final int URI_ITEM = 2;
	private static final String URI_PREFIX = "com.branonor.game.derail";
	private static final String URI_SUFFIX = "main";
	/**
	 * Maps each column name to itself; only _id and score are mapped for the query builder.
	 */
	private final HashMap projectionMap;
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private DatabaseHelper dbHelper;

	public SimpleProvider() {
		this.uriMatcher.addURI(URI_PREFIX, URI_SUFFIX, URI_DIR);
		// # matches only a numeric segment, so a path like main/abc gets NO_MATCH and the
		// operation throws.
		this.uriMatcher.addURI(URI_PREFIX, URI_SUFFIX + "/#", URI_ITEM);
		this.projectionMap = new HashMap();
		this.projectionMap.put("_id", "_id");
		this.projectionMap.put("score", "score");
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {

		SQLiteDatabase sqlitedatabase = this.dbHelper.getWritableDatabase();

		int deleted;

		switch (this.uriMatcher.match(uri)) {
		case URI_DIR:
			deleted = sqlitedatabase
					.delete("main", selection, selectionArgs);
			break;

		case URI_ITEM:
			// For an item URI the id from the path is ANDed with any caller selection; main/4 with
			// "score > 0" gives "(_id = 4) AND (score > 0)".
			String where = SelectionBuilder.appendSelection("_id = " + ContentUris.parseId(uri),
					selection);
			deleted = sqlitedatabase.delete("main", where,
					selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// The notification is sent even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return deleted;
	}

	public String getType(Uri uri) {
		String s = null;
		switch (uriMatcher.match(uri)) {
		case URI_DIR:
			s = "vnd.android.cursor.dir/vnd.gingog.game-derail";
			break;
		case URI_ITEM:
			s = "vnd.android.cursor.item/vnd.gingog.game-derail";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return s;
	}

	public Uri insert(Uri uri, ContentValues values) {
		// Only the all-rows URI accepts inserts, and the row must carry _id because the level
		// number is the key.
		if (this.uriMatcher.match(uri) == URI_DIR) {
			ContentValues contentvalues;
			if (values != null)
				contentvalues = new ContentValues(values);
			else
				contentvalues = new ContentValues();
			long rowId;
			if (contentvalues.containsKey("_id")) {
				SQLiteDatabase sqlitedatabase = this.dbHelper
						.getWritableDatabase();

				try {
					rowId = sqlitedatabase.insert("main", null,
							contentvalues);
				} catch (SQLiteConstraintException e) {
					e.printStackTrace();
					rowId = 0L;
				}
				// A failed insert (rowId 0 or negative) returns null and notifies no one. Success
				// returns main/<rowId> and notifies that item URI, which observers registered on
				// CONTENT_URI with descendants also see.
				if (rowId > 0L) {
					Uri newUri = ContentUris.withAppendedId(
							LevelContract.ITEM_URI_PREFIX, rowId);
					getContext().getContentResolver()
							.notifyChange(newUri, null);
					return newUri;
				}

				return null;
			}

			// Values without _id are refused with SQLException.
			throw new SQLException(
					"No level number, failed to insert row into " + uri);
		}

		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	/**
	 * Only builds the helper; the database file is opened on the first get*Database call.
	 */
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder sqlitequerybuilder = new SQLiteQueryBuilder();
		sqlitequerybuilder.setTables("main");
		switch (uriMatcher.match(uri)) {
		case URI_DIR:
			sqlitequerybuilder.setProjectionMap(projectionMap);
			break;
		case URI_ITEM:
			sqlitequerybuilder.setProjectionMap(projectionMap);
			// For an item URI, the last path segment becomes the first bound argument.
			sqlitequerybuilder.appendWhere("_id=?");
			String[] args = new String[1];
			args[0] = uri.getLastPathSegment();
			if (selectionArgs != null && selectionArgs.length != 0) {

				// For example, main/3 with selectionArgs {"10"} binds {"3","10"}: 3 for _id=? and
				// 10 for the selection's own placeholder.
				String args2[] = new String[args.length + selectionArgs.length];

				// The row's _id comes first: the builder puts appendWhere's clause before the selection.
				System.arraycopy(args, 0, args2, 0,
						args.length);

				System.arraycopy(selectionArgs, 0, args2, args.length,
						selectionArgs.length);

				selectionArgs = args2;
			} else {

				selectionArgs = args;
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		String orderBy;
		// Rows are ordered by level number, ascending, unless the caller gives an order.
		if (TextUtils.isEmpty(sortOrder))
			orderBy = "_id ASC";
		else
			orderBy = sortOrder;

		Cursor cursor = sqlitequerybuilder.query(
				dbHelper.getReadableDatabase(), projection, selection,
				selectionArgs, null, null, orderBy);
		// Ties the cursor to the URI, so that a later notifyChange on it marks the cursor's data
		// as changed.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		String where = null;
		int updated;
		SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case URI_DIR:
			updated = sqlitedatabase.update("main", values,
					selection, selectionArgs);
			break;
		case URI_ITEM:
			where = SelectionBuilder.appendSelection("_id = " + ContentUris.parseId(uri), selection);
			// For an item URI the path id is ANDed with the caller's selection, as in delete.
			updated = sqlitedatabase.update("main", values, where,
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Notifies the request URI whatever the update count, so ScoreRepository reloads even
		// after an update that touched zero rows.
		getContext().getContentResolver().notifyChange(uri, null);
		return updated;
	}
}
