/*
 * Lists the states a love wish can be in, each with a one-letter code and a description. A static
 * lookup turns a code string back into its state.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum LoveWishStatusEnum {
	/**
	 * Codes run from "A" to "K" plus "N" and "U" and are all distinct. INIT_CONFIRM and
	 * WAIT_DISCUSS share the same description, so only the code tells them apart.
	 */
	INIT("A","新增"),
	INIT_CONFIRM("B","等你确认"),
	CONFIRMED("C","已实现"),
	BE_REFUSED("D","被拒绝"),
	REFUSED("E","已拒绝"),
	DISCUSS("F","商讨中"),
	WAIT_DISCUSS("G","等你确认"),
	ACCEPT("H","已接受"),
	BE_ACCEPTED("I","Ta已接受"),
	CANCEL("J","已撤销"),
	BE_CANCELED("K","Ta已撤销"),
	NO_STATUS("N","无状态"),
	UNKNOWN("U","未知类型");
	
	private String code;
	private String desc;
	
	private LoveWishStatusEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	
	
	public static LoveWishStatusEnum getLoverRecordStatusEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (LoveWishStatusEnum e : LoveWishStatusEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// A non-empty code outside that set, for example "Z", returns UNKNOWN. Empty input
			// returns null.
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
