/*
 * Carries the outcome of an auto-login call: the status fields inherited from WellelixResult plus
 * the returned UserInfo.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserInfo;

public class AutoLoginResult extends WellelixResult {

	private static final long serialVersionUID = 8904474655172114447L;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}


	public UserInfo userInfo; 
}
