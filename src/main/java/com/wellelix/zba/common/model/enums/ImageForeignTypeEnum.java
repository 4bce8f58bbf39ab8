/*
 * Names what an image belongs to, a love record, love wish or post, using camel-case codes such as
 * LoveRecord, with UNKNOWN as the fallback.
 */
package com.wellelix.zba.common.model.enums;

import com.wellelix.bestman.common.util.StringUtil;

public enum ImageForeignTypeEnum {
    LOVERECORD("LoveRecord", "爱情记录"),
    LOVEWISH("LoveWish", "爱情愿望"),
    POST("Post", "帖子"),
    UNKNOWN("U","未知类型");

    private String code;
    private String desc;

    ImageForeignTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Empty input gives null and any unmatched code gives UNKNOWN. For example, the chat-message
     * code LOVE_RECORD yields UNKNOWN here rather than LOVERECORD.
     */
    public static ImageForeignTypeEnum getImageForeignTypeEnum(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }else{
            ImageForeignTypeEnum[] iftes = ImageForeignTypeEnum.values();
            for(ImageForeignTypeEnum item : iftes){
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
