package com.branonor.game.derail.db;

import android.text.TextUtils;

public final class SelectionBuilder {
	public static String appendSelection(String paramString1,
			String paramString2) {
		String str;
		if (!TextUtils.isEmpty(paramString1))
			if (TextUtils.isEmpty(paramString2))
				str = paramString1;
			else
				str = "(" + paramString1 + ") AND (" + paramString2 + ")";
		else
			str = paramString2;
		return str;
	}
}
