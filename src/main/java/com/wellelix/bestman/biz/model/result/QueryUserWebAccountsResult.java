/*
 * Returns a list of UserWebAccount with the inherited status fields; the setter keeps the caller's
 * list itself, so later changes to that list show through the getter.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.UserWebAccount;

import java.util.List;

public class QueryUserWebAccountsResult extends WellelixResult {

	private static final long serialVersionUID = 3751900897322778002L;

	public List<UserWebAccount> getUserWebAccounts() {
		return userWebAccounts;
	}

	public void setUserWebAccounts(List<UserWebAccount> userWebAccounts) {
		this.userWebAccounts = userWebAccounts;
	}

	private List<UserWebAccount> userWebAccounts;
	
}
