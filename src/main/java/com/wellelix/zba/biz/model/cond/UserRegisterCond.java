/*
 * Registration request whose email and password must pass the validation rules below, plus a
 * userId that defaults to 0 when not sent.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.Length;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;
import org.springmodules.validation.bean.conf.loader.annotation.handler.RegExp;

public class UserRegisterCond extends BaseCond {

	private static final long serialVersionUID = -4516169364808331269L;

	@NotBlank(message = "用户邮箱不能为空")
	@NotNull(message = "用户邮箱不能为空")
	@RegExp(value = "(^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$)", message = "注册邮箱格式不正确")
	@Length(max = 128, message = "邮箱长度不能超过128个字符")
	private String email;

	/**
	 * Length is checked from 6 to 32 characters inclusive: "abc12" (5) fails and "abc123" (6)
	 * passes.
	 */
	@NotBlank(message = "用户密码不能为空")
	@NotNull(message = "用户密码不能为空")
	@Length(min = 6, max = 32, message = "密码长度请在6到32位之间")
	private String password;

	/**
	 * 注册时绑定的当前（游客）用户
	 */
	private long userId;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
