package com.google.ads;

/**
 * Stand-in for the AdMob ad request, which is not to be had here. It carries nothing.
 */
public class AdRequest {
}
