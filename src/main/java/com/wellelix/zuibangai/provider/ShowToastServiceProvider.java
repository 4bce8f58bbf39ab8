/*
 * Shows a tip dialog with the msg parameter and an error icon for 3000 ms, posting the work to the
 * UI thread.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.util.Log;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.ViewUtil;

import java.util.Map;

/**
 * 显示提示信息
 * 
 */
public class ShowToastServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public ShowToastServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(final Map<String, String> params) {
		// params.get is called directly, so a null map throws before anything is posted; a missing
		// msg is logged and shown as null.
		Log.d("ShowToastServiceProvider", "显示toast:" + params.get("msg"));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The same error icon is used for every message, and the result returns before the
				// dialog appears.
				ViewUtil.showTipHudDialog(activity, params.get("msg"), R.drawable.error_icon, 3000L);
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
