package com.wellelix.bestman.biz.constant;

/**
 * 消息来源
 * 
 */
public enum WellelixMessageFrom {

    /**Wellelix*/
    WELLELIX("Wellelix", "Wellelix"), 
    /** 微博 */
    WEIBO("weibo", "weibo"),
    /** 豆瓣 */
    DOUBAN("douban", "douban"),
    /** 人人网  */
    RENREN("renren", "renren"), 
    /** email */
    EMAIL("email", "email"),
    /** facebook */
    FACEBOOK("facebook", "facebook"),
    /** 腾讯QZONE */
    QZONE("qzone", "QQ空间"),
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
    private WellelixMessageFrom(String code, String description) {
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
    public static WellelixMessageFrom getWellelixMessageFrom(String code) {
        WellelixMessageFrom[] values = WellelixMessageFrom.values();
        for (WellelixMessageFrom s : values) {
            // Exact, case-sensitive match. WELLELIX's code is capitalized as "Wellelix" while the rest
            // are lowercase, so "wellelix" returns null. Null or unknown sources also return null.
            if (s.getCode().equals(code)) {
                return s;
            }
        }
        return null;
    }
}
