package com.wellelix.bestman.biz.constant;

/**
 * 任务的状态
 * 
 */
public enum TaskStatus {
    INIT("I","初始化"),
    PROCESSING("P","处理中"),
    SUCCESS("S","完成"),
    FAIL("F","失败"),
    UNKNOWN("U","未知");
    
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
    private TaskStatus(String code, String description) {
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
    public static TaskStatus getEnumByCode(String code) {
        for (TaskStatus s : values()) {
            // Case-insensitive, so "s" and "S" both give SUCCESS. A null code never matches,
            // because equalsIgnoreCase(null) is false.
            if (s.getCode().equalsIgnoreCase(code)) {
                return s;
            }
        }
        // Unknown codes return null rather than UNKNOWN.
        return null;
    }
}
