/*
 * Subclasses HorizontalScrollView with no added behavior. Both constructors pass straight through,
 * and the two-argument one is the form used when inflating from XML.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 添加回忆界面横向滑动的照片墙
 */
public class ImageWallHorizontalScrollView extends HorizontalScrollView {

	public ImageWallHorizontalScrollView(Context context) {
		super(context);
	}

	public ImageWallHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
