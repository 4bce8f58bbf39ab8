/*
 * Carries the operator name and password sent with a cache-refresh request. Each field is marked
 * required by springmodules not-blank and not-null annotations. The getters and setters read and
 * write the public fields.
 */
package com.wellelix.zba.web.controller.form;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class RefreshCacheForm {

	/**
	 * 操作员
	 */
	@NotBlank(message = "操作员不能为空")
	@NotNull(message = "操作员不能为空")
	public String operator;
	
	/**
	 * 密码
	 */
	@NotBlank(message = "密码不能为空")
	@NotNull(message = "密码不能为空")
	public String password;

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	
}
