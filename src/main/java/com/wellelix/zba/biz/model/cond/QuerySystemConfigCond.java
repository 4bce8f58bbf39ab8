/*
 * Request for system configuration entries, narrowed by configId and configType. Only userToken is
 * validated, so either filter may be null.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class QuerySystemConfigCond extends BaseCond {

	private static final long serialVersionUID = -4371600786032331962L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	/**
	 * Both filters are strings with no check here, so blank and null values both reach the
	 * handler.
	 */
	private String configId;

	private String configType;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}
}
