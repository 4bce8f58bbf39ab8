/*
 * Opens the Us screen with a bottom slide-in, at most once per 3000 ms and only from the main
 * screen.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.UsActivity;
import com.wellelix.zuibangai.util.EnvUtil;

import java.util.Map;

/**
 * 说爱我
 * 
 */
public class ToUsActivityServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public ToUsActivityServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		// Checked before the top-activity test, so even refused calls restart the 3000 ms window:
		// calls 2000 and 4000 ms after an opening are both dropped, since each is within 3000 ms
		// of the previous check.
		if (isRecent(3000)) {
			Log.i("BindLoverServiceProvider", "打开过于频繁");
			return new PrividerResult();
		}
		if (!EnvUtil.getTopActivity(activity).contains("MainActivity")) {
			Log.i("ToUsActivityServiceProvider", "不在main上。不允许打开");
			return new PrividerResult();
		}
		Intent intent = new Intent(activity, UsActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_bottom_in, 0);
		// Stamps the time again after the screen starts, so the window counts from the opening
		// itself.
		lastInvorkTime = System.currentTimeMillis();
		return new PrividerResult();
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
