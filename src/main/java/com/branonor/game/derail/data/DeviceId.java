/*
 * Produces one identifier string per device, computed on first use and kept in a static field for
 * the rest of the process. computeDeviceId tries the secure Android ID first, then the telephony
 * device id if READ_PHONE_STATE is granted. Either source gets a short suffix and is hashed
 * through md5. If both are missing it returns a fixed constant.
 */
package com.branonor.game.derail.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class DeviceId {
	private static String cachedDeviceId;

	/**
	 * The first call fixes the result; later calls return the cached string and ignore the Context
	 * they are given.
	 */
	public static String getDeviceId(Context paramContext) {
		if (cachedDeviceId == null)
			cachedDeviceId = computeDeviceId(paramContext);
		return cachedDeviceId;
	}

	public static String md5(String text) {
		// Stays null for null or empty text, and also when the digest throws, since that exception
		// is swallowed.
		String hash = null;
		if (!TextUtils.isEmpty(text))
			try {
				MessageDigest localMessageDigest = MessageDigest
						.getInstance("MD5");
				localMessageDigest.update(text.getBytes(), 0,
						text.length());
				// Signum 1 makes BigInteger read the digest as unsigned, and %032x pads with
				// leading zeros, so the result is always 32 lowercase hex digits.
				hash = String.format("%032x",
						new BigInteger(1, localMessageDigest.digest()));
			} catch (Exception localException) {
			}
		return hash;
	}

	private static String computeDeviceId(Context paramContext) {
		String androidId = Settings.Secure.getString(paramContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(androidId))
			return md5(androidId + "go");
		// Reached only when the Android ID is null or empty.
		if (paramContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			String phoneId = null;
			try {
				phoneId = ((TelephonyManager) paramContext
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (Exception localException) {
			}
			if (!TextUtils.isEmpty(phoneId))
				return md5(phoneId + "im");
		}
		return "8884047F4FFB4E04824A2FD1D1F0CD62";
	}
}
