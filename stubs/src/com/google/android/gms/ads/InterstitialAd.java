// Stand-in for the Google Mobile Ads interstitial (the ad SDK is not rebuilt): no network; it counts as
// loaded once asked to load, and logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd " + adUnitId);
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Displays nothing; the real interstitial opens the loaded ad full screen.
	 */
	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
