package com.wellelix.bestman.biz.constant;

/**
 * Zuibon平台消息类型
 * 
 */
public enum WellelixMessageType {
    
    /** 微博 */
    STATUS("status", "状态/微博"),
    /** 文章/日志 */
    BLOG("blog", "文章/日志/blog"),
    /** 照片/相册/图片 */
    PHOTO("photo", "照片/相册/图片"),
    /** 视频 */
    VIDEO("video", "视频"),
    /** 链接 */
    LINK("link", "链接"),
    /** 官方提醒 */
    REMINGDING("reminding","官方提醒"),
    /** 官方教程/锦囊 */
    TIP("tip","官方教程/锦囊"),

    ;

    /** 编码 */
    private String code;
    /** 描述 */
    private String description;

    /**
     * Constructor.
     *
     * @param code
     * @param description
     */
    private WellelixMessageType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Getter method for property <tt>code</tt>.
     * 
     * @return property value of code
     */
    public String getCode() {
        return code;
    }

    /**
     * Getter method for property <tt>description</tt>.
     * 
     * @return property value of description
     */
    public String getDesc() {
        return description;
    }

    /**
     * 获取枚举
     * @param code
     * @return
     */
    public static WellelixMessageType getWellelixMessageType(String code) {
        for (WellelixMessageType s : WellelixMessageType.values()) {
            // Case-insensitive match on the code, so "reminding" or "REMINDING" both give
            // REMINGDING, whose name is spelled differently from its code. Null matches nothing.
            if (s.getCode().equalsIgnoreCase(code)) {
                return s;
            }
        }
        // Unknown types return null.
        return null;
    }
}
