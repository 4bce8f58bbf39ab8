// Stand-in for the Play Store purchase flow that Google Mobile Ads runs for a PlayStorePurchaseListener; there is no billing here, so a valid product's purchase always finishes unpaid (RESULT_CANCELED).
package com.google.android.gms.ads.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PlayStorePurchase {

	private PlayStorePurchase() {
	}

	public static void purchase(final String productId, final PlayStorePurchaseListener listener) {
		if (!listener.isValidPurchase(productId)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInAppPurchaseFinished(new InAppPurchaseResult() {
					@Override
					public int getResultCode() {
						return Activity.RESULT_CANCELED;
					}
				});
			}
		});
	}
}
