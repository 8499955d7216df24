/*
 * Fills a rectangle from (0,0) to the width and height given at construction in one colour, white
 * until setColor changes it; callers must invalidate to see a change.
 */
package com.king.displaytest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BadView extends View{
	private int w,h;
	private int mColor = Color.WHITE;
	public BadView(Context context) {
		super(context);
	}
	public BadView(Context context,int width,int height){
		super(context);
		w=width;
		h=height;
	}
	public void setColor(int c){
		mColor = c;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		mPaint.setColor(mColor);
		canvas.drawRect(0, 0, w, h, mPaint);
	}

}
