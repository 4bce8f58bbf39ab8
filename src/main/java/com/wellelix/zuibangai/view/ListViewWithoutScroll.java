/*
 * Changes only the height spec; the width spec passes through unchanged.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView：按全部条目的高度测量自己，用于嵌在ScrollView中显示评论列表
 */
public class ListViewWithoutScroll extends ListView {

	public ListViewWithoutScroll(Context context) {
		super(context);
	}

	public ListViewWithoutScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
		// in the rest. AT_MOST with this very large bound lets ListView measure every row and take
		// their full height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
