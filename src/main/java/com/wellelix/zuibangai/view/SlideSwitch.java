/*
 * Draws a pill-shaped track in an on or off color, an optional label on the side away from the
 * knob, and a white round knob that sits left when off and right when on. A completed touch flips
 * status, redraws and notifies the listener, while setStatus changes status without notifying.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关控件：圆角底条加圆形滑块，点击切换开/关，切换后回调 OnSwitchChangedListener
 * （status 为 SWITCH_OFF 或 SWITCH_ON）。
 */
public class SlideSwitch extends View {

	public static final int SWITCH_OFF = 0;
	public static final int SWITCH_ON = 1;

	private static final int ON_COLOR = 0xFF4CD964;
	private static final int OFF_COLOR = 0xFFE5E5E5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	private int status = SWITCH_OFF;
	private boolean textIsShow = true;
	private OnSwitchChangedListener onSwitchChangedListener;

	public SlideSwitch(Context context) {
		super(context);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置开关状态，不回调监听器
	 */
	public void setStatus(boolean on) {
		status = on ? SWITCH_ON : SWITCH_OFF;
		invalidate();
	}

	/**
	 * 是否在底条上显示“开”“关”文字
	 */
	public void setTextIsShow(boolean textIsShow) {
		this.textIsShow = textIsShow;
		invalidate();
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		this.onSwitchChangedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming ACTION_DOWN is needed to receive the ACTION_UP that follows.
			return true;
		case MotionEvent.ACTION_UP:
			// Any ACTION_UP toggles the switch, wherever the finger is lifted. ACTION_CANCEL goes
			// to the default branch and leaves status unchanged.
			status = status == SWITCH_ON ? SWITCH_OFF : SWITCH_ON;
			invalidate();
			if (onSwitchChangedListener != null) {
				onSwitchChangedListener.onSwitchChanged(this, status);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		// Using half the height as the corner radius makes both ends of the track full
		// semicircles.
		float radius = height / 2;
		boolean on = status == SWITCH_ON;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(on ? ON_COLOR : OFF_COLOR);
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);

		if (textIsShow) {
			paint.setColor(on ? Color.WHITE : Color.GRAY);
			paint.setTextSize(height / 2);
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float baseline = radius - (fm.ascent + fm.descent) / 2;
			if (on) {
				// The label is centered in the part of the track the knob does not cover. With
				// width 100 and height 40, 开 sits at x 30 with the knob at 80, and 关 sits at x 70
				// with the knob at 20.
				canvas.drawText("开", (width - height) / 2, baseline, paint);
			} else {
				canvas.drawText("关", width - (width - height) / 2, baseline, paint);
			}
		}

		float knobX = on ? width - radius : radius;
		paint.setColor(Color.WHITE);
		// The knob radius is 2px less than half the height, which leaves a thin border of track
		// around the knob.
		canvas.drawCircle(knobX, radius, radius - 2, paint);
	}

	/**
	 * 开关切换回调
	 */
	public interface OnSwitchChangedListener {
		void onSwitchChanged(SlideSwitch obj, int status);
	}
}
