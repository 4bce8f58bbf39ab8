/*
 * Maps reward detail event codes, each spelled like its constant, to constants with Chinese
 * descriptions; only UNKNOWN breaks the pattern, with code U.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum AwardDetailEventTypeEnum {
    ADD_LOVE_RECORD("ADD_LOVE_RECORD", "增加爱情记录"),
    ADD_LOVE_WISH("ADD_LOVE_WISH", "增加爱情愿望 "),
    CONFIRM_LOVE_RECORD("CONFIRM_LOVE_RECORD", "确认爱情记录"),
    REFUSE_LOVE_RECORD("REFUSE_LOVE_RECORD", "拒绝爱情记录"),
    SIGN_IN("SIGN_IN", "签到"),
    UNKNOWN("U", "未知类型");

    private String code;
    private String desc;

    AwardDetailEventTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for a code StringUtil.isEmpty treats as empty and UNKNOWN for any other
     * unmatched code. SIGN_IN gives SIGN_IN, while the text UNKNOWN gives UNKNOWN only through the
     * fallback.
     */
    public static AwardDetailEventTypeEnum getAwardTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            AwardDetailEventTypeEnum[] adetes = AwardDetailEventTypeEnum.values();
            for(AwardDetailEventTypeEnum item : adetes){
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
