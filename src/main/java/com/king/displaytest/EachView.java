package com.king.displaytest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws one red rectangle whose bounds come from setRet.
 */
public class EachView extends View {
	private int l = 0, t = 0, r = 0, b = 0;
	public EachView(Context context) {
		super(context);
	}

	/**
	 * Arguments are left, top, right, bottom in pixels; invalidate() must be called afterwards to
	 * show them.
	 */
	public void setRet(int ml, int mt, int mr, int mb) {
		l = ml;
		t = mt;
		r = mr;
		b = mb;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		mPaint.setColor(Color.RED);
		canvas.drawRect(l, t, r, b, mPaint);
	}

}
