/*
 * Paged request for one category of the token holder's wishes, combining PageCond's fields with a
 * validated token and a type selector.
 */
package com.wellelix.zba.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QueryLoveWishesByTypeCond extends PageCond {

	private static final long serialVersionUID = -376660166569836081L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * 1、2、3 对应愿望页的三个分类，3 为历史愿望（分页）
	 */
	private Integer type;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	/**
	 * Boxed Integer, so an unset type reads as null rather than 0, and unboxing it without a null
	 * check throws NullPointerException.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
