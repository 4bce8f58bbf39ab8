// Stand-in for the Umeng social share SDK's WeChat platform handler (com.umeng.socialize.weixin.controller.UMWXHandler): to a friend, or to Moments with setToCircle(true).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	private boolean toCircle;

	/**
	 * Ignores both keys, which the real handler stores.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
