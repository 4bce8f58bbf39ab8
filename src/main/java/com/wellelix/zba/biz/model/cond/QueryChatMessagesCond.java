/*
 * Defines a query for chat messages. It adds a required user token and four optional filters to
 * the fields inherited from PageCond, which resolves to this same package because it is not
 * imported. The filters are primitives or a nullable string and carry no validation.
 */
package com.wellelix.zba.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryChatMessagesCond extends PageCond 
{
	private static final long serialVersionUID = -5979409929324291014L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * Defaults to 0 when no message id is given.
	 */
	private long chatMessageId;
	private String contentType;
	private long foreignId;
	/**
	 * Typed as a long, unlike contentType, which is a string.
	 */
	private long foreignType;
	
	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getChatMessageId() {
		return chatMessageId;
	}

	public void setChatMessageId(long chatMessageId) {
		this.chatMessageId = chatMessageId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public long getForeignId() {
		return foreignId;
	}

	public void setForeignId(long foreignId) {
		this.foreignId = foreignId;
	}

	public long getForeignType() {
		return foreignType;
	}

	public void setForeignType(long foreignType) {
		this.foreignType = foreignType;
	}
}
