// Stand-in for the Google Mobile Ads banner (com.google.android.gms.ads.AdView): an empty view that reports a loaded ad on the main thread's next turn, and a tap on it (or performClick) as leaving the app through the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class AdView extends FrameLayout {

	private AdListener adListener;
	private InAppPurchaseListener inAppPurchaseListener;
	private boolean loaded;

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loaded && adListener != null) {
					adListener.onAdLeftApplication();
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
		this.inAppPurchaseListener = inAppPurchaseListener;
	}

	/**
	 * This stub always reports a load and never checks the ad size or ad unit id; the real AdView
	 * throws IllegalStateException when they are unset, and can fail to load.
	 */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}
}
