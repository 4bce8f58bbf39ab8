/*
 * Opens the share flow for a post's text on the UI thread, dropping calls that arrive within 2 ms
 * of the previous check.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;

import com.wellelix.zuibangai.util.SocialShareUtils;

import java.util.Map;

/**
 * 去到分享
 * 
 */
public class SocialShareServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public SocialShareServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(final Map<String, String> params) {
		// isRecent(2) stamps the time on every call, so a burst of calls each under 2 ms apart
		// shares only once.
		if (isRecent(2)) {
			return new PrividerResult();
		}
		// 进行分享
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String imgUrl = null;
				String visitUrl = null;
				String postContent = null;
				// Only postContent is read, and a null map yields null content; the work is done
				// by constructing SocialShareUtils, and the instance is not kept.
				if (params != null) {
					postContent = params.get("postContent");
				}
				new SocialShareUtils(activity, null, visitUrl, postContent);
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
