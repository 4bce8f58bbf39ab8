package com.wellelix.bestman.biz.constant;

/**
 * 爱人日子的类型
 */
public enum WellelixDayType {

    /** 生日 */
    BIRTHDAY("birthday", "生日"),
    /** 恋爱纪念日 */
    LOVEDAY("loveday", "恋爱纪念日"),
    /** 结婚纪念日 */
    WEDDINGDAY("weddingday", "结婚纪念日"),
    /** 大姨妈日 */
    MENSTRUALDAY("menstrualday", "大姨妈日"),
    /** 用户自定义的日子 */
    CUSTOMDAY("customday", "用户自定义日子")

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
    private WellelixDayType(String code, String description) {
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
     * 获取
     * @param s
     * @return
     */
    public static WellelixDayType getWellelixDayType(String s) {
        for (WellelixDayType zdt : WellelixDayType.values()) {
            // Exact, case-sensitive match on lowercase codes: "birthday" gives BIRTHDAY, but
            // "BIRTHDAY" or "Birthday" return null. Unmatched or null input returns null.
            if (zdt.getCode().equals(s)) {
                return zdt;
            }
        }
        return null;
    }
}
