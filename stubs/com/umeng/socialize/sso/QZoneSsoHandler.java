// Stand-in for the Umeng social share SDK's QZone platform handler (com.umeng.socialize.sso.QZoneSsoHandler).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

	/**
	 * Ignores keys the real handler stores.
	 */
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}
}
