// Stand-in for the Google Mobile Ads Play Store purchase listener (com.google.android.gms.ads.purchase.PlayStorePurchaseListener); there is no billing, so nothing reports a purchase.
package com.google.android.gms.ads.purchase;

public interface PlayStorePurchaseListener {

	boolean isValidPurchase(String productId);

	void onInAppPurchaseFinished(InAppPurchaseResult result);
}
