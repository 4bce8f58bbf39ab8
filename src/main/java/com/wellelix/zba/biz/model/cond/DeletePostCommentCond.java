/*
 * Identifies a post comment to delete, together with the caller's user token. Only the token is
 * validated.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class DeletePostCommentCond extends BaseCond 
{
	private static final long serialVersionUID = -1112676593673906765L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * This id has no validation annotation and stays 0 when no value is set.
	 */
	private long commentId;
	
	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}
}
