/*
 * Lists the push channels, each with a code, the name of the observer that carries out that push,
 * a Chinese label and a version string; lookups by code go through a linear scan of values().
 */
package com.wellelix.bestman.biz.constant;

/**
 * 推送设置子类型，用于存放推送类型以及推送实现的观察者模式类名等其它属性
 */
public enum WellelixPushSettingSubTypeEnum {
	/**
	 * SMS carries an empty observer name, so anything that resolves an observer from
	 * getObserverName gets "" for it rather than a name.
	 */
	EMAIL("Email", "emailRemindObserver", "邮件推送", "1.0"), CLIENT("Client", "clientPushObserver", "客户端推送", "1.0"), SMS("SMS", "", "短信推送", "1.0");

	private String code;
	private String observerName;
	private String description;
	private String version;

	private WellelixPushSettingSubTypeEnum(String code, String observerName, String description, String version) {
		this.code = code;
		this.observerName = observerName;
		this.description = description;
		this.version = version;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return description;
	}

	public String getObserverName() {
		return observerName;
	}

	public String getVersion() {
		return this.version;
	}

	/**
	 * Exact, case-sensitive match on code, so "Email" resolves while "email" returns null, as does
	 * a null code.
	 */
	public static WellelixPushSettingSubTypeEnum getWellelixPushSettingSubTypeEnum(String code) {
		for (WellelixPushSettingSubTypeEnum s : WellelixPushSettingSubTypeEnum.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		return null;
	}

	public static String getVersion(String code)
	{
		// Returns the version of the matching constant, or null when the code is unknown; on a hit
		// the scan runs twice.
		return getWellelixPushSettingSubTypeEnum(code) != null ? getWellelixPushSettingSubTypeEnum(code).getVersion() : null;
	}
}
