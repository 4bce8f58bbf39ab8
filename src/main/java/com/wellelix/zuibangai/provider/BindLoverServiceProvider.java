/*
 * Opens the lover-pairing screen, but only while the main screen is on top; the same empty result
 * comes back whether the screen was opened or refused.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.LoveBindActivity;
import com.wellelix.zuibangai.util.EnvUtil;

import java.util.Map;

/**
 * 配对
 * 
 */
public class BindLoverServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public BindLoverServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		// Any top activity whose name lacks "MainActivity" turns the call into a no-op apart from
		// the log line.
		if (!EnvUtil.getTopActivity(activity).contains("MainActivity")) {
			Log.i("ToPostChatServiceProvider", "不在main上。不允许打开");
			return new PrividerResult();
		}
		Intent intent = new Intent(activity, LoveBindActivity.class);
		activity.startActivity(intent);
		// Slides the new screen in from the bottom; 0 means the covered screen gets no exit
		// animation.
		activity.overridePendingTransition(R.anim.slide_bottom_in, 0);
		return new PrividerResult();
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
