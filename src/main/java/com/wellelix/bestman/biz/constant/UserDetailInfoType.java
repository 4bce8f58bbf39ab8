package com.wellelix.bestman.biz.constant;

/**
 * 用户详细信息的类型
 */
public enum UserDetailInfoType {

    /** 教育 pojo */
    EDU("EDU", "教育详情"),

    /** 兴趣 */
    HOBBY("HOBBY", "兴趣"),

    /** 详细信息 pojo */
    BASIC("BASIC", "详细信息"),

    /** 位置信息 pojo */
    LOC("LOC", "位置信息"),

    /** 微博的详细信息 */
    WB_PROF("WB_PROF", "微博的详细信息"),

    /** 微博官方返回的账户信息 */
    WB_INFO("WB_INFO", "微博官方返回的账户信息"),

    /** 职业信息 */
    PROF("PROF", "职业信息")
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
    private UserDetailInfoType(String code, String description) {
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
    public static UserDetailInfoType getEnumByCode(String code) {
        UserDetailInfoType[] values = UserDetailInfoType.values();
        for (UserDetailInfoType s : values) {
            // Case-insensitive, so "wb_prof" gives WB_PROF, and null matches nothing. Codes must
            // stay distinct when case is ignored, or the one declared first wins.
            if (s.getCode().equalsIgnoreCase(code)) {
                return s;
            }
        }
        // Unmatched or null codes return null.
        return null;
    }
}
