/*
 * Keeps a rectangle's edges and paints them on each onDraw; setRect only stores them, so callers
 * must invalidate to show a change.
 */
package com.king.displaytest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws one red rectangle whose bounds come from setRect.
 */
public class EachView extends View {
	/**
	 * All zero at first, so nothing shows before setRect.
	 */
	private int l = 0, t = 0, r = 0, b = 0;
	public EachView(Context context) {
		super(context);
	}

	public void setRect(int left, int top, int right, int bottom) {
		l = left;
		t = top;
		r = right;
		b = bottom;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		mPaint.setColor(Color.RED);
		canvas.drawRect(l, t, r, b, mPaint);
	}

}
