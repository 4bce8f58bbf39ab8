/*
 * Lists the reminder kinds (key day, call, SMS, WeChat) with a code, Chinese label and version,
 * and resolves a code to its constant by scanning values() in order.
 */
package com.wellelix.bestman.biz.constant;

/**
 * 提醒设置子类型
 */
public enum WellelixRemindingSettingSubTypeEnum {
	/**
	 * Codes are mixed case, so the exact match in the lookup needs "sendSMS", not "sendsms".
	 */
	KEY_DAY("keyDay", "爱人重要日子提醒", "1.0"), GIVE_CALL("giveCall", "打电话提醒", "1.0"), SEND_SMS("sendSMS", "发短信提醒", "1.0"), SEND_WECHAT("sendWechat", "发微信提醒", "1.0");
	private String code;
	private String description;
	private String version;

	private WellelixRemindingSettingSubTypeEnum(String code, String description, String version) {
		this.code = code;
		this.description = description;
		this.version = version;

	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return description;
	}

	public String getVersion() {
		return this.version;
	}

	/**
	 * Returns null for a null or unmatched code instead of throwing as Enum.valueOf would.
	 */
	public static WellelixRemindingSettingSubTypeEnum getWellelixRemindingSettingSubTypeEnum(String code) {
		for (WellelixRemindingSettingSubTypeEnum s : WellelixRemindingSettingSubTypeEnum.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		return null;
	}

	public static String getVersion(String code)
	{
		// Null when no constant matches, otherwise that constant's version; the lookup runs twice
		// when it matches.
		return getWellelixRemindingSettingSubTypeEnum(code) != null ? getWellelixRemindingSettingSubTypeEnum(code).getVersion() : null;
	}

}
