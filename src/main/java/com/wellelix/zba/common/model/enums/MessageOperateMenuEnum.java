/*
 * Names the menu groups that messages are filed under, each with a short code and a description,
 * and resolves a code string to its group by scanning values().
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum MessageOperateMenuEnum {
	USER_BINDING("UserBind","爱人绑定菜单"),
	LOVE_RECORD("LoveRecd","爱情记录菜单"),
	LOVE_WISH("LoveWish","爱情愿望菜单"),
	POST("Post","帖子菜单"),
	CHAT("Chat","聊天消息"),
	USER_ITEM("UserItem","用户物品"),
	/**
	 * These two codes, "NormlMsg" and "BuyMsg", are the same strings used by the matching
	 * constants in MessageTypeEnum.
	 */
	NORMAL_MESSAGE("NormlMsg","普通提醒消息"),
	CASH_BUY_CALL_BACK_MESSAGE("BuyMsg","现金购买回调消息"),
	UNKNOWN("U","未知类型");
	
	private String code;
	private String desc;
	
	private MessageOperateMenuEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	public static MessageOperateMenuEnum getMessageOperateMenuEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (MessageOperateMenuEnum e : MessageOperateMenuEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// An unmatched non-empty code returns UNKNOWN, whose own code is "U". Both "U" and any
			// unrecognised string therefore resolve to the same constant.
			return UNKNOWN;

		} else {

			return null;
		}
	}

	/** getter... **/
	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
