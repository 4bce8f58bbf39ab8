// Stand-in for the Umeng analytics SDK's settings (com.umeng.analytics.AnalyticsConfig); nothing is sent, so they do nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

	/**
	 * Empty in this stub; the real Umeng setting encrypts the logs the SDK sends.
	 */
	public static void enableEncrypt(boolean enable) {
	}
}
