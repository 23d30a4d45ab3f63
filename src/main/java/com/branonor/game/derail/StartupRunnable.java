/*
 * Runs each time the home screen is reached. On the first run it builds a banner ad, starts
 * loading it and pins it to the top-right of the root layout. Every run then has the main menu
 * drop the splash and show itself.
 */
package com.branonor.game.derail;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

final class StartupRunnable implements Runnable {
	final DerailActivity activity;

	StartupRunnable(DerailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The ad is kept on the activity, so later home visits reuse it, and onDestroy destroys
		// it.
		if (activity.mAdView == null) {
			activity.mAdView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

			AdRequest request = new AdRequest();

			activity.mAdView.setBackgroundColor(Color.BLACK);
			activity.mAdView.setDrawingCacheEnabled(true);
			activity.mAdView.setDrawingCacheBackgroundColor(0x0FF00000);

			activity.mAdView.setDrawingCacheQuality(AdView.DRAWING_CACHE_QUALITY_LOW);
			activity.mAdView.loadAd(request);
			activity.mRootLayout.addView(activity.mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}

		activity.mMainMenu.hideSplash();
	}
}
