/*
 * Each code string is identical to its constant's name, so name() and getCode() give the same
 * text. Renaming a constant without keeping its code string would change the order text the cocos
 * side has to send.
 */
package com.wellelix.zuibangai.enums;

/**
 * cocos端可调用的java服务（NativeServiceInvokUtil.doInvork的order）
 */
public enum NativeInvorkServiceEnum {
	/** 配对 */
	BIND_US_SERVICE("BIND_US_SERVICE"),
	/** 显示提示信息 */
	SHOW_TOAST_SERVICE("SHOW_TOAST_SERVICE"),
	/** 去到分享 */
	SOCIAL_SHARE_SERVICE("SOCIAL_SHARE_SERVICE"),
	/** 去到帖子详情 */
	TO_POST_SERVICE("TO_POST_SERVICE"),
	/** 主菜单显示 */
	TOGGLE_MAIN_MENU_SERVICE("TOGGLE_MAIN_MENU_SERVICE"),
	/** 更新标题栏 */
	UPDATE_TITLE_BAR_SERVICE("UPDATE_TITLE_BAR_SERVICE"),
	/** 获取app全局信息 */
	LOAD_DATA_SERVICE("LOAD_DATA_SERVICE"),
	/** 发帖 */
	TOGGLE_PUSH_POST_SERVICE("TOGGLE_PUSH_POST_SERVICE"),
	/** 隐藏cocos启动帧 */
	HIDE_COCOS_FRAME_PRE_SERVICE("HIDE_COCOS_FRAME_PRE_SERVICE"),
	/** 说爱我 */
	TO_US_SERVICE("TO_US_SERVICE"),
	/** 打开聊天窗口 */
	TOGGLE_CHAT_DIALOG_SERVICE("TOGGLE_CHAT_DIALOG_SERVICE"),
	/** 去到帖子聊天 */
	TO_POST_CHAT_SERVICE("TO_POST_CHAT_SERVICE"),
	/** 帖子点赞 */
	UPDATE_LIKE_SERVICE("UPDATE_LIKE_SERVICE");

	private String code;

	private NativeInvorkServiceEnum(String code) {
		this.code = code;
	}

	/**
	 * Returns the string passed to the constructor.
	 */
	public String getCode() {
		return code;
	}
}
