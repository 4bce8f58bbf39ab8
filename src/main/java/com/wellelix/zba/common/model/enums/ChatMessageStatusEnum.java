/*
 * Gives the delivery states of a chat message as one-letter codes with Chinese descriptions:
 * failed, delivered and read. NOT_GET's description marks a failed send.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum ChatMessageStatusEnum {
    NOT_GET("F","消息发送失败"),
    GOT("G","消息已送达"),
    READ("R","消息已读"),
    UNKNOWN("U","未知类型");

    private String code;
    private String desc;

    ChatMessageStatusEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Empty input gives null; G gives GOT, R gives READ, and an unlisted code gives UNKNOWN.
     */
    public static ChatMessageStatusEnum getChatMessageStatusEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            ChatMessageStatusEnum[] cmses = ChatMessageStatusEnum.values();
            for(ChatMessageStatusEnum item : cmses){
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
