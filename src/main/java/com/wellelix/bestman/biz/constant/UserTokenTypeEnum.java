package com.wellelix.bestman.biz.constant;

import com.wellelix.bestman.common.util.StringUtil;

/**
 * 用户使用的Token类型
 */
public enum UserTokenTypeEnum {

    
    /** 用户登录token */
    LOGIN("LOGIN", "用户登录token"),
    /** reset password-密码重置token */
    RSTPWD("RSTPWD", "reset password-密码重置token"),

    ;

    /** 编码 */
    private String code;
    /** 描述 */
    private String description;

    /**
     * Constructor.
     *
     * @param code
     * @param description
     */
    private UserTokenTypeEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Getter method for property <tt>code</tt>.
     * 
     * @return property value of code
     */
    public String getCode() {
        return code;
    }

    /**
     * Getter method for property <tt>description</tt>.
     * 
     * @return property value of description
     */
    public String getDesc() {
        return description;
    }

    /**
     * 获取
     * @param code
     * @return
     */
    public static UserTokenTypeEnum getUserTokenTypeEnum(String code) {
		// Codes that StringUtil.isEmpty rejects return null without a scan.
		if (!StringUtil.isEmpty(code)) {
			for (UserTokenTypeEnum e : UserTokenTypeEnum.values()) {
				// Exact, case-sensitive match: "RSTPWD" gives RSTPWD, but "rstpwd" returns null.
				if (e.getCode().equals(code)) {
					return e;
				}
			}
		}
		return null;
	}
}
