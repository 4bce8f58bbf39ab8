/*
 * Credentials for a login request: both the username or email and the password are required. The
 * class implements Serializable itself rather than extending BaseCond.
 */
package com.wellelix.bestman.biz.model.cond;

import java.io.Serializable;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class LoginCond implements Serializable {

	private static final long serialVersionUID = -7511745148054056287L;

	/**
	 * 用户名
	 */
	@org.springmodules.validation.bean.conf.loader.annotation.handler.
	NotBlank(message = "用户名或邮箱不能为空")
	@NotNull(message = "用户名或邮箱不能为空")
	private String username;

	/**
	 * 密码
	 */
	@org.springmodules.validation.bean.conf.loader.annotation.handler.
	NotBlank(message = "密码不能为空")
	@NotNull(message = "密码不能为空")
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Written by hand so that only the username appears, for example LoginCond[username=u1]. The
	 * password is left out, whereas the reflective toString used by BaseCond subclasses would
	 * print every field.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LoginCond[");
		builder.append("username=");
		builder.append(username);
		builder.append("]");
		return builder.toString();
	}

}
