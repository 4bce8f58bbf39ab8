/*
 * Input for a like through an open API. Only loverwebmessageId is annotated. userId, apiType and
 * webMsgId may therefore be null or blank, unlike in the comment and share requests, where all
 * three are required. toString comes from BaseCond.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class OpenApiLikeCond extends BaseCond {

	private static final long serialVersionUID = -211581550555698429L;
	
	private String userId;
	
	private String apiType;
	
	private String webMsgId;
	
	@NotBlank(message = "爱人消息主键不能为空")
	@NotNull(message = "爱人消息主键不能为空")
	private String loverwebmessageId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getApiType() {
		return apiType;
	}

	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	public String getWebMsgId() {
		return webMsgId;
	}

	public void setWebMsgId(String webMsgId) {
		this.webMsgId = webMsgId;
	}

	public void setLoverwebmessageId(String loverwebmessageId) {
		this.loverwebmessageId = loverwebmessageId;
	}

	public String getLoverwebmessageId() {
		return loverwebmessageId;
	}

	

}
