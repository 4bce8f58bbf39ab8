// Stand-in for the Android-PullToRefresh library's header/footer interface (com.handmark.pulltorefresh.library.ILoadingLayout), with the setMyHeadLayout switch the app's copy of the library adds.
package com.handmark.pulltorefresh.library;

/**
 * The library's interface also has setLastUpdatedLabel, setLoadingDrawable and setTextTypeface,
 * which this stub lacks.
 */
public interface ILoadingLayout {

	/** Label shown while pulling, before the pull is far enough to refresh. */
	void setPullLabel(CharSequence pullLabel);

	/** Label shown while refreshing. */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/** Label shown once letting go will refresh. */
	void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * true: the app's own compact header, a progress wheel without the label; false: the
	 * library's header with its label.
	 */
	void setMyHeadLayout(boolean myHeadLayout);
}
