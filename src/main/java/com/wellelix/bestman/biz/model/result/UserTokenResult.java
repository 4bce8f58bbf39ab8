/*
 * Wraps one UserToken with the inherited status fields; a fresh instance is unsuccessful and holds
 * no token.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserToken;

public class UserTokenResult extends WellelixResult {

	private static final long serialVersionUID = -4411316381895923864L;
	public UserToken getUserToken() {
		return userToken;
	}
	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}
	public UserToken userToken;
}
