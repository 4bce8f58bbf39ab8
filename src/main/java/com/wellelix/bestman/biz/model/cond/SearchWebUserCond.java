/*
 * Carries the three inputs of a web-user search: the user's id, the search type and the keyword.
 * Each field has both @NotBlank and @NotNull with one shared message, so a validator that applies
 * these annotations reports the same text for a null value and a blank one.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

/**
 * 搜索网络用户入参
 */
public class SearchWebUserCond extends BaseCond {

	/**
	 * Fixes the serialization version; changing it makes instances serialized before the change
	 * unreadable.
	 */
	private static final long serialVersionUID = 8244334878295147661L;

	
	/**
	 * 用户id
	 */
	@NotBlank(message = "userId不能为空")
	@NotNull(message = "userId不能为空")
	private String userId;
	
	/**
	 * 搜索的类型
	 */
	@NotBlank(message = "apiType不能为空")
	@NotNull(message = "apiType不能为空")
	private String apiType;

	/**
	 * 搜索的关键词
	 */
	@NotBlank(message = "keyword不能为空")
	@NotNull(message = "keyword不能为空")
	private String keyword;
	
	/**
	 * 获取userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 设置userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取搜索类型
	 */
	public String getApiType() {
		return apiType;
	}
	
	/**
	 * 设置搜索类型
	 */
	public void setApiType(String apiType) {
		this.apiType = apiType;
	}


	/**
	 * 获取搜索关键词
	 */
	public String getKeyword() {
		return keyword;
	}
	
	/**
	 * 设置搜索关键词
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}



}
