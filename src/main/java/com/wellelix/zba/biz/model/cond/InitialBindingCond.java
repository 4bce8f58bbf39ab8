/*
 * Starts a binding between users by carrying a binding number and the caller's user token. Both
 * are required and must be neither null nor blank.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class InitialBindingCond extends BaseCond {
	private static final long serialVersionUID = 673606245159353720L;

	@NotBlank(message = "bindingNumber不能为空")
	@NotNull(message = "bindingNumber不能为空")
	private String bindingNumber;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getBindingNumber() {
		return bindingNumber;
	}

	public void setBindingNumber(String bindingNumber) {
		this.bindingNumber = bindingNumber;
	}
}
