package com.google.ads;

/**
 * Stand-in for the AdMob banner sizes, which are not to be had here. Only the banner size is used.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
