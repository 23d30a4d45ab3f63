/*
 * Requests the score sync page for this device, with only the hashed id from DeviceId as the i
 * parameter; args is not read. The response comes back as a string through HttpLoader.
 */
package com.branonor.game.derail.loader;

import android.content.Context;
import android.os.Bundle;

import com.branonor.game.derail.data.DeviceId;

public final class SyncScoresLoader extends HttpLoader {
	public SyncScoresLoader(Context paramContext, Bundle paramBundle) {
		super(paramContext, paramBundle);
	}

	protected final String buildUrl() {
		return "http://www.gamestudio.example/derail/syncscores.jsp?i="
				+ DeviceId.getDeviceId(getContext());
	}
}
