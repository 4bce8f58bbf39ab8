// Stand-in for the Android-PullToRefresh library's header/footer view (com.handmark.pulltorefresh.library.internal.LoadingLayout): a progress wheel and a label; hidden until pulled, as tall as the pull while pulling.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * The library's LoadingLayout is abstract and is built with a mode, an orientation and styled
 * attributes; its rotate and flip subclasses show a pull image and a last-updated line, which this
 * stub lacks.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final ProgressBar mHeaderProgress;
	private final TextView mHeaderText;

	/**
	 * This stub has fixed English defaults; the library reads these labels from string resources.
	 */
	private CharSequence mPullLabel = "Pull to refresh…";
	private CharSequence mRefreshingLabel = "Loading…";
	private CharSequence mReleaseLabel = "Release to refresh…";
	private boolean mMyHeadLayout;
	/** The label on show: mPullLabel, mReleaseLabel or mRefreshingLabel. */
	private int mLabel;

	private static final int PULL = 0;
	private static final int RELEASE = 1;
	private static final int REFRESHING = 2;

	private final int mContentSize;

	public LoadingLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// This stub uses a fixed 60 dp, e.g. 120 px at density 2; the library measures its inner
		// layout instead.
		mContentSize = Math.round(60 * context.getResources().getDisplayMetrics().density);
		setMinimumHeight(mContentSize);

		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(mHeaderProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mHeaderText = new TextView(context);
		mHeaderText.setPadding(mContentSize / 6, 0, 0, 0);
		addView(mHeaderText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		reset();
	}

	/**
	 * How far a pull must go before letting go refreshes.
	 */
	public final int getContentSize() {
		return mContentSize;
	}

	/**
	 * Shows the layout, as tall as the pull.
	 */
	public final void setPullHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.height = height;
			setLayoutParams(lp);
		}
		setVisibility(VISIBLE);
	}

	public final void pullToRefresh() {
		showLabel(PULL);
	}

	public final void releaseToRefresh() {
		showLabel(RELEASE);
	}

	public final void refreshing() {
		showLabel(REFRESHING);
		mHeaderProgress.setVisibility(VISIBLE);
		setPullHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public final void reset() {
		showLabel(PULL);
		mHeaderProgress.setVisibility(mMyHeadLayout ? VISIBLE : GONE);
		setVisibility(GONE);
	}

	private void showLabel(int label) {
		mLabel = label;
		mHeaderText.setText(label == REFRESHING ? mRefreshingLabel : label == RELEASE ? mReleaseLabel : mPullLabel);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
		showLabel(mLabel);
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
		showLabel(mLabel);
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
		showLabel(mLabel);
	}

	@Override
	public void setMyHeadLayout(boolean myHeadLayout) {
		mMyHeadLayout = myHeadLayout;
		mHeaderText.setVisibility(myHeadLayout ? GONE : VISIBLE);
		mHeaderProgress.setVisibility(myHeadLayout || mLabel == REFRESHING ? VISIBLE : GONE);
	}
}
