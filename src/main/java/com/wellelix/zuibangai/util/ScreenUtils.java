/*
 * Reads display metrics for the screen size in pixels and converts between dp, sp and px. The
 * instance methods use the metrics read once in the constructor. The static converters read the
 * density from the given context on each call.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸及单位换算
 */
public class ScreenUtils {

	private final DisplayMetrics metrics;

	public ScreenUtils(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * 屏幕宽度(像素)
	 */
	public int getScreenWidth() {
		return metrics.widthPixels;
	}

	/**
	 * 屏幕高度(像素)
	 */
	public int getScreenHeight() {
		return metrics.heightPixels;
	}

	public DisplayMetrics getMetrics() {
		return metrics;
	}

	/**
	 * dp转px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results: at density 1.5, 3dp gives
		// 4.5 + 0.5 = 5px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px转dp，四舍五入
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * sp转px，四舍五入
	 */
	public static int sp2px(Context context, float spValue) {
		// Uses scaledDensity, which includes the user's font size setting, so converted text sizes
		// follow that setting.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
