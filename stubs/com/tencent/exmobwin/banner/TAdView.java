/*
 * Stand-in for the ad network's banner, whose package is not served: a plain, empty view that
 * shows no ad and asks no ad server for one.
 */
package com.tencent.exmobwin.banner;

import android.content.Context;
import android.view.View;

public class TAdView extends View {
	public TAdView(Context context) {
		super(context);
	}
}
