package com.gingogcity.unity;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the maker's Unity player activity, which is not to be had here. The real one shows
 * the engine's view; this one is a plain support FragmentActivity with no engine behind it.
 */
public class UnityPlayerActivity2 extends FragmentActivity {
}
