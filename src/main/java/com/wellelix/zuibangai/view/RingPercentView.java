/*
 * Draws a ring whose stroke is one twelfth of the smaller side, then an arc over it starting at
 * the top whose sweep is the progress share of 360 degrees, then the number with a percent sign
 * centered inside. All geometry is recomputed in onDraw from the current size.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环百分比控件：灰色底环上从顶部顺时针画出进度，中间显示百分比。
 * setProgress 可以在非UI线程调用。
 */
public class RingPercentView extends View {

	private static final int RING_COLOR = 0xFFE0E0E0;
	private static final int PROGRESS_COLOR = 0xFFFF7A9C;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	/** 当前进度，0~100 */
	private volatile int progress = 0;

	public RingPercentView(Context context) {
		this(context, null);
	}

	public RingPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(RING_COLOR);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(PROGRESS_COLOR);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 设置进度（0~100）并重绘
	 */
	public void setProgress(int progress) {
		// Values outside 0..100 are clamped, so 130 shows as 100%. postInvalidate lets this run
		// off the UI thread, and volatile makes the new value visible to onDraw on the UI thread.
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		float stroke = size / 12f;
		ringPaint.setStrokeWidth(stroke);
		progressPaint.setStrokeWidth(stroke);
		// Insetting by half the stroke keeps the stroke inside the centered square. For a 120x100
		// view, size is 100 and stroke about 8.3, so the oval spans x 14.2..105.8 and y 4.2..95.8.
		float left = (getWidth() - size) / 2f + stroke / 2;
		float top = (getHeight() - size) / 2f + stroke / 2;
		oval.set(left, top, left + size - stroke, top + size - stroke);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// -90 degrees is 12 o'clock; progress 25 sweeps 90 degrees clockwise.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);

		textPaint.setTextSize(size / 5f);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Subtracting the mean of ascent and descent centers the text's glyph box vertically on
		// the middle of the view.
		float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
		canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
	}
}
