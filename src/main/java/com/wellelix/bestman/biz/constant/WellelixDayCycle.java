package com.wellelix.bestman.biz.constant;

/**
 * 爱人日子的周期性
 */
public enum WellelixDayCycle {

    /** 年 */
    YEAR("year", "年"),
    /** 月 */
    MONTH("month", "月"),
    /**日*/
    DAY("day", "日"),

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
    private WellelixDayCycle(String code, String description) {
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
    public static WellelixDayCycle getWellelixDayCycle(String s) {
        for (WellelixDayCycle zdc : WellelixDayCycle.values()) {
            // Codes are lowercase and matched exactly, so "month" gives MONTH, while "MONTH" or
            // null return null. The constant name is not a valid code.
            if (zdc.getCode().equals(s)) {
                return zdc;
            }
        }
        return null;
    }
}
