/*
 * Hides the Cocos start-up frame on the main activity, posting the work to the UI thread and
 * returning an empty result at once.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;

import com.wellelix.zuibangai.activity.MainActivity;

import java.util.Map;

/**
 * 隐藏cocos启动帧服务提供者
 * 
 */
public class HideCocosPreFrameServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public HideCocosPreFrameServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {

		// View changes must run on the UI thread, so the work is posted and this method returns
		// before it runs. The activity must be a MainActivity, or the cast throws when the task
		// runs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((MainActivity) activity).hideCocosPreFrame();
			}
		});

		return new PrividerResult();
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
