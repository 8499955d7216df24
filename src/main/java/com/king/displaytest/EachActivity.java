package com.king.displaytest;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * Scan test that fills the screen with red from the top down, one pixel row about every 10 ms.
 */
public class EachActivity extends Activity {

	private int l = 0, t = 0, r = 0, b = 0;
	private EachView ev;
	private int sw, sh;
	/**
	 * The Handler is created on the main thread, so setRect and invalidate run on the UI thread
	 * while the worker only posts messages.
	 */
	private Handler mHandler;
	private ScanThread mScanThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Resources resources = EachActivity.this.getResources();
		resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		sw = dm.widthPixels;
		sh = dm.heightPixels;
		ev = new EachView(EachActivity.this);
		setContentView(ev);

		mHandler = new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			// what 1 is one scan step; any other value means the scan has finished.
    			if(msg.what == 1){
    				ev.setRect(l, t, r, b);

					ev.invalidate();
					Log.d("zk", "asd");
    			}else {
    				// arg1 is the scan's time in milliseconds, from its start to its last row.
    				Toast.makeText(EachActivity.this, "扫描渲染用时"+msg.arg1/1000f+"秒，非常棒！", Toast.LENGTH_LONG).show();
				}
    		}
    	};

    	mScanThread = new ScanThread();
    	mScanThread.start();
	}
	
	class ScanThread extends Thread {
		public void run() {
			super.run();
			// Takes sh steps of at least 10 ms each, so a 1920-pixel-high screen needs about 19 s
			// or more.
			long start = System.currentTimeMillis();
			for (int i = 0; i < sh; i++) {
				try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
				// These fields are written here and read on the UI thread without synchronisation,
				// and the thread keeps going after the activity is paused.
				l = 0;
				t = 0;
				r = sw;
				b = i + 1;

				mHandler.sendEmptyMessage(1);
			}
			mHandler.obtainMessage(2, (int) (System.currentTimeMillis() - start), 0).sendToTarget();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the scan with the activity, so it posts no more steps and no report after it.
		mScanThread.interrupt();
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
