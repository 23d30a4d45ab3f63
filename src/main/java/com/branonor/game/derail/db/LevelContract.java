/*
 * URI constants for the provider's main table; appending a row id to ITEM_URI_PREFIX gives the URI
 * of a single row.
 */
package com.branonor.game.derail.db;

import android.net.Uri;
import android.provider.BaseColumns;

public final class LevelContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.branonor.game.derail" + "/" + "main");
	public static final Uri ITEM_URI_PREFIX = Uri.parse("content://"
			+ "com.branonor.game.derail" + "/" + "main" + "/");
}
