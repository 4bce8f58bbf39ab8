// Stand-in for the Umeng social share SDK's shared image (com.umeng.socialize.media.UMImage), from a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {

	/**
	 * Both constructors drop the image the real class keeps.
	 */
	public UMImage(Context context, int resId) {
	}

	public UMImage(Context context, Bitmap bitmap) {
	}
}
