/*
 * Toggles the chat window on the main activity, but only while the main screen is on top;
 * otherwise it only logs.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.util.Log;

import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.util.EnvUtil;

import java.util.Map;

/**
 * 打开聊天窗口
 * 
 */
public class OpenChatServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public OpenChatServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		// The check runs on the calling thread before anything is posted, and the same empty
		// result is returned in both cases, so callers can't tell whether the window changed.
		if (!EnvUtil.getTopActivity(activity).contains("MainActivity")) {
			Log.i("ToPostChatServiceProvider", "不在main上。不允许打开");

		} else {
			// The toggle touches views, so it is posted to the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((MainActivity) activity).toggleChatWindow();
				}
			});

		}
		return new PrividerResult();

	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
