/*
 * When isRecent(2) is false, rebuilds MainActivity's title bar by calling buildTitleBar(false);
 * the result is always an empty PrividerResult and the parameter map is not read.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;

import com.wellelix.zuibangai.activity.MainActivity;

import java.util.Map;

public class UpdateTitleBarServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public UpdateTitleBarServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> paramMaps) {
		if (!isRecent(2)) {
			// runOnUiThread puts the view work on the main thread whichever thread calls
			// doProvider; the cast needs the held Activity to be a MainActivity, or a
			// ClassCastException is thrown on that thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((MainActivity) activity).buildTitleBar(false);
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
