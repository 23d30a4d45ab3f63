/*
 * Sends one level result to the server URL named in the arguments, as a single comma-joined i
 * parameter. The fields are device id, level, current time in milliseconds, score, name, ratio,
 * elapsed seconds and a hash. The response body comes back through HttpLoader.
 */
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
		// The caller must set these keys: a missing int or float reads as 0, and a missing URL or
		// name is appended as the text "null".
		String url = localBundle.getString("EXTRA_URL");
		int level = localBundle.getInt("EXTRA_LEVEL");
		int score = localBundle.getInt("EXTRA_LEVEL_SCORE");
		String name = localBundle.getString("EXTRA_SH");
		float ratio = localBundle.getFloat("EXTRA_SE");
		int elapsedSeconds = localBundle.getInt("EXTRA_HL");
		String deviceId = DeviceId.getDeviceId(localContext);
		// For example, device id d, level 2 and score 50 give
		// url?i=d,2,<millis>,50,<name>,<ratio>,<seconds>,<hash>.
		StringBuilder localStringBuilder = new StringBuilder(
				String.valueOf(url));
		// The last field signs the request with an MD5 of device id, hash and salt
		localStringBuilder.append("?i=").append(deviceId).append(",").append(level)
				.append(",").append(new Date().getTime()).append(",")
				.append(score).append(",").append(name).append(",").append(ratio)
				.append(",").append(elapsedSeconds).append(",")
				.append(DeviceId.md5(deviceId + name + "SCORE_SALT_PLACEHOLDER"));
		return localStringBuilder.toString();
	}
}
