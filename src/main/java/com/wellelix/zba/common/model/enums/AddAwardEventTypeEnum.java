/*
 * Maps the reward event codes Share, Ad and Action to constants with Chinese descriptions, and
 * falls back to UNKNOWN.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum AddAwardEventTypeEnum {
    SHARE("Share","分享"),
    AD("Ad","广告"),
    ACTION("Action","用户行为"),
    UNKNOWN("U","未知类型");

    private String code;
    private String desc;

    AddAwardEventTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * A code that StringUtil.isEmpty treats as empty returns null. A non-empty code that matches
     * no entry returns UNKNOWN, the same result as passing UNKNOWN's own code U, so callers cannot
     * tell the two apart.
     */
    public static AddAwardEventTypeEnum getAwardTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            AddAwardEventTypeEnum[] aates = AddAwardEventTypeEnum.values();
            for(AddAwardEventTypeEnum item : aates){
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
