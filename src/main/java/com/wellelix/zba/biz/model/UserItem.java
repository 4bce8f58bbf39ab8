/*
 * Records one item a user owns: it links userId to a VirtualItem through itemId, with an in-use
 * flag, a timeout string and a sub-type. itemSubType is kept here apart from the one on
 * VirtualItem, and nothing keeps the two in step.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserItem extends BaseModel {

	private static final long serialVersionUID = -3506185957726362324L;

	private long userItemId;

	private long userId;

	private long itemId;

	/**
	 * T 为正在使用
	 */
	private String isUsed;

	/**
	 * The timeout is a string, so its format is up to the writer.
	 */
	private String itemTimeout;

	private String itemSubType;

	public long getUserItemId() {
		return userItemId;
	}

	public void setUserItemId(long userItemId) {
		this.userItemId = userItemId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public String getItemTimeout() {
		return itemTimeout;
	}

	public void setItemTimeout(String itemTimeout) {
		this.itemTimeout = itemTimeout;
	}

	public String getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(String itemSubType) {
		this.itemSubType = itemSubType;
	}
}
