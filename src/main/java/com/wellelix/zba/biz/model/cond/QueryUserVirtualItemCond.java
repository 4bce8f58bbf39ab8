/*
 * Paged request for virtual items a user holds, filterable by user, item, user-item record, used
 * state, type and subtype. Only userToken is validated, and the other fields default to 0 or null
 * when the client omits them.
 */
package com.wellelix.zba.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryUserVirtualItemCond extends PageCond {

	private static final long serialVersionUID = 1672730209987556334L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * The three ids are primitive longs, so an omitted id reads as 0 and cannot be told apart from
	 * an id of 0.
	 */
	private long userId;

	private long itemId;

	private long userItemId;

	/**
	 * Used state, type and subtype are free strings; null means the client sent none.
	 */
	private String isUsed;

	private String type;

	private String subType;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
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

	public long getUserItemId() {
		return userItemId;
	}

	public void setUserItemId(long userItemId) {
		this.userItemId = userItemId;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
}
