// Stand-in for the Google Mobile Ads in-app purchase listener (com.google.android.gms.ads.purchase.InAppPurchaseListener); no ad here offers a purchase, so it is never called.
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {

	void onInAppPurchaseRequested(InAppPurchase purchase);
}
