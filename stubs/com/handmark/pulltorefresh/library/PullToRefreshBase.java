// Stand-in for the Android-PullToRefresh library's base widget (com.handmark.pulltorefresh.library.PullToRefreshBase): a vertical LinearLayout of header, refreshable view and footer; dragging past the view's top or bottom and letting go, or setRefreshing(), refreshes and tells the OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The loading layout grows by half the finger's travel. */
	static final float FRICTION = 2.0f;

	/**
	 * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY, which this stub lacks.
	 */
	public static enum Mode {
		/** Pull down from the top to refresh. */
		PULL_FROM_START,
		/** Pull up from the bottom to refresh. */
		PULL_FROM_END,
		/** Both ways. */
		BOTH;

		/** The library's older name for PULL_FROM_START. */
		public static final Mode PULL_DOWN_TO_REFRESH = Mode.PULL_FROM_START;

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static interface OnRefreshListener2<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	private Mode mMode = Mode.PULL_FROM_START;
	/** The side being pulled or refreshed. */
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;

	private final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;

	private OnRefreshListener2<T> mOnRefreshListener2;

	private final int mTouchSlop;
	private float mInitialMotionY;
	private float mLastMotionY;
	private boolean mIsBeingDragged = false;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mRefreshableView = createRefreshableView(context, attrs);
		mHeaderLayout = new LoadingLayout(context);
		mFooterLayout = new LoadingLayout(context);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Makes the view that is pulled, given this widget's attributes.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Whether the view shows its top, so a pull down starts.
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * Whether the view shows its bottom, so a pull up starts.
	 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
		mCurrentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) {
			proxy.addLayout(mHeaderLayout);
		}
		if (includeEnd) {
			proxy.addLayout(mFooterLayout);
		}
		return proxy;
	}

	/**
	 * This stub takes only the two-way listener; the library also has an overload for the one-way
	 * OnRefreshListener.
	 */
	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING;
	}

	/**
	 * Refreshes as if pulled on the current side (the top when the mode is BOTH and nothing was
	 * pulled yet), and tells the listener.
	 */
	public final void setRefreshing() {
		if (!isRefreshing()) {
			setState(State.REFRESHING);
		}
	}

	/**
	 * Ends the refresh and hides the loading layout.
	 */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				startDragIfPulled(event);
				break;
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mLastMotionY = mInitialMotionY = event.getY();
					mIsBeingDragged = false;
				}
				break;
			default:
				break;
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mLastMotionY = mInitialMotionY = event.getY();
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					startDragIfPulled(event);
				}
				if (mIsBeingDragged) {
					mLastMotionY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					// Unlike the library, which refreshes on release only when a refresh listener
					// is set, this stub refreshes even when there is none.
					if (mState == State.RELEASE_TO_REFRESH) {
						setState(State.REFRESHING);
					} else {
						setState(State.RESET);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	private boolean isReadyForPull() {
		if (isRefreshing()) {
			return false;
		}
		return (mMode.showHeaderLoadingLayout() && isReadyForPullStart())
				|| (mMode.showFooterLoadingLayout() && isReadyForPullEnd());
	}

	/**
	 * A move past the touch slop away from a shown edge starts a drag on that side.
	 */
	private void startDragIfPulled(MotionEvent event) {
		if (!isReadyForPull()) {
			return;
		}
		final float y = event.getY();
		final float diff = y - mLastMotionY;
		// This stub ignores sideways travel, unlike the library, which by default starts a drag
		// only when the vertical travel also exceeds the horizontal.
		if (Math.abs(diff) > mTouchSlop) {
			if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
				mLastMotionY = y;
				mIsBeingDragged = true;
				mCurrentMode = Mode.PULL_FROM_START;
			} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
				mLastMotionY = y;
				mIsBeingDragged = true;
				mCurrentMode = Mode.PULL_FROM_END;
			}
		}
	}

	private void pullEvent() {
		final float travel = mInitialMotionY - mLastMotionY;
		final int pull;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			pull = Math.round(Math.max(travel, 0) / FRICTION);
		} else {
			pull = Math.round(Math.max(-travel, 0) / FRICTION);
		}
		LoadingLayout layout = currentLoadingLayout();
		layout.setPullHeight(pull);
		State state = pull >= layout.getContentSize() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
		if (mState != state) {
			setState(state);
		}
	}

	private LoadingLayout currentLoadingLayout() {
		return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
	}

	private void setState(State state) {
		mState = state;
		switch (state) {
			case RESET:
				mIsBeingDragged = false;
				mHeaderLayout.reset();
				mFooterLayout.reset();
				break;
			case PULL_TO_REFRESH:
				currentLoadingLayout().pullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				currentLoadingLayout().releaseToRefresh();
				break;
			case REFRESHING:
				currentLoadingLayout().refreshing();
				callRefreshListener();
				break;
			default:
				break;
		}
	}

	private void callRefreshListener() {
		if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_START) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
