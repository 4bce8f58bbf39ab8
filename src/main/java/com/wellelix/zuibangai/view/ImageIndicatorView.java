/*
 * Stacks a ViewFlipper of full-size images under a row of round dots centered at the bottom, and
 * routes every touch through a GestureDetector. A tap reports the current index, and a horizontal
 * fling past a threshold moves one image, wrapping around at both ends. currentIndex, the
 * flipper's displayed child and the dot colors are kept in step only by showImage, which every
 * page change goes through. After show() builds it, the dot list matches the flipper children one
 * to one.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播控件：左右滑动切换图片，底部圆点指示当前是第几张，点击图片回调 OnItemClickListener。
 * 用法：setupLayoutByImageUrl(urls) 之后 show()；重新加载前先 reset()。
 */
public class ImageIndicatorView extends RelativeLayout {

	/** 滑动距离超过此值才切换图片（dp） */
	private static final int FLING_DISTANCE = 30;

	private final ViewFlipper flipper;
	private final LinearLayout indicatorLayout;
	/**
	 * Dots in flipper order. Empty when there is at most one image, or before show() runs.
	 */
	private final List<View> indicators = new ArrayList<View>();
	private final GestureDetector gestureDetector;

	/**
	 * Index of the displayed image; reset() sets it back to 0.
	 */
	private int currentIndex = 0;
	private OnItemClickListener onItemClickListener;

	public ImageIndicatorView(Context context) {
		this(context, null);
	}

	public ImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flipper = new ViewFlipper(context);
		addView(flipper, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		indicatorLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.bottomMargin = ScreenUtils.dip2px(context, 6);
		addView(indicatorLayout, lp);

		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true from onDown is needed for the detector to go on and
						// report taps and flings for this gesture.
						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						if (onItemClickListener != null && flipper.getChildCount() > 0) {
							onItemClickListener.OnItemClick(ImageIndicatorView.this,
									currentIndex);
						}
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// e1 can be null when the down event was not seen. With fewer than two
						// images there is nothing to switch to.
						if (e1 == null || flipper.getChildCount() < 2) {
							return false;
						}
						float dx = e2.getX() - e1.getX();
						// The 30dp threshold is converted to px on each fling, e.g. 45px at
						// density 1.5. Shorter swipes are ignored.
						if (Math.abs(dx) < ScreenUtils.dip2px(getContext(), FLING_DISTANCE)) {
							return false;
						}
						// A leftward swipe shows the next image and a rightward one the previous,
						// wrapping both ways. With 3 images, next from 2 is (2+1)%3 = 0 and
						// previous from 0 is (0-1+3)%3 = 2.
						if (dx < 0) {
							showImage((currentIndex + 1) % flipper.getChildCount());
						} else {
							showImage((currentIndex - 1 + flipper.getChildCount())
									% flipper.getChildCount());
						}
						return true;
					}
				});
	}

	/**
	 * 按图片地址生成每一页的图片
	 */
	public void setupLayoutByImageUrl(List<String> urls) {
		// Clears earlier pages first, so a second call replaces the images instead of appending.
		// urls must not be null. Dots are not built here, so show() must follow.
		reset();
		for (String url : urls) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			flipper.addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			ImageLoaderUtil.loadImage(url, imageView);
		}
	}

	/**
	 * 显示第一张图片及指示圆点（只有一张时不显示圆点）
	 */
	public void show() {
		indicatorLayout.removeAllViews();
		indicators.clear();
		int count = flipper.getChildCount();
		if (count > 1) {
			// Dots are 6dp wide with 3dp of space on each side.
			int size = ScreenUtils.dip2px(getContext(), 6);
			int margin = ScreenUtils.dip2px(getContext(), 3);
			for (int i = 0; i < count; i++) {
				View dot = new View(getContext());
				ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
				// Each dot gets its own ShapeDrawable so that showImage can recolor the dots one
				// at a time.
				dot.setBackgroundDrawable(drawable);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.leftMargin = margin;
				lp.rightMargin = margin;
				indicatorLayout.addView(dot, lp);
				indicators.add(dot);
			}
		}
		if (count > 0) {
			// Starts at the first image and paints the dots. With no images, nothing is shown.
			showImage(0);
		}
	}

	/**
	 * 清空所有图片和指示圆点
	 */
	public void reset() {
		flipper.removeAllViews();
		indicatorLayout.removeAllViews();
		indicators.clear();
		currentIndex = 0;
	}

	private void showImage(int index) {
		currentIndex = index;
		flipper.setDisplayedChild(index);
		for (int i = 0; i < indicators.size(); i++) {
			ShapeDrawable drawable = (ShapeDrawable) indicators.get(i).getBackground();
			// The current dot is white and the rest are gray. Changing the paint does not redraw
			// by itself, which is why invalidate follows.
			drawable.getPaint().setColor(i == index ? Color.WHITE : Color.GRAY);
			indicators.get(i).invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true so this view keeps receiving the whole gesture, even for events the
		// detector did not handle.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 图片点击回调，position 为被点击图片的下标
	 */
	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}
}
