/*
 * Opens PostActivity from the held Activity whenever doProvider runs, slides it in from the
 * bottom, and returns an empty PrividerResult without reading the parameter map.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.content.Intent;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.PostActivity;

import java.util.Map;

public class TogglePostButtonServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public TogglePostButtonServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> paramMaps) {
		Intent intent = new Intent(activity, PostActivity.class);
		activity.startActivity(intent);
		// A zero exit animation leaves the current screen still while the new one slides in; the
		// call has to follow startActivity to apply to this transition.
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
