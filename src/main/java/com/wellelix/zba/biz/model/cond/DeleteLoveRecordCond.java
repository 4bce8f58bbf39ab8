/*
 * Names the love record to delete by its id and identifies the caller through a user token that
 * must be neither null nor blank.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class DeleteLoveRecordCond extends BaseCond {
	private static final long serialVersionUID = 5623333120894014888L;

	@NotNull(message = "loveRecordId不能为空")
	private long loveRecordId;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getLoveRecordId() {
		return loveRecordId;
	}

	public void setLoveRecordId(long loveRecordId) {
		this.loveRecordId = loveRecordId;
	}
}
