package com.branonor.game.derail.data;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class DeviceId {
	private static String cachedDeviceId;

	public static String getDeviceId2(Context paramContext) {
		if (cachedDeviceId == null)
			cachedDeviceId = computeDeviceId(paramContext);
		return cachedDeviceId;
	}

	public static String md5(String paramString) {
		String str = null;
		if (!TextUtils.isEmpty(paramString))
			try {
				MessageDigest localMessageDigest = MessageDigest
						.getInstance("MD5");
				localMessageDigest.update(paramString.getBytes(), 0,
						paramString.length());
				str = String.format("%032x",
						new BigInteger(1, localMessageDigest.digest()));
			} catch (Exception localException) {
			}
		return str;
	}

	private static String computeDeviceId(Context paramContext) {
		String str1 = Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
		if (!TextUtils.isEmpty(str1))
			return md5(str1 + "go");
		if (paramContext.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
			String str2 = null;
			try {
				str2 = ((TelephonyManager) paramContext
						.getSystemService("phone")).getDeviceId();
			} catch (Exception localException) {
			}
			if (!TextUtils.isEmpty(str2))
				return md5(str2 + "im");
		}
		return "8884047F4FFB4E04824A2FD1D1F0CD62";
	}
}
