/*
 * Asks for a status change on a set of chat messages. It carries a required user token, the ids of
 * the messages and the status to apply, on top of the fields inherited from PageCond.
 */
package com.wellelix.zba.biz.model.cond;

import java.util.List;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class UpdateChatMessageStatusesCond extends PageCond 
{
	private static final long serialVersionUID = 5950170262379842901L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * The ids are kept as strings, not numbers. The setter stores the caller's list itself, and
	 * nothing here rejects a null or empty list.
	 */
	private List<String> chatMessageIds;
	
	private String messageStatus;
	
	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public List<String> getChatMessageIds() {
		return chatMessageIds;
	}

	public void setChatMessageIds(List<String> chatMessageIds) {
		this.chatMessageIds = chatMessageIds;
	}

	public String getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(String messageStatus) {
		this.messageStatus = messageStatus;
	}
}
