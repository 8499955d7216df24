/*
 * Runs a full-screen single-colour test. A BadView sized to the display's pixel width and height
 * starts white. Timed callbacks on a main-thread Handler then switch it to red, blue, yellow,
 * green, cyan and gray, and a final toast appears at 28 s. Each step calls invalidate after
 * setColor, because setColor alone does not redraw. Every callback shares the isFinish flag: once
 * onPause sets it, any step that has not run yet does nothing.
 */
package com.king.displaytest;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class BadActivity extends Activity{
	private BadView bv;
	/**
	 * Set only in onPause and never cleared, so once the screen is paused the remaining steps stay
	 * skipped even after a resume.
	 */
	private boolean isFinish = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Resources resources = BadActivity.this.getResources();
		resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		bv = new BadView(BadActivity.this,dm.widthPixels, dm.heightPixels);
		
		setContentView(bv);
		Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
		Handler mHandler  = new Handler();
		// Timing: white shows for 1.5 s, red for 4.5 s (1500 to 6000), blue, yellow, green and
		// cyan for 5 s each, and gray for 2 s until the 28 s toast.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
					bv.setColor(Color.RED);
					bv.invalidate();
				}
			}
		}, 1500);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
					bv.setColor(Color.BLUE);
					bv.invalidate();
				}
			}
		}, 6000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
					bv.setColor(Color.YELLOW);
					bv.invalidate();
				}
			}
		}, 11000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
					bv.setColor(Color.GREEN);
					bv.invalidate();
				}
			}
		}, 16000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
					bv.setColor(Color.CYAN);
					bv.invalidate();
				}
			}
		}, 21000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "请检查有没有黑点~", Toast.LENGTH_SHORT).show();
					bv.setColor(Color.GRAY);
					bv.invalidate();
				}
			}
		}, 26000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinish){
					Toast.makeText(BadActivity.this, "检测完毕~", Toast.LENGTH_LONG).show();
				}
			}
		}, 28000);
	}
	@Override
	protected void onPause() {
		isFinish = true;
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
