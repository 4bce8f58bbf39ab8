/*
 * Enumerates two digest algorithm names, each with a Chinese description, and maps a name string
 * back to its constant.
 */
package com.wellelix.zba.common.model.constants;

import com.wellelix.bestman.common.util.StringUtil;

/**
 * 通用常量类
 */
public enum ConfigConstant {

    //加密算法名称常量
    ENCRYPT_NAME_SHA1("SHA-1","加密算法名称SHA-1"),
    ENCRYPT_NAME_MD5("MD5","加密算法名称MD5");

    //常量代码
    private String code;

    //常量描述
    private String description;

    ConfigConstant(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return description;
    }

    /**
     * Scans values() with exact, case-sensitive String.equals, so "MD5" returns ENCRYPT_NAME_MD5,
     * while "md5" or an empty code returns null.
     */
    public static ConfigConstant getConfigConstant(String code){
        if(!StringUtil.isEmpty(code)){
            ConfigConstant[] enums = ConfigConstant.values();
            for(ConfigConstant pd :enums){
                if(pd.getCode().equals(code)){
                    return pd;
                }
            }
        }
        return null;
    }
}
