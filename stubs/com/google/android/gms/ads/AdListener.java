// Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads;

/**
 * This stub has only these two callbacks; the real AdListener also has onAdFailedToLoad,
 * onAdOpened and onAdClosed.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdLeftApplication() {
	}
}
