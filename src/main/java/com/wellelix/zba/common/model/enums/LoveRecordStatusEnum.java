/*
 * Maps single-letter love record status codes to constants that carry a description, and turns a
 * code string back into its constant by scanning values() in declaration order.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum LoveRecordStatusEnum {
	INIT("I","新增初始化"),
	NEED_CONFIRM("B","等待确认"),
	CONFIRMED("C","已确认"),
	REFUSED("R","已拒绝"),
	NO_STATUS("N","无状态"),
	UNKNOWN("U","未知类型");
	
	private String code;
	private String desc;
	
	private LoveRecordStatusEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	
	
	public static LoveRecordStatusEnum getLoverRecordStatusEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (LoveRecordStatusEnum e : LoveRecordStatusEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// A non-empty code that matches no constant, such as "X", returns UNKNOWN rather than
			// null. Null is kept for input that StringUtil.isEmpty reports as empty.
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
