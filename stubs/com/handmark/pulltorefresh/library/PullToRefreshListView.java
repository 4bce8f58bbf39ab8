// Stand-in for the Android-PullToRefresh library's list widget (com.handmark.pulltorefresh.library.PullToRefreshListView): a pull-to-refresh wrapper around a ListView, usable in layout XML.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * The library's list widget extends PullToRefreshAdapterViewBase, which adds setAdapter,
 * setOnItemClickListener and setOnLastItemVisibleListener; this stub has none of them.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		// The list takes this widget's attributes; its own id keeps findViewById finding the widget.
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = getRefreshableView();
		Adapter adapter = lv.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		if (lv.getFirstVisiblePosition() == 0) {
			View first = lv.getChildAt(0);
			return first == null || first.getTop() >= lv.getPaddingTop();
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = getRefreshableView();
		Adapter adapter = lv.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastPosition = adapter.getCount() - 1;
		int lastVisiblePosition = lv.getLastVisiblePosition();
		if (lastVisiblePosition >= lastPosition) {
			View last = lv.getChildAt(lastVisiblePosition - lv.getFirstVisiblePosition());
			return last == null || last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
		}
		return false;
	}
}
