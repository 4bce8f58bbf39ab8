/*
 * Lookup input for a single web user. Only uwid is required, while userId, apiType, webUserId and
 * keyword carry no annotations and stay null when the request leaves them out. toString from
 * BaseCond prints all five fields.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryWebUserCond extends BaseCond {

	private static final long serialVersionUID = -5851436051040619796L;
	
	@NotBlank(message = "uwid不能为空")
	@NotNull(message = "uwid不能为空")
	private String uwid;
	
	private String userId; // 爱人用户名
	
	private String apiType;
	
	private String webUserId; //open api的用户名

	/**
	 * Optional; with no validation, both null and an empty string pass.
	 */
	private String keyword;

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

	public String getWebUserId() {
		return webUserId;
	}

	public void setWebUserId(String webUserId) {
		this.webUserId = webUserId;
	}

	
	public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUwid(String uwid) {
		this.uwid = uwid;
	}

	public String getUwid() {
		return uwid;
	}
	


	
}
