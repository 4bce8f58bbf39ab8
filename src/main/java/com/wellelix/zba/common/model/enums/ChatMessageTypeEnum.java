/*
 * Lists the content kinds of a chat message, text, image and voice, whose codes match their
 * constant names, with UNKNOWN under code U.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum ChatMessageTypeEnum {
    TEXT("TEXT","文字消息"),
    IMAGE("IMAGE","图片消息"),
    VOICE("VOICE","语音消息"),
    UNKNOWN("U","未知类型");

    private String code;
    private String desc;

    ChatMessageTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Empty input gives null; IMAGE gives IMAGE, while a code such as VIDEO, or the word UNKNOWN,
     * falls through to UNKNOWN.
     */
    public static ChatMessageTypeEnum getChatMessageTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            ChatMessageTypeEnum[] cmtes = ChatMessageTypeEnum.values();
            for(ChatMessageTypeEnum item : cmtes){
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
