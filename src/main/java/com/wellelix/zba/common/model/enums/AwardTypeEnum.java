/*
 * Maps one-letter award type codes to the EXP, EXPEND, AQB, COOPERATION and COMPLAIN kinds, plus
 * an UNKNOWN fallback.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum AwardTypeEnum {
    EXP("X","经验值"),
    EXPEND("E","付出度"),
    AQB("A","爱情币"),
    COOPERATION("C","默契值"),
    COMPLAIN("P","抱怨值"),
    UNKNOWN("U","未知类型");

    private String code;
    private String desc;

    AwardTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares each code with StringUtil.equals over values(): X gives EXP and E gives EXPEND.
     * Empty input gives null, and an unmatched letter such as Z gives UNKNOWN.
     */
    public static AwardTypeEnum getAwardTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            AwardTypeEnum[] ates = AwardTypeEnum.values();
            for(AwardTypeEnum item : ates){
                if(StringUtil.equals(item.getCode(),code)){
                    return item;
                }
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
