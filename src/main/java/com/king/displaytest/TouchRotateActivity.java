/*
 * Shows a TouchSurfaceView with a TAdView added after it in one RelativeLayout, so the TAdView
 * draws on top, and passes pause and resume to the surface and to MobclickAgent.
 */
package com.king.displaytest;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.exmobwin.banner.TAdView;
import com.umeng.analytics.MobclickAgent;

public class TouchRotateActivity extends Activity
{
	private GLSurfaceView mGLSurfaceView;  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new TouchSurfaceView(this); 
		RelativeLayout r = new RelativeLayout(this);
		r.addView(mGLSurfaceView);
		TAdView t = new TAdView(this);
		r.addView(t);
		setContentView(r);   
		mGLSurfaceView.requestFocus();
		mGLSurfaceView.setFocusableInTouchMode(true);  
		Toast.makeText(this, "拖拽魔方 使之转动~查看阴影效果~", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume()   
	{ 
		super.onResume();
		// GLSurfaceView needs the activity's onResume and onPause forwarded so its render thread
		// resumes and pauses with it.
		mGLSurfaceView.onResume();  
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()   
	{ 
		super.onPause();
		mGLSurfaceView.onPause(); 
		MobclickAgent.onPause(this);
	} 
}
