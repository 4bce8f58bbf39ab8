package com.wellelix.bestman.biz.constant;

/**
 * Zuibon定义的真假枚举类型
 * 
 * 
 */
public enum WellelixBoolEnum {

    /** true */
    TRUE("true", "true"),
    /** false */
    FALSE("false", "false"),
    /**简写，TRUE*/
    T("T", "true"),
    /**简写，FALSE*/
    F("F", "false"),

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
    private WellelixBoolEnum(String code, String description) {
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
        // T and F share their descriptions with TRUE and FALSE, so getDesc gives "true" or "false"
        // for both spellings of one value.
        return description;
    }
    
    /**
     * 获取
     * @param s
     * @return
     */
    public static WellelixBoolEnum getWellelixBoolEnum(String s) {
        for (WellelixBoolEnum zbe : WellelixBoolEnum.values()) {
            // Exact match only. "true", "false", "T" and "F" resolve, while "TRUE", "t" or null
            // return null.
            if (zbe.getCode().equals(s)) {
                return zbe;
            }
        }
        return null;
    }
}
