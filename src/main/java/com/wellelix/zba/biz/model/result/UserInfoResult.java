/*
 * Response wrapping a single UserInfo over WellelixResult's common fields; the info stays null
 * until setUserInfo is called.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserInfo;

public class UserInfoResult extends WellelixResult {

	private static final long serialVersionUID = 1665885332238694341L;

	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
