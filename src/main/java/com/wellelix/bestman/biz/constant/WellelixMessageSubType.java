package com.wellelix.bestman.biz.constant;

/**
 * Zuibon平台消息子类型
 */
public enum WellelixMessageSubType {
    
    /** 爱人日子 */
    LOVERDAY("loverday", "爱人日子"),
    /** 分配天使 */
    ANGEL_ASSIGN("angel_a", "分配天使"),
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
    private WellelixMessageSubType(String code, String description) {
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
    public static WellelixMessageSubType getWellelixMessageType(String code) {
        for (WellelixMessageSubType s : WellelixMessageSubType.values()) {
            // The match is exact and on the code, not the constant name, so ANGEL_ASSIGN resolves
            // only from "angel_a". Anything else, including null, returns null.
            if (s.getCode().equals(code)) {
                return s;
            }
        }
        return null;
    }

}
