/*
 * Reads the display's DisplayMetrics once in onCreate and writes six of its values as labelled
 * text into the can layout's TextViews; nothing updates them later.
 */
package com.king.displaytest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class CanActivity extends Activity {
	private TextView tv_fenbianlv, tv_density, tv_densityDpi, tv_xdpi,
			tv_ydpi, tv_sdensity;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.can);
		Toast.makeText(this, "苦逼程序猿，您施舍一下，点一下广告把~3Q", Toast.LENGTH_LONG)
				.show();
		Resources resources = CanActivity.this.getResources();
		resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		tv_fenbianlv = findViewById(R.id.fenbianlv);
		tv_fenbianlv.setText("分辨率： " + dm.widthPixels + " * " + dm.heightPixels);
		tv_density = findViewById(R.id.density);
		// density is the dp-to-pixel scale, densityDpi divided by 160, so 480 dpi gives 3.0.
		tv_density.setText("像素密度值： " + dm.density);
		tv_densityDpi = findViewById(R.id.densityDpi);
		tv_densityDpi.setText("DPI(每英寸像素数)： " + dm.densityDpi);
		tv_xdpi = findViewById(R.id.xdpi);
		// xdpi and ydpi are the reported physical pixels per inch along each axis and need not
		// equal densityDpi.
		tv_xdpi.setText("xdpi: " + dm.xdpi);
		tv_ydpi = findViewById(R.id.ydpi);
		tv_ydpi.setText("ydpi： " + dm.ydpi);
		tv_sdensity = findViewById(R.id.sdensity);
		// scaledDensity is density multiplied by the user's font scale, and is used for sp text
		// sizes.
		tv_sdensity.setText("scaledDensity: " + dm.scaledDensity);
		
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
