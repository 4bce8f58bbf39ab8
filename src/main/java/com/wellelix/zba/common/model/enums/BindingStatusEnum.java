/*
 * Names the binding states between two users by one-letter codes: none, request sent, awaiting
 * confirmation and bound, each with a Chinese description.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum BindingStatusEnum {
    NONE("N","未绑定且无需要确认的绑定请求"),
    REQUESTED("R","已发出绑定请求，但还未绑定"),
    NEED_CONFIRM("C","需要确认绑定"),
    BINDING("B","已绑定"),
    UNKNOWN("U","未知类型");

    private String code;
    private String desc;

    BindingStatusEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Empty input gives null, not UNKNOWN. For example, C gives NEED_CONFIRM, while an unlisted
     * code such as X gives UNKNOWN, so callers must check for both results.
     */
    public static BindingStatusEnum getBindingStatusEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            BindingStatusEnum[] bses = BindingStatusEnum.values();
            for(BindingStatusEnum item : bses){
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
