/*
 * Holds one unread notice: id, content, type, an operation menu string, a read flag, a modify time
 * and a foreignId, all with plain accessors.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 未读消息。
 * 本地库按声明的字段逐一存取（字段名即 unreadMessage 表的列名，故 id 字段写作 unReadMessageId）。
 */
public class UnreadMessage extends BaseModel {

	private static final long serialVersionUID = -4155460328438150268L;

	private long unReadMessageId;

	private String messageContent;

	private String messageType;

	private String operateMenu;

	/**
	 * isRead is a String, not a boolean, so its values are codes that the writer chooses.
	 */
	private String isRead;

	private String gmtModify;

	private long foreignId;

	/**
	 * The accessors spell the name unreadMessageId while the field is unReadMessageId. Bean tools
	 * therefore see the property unreadMessageId, but field-based mapping sees unReadMessageId, so
	 * renaming either side breaks one of them.
	 */
	public long getUnreadMessageId() {
		return unReadMessageId;
	}

	public void setUnreadMessageId(long unReadMessageId) {
		this.unReadMessageId = unReadMessageId;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getOperateMenu() {
		return operateMenu;
	}

	public void setOperateMenu(String operateMenu) {
		this.operateMenu = operateMenu;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getGmtModify() {
		return gmtModify;
	}

	public void setGmtModify(String gmtModify) {
		this.gmtModify = gmtModify;
	}

	public long getForeignId() {
		return foreignId;
	}

	public void setForeignId(long foreignId) {
		this.foreignId = foreignId;
	}
}
