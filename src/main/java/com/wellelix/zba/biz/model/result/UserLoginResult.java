/*
 * Response pairing a UserLogin with one Award. Unlike the wish results it holds a single Award
 * rather than a list, so it cannot go straight to updateTitleBarData.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.UserLogin;

public class UserLoginResult extends WellelixResult {

	private static final long serialVersionUID = 1573807871892068326L;

	private UserLogin userLogin;

	private Award award;

	public UserLogin getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(UserLogin userLogin) {
		this.userLogin = userLogin;
	}

	public Award getAward() {
		return award;
	}

	public void setAward(Award award) {
		this.award = award;
	}
}
