/*
 * Date helpers built on Calendar and a new SimpleDateFormat on each call. They compute the end of
 * a day, format with a given pattern or the fixed NEW_FORMAT, take minute differences and build a
 * relative-time label. getTimeDif parses with NEW_FORMAT and passes the result to getDiffMinutes,
 * so its input must match that pattern to get a label.
 */
package com.wellelix.zuibangai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	public static final String NEW_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * date之后第days天的最后一刻（23:59:59.999）
	 */
	public static Date getDateOfEnd(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add carries over month and year ends, so adding 1 to a month's last day lands
		// on the first of the next month. The time fields are then overwritten, so only the day is
		// kept from the input.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTime();
	}

	public static long getSystemTimeMillis() {
		return System.currentTimeMillis();
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String getNewFormatDateString(Date date) {
		return format(date, NEW_FORMAT);
	}

	/**
	 * 当天日期，年月日之间用separator分隔，如 getSystemDate("-") 为 2015-03-08
	 */
	public static String getSystemDate(String separator) {
		return format(new Date(), "yyyy" + separator + "MM" + separator + "dd");
	}

	/**
	 * date1 - date2 的分钟数
	 */
	public static long getDiffMinutes(Date date1, Date date2) {
		// Integer division truncates toward zero, so 119999 ms gives 1 minute and -30000 ms gives
		// 0.
		return (date1.getTime() - date2.getTime()) / (60 * 1000);
	}

	/**
	 * 时间(yyyy-MM-dd HH:mm:ss)距今多久：刚刚、N分钟前、N小时前、N天前；无法解析时原样返回
	 */
	public static String getTimeDif(String time) {
		if (time == null) {
			return "";
		}
		Date date;
		try {
			date = new SimpleDateFormat(NEW_FORMAT).parse(time);
		} catch (ParseException e) {
			return time;
		}
		long minutes = getDiffMinutes(new Date(), date);
		// A time in the future gives zero or negative minutes and also ends up here.
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			// Hours and days are truncated: 90 minutes gives 1小时前 and 1500 minutes gives 1天前.
			return minutes / 60 + "小时前";
		}
		return minutes / (24 * 60) + "天前";
	}
}
