/*
 * Carries what is needed to mark messages as read: the caller's user token, which must be non-null
 * and non-blank, plus a menu name, a message type and one unread message id. None of the last
 * three is validated.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class UpdateIsReadCond extends BaseCond 
{
	private static final long serialVersionUID = 4192327709995610367L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * Both strings stay null when the request leaves them out.
	 */
	private String operateMenu;
	private String messageType;
	/**
	 * A primitive, so it reads 0 when the request gives no id.
	 */
	private long unreadMessageId;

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

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public long getUnreadMessageId() {
		return unreadMessageId;
	}

	public void setUnreadMessageId(long unreadMessageId) {
		this.unreadMessageId = unreadMessageId;
	}
}
