// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest) and its builder.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * This stub's builder takes no settings; the real builder also adds keywords and test
		 * devices.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
