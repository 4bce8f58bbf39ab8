/*
 * Wraps one UserInfo with the inherited success flag and return code fields; the user stays null
 * until setUserInfo is called.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserInfo;

public class UserInfoResult extends WellelixResult {

	private static final long serialVersionUID = -11828892661693000L;
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public UserInfo userInfo;
}
