/*
 * Maps each official-message send way to a string code and a Chinese label, and resolves a code
 * back to its constant by scanning values() in declaration order.
 */
package com.wellelix.bestman.biz.constant;

/**
 * 官方消息发送方式
 */
public enum WellelixOfficialMessageSendWayEnum {
	EMAIL("email", "邮件"), CLIENT("client", "客户端"), WEIBO("weibo", "新浪微博");
	private String code;
	private String description;

	private WellelixOfficialMessageSendWayEnum(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return description;
	}

	/**
	 * Matching is exact and case-sensitive; an unknown or null code returns null because
	 * equals(null) is false.
	 */
	public static WellelixOfficialMessageSendWayEnum getWellelixOfficialMessageSendToEnum(String code) {
		for (WellelixOfficialMessageSendWayEnum s : WellelixOfficialMessageSendWayEnum.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		return null;
	}

}
