/*
 * Wraps four commons-lang StringUtils methods one for one and adds no logic, so callers in this
 * code depend only on this class.
 */
package com.wellelix.bestman.common.util;

import org.apache.commons.lang.StringUtils;

/**
 * 字符串工具，规则同 commons-lang 的 StringUtils。
 */
public class StringUtil {

	/**
	 * 两个 null 相等，null 与任何字符串不等
	 */
	public static boolean equals(String str1, String str2) {
		return StringUtils.equals(str1, str2);
	}

	/**
	 * null 或 "" 为空；" " 不为空
	 */
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	/**
	 * 含有非空白字符时为 true
	 */
	public static boolean isNotBlank(String str) {
		// Null, "" and whitespace-only input all give false.
		return StringUtils.isNotBlank(str);
	}

	/**
	 * separatorChars 中的每个字符都是分隔符，相邻分隔符之间的空串被略去："a=1,b=2," 按 "," 分为
	 * [a=1, b=2]。str 为 null 时返回 null。
	 */
	public static String[] split(String str, String separatorChars) {
		return StringUtils.split(str, separatorChars);
	}
}
