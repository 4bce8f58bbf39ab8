/*
 * Wraps one UserWebAccount with the inherited status fields; the field is public, and the getter
 * and setter read and write it directly.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserWebAccount;

public class UserWebAccountResult extends WellelixResult {

	private static final long serialVersionUID = -5861235253739137367L;
	public UserWebAccount getUserWebAccount() {
		return userWebAccount;
	}

	public void setUserWebAccount(UserWebAccount userWebAccount) {
		this.userWebAccount = userWebAccount;
	}

	public UserWebAccount userWebAccount; 
}
