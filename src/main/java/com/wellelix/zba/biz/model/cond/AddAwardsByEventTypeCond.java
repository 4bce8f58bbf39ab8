/*
 * Carries the three values needed to add awards for an event: the event content, the event type
 * and the caller's user token. Each field is a string guarded by a pair of validation annotations,
 * so a null or blank value fails validation with its own message. The getters and setters only
 * read and write the fields and change nothing on the way.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddAwardsByEventTypeCond extends BaseCond 
{
	private static final long serialVersionUID = 9199548214446682725L;

	@NotBlank(message = "事件内容 不能为空")
	@NotNull(message = "事件内容 不能为空")
	private String eventContent;

	@NotBlank(message = "事件类型 不能为空")
	@NotNull(message = "事件类型 不能为空")
	private String eventType;
	
	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;
	
	public String getEventContent() {
		return eventContent;
	}

	public void setEventContent(String eventContent) {
		this.eventContent = eventContent;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
}
