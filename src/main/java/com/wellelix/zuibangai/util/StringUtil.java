/*
 * Null-tolerant string checks: equality that treats two nulls as equal, and emptiness tests.
 * isEmpty is true only for null and "", while isBlank is also true for strings made only of
 * whitespace.
 */
package com.wellelix.zuibangai.util;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 两个都为null时也相等
	 */
	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * null或""
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null、""或只含空白字符
	 */
	public static boolean isBlank(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isWhitespace decides, so " \t\n" counts as blank.
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
}
