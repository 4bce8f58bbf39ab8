/*
 * Wraps the universal-image-loader singleton with one shared set of display options that caches in
 * memory and on disk and decodes to ARGB_8888. doInit installs those options as the default
 * configuration and must run before any loadImage call, because every method goes through
 * ImageLoader.getInstance(). The display variants bind a URL to an ImageView, and the
 * listener-only variant delivers the bitmap through callbacks. getRoundCornerBitmap is a separate
 * bitmap transform.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片加载（universal-image-loader）
 */
public class ImageLoaderUtil {

	/**
	 * 内存和磁盘都缓存
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888).build();

	/**
	 * 初始化ImageLoader，在Application创建时调用
	 */
	public static void doInit(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 加载图片并显示到imageView，加载过程通知listener
	 */
	public static void loadImage(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, options, listener);
	}

	/**
	 * 只加载图片，结果通过listener返回
	 */
	public static void loadImage(String url, ImageLoadingListener listener) {
		ImageLoader.getInstance().loadImage(url, options, listener);
	}

	/**
	 * 加载图片并显示到imageView
	 */
	public static void loadImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * 圆角图片
	 * 
	 * @param bitmap
	 *            原图
	 * @param roundPx
	 *            圆角半径(像素)
	 */
	public static Bitmap getRoundCornerBitmap(Bitmap bitmap, float roundPx) {
		// The output is a new bitmap of the same size; the input bitmap is left unchanged and
		// still belongs to the caller.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle drawn first acts as a mask. With SRC_IN, the bitmap drawn next
		// keeps its pixels only where the mask is opaque, so the corners outside the radius stay
		// transparent.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
