package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

/**
 * Defines the password types as code and description pairs, with one constant, LOGIN, whose code
 * is "L". A static lookup maps a code back to that constant.
 */
public enum UserPasswordTypeEnum {
	LOGIN("L","用户登录token"),
	;
	private String code;
	private String description;
	
	private UserPasswordTypeEnum(String code,String description){
		this.code=code;
		this.description=description;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getDesc() {
		return description;
	}
	
	public static UserPasswordTypeEnum getUserTokenTypeEnum(String code) {
		
		if(StringUtil.isEmpty(code)) {
			
			return null;
		}
		
		// Unlike most lookups here, there is no fallback constant: both empty input and an
		// unmatched code such as "X" return null.
		for(UserPasswordTypeEnum e : UserPasswordTypeEnum.values()) {
			
			if(e.getCode().equals(code)) {
				
				return e;
			}
		}
		
		return null;
		
	}
}
