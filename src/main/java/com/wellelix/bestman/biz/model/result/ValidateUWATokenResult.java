/*
 * Holds one UserWebAccount beside the inherited success flag and return code fields; the account
 * is private and null until setUserWebAccount is called.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserWebAccount;

public class ValidateUWATokenResult extends WellelixResult {

	private static final long serialVersionUID = -206348134388337908L;

	public void setUserWebAccount(UserWebAccount userWebAccount) {
		this.userWebAccount = userWebAccount;
	}

	public UserWebAccount getUserWebAccount() {
		return userWebAccount;
	}

	private UserWebAccount userWebAccount;

}
