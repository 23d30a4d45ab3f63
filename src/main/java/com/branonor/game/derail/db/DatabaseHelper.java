/*
 * Opens levels.db at schema version 2, which holds one table, main, keyed by the integer _id (the
 * level number) with a required score. Any upgrade drops the table and recreates it, so stored
 * scores are lost.
 */
package com.branonor.game.derail.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {

	DatabaseHelper(Context paramContext) {
		super(paramContext, "levels.db", null, 2);
	}

	public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		String str = "CREATE TABLE " + "main"
				+ " (" + "_id" + " INTEGER PRIMARY KEY," + "score"
				+ " INTEGER NOT NULL" + ");";
		paramSQLiteDatabase.execSQL(str);
	}

	public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
			int oldVersion, int newVersion) {
		// The version numbers are ignored: every upgrade ends with an empty table of the same
		// shape onCreate builds.
		paramSQLiteDatabase
				.execSQL("DROP TABLE IF EXISTS " + "main");
		String str = "CREATE TABLE " + "main"
				+ " (" + "_id" + " INTEGER PRIMARY KEY," + "score"
				+ " INTEGER NOT NULL" + ");";
		paramSQLiteDatabase.execSQL(str);
	}
}
