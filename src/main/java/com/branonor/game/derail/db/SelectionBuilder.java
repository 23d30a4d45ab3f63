/*
 * Joins two SQL where clauses with AND, wrapping each in parentheses so that an OR inside either
 * keeps its meaning.
 */
package com.branonor.game.derail.db;

import android.text.TextUtils;

public final class SelectionBuilder {
	public static String appendSelection(String base,
			String selection) {
		String combined;
		// With an empty base the result is selection exactly as given, which may itself be null or
		// empty.
		if (!TextUtils.isEmpty(base))
			if (TextUtils.isEmpty(selection))
				combined = base;
			else
				combined = "(" + base + ") AND (" + selection + ")";
		else
			combined = selection;
		return combined;
	}
}
