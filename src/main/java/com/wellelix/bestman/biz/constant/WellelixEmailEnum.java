package com.wellelix.bestman.biz.constant;

/**
 * Zuibon的每种邮件类型
 */
public enum WellelixEmailEnum {

    /** 通知 */
    EMAIL_TYPE_NOTICE("Notice", "通知"),

    /** 提醒 */
    EMAIL_TYPE_REMINDING("Reminding", "提醒 "),
    /** 密码重置 */
    EMAIL_TYPE_RESET_PASSWORD("resetPassword", "密码重置 "),

    /**
     * 推荐文章父类别 
     */
    EMAIL_TYPE_SENDINGNOTES("SendingNotes", "推送文章 "),

    /**
     * 推荐娱乐信息父类别 
     */
    EMAIL_TYPE_SENDINGINFO("SendingInfo", " 推送娱乐信息"),

    /** Zuibon的官方消息邮件 */
    EMAIL_TYPE_OFFICIAL_MESSAGE_EMAIL("OfficialMessageEmail", "官方消息邮件 "),
    /** Zuibon用户的注册邮件消息类型 */
    EMAIL_TYPE_REGISTER_EMAIL("RegisterEmail", "注册激活"),

    /** Zuibon用户的注册邮件主题 */
    EMAIL_SUBJECT_REGISTER("EmailSubjectRegister", "Wellelix-注册成功"),
    
    /** wellelix-love邮件消息类型 */
    EMAIL_TYPE_LOVE_EMAIL("LoveEmail", "zuibon爱情类邮件"),
    
    /** wellelix-service邮件消息类型 */
    EMAIL_TYPE_SERVICE_EMAIL("ServiceEmail", "Zuibon客户服务类邮件")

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
    private WellelixEmailEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Getter method for property <tt>code</tt>.
     * 
     * @return property value of code
     */
    public String getCode() {
        // Codes mix case ("Notice", "resetPassword", "SendingNotes"), so comparisons against them
        // must keep the exact spelling. This enum has no lookup by code.
        return code;
    }

    /**
     * Getter method for property <tt>description</tt>.
     * 
     * @return property value of description
     */
    public String getDesc() {
        // For EMAIL_SUBJECT_REGISTER the description is the subject text itself, not a type label.
        return description;
    }
}
