/*
 * Paged request for the token holder's messages, filtered by read state, message type and
 * operateMenu on top of PageCond's paging fields. Only the token is validated.
 */
package com.wellelix.zba.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryUnreadMessageCond extends PageCond {

	private static final long serialVersionUID = 2624108321169202092L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * Read state is a string, not a boolean, so null (no filter sent) stays distinct from every
	 * value; no allowed values are enforced here.
	 */
	private String isRead;

	private String messageType;

	private String operateMenu;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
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
}
