/*
 * Validates login and registration input: an email against a fixed pattern and a password by its
 * length. Both checks return false for null.
 */
package com.wellelix.zuibangai.util;

import java.util.regex.Pattern;

/**
 * 登录、注册输入校验
 */
public class VerifyLoginAndRegUtil {

	/**
	 * 邮箱格式，与服务端校验一致
	 */
	private static final Pattern EMAIL = Pattern
			.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

	public static boolean isEmail(String email) {
		// matches() requires the whole string to fit the pattern, not just a part of it.
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 密码长度6~16位
	 */
	public static boolean isPasswordRight(String password) {
		// Length counts UTF-16 chars, so lengths 6 and 16 pass while 5 and 17 do not.
		return password != null && password.length() >= 6 && password.length() <= 16;
	}
}
