/*
 * Commands Java sends to the cocos side; as in NativeInvorkServiceEnum, each code repeats the
 * constant's name, so getCode and name() agree.
 */
package com.wellelix.zuibangai.enums;

/**
 * java调用的cocos端服务（NativeServiceInvokUtil.doInvorkNative的cmd）
 */
public enum NativeProvideServiceEnum {
	/** 去到广场 */
	TO_SQUARE_SERVICE("TO_SQUARE_SERVICE"),
	/** 刷新经验等级 */
	UPDATE_EXP_SERVICE("UPDATE_EXP_SERVICE"),
	/** 刷新恋人信息 */
	UPDATE_LOVER_SERVICE("UPDATE_LOVER_SERVICE"),
	/** 插入帖子 */
	INSERT_NOTE_SERVICE("INSERT_NOTE_SERVICE");

	private String code;

	private NativeProvideServiceEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
