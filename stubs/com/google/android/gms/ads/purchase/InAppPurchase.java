// Stand-in for the Google Mobile Ads in-app purchase request (com.google.android.gms.ads.purchase.InAppPurchase).
package com.google.android.gms.ads.purchase;

/**
 * Empty in this stub; the real interface has getProductId and methods that record how the purchase
 * was resolved.
 */
public interface InAppPurchase {
}
