/*
 * A BaseModel subtype carrying only a userId, which reads 0 until set.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class User extends BaseModel {

	private static final long serialVersionUID = -117011668426946285L;

	private long userId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
