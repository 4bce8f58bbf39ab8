package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

/**
 * Defines user token types as code and description pairs, where each code equals its constant
 * name, and provides a lookup from a code string back to its type.
 */
public enum UserTokenTypeEnum {
	LOGIN("LOGIN","用户登录token"),
	RSTPWD("RSTPWD","reset password-密码重置token");
	
	private String code;
	private String description;
	
	private UserTokenTypeEnum(String code,String description){
		this.code=code;
		this.description=description;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getDesc() {
		return description;
	}
	
	public static UserTokenTypeEnum getUserTokenTypeEnum(String code) {
		
		if(StringUtil.isEmpty(code)) {
			
			return null;
		}
		
		// With codes "LOGIN" and "RSTPWD", any other string, including "login" under this equals
		// comparison, returns null. Empty input also returns null.
		for(UserTokenTypeEnum e : UserTokenTypeEnum.values()) {
			
			if(e.getCode().equals(code)) {
				
				return e;
			}
		}
		
		return null;
		
	}
}
