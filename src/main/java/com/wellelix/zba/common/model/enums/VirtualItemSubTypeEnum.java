/*
 * Names the dress-up slots a virtual item can fill, each with a code and a description, and
 * resolves a code string to its slot by scanning values().
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum VirtualItemSubTypeEnum {
	HAIR("Hair","头发"),
	CLOTHES("Clothes","上衣"),
	TROUSERS("Trousers","裙裤"),
	SHOES("Shoes","鞋子"),
	UNKNOWN("U","未知类型");
	
	
	
	private String code;
	private String desc;
	
	private VirtualItemSubTypeEnum(String code,String desc){
		this.code=code;
		this.desc=desc;
	}
	
	
	
	public static VirtualItemSubTypeEnum getVirtualItemSubTypeEnum(String code) {
		if (!StringUtil.isEmpty(code)) {

			for (VirtualItemSubTypeEnum e : VirtualItemSubTypeEnum.values()) {

				if (StringUtil.equals(e.getCode(), code)) {

					return e;
				}
			}

			// A non-empty code naming no slot, such as "Hat", returns UNKNOWN. Empty input returns
			// null.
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
