// Stand-in for the Android-PullToRefresh library's proxy (com.handmark.pulltorefresh.library.LoadingLayoutProxy): passes each setting on to a widget's header and/or footer.
package com.handmark.pulltorefresh.library;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayoutProxy implements ILoadingLayout {

	private final List<LoadingLayout> mLoadingLayouts = new ArrayList<LoadingLayout>();

	LoadingLayoutProxy() {
	}

	/**
	 * The library keeps its layouts in a set and skips null; this list takes both nulls and
	 * duplicates.
	 */
	void addLayout(LoadingLayout layout) {
		mLoadingLayouts.add(layout);
	}

	@Override
	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setPullLabel(label);
		}
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setRefreshingLabel(refreshingLabel);
		}
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setReleaseLabel(label);
		}
	}

	@Override
	public void setMyHeadLayout(boolean myHeadLayout) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setMyHeadLayout(myHeadLayout);
		}
	}
}
