/*
 * Carries the input for adding a chat message: the sender's token, the content and its type, and
 * an optional referenced object. Only userToken has validation annotations, which a springmodules
 * BeanValidator reads, as in the example's printValidation.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddChatMessageCond extends BaseCond {

	private static final long serialVersionUID = -2431834325314833258L;

	/**
	 * NotNull and NotBlank share one message, so a null token and a blank token are reported with
	 * the same text.
	 */
	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	private String content;

	private String contentType;

	/**
	 * 引用的对象（愿望、回忆、帖子），没有引用时为 0
	 */
	private long foreignId;

	/**
	 * foreignType is read together with foreignId; nothing ties them, so set both as a pair.
	 */
	private String foreignType;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getForeignType() {
		return foreignType;
	}

	public void setForeignType(String foreignType) {
		this.foreignType = foreignType;
	}
}
