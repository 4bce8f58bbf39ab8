/*
 * Pairs each love record type code with a description, and resolves a code string to its constant
 * by a first-match scan over values().
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum LoveRecordTypeEnum {
	
	EXPEND("E","爱情付出"),
	LOVER_EXPEND("F","爱人的爱情付出"),
	WISH("W","爱情愿望"),
	LOVER_WISH("X","爱人的爱情愿望 "),
	PUNISHMENT("P","爱情惩罚  "),
	COOPERATION("C","爱情合作 "),
	ALL("A","所有类型 "),
	UNKNOW("UNKNOW","未知类型");
	
	private String code;
	private String desc;
	
	private LoveRecordTypeEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	public static LoveRecordTypeEnum getLoverRecordTypeEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (LoveRecordTypeEnum e : LoveRecordTypeEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// Any non-empty code that matches nothing falls back to UNKNOW. This is the same
			// constant that its own code "UNKNOW" resolves to, so the two cases cannot be told
			// apart.
			return UNKNOW;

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
