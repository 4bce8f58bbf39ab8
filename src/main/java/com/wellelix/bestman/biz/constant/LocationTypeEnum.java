package com.wellelix.bestman.biz.constant;

import com.wellelix.bestman.common.util.StringUtil;

/**
 * 地理位置类型，即地理位置区域，由用户选择的
 */
public enum LocationTypeEnum {

    /** 工作区域 */
    WORK("WORK", "工作区域"),
    /** 旅游地点 */
    TRAVEL("TRAVEL", "旅游地点"),
    /** 休闲娱乐地点 */
    ENTERTAINMENT("ENTERTAINMENT", "休闲娱乐地点"),
    /**
     * 住家附近区域
     */
    HOME("HOME", "住家区域"),
    /**
     * 生活区域
     */
    LIFE("LIFE", "生活区域"),
    /** 去过的地点 */
    BEEN_TO("BEEN_TO", "去过的地方"),
    /**
     * 未知区域
     */
    UNKNOWN("UNKNOWN", "未知区域"),
    /** 常去的地点 */
    OFTEN_GO("OFTEN_GO", "常去的地方"),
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
    private LocationTypeEnum(String code, String description) {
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
     * 根据编码获取枚举，编码为空或不匹配时返回null
     * @param code
     * @return
     */
    public static LocationTypeEnum getLocationTypeEnum(String code) {
        // Codes that StringUtil.isEmpty rejects skip the scan and go straight to null.
        if (!StringUtil.isEmpty(code)) {
            for (LocationTypeEnum e : LocationTypeEnum.values()) {
                // The match is exact and case-sensitive, so "WORK" gives WORK but "work" returns
                // null.
                if (e.getCode().equals(code)) {
                    return e;
                }
            }
        }
        // Unmatched codes return null, not UNKNOWN, so callers must check for null.
        return null;
    }
}
