/*
 * Response pairing a User with a UserToken. Its fields match UserLogonResult exactly, so code
 * reading one reads the other the same way.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.User;
import com.wellelix.zba.biz.model.UserToken;

public class GenUserResult extends WellelixResult {

	private static final long serialVersionUID = -460478643533448482L;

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
