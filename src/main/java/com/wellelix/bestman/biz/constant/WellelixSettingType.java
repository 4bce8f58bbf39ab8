/*
 * Names the two setting groups, push and reminding, each with a code, Chinese label and version,
 * and maps a stored code back to its constant.
 */
package com.wellelix.bestman.biz.constant;

public enum WellelixSettingType {
	/**
	 * Codes are matched exactly by getWellelixSettingType, so "push" matches and "Push" does not.
	 */
	PUSH_SETTING("push", "推送设置", "1.0"), REMINGDING_SETTING("reminding", "提醒设置", "1.0");
	private String code;
	private String description;
	private String version;

	private WellelixSettingType(String code, String description, String version) {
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

	public static WellelixSettingType getWellelixSettingType(String code) {
		for (WellelixSettingType s : WellelixSettingType.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		// Reached when no constant's code equals the argument, including a null argument, so
		// callers must check the result for null.
		return null;
	}

}
