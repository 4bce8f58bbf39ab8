/*
 * Enumerates message kinds, covering binding, love records, wishes, tree level-ups, posts, chat,
 * virtual items and purchase callbacks. Each kind carries a code and a description, and a static
 * lookup maps a code string back to its kind.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum MessageTypeEnum {
	/**
	 * Codes are words rather than single letters. Lookup compares the whole string, so
	 * "BindingRequest" matches this constant and "Binding" matches nothing.
	 */
	BINDING_REQUEST("BindingRequest","爱人绑定请求"),
	BINDING_CONFIRMED("BindingConfirmed","爱人确定了绑定请求"),
	BINDING_REFUSED("BindingRefused","爱人拒绝了绑定请求"),
	ADD_LOVE_RECORD("AddLoveRecord","新增爱情记录请求"),
	UPDATE_LOVE_RECORD("UpdateLoveRecord","更新爱情记录状态"),
	ADD_LOVE_WISH("AddLoveWish","新增爱情愿望请求"),
	UPDATE_LOVE_WISH("UpdateLoveWish","更新爱情愿望状态"),
	TREE_LEVEL_UP("TreeLevelUp","爱情树升级提醒"),
	POST_ADD_LIKE("AddLike","帖子增加赞"),
	POST_ADD_COMMENT("AddComment","帖子增加评论"),
	ADD_POST("AddPost","新发送帖子"),
	NEW_CHAT("NewChat","新的聊天消息"),
	GOT_VIRTUAL_ITEM("GotVirtualItem","获得虚拟物品的消息"),
	NORMAL_MESSAGE("NormlMsg","普通提醒消息"),
	CASH_BUY_CALL_BACK_MESSAGE("BuyMsg","现金购买回调消息"),
	UNKNOWN("U","未知类型");

	private String code;
	private String desc;
	
	private MessageTypeEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	public static MessageTypeEnum getMessageTypeEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (MessageTypeEnum e : MessageTypeEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// Unrecognised non-empty codes return UNKNOWN, so a caller switching on the result
			// always gets a constant unless the input was empty.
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
