/*
 * Holds one chat message: ids, text content with its type, a status string, and create and modify
 * times kept as strings, plus an optional ChatMessageReference. It has only getters and setters,
 * and no field is checked or derived.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 聊天消息。
 * 本地库按声明的字段逐一存取（字段名即 chat 表的列名），新增字段须同时加列；
 * reference 无对应列，存库前置空。
 */
public class ChatMessage extends BaseModel {

	private static final long serialVersionUID = -3706500601975919530L;

	/**
	 * Both ids are primitive longs and read 0 until set.
	 */
	private long chatMessageId;

	private long userId;

	private String content;

	private String contentType;

	private ChatMessageReference reference;

	/**
	 * messageStatus is free text; nothing here limits its values.
	 */
	private String messageStatus;

	/**
	 * The times are plain strings, so their format is whatever the writer puts in; nothing is
	 * parsed here.
	 */
	private String gmtCreate;

	private String gmtModify;

	public long getChatMessageId() {
		return chatMessageId;
	}

	public void setChatMessageId(long chatMessageId) {
		this.chatMessageId = chatMessageId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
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

	public ChatMessageReference getReference() {
		return reference;
	}

	public void setReference(ChatMessageReference reference) {
		this.reference = reference;
	}

	public String getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(String messageStatus) {
		this.messageStatus = messageStatus;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getGmtModify() {
		return gmtModify;
	}

	public void setGmtModify(String gmtModify) {
		this.gmtModify = gmtModify;
	}
}
