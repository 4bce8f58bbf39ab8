/*
 * Splits virtual items into dress-up and consumable kinds, each with a code and a description. A
 * static lookup resolves a code string to its kind.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum VirtualItemTypeEnum {
	DRESS_UP("DressUp","装扮"),
	CONSUME("Consume","消耗品"),
	UNKNOWN("U","未知类型");
	
	private String code;
	private String desc;
	
	private VirtualItemTypeEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	
	
	public static VirtualItemTypeEnum getVirtualItemTypeEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (VirtualItemTypeEnum e : VirtualItemTypeEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// Any other non-empty code falls back to UNKNOWN, and empty input gives null.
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
