/*
 * Holds one token string. It has the same simple name as the bestman UserToken, so the import
 * decides which is meant.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserToken extends BaseModel {

	private static final long serialVersionUID = 813365197935082279L;

	private String tokenValue;

	public String getTokenValue() {
		return tokenValue;
	}

	public void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}
}
