/*
 * Shows or hides the main activity's menu according to the isShow parameter, on the UI thread.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.util.Log;

import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.util.StringUtil;

import java.util.Map;

/**
 * 主菜单显示
 * 
 */
public class MainMenuDisplayServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public MainMenuDisplayServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(final Map<String, String> params) {
		// Params are checked inside the posted task, so a bad call still gets an empty result at
		// once and only logs its error later on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (params == null || params.get("isShow") == null) {
					Log.e("MainMenuDisplayServiceProvider", "native调用参数错误"
							+ String.valueOf(params));
					return;
				}
				// Only the string "true" shows the menu; any other value, such as "false" or "1",
				// hides it.
				if (StringUtil.equals("true", params.get("isShow"))) {
					((MainActivity) activity).toggleDisplayMenu(true);
				} else {
					((MainActivity) activity).toggleDisplayMenu(false);
				}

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
