/*
 * Names what a chat message refers to, a love record, love wish or post. Its upper-case codes
 * differ from the ImageForeignTypeEnum codes for the same kinds.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum ChatMessageForeignTypeEnum {
    LOVE_RECORD("LOVE_RECORD","爱情记录"),
    LOVE_WISH("LOVE_WISH","爱情愿望"),
    POST("POST","帖子"),
    UNKNOWN("UNKNOWN","未知类型");

    private String code;
    private String desc;

    ChatMessageForeignTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Empty input returns null; the text UNKNOWN and any unmatched code both return UNKNOWN, while
     * LOVE_RECORD maps directly.
     */
    public static ChatMessageForeignTypeEnum getChatMessageForeignTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            ChatMessageForeignTypeEnum[] cmftes = ChatMessageForeignTypeEnum.values();
            for(ChatMessageForeignTypeEnum item : cmftes){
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
