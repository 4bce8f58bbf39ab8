// Stand-in for the Google Mobile Ads in-app purchase result (com.google.android.gms.ads.purchase.InAppPurchaseResult).
package com.google.android.gms.ads.purchase;

/**
 * This stub gives only the result code; the real interface also gives the product id and purchase
 * data, and can finish the purchase.
 */
public interface InAppPurchaseResult {

	int getResultCode();
}
