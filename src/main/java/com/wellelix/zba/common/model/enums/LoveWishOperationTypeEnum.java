/*
 * Holds the operations that can be applied to a love wish as code and description pairs, and maps
 * a code string back to its operation by scanning values().
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum LoveWishOperationTypeEnum {
	ACCEPT("H","接受"),
	CONFIRM("C","确认"),
	REFUSE("E","拒绝"),
	NEGOTIATE("F","商议"),
	DELETE("D","删除"),
	CANCEL("K","撤销"),
	UNKNOWN("UNKNOWN","未知类型");
	
	private String code;
	private String desc;
	
	private LoveWishOperationTypeEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	/**
	 * Empty input gives null, while an unknown code such as "Z" gives UNKNOWN. Callers therefore
	 * have to handle two different "not found" results.
	 */
	public static LoveWishOperationTypeEnum getLoveWishhOperationTypeEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (LoveWishOperationTypeEnum e : LoveWishOperationTypeEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			return UNKNOWN;

		} else {

			return null;
		}
	}


	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
