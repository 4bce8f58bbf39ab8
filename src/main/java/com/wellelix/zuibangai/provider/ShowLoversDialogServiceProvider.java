package com.wellelix.zuibangai.provider;

import android.app.Activity;

import com.wellelix.zuibangai.activity.MainActivity;

import java.util.Map;

/**
 * 显示配对对话框
 * 
 */
public class ShowLoversDialogServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public ShowLoversDialogServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		// Calls within 1 ms of the previous one are skipped. buildTitleBar touches views, so it
		// runs on the UI thread.
		if (!isRecent(1)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((MainActivity) activity).buildTitleBar(true);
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
