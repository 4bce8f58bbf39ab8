/*
 * Gives the two answers to a love record, confirm and refuse, as codes C and R, plus UNKNOWN,
 * whose code is the word itself.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum LoveRecordOperationTypeEnum {
    CONFIRM("C","确认"),
    REFUSE("R","拒绝"),
    UNKNOWN("UNKNOWN","未知类型");
    private String code;
    private String desc;

    LoveRecordOperationTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Empty input returns null; C gives CONFIRM, R gives REFUSE, and anything else, including the
     * text UNKNOWN, returns the UNKNOWN constant.
     */
    public static LoveRecordOperationTypeEnum getLoveRecordOperationTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            LoveRecordOperationTypeEnum[] lrotes = LoveRecordOperationTypeEnum.values();
            for(LoveRecordOperationTypeEnum item : lrotes){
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
