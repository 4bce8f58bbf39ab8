// Stand-in for the Umeng analytics SDK's agent (com.umeng.analytics.MobclickAgent); there is no analytics service, so the calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * The real agent starts timing a session here, and onPause ends it.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
