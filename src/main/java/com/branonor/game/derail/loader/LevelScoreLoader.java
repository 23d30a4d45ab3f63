package com.branonor.game.derail.loader;

import android.content.Context;
import android.os.Bundle;

import com.branonor.game.derail.data.DeviceId;

import java.util.Date;

public final class LevelScoreLoader extends HttpLoader {
	public LevelScoreLoader(Context paramContext, Bundle paramBundle) {
		super(paramContext, paramBundle);
	}

	protected final String buildUrl() {
		Context localContext = getContext();
		Bundle localBundle = this.args;
		String str1 = localBundle.getString("EXTRA_URL");
		int i = localBundle.getInt("EXTRA_LEVEL");
		int j = localBundle.getInt("EXTRA_LEVEL_SCORE");
		String str2 = localBundle.getString("EXTRA_SH");
		float f = localBundle.getFloat("EXTRA_SE");
		int k = localBundle.getInt("EXTRA_HL");
		String str3 = DeviceId.getDeviceId(localContext);
		StringBuilder localStringBuilder = new StringBuilder(
				String.valueOf(str1));
		// The last field signs the request with an MD5 of device id, hash and salt
		localStringBuilder.append("?i=").append(str3).append(",").append(i)
				.append(",").append(new Date().getTime()).append(",")
				.append(j).append(",").append(str2).append(",").append(f)
				.append(",").append(k).append(",")
				.append(DeviceId.md5(str3 + str2 + "SCORE_SALT_PLACEHOLDER"));
		return localStringBuilder.toString();
	}
}
