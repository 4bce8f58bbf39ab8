/*
 * Response pairing a User with a UserToken; it has exactly the fields of GenUserResult, so a
 * reader can fill either from the same data.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.User;
import com.wellelix.zba.biz.model.UserToken;

public class UserLogonResult extends WellelixResult {

	private static final long serialVersionUID = 2247913203511986309L;

	private User user;

	private UserToken userToken;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public UserToken getUserToken() {
		return userToken;
	}

	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}
}
