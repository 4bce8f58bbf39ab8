/*
 * Holds the system's named configuration strings as enum constants: keys for looking up settings
 * such as mail addresses, templates and tokens, %name% placeholders substituted into mail
 * templates, hash algorithm names, an email-address regular expression, and the one-letter U/L
 * ownership flags. Each constant pairs a code, which is the value callers actually use, with a
 * readable description. Several codes repeat, so a reverse lookup from a code resolves to
 * whichever constant is declared first.
 */
package com.wellelix.bestman.biz.constant;

/**
 * Zuibon全局常量配置类
 */
public enum WellelixConfigConstant {

    /** Zuibon邮箱地址配置后缀 */
    WELLELIX_EMAIL_ADDRESS_SUFFIX("Address", "Zuibon邮箱地址配置后缀"),

    /** Zuibon邮箱密码后缀 */
    WELLELIX_EMAIL_PASSWORD_SUFFIX("Password", "Zuibon邮箱密码配置后缀"),

    /** Zuibon邮箱服务器地址 */
    WELLELIX_EMAIL_HOST("EmailHost", "Zuibon邮箱服务器"),

    /** Zuibon管理员邮箱地址 */
    ADMIN_EMAIL_ADDRESS("AdminEmailAddress", "wellelix-系统员"),

    /** Zuibon爱情速递员邮箱地址 */
    LOVE_EMAIL_ADDRESS("LoveEmailAddress", "wellelix-爱情速递员"),

    /** Zuibon服务邮箱地址 */
    SERVICE_EMAIL_ADDRESS("ServiceEmailAddress", "wellelix-客户服务员"),

    /** 发放邮件提醒邮件模板 */
    WEB_MSG_REMIND_EMAIL_TEMPLATE("WebMsgRemindEmailTemplate", "网络消息邮件提醒模板"),

    /** 发放爱人日子邮件提醒模板 */
    LOVERDAY_REMINDING_EMAIL_TEMPLATE("LoverdayRemindingEmailTemplate", "爱人日子提醒模板"),

    /** 发放密码找回模板 */
    RESET_PASSWORD_EMAIL_TEMPLATE("ResetPasswordEmailTemplate", "密码找回邮件模板"),

    /** 爱人日子邮件提醒占位符-题目 */
    LOVERDAY_REMINDING_EMAIL_PLACEHOLDER_TITLE("%contentTitle%", "重要日子提醒题目"),

    /** 爱人日子邮件提醒占位符-内容 */
    LOVERDAY_REMINDING_EMAIL_PLACEHOLDER_CONTENT("%content%", "重要日子提醒内容"),

    /** 提醒邮件日子提醒占位符-说明或注释 */
    REMINDING_EMAIL_PLACEHOLDER_MEMO("%memo%", "说明或注释"),

    /** 爱人日子邮件提醒标题 */
    LOVERDAY_REMINDING_EMAIL_TITLE("LoverdayRemindingEmailTitle", "爱人重要日子提醒邮件标题"),

    /** 分配天使邮件提醒标题 */
    ANGEL_ASSIGN_REMINDING_EMAIL_TITLE("AngelAssignEmailTitle", "分配天使邮件标题"),

    /** 邮件页脚 */
    EMAIL_FOOTER("EmailFooter", "邮件页脚"),

    /** 退订邮件服务的HTML文字 */
    EMAIL_UNSUBSCRIBE_TEXT("EmailUnsubscribeText", "退订邮件服务的HTML文字"),

    /** 部分消息提醒邮件的占位符-消息内容 */
    WEB_MSG_REMIND_EMAIL_PLACEHOLDER_CONTENT("%content%", "消息内容"),

    /** 部分消息提醒邮件的占位符-引用消息内容 */
    WEB_MSG_REMIND_EMAIL_PLACEHOLDER_REF_CONTENT("%refContent%", "引用或转发消息内容"),

    /** 部分消息提醒邮件的占位符-爱人姓名 */
    WEB_MSG_REMIND_EMAIL_PLACEHOLDER_LOVERNAME("%loverName%", "爱人姓名"),

    /** 部分消息提醒邮件的占位符-爱人头像URL */
    WEB_MSG_REMIND_EMAIL_PLACEHOLDER_LOVERPHOTOURL("%loverPhotoUrl%", "爱人头像URL"),

    /** 部分消息提醒邮件的占位符-消息插图 */
    WEB_MSG_REMIND_EMAIL_PLACEHOLDER_CONTENTPIC("%contentPic%", "消息插图"),

    /** 部分消息提醒邮件的占位符-消息回复URL */
    WEB_MSG_REMIND_EMAIL_PLACEHOLDER_COMMENTURL("%commentUrl%", "消息回复URL"),

    /** 网络消息邮件标题 */
    WEB_MSG_REMIND_EMAIL_TITLE("WebMsgRemindEmailTitle", "网络消息邮件标题"),

    /** 爱情锦囊提醒关键字 */
    TYPE_TIP_KEYWORD("TipKeyword", "爱情锦囊关键字"),

    /** 爱情锦囊类型 */
    TIP_CATEGORY_LOVE_COURSE("LOVE_COURSE", "爱情锦囊类型-爱情教程"),

    /** 爱情锦囊类型 */
    TIP_CATEGORY_LOVE_IDEA("LOVE_IDEA", "爱情锦囊类型-爱情锦囊"),

    /** 爱情锦囊邮件模板 */
    TIP_EMAIL_TEMPLATE("TipEmailTemplate", "爱情锦囊邮件模板"),

    /** 爱情锦囊注释说明邮件模板 */
    TIP_MEMO_EMAIL_TEMPLATE("TipMemoEmailTemplate", "爱情锦囊注释说明邮件模板"),

    /** 注册成功邮件模板 */
    REGISTER_EMAIL_TEMPLATE("RegisterEmailTemplate", "注册成功邮件模板"),

    /** 邮件中用户全名的占位符 */
    EMAIL_FULLNAME_PLACEHOLDER_CONTENT("%fullName%", "邮件中用户全名的占位符"),

    /** 邮件中邮箱地址的占位符 */
    EMAIL_EMAILADDRESS_PLACEHOLDER_CONTENT("%email%", "邮件中邮箱地址的占位符"),

    /** 邮件中token的占位符 */
    EMAIL_TOKEN_PLACEHOLDER_CONTENT("%token%", "邮件中token的占位符"),

    /** 爱情锦囊邮件模板占位符-锦囊内容 */
    TIP_EMAIL_TEMPLATE_PLACEHOLDER_CONTENT("%content%", "爱情锦囊内容"),

    /** 爱情锦囊邮件模板占位符-锦囊题目 */
    TIP_EMAIL_TEMPLATE_PLACEHOLDER_TITLE("%title%", "爱情锦囊题目"),

    /** 爱情锦囊邮件模板占位符-锦囊配图 */
    TIP_EMAIL_TEMPLATE_PLACEHOLDER_PIC("%pic%", "爱情锦囊配图"),

    /** 爱情锦囊详细的邮件提醒模板 */
    TIP_DETAIL_REF_EMAIL_TEMPLATE("TipDetailRefEmailTemplate", "爱情锦囊详细的邮件提醒模板"),

    /** 加密算法Encrypt算法名，SHA-1 */
    ENCRYPT_NAME_SHA1("SHA-1", "加密算法名称SHA-1"),

    /** 加密算法Encrypt算法名，MD5 */
    ENCRYPT_NAME_MD5("MD5", "加密算法名称MD5"),

    /** 邮箱正则表达式 */
    EMAIL_REGEX("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", "邮箱正则表达式"),

    /** 属于用户的 */
    BELONG_USER("U", "属于用户的"),

    /** 属于爱人的 */
    BELONG_LOVER("L", "属于爱人的"),

    /** Zuibon微博的5年期token */
    WELLELIX_WEIBO_TOKEN("WellelixWeiboToken", "Zuibon微博的5年期token"),

    /** 上次抓取的新浪微博首条weibo的ID */
    LAST_CAPTURED_WEIBO_ID("LastCapturedWeiboId", "上次抓取的新浪微博首条weibo的ID"),
    
    /** Zuibon豆瓣应用的token */
    WELLELIX_DOUBAN_TOKEN("WellelixDoubanToken", "Zuibon豆瓣应用的token"),

    /** 客户端版本 */
    CLIENT_VERSION("ClientVersion", "客户端版本"),

    /** 分析地理位置的服务ID */
    USER_ID_FOR_ANALY_LOC("UI201310100000000000000000000001", "分析地理位置的服务ID"),


    /** Zuibon官方宣传的微信插图类型  */
    WECHAT_PIC_TYPE("WechatPic", "Zuibon官方宣传的微信插图类型"),
    
    /**
     * The lone semicolon ends the constant list; the trailing comma before it is legal Java, so
     * new constants can be appended above it without editing the previous line.
     */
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
    private WellelixConfigConstant(String code, String description) {
        // Both fields are set only here and no setter exists, so each constant's code and
        // description stay fixed for the life of the program.
        this.code = code;
        this.description = description;
    }

    /**
     * Getter method for property <tt>code</tt>.
     * 
     * @return property value of code
     */
    public String getCode() {
        // Callers use this string, not name(), as the config key, placeholder token or pattern;
        // for EMAIL_REGEX the code is the regular expression itself.
        return code;
    }

    /**
     * Getter method for property <tt>description</tt>.
     * 
     * @return property value of description
     */
    public String getDesc() {
        // Text for display or logging only; the lookup below never consults it.
        return description;
    }

    /**
     * 根据编码获取枚举，编码相同时返回第一个
     * @param s
     * @return
     */
    public static WellelixConfigConstant getWellelixConfigConstant(String s) {
        // values() returns constants in declaration order, which decides ties: "%content%" is
        // shared by three constants, and this loop returns
        // LOVERDAY_REMINDING_EMAIL_PLACEHOLDER_CONTENT for it, never the web-message or tip
        // variant.
        for (WellelixConfigConstant zcc : WellelixConfigConstant.values()) {
            // Comparison is exact and case-sensitive; because equals is called on the constant's
            // non-null code, a null argument simply matches nothing instead of throwing.
            if (zcc.getCode().equals(s)) {
                return zcc;
            }
        }
        // Reached for null, empty or unknown codes, so callers must handle a null result.
        return null;
    }
}
