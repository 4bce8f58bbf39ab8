package com.wellelix.bestman.biz.constant;

/**
 * Zuibon的官方消息发送给所有用户还是指定的接收者
 */
public enum WellelixOfficialMessageSendToEnum {

    /** 所有用户 */
    ALL("all", "所有用户"),

    /** 指定的接收者 */
    RECIPIENTS("recipients", "指定的接收者 ")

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
    private WellelixOfficialMessageSendToEnum(String code, String description) {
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
     * @param s
     * @return
     */
    public static WellelixOfficialMessageSendToEnum getWellelixOfficialMessageSendToEnum(String s) {
        for (WellelixOfficialMessageSendToEnum zs : WellelixOfficialMessageSendToEnum.values()) {
             // Exact, case-sensitive match: only "all" and "recipients" resolve. "ALL",
             // "Recipients" or null return null.
             if (zs.getCode().equals(s)) {
                return zs;
            }
        }
        return null;
    }
    
    
}
