/*
 * Holds one UserWebAccount beside the inherited status fields; a fresh instance reports failure
 * with the FALSE code and holds no account.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserWebAccount;

public class ValidateUserWebAccountResult extends WellelixResult {

	private static final long serialVersionUID = 1689057234645337828L;
	public UserWebAccount getUserWebAccount() {
		return userWebAccount;
	}

	public void setUserWebAccount(UserWebAccount userWebAccount) {
		this.userWebAccount = userWebAccount;
	}

	public UserWebAccount userWebAccount; 
}
