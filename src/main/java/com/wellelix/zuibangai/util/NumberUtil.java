/*
 * Lenient number helpers: parse a long with 0 as the fallback, and round a float to two decimals.
 */
package com.wellelix.zuibangai.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */
public class NumberUtil {

	/**
	 * 字符串转long，null或不是数字时为0
	 */
	public static long toLong(String str) {
		if (str == null) {
			return 0;
		}
		try {
			// Surrounding whitespace is trimmed, so " 42 " gives 42. "4.2", or a value outside the
			// long range, gives 0, the same as null.
			return Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 保留两位小数（四舍五入），如 0.456f 为 0.46f
	 */
	public static float reserve2decimals(float value) {
		// Going through Float.toString rounds the short decimal form, so 0.455f gives 0.46.
		return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
	}
}
