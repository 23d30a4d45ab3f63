package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not to be had here. It runs no level: each
 * message the app sends to the engine is logged under the tag "Unity", so that runs and tests can
 * read what the app told it.
 */
public class UnityPlayer {

	/**
	 * Only logs here; in Unity this calls the named method on that GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
	}
}
