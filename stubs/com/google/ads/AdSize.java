package com.google.ads;

/**
 * Stand-in for the AdMob banner sizes, which are not to be had here. Only the banner size, in dp,
 * is used.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
