/*
 * Lists the external account types with a code and a display label, and resolves a code to its
 * constant by exact string comparison.
 */
package com.wellelix.bestman.biz.constant;

public enum WellelixWebAccountType {
	/**
	 * The first six labels repeat their codes; only QZONE and WECHAT carry Chinese labels, so
	 * getDesc differs from getCode just for those two.
	 */
	WEIBO("weibo", "weibo"), DOUBAN("douban", "douban"), RENREN("renren", "renren"), TWEIBO("tweibo", "tweibo"), EMAIL("email", "email"), FACEBOOK("facebook", "facebook"), QZONE("qzone", "QQ空间"), WECHAT("wechat", "微信");

	private String code;
	private String description;

	// 构造器默认也只能是private, 从而保证构造函数只能在内部使用
	private WellelixWebAccountType(String code, String description) {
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
	 * Linear scan in declaration order; a null or unmatched code yields null.
	 */
	public static WellelixWebAccountType getWellelixWebAccountType(String code) {
		for (WellelixWebAccountType s : WellelixWebAccountType.values()) {
			if (s.getCode().equals(code)) {
				return s;
			}
		}
		return null;
	}

}
