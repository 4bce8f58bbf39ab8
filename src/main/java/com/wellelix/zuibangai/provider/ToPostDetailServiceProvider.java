/*
 * Opens a post's detail screen with its id and reply flag while the main screen is on top,
 * otherwise only logs.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wellelix.zuibangai.activity.PostDetailActivity;
import com.wellelix.zuibangai.util.EnvUtil;

import java.util.Map;

/**
 * 去到帖子详情
 * 
 */
public class ToPostDetailServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public ToPostDetailServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		if (!EnvUtil.getTopActivity(activity).contains("MainActivity")) {
			Log.i("ToPostDetailServiceProvider", "不在main上。不允许打开");

		} else {
			Intent intent = new Intent(activity, PostDetailActivity.class);
			Bundle bundle = new Bundle();
			// Both values are copied as strings straight from the map, so a missing key stores
			// null. A null params map throws, which the dispatcher turns into a failure result.
			bundle.putString("id", params.get("postId"));
			bundle.putString("isReply", params.get("isReply"));
			intent.putExtras(bundle);
			activity.startActivity(intent);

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
