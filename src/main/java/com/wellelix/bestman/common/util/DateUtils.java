/*
 * Formats a Date in two fixed patterns and creates a new SimpleDateFormat on each call, so no
 * formatter instance is shared between threads.
 */
package com.wellelix.bestman.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具。
 */
public class DateUtils {

	/**
	 * yyyyMMdd，例如 20140214
	 */
	public static String shortDate(Date date) {
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	/**
	 * yyyy-MM-dd，例如 2014-02-14
	 */
	public static String simpleDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
