package com.wellelix.bestman.biz.constant;

/**
 * 任务类型
 * 
 */
public enum TaskType {
    WEIBO_ANALY("WEIBO_ANALY","微博分析");
    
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
    private TaskType(String code, String description) {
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
    public static TaskType getEnumByCode(String code) {
        for (TaskType s : values()) {
            // Case-insensitive, so "weibo_analy" gives WEIBO_ANALY. A null code matches nothing.
            if (s.getCode().equalsIgnoreCase(code)) {
                return s;
            }
        }
        // Any other code, including null, returns null.
        return null;
    }
}
