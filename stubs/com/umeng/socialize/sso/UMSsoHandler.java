// Stand-in for the Umeng social share SDK's platform handler base (com.umeng.socialize.sso.UMSsoHandler): adds a platform to the share board and takes the result of a sign-in through that platform's app.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	/**
	 * Empty here, unlike the real handler.
	 */
	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
