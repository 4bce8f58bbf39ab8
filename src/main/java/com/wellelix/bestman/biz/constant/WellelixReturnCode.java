/*
 * Defines the fixed set of result codes the application returns to callers. Each code pairs a
 * five-digit code string with a developer-facing description and a message for the end user.
 * Callers either use a constant directly or turn an incoming code string back into its constant
 * through the static lookup at the bottom. The leading digits group the codes: 00000 is success,
 * 10xxx covers internal and parameter errors, 11xxx to 15xxx cover failures from specific external
 * platforms, 9xxxx holds informational messages and 81xxx covers open-platform account problems.
 * resultView is the only mutable state, and every holder of a constant shares it.
 */
package com.wellelix.bestman.biz.constant;

/**
 * Each constant carries a string code, a description and a resultView text shown to the end user.
 * Lookup by code goes through getWellelixReturnCode, which compares the code string exactly.
 */
public enum WellelixReturnCode {
	// 通用
	SUCCESS("00000", "操作成功", "操作成功"),
	// 微博系列
	ERR_WEIBO_EXCEPTION("11001", "weibo exception error.", "调用微博出错啦~~"), 
	ERR_WEIBO_NOT_OAUTH("11002", "weibo account is not oauth error.",
			"您的微博还未授权，请先授权噢~~"),
	ERR_WEIBO_TOKEN_TIMEOUT("11003", "weibo token time out.", "您的授权已过期啦，请再重新授权~~"),
	ERR_WEIBO_FOLLOW("11004", "weibo follow error.", "关注ta的微博失败啦~"),
	WARN_WEIBO_QUERY_BY_UID_NOT_SUPPORT("11005","query weibo user by UID is not supported.","查询ta的微博失败啦~~"),
	//微信系列
	ERR_WECHAT_OAUTH("12001","Wechat oauth error.","微信授权失败啦~~"),
	/**
	 * This entry is declared among the 12xxx entries but carries a 92xxx code. Its place in the
	 * source has no effect on lookup, which matches on the code string alone.
	 */
	MSG_DUPLICATION_WECHAT_TEXT("92001","已经有重复的微信消息了","已经有重复的微信消息了"),
	//RENREN SERIES
	ERR_RENREN_COMMENT_FAIL("13001", "Renren comment fail.",
			"人人评论失败啦，请您稍后再重试~~"),
	ERR_RENREN_SHARE_FAIL("13002", "Renren share fail.",
			"人人分享失败啦，请您稍后再重试~"),
	ERR_RENREN_LIKE_FAIL("13003", "Renren like fail.",
			"您在人人上赞ta的消息失败啦，请您稍后再重试~"),
	ERR_RENREN_REFRESH_TOKEN_FAIL("13004","Renren refresh token fail.","人人刷新token时异常"),
	
	//TWEIBO SERIES
	ERR_TWEIBO_COMMENT_FAIL("14001", "tweibo comment fail.",
			"腾讯微博评论失败啦，请您稍后再重试~"),
	ERR_TWEIBO_LIKE_FAIL("14002", "tweibo like fail.",
					"您在腾讯微博上赞ta的消息失败啦，请您稍后再重试~"),
	ERR_TWEIBO_REFRESH_TOKEN_FAIL("14003","tweibo refresh token fail.","腾讯微博刷新token时异常"),
	
	//DOUBAN SERIES
	ERR_DOUBAN_LIKE_FAIL("15001","douban like fail.","豆瓣评论失败啦，请您稍后再重试~~"),
	ERR_DOUBAN_SHARE_FAIL("15002","douban share fail.","豆瓣分享失败啦，请您稍后再重试"),
	ERR_DOUBAN_COMMENT_FAIL("15003","douban comment fail.","您在豆瓣上赞ta的消息失败啦，请您稍后再重试~"),
	ERR_DOUBAN_REFRESH_TOKEN_FAIL("15004","douban refresh token fail.","豆瓣刷新token时异常"),
	//内部运行
	ERR_SYSTEM_ERROR("10000", "system error", "服务器出问题啦~"), 
	ERR_NOT_SUPPORT_OPEN_API("10001", "not support this open api.", "这个平台不支持哟~~"), 
	ERR_NOT_JSON_FORMAT("10002", "not json format", "数据格式出错啦~~"), 
	/**
	 * This is the general missing-parameter code. Most of the 100xx entries below narrow it to a
	 * single named field and reuse the same resultView text, so the end user sees one message
	 * while the code and description tell the cases apart.
	 */
	ERR_LACK_OF_PARAM("10003", "error:lack of param.please check the requestData.", "缺少参数哟~~"),
	ERR_PARAM_INVALID_FORMAT("10004", "error:param invalid format.", "数据格式出错啦~~"), 
	/**
	 * Codes 10005 and 10006 belong to no constant, so looking them up returns null.
	 */
	ERR_SAVE_USER_WEB_ACCOUNT("10007", "save the user web account error.", "保存网络账号出错啦~~"),
	ERR_LACK_OF_PARAM_LOVER_ID("10008", "error:lack of param: LOVER ID.", "缺少参数哟~~"),
	ERR_LACK_OF_PARAM_USER_ID("10009", "error:lack of param: USER ID.", "缺少参数哟~~"),
	ERR_LACK_OF_PARAM_USERID_AND_LOVERID("10010", "error:lack of param: lack USER ID and LOVER ID all.",
						"缺少参数哟~~"),
	ERR_LACK_OF_PARAM_ACCOUNT("10011","error:lack of param: ACCOUNT.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_ACCOUNT_ID("10012","error:lack of param: ACCOUNT ID.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_ACCOUNTID_AND_ACCOUNT("10013","error:lack of param: lack ACCOUNTID and ACCOUNT all.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_ACCOUNT_TYPE("10014","error:lack of param: ACCOUNT TYPE.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_ACCOUNT_TOKEN("10015","error:lack of param: ACCOUNT TOKEN.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_TOKEN_TIMEOUT("10016","error:lack of param: TOKEN TIMEOUT.","缺少参数哟~~"),
	ERR_SAVE_LOVER_INFO("10017", "save lover info error.", "保存爱人信息失败啦~~"),
	ERR_LACK_OF_PARAM_FULL_NAME("10018","error:lack of param: FULL NAME.","还没有填写真实姓名哟~~"),
	ERR_LACK_OF_PARAM_SEX("10019","error:lack of param: SEX.","还没有填写性别哟~~"),
	ERR_LACK_OF_PARAM_AGE("10020","error:lack of param: AGE.","还没有填写年龄哟~~"),
	ERR_LACK_OF_PARAM_EMAIL("10021","error:lack of param: EMAIL.","还没有填写伊妹儿哟~~"),
	ERR_LACK_OF_PARAM_PHONE_NUM("10022","error:lack of param: PHONE_NUM.","还没有填写电话号码哟~~"),
	ERR_LACK_OF_PARAM_GMT("10023","error:lack of param: gmt.","还没有填写电话号码哟~~"),
	ERR_MODIFY_LOVER_INFO("10024", "modify lover info error.", "缺少参数哟~~"),
	ERR_REGISTER_FAILURE("10025", "register error.", "真可惜，注册失败了，再来重试一下吧~~"),
	ERR_QUERY_USERINFO("10026", "query userinfo error.", "查询用户失败啦~~"),
	ERR_UPDATE_USERINFO("10027", "update userinfo error.", "更新用户失败啦~~"),
	ERR_EMAIL_FORMAT("10028", "email format error.", "伊妹儿格式有误哟~~"),
	ERR_LACK_OF_PARAM_PASSWORD("10029", "error:lack of param: password.", "你还没有填写密码哟"),
	/**
	 * 10031 is declared before 10030. getWellelixReturnCode scans every constant, so looking up
	 * "10030" still finds ERR_PASSWORD_FORMAT whatever the order.
	 */
	ERR_ADD_LOVER_DAY("10031", "add lover day error.", "添加爱人的日子失败啦~~"),
	ERR_PASSWORD_FORMAT("10030", "password format error.", "密码的格式有误哟~~"),
	ERR_LACK_OF_PARAM_BELONG("10032","error:lack of param: BELONG.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_OLDPASSWORD("10033","error:lack of param: OLD PASSWORD.","缺少原密码哟~~"), 
	ERR_OLD_PASSWORD_IS_NOT_CORRECT("10034","error:old password is not correct.","原密码不正确哟~~"),
	ERR_USER_NOT_EXIST("10035","error:user not exist.","用户不存在哟~~"),
	ERR_LACK_OF_PARAM_NEWPASSWORD("10036","error:lack of param: NEW PASSWORD.","缺少新密码哟~~"),
	ERR_LACK_OF_PARAM_ID("10037","error:lack of param: ID.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_ISVALID("10038","error:lack of param: isValid.","缺少参数哟~~"),
	ERR_LACK_OF_PARAM_CONTENT("10039","error:lack of param: CONTENT.","缺少内容呀~~"),
	ERR_SETTING_TYPE_IS_NOT_CORRECT("10040","error:setting type is not correct.","设置类型不正确呀~~"),
	ERR_SETTING_CONTENT_IS_NOT_CORRECT("10041","error:content is not correct.","设置内容不正确哟~~"),
	ERR_USER_WEB_ACCOUNT_NOT_EXIST("10042","error:user web account not exist.","您的网络账号信息不存在呀~~"),
	ERR_LACK_OF_PARAM_FROM("10043","error:lack of param: FROM.","缺少来源呢~~"),
	ERR_LACK_OF_PARAM_COUNT("10044", "error:lack of param: COUNT.", "缺少参数呀~~"), 
	ERR_LACK_OF_PARAM_TYPE("10045","error:lack of param: TYPE.", "缺少参数噢~~"),
	ERR_USERINFO_REDUPLICATION("10046","此邮箱已注册,请更换注册邮箱.","此邮箱已注册,请更换注册邮箱."),
	ERR_NOT_CORRECT_OF_PARAM_SEX("10047","error:not correct of param: SEX.","性别不正确呀~~"), 
	ERR_EMAIL_HAS_REGISTERED("10048","error:email has registed","很抱歉，这个email已经注册过了呀~~"),
	ERR_ACCOUNT_REDUPLICATION("10049","user account reduplication error.Please check account.","用户重复了呀~~"),
	ERR_LACK_OF_PARAM_SETTING_TYPE("10050","error:lack of param: SETTING TYPE.","缺少参数呀~~"),
	ERR_LACK_OF_PARAM_SETTING_SUBTYPE("10051","error:lack of param: SETTING SUB TYPE.","缺少参数哟~~"),			
	ERR_WEB_USER_NOT_EXIST("10052","web user not exist.","网络账号不存在呀~~"),
	ERR_LACK_OF_PARAM_WEBUSERID_AND_KEYWORD("10053","error:lack of param: lack WEB_USER_ID and KEYWORD all.","缺少要查询的用户ID或者关键词噢~~"),
	ERR_NO_JPUSH_RESULT_MSG("10054","error:can not receive JPush message result.","不能收到Jpush的返回结果"),
	ERR_PUSH_FAILURE("10055","error:push failure.","push操作失败"),
	ERR_RESET_PASSWORD_FAIL("10056","error:reset_password_fail","修改密码失败啦~~"),
	ERR_PASSWORD_NOT_MATCH("10057","password not match error.","您输入的密码有误哟~~"),
	ERR_GEN_NEW_USERINFO("10058", "generate a new user info error.", "新增用户失败啦~"),
	/**
	 * These three codes share one resultView. The user always sees the same prompt to
	 * re-authorize, while the code separates timeout, mismatch and invalid token.
	 */
	ERR_TOKEN_TIMEOUT("10059","token is timeout.","授权已经超时啦，请重新授权噢~"),
	ERR_TOKEN_NOT_MATCH("10060","token is not match.","授权已经超时啦，请重新授权噢~"),
	ERR_TOKEN_NOT_VALID("10061","token is not valid.","授权已经超时啦，请重新授权噢~"),
	ERR_ADD_WEB_MESSAGE("10062", "add web message error.", "添加信息失败了噢~~"),
	ERR_LACK_OF_COMMENT("10063","error:lack of comment.","缺少评论内容呀~~"),
	ERR_LACK_OF_LOVER_ID("10064","error:lack of lover ID.","缺少参数呀~~"),
	ERR_LOVER_WEB_ACCOUNT_NOT_EXIST("10065","error:lover web account not exist.","爱人的网络账号信息不存在呀~~"),
	ERR_DELETE_FAIL("10066","error:delete fail","删除失败啦~~"),
	ERR_EMPTY_INPUT("10067","error:empty or null input.","缺少参数呀~~"),
	ERR_PARAM_NOT_CORRECT("10068","error:param is not correct.","参数有误哟~~"),
	//数据库相关
	ERR_DB_EXCEPTION("10098","operate DB exception.","数据库操作失败啦~~"),
	FALSE("10099", "false", "噢噢，操作失败了~~"),
	// 微博系列
	MSG_WEIBO_COMMENT_SUCCESS("91000","微博评论成功","微博评论成功"),
	MSG_WEIBO_FOLLOW_SUCCESS("91001","sampleDev已成功关注您","sampleDev已成功关注您"),
	MSG_WEIBO_HAS_FOLLOWED("91002","sampleDev已关注此用户","sampleDev已关注此用户"),
	// 业务相关
	MSG_ACCOUNT_NOT_REGISTER("90001", "该账户尚未注册,请检查账户或重新注册", "该账户尚未注册,请检查账户或重新注册"),
	MSG_QUERY_TIP_EMPTY_RESULT("90003", "此锦囊已被删除", "此锦囊已被删除"),
	/**
	 * This constant is built with the two-argument constructor, so its resultView stays null until
	 * setResultView is called. Any code that displays resultView must handle null here.
	 */
	MSG_QUERY_LOVER_INFO_EMPTY_RESULT("90004","查询爱人信息结果为空"), 
	MSG_QUERY_USER_WEB_ACCOUNTS_EMPTY_RESULT("90005","您尚未关注Ta的账号,请先关注Ta的账号","您尚未关注Ta的账号,请先关注Ta的账号"), 
	MSG_EMPTY_RESULT("90006","查询结果为空","查询结果为空"),
	MSG_OFFICIAL_MESSAGE_HAS_SEND("90007","消息已经发送过了.","官方消息已经发送过了."),
	MSG_CLIENT_HAS_A_NEW_VERSION("90008","发现新版本","发现新版本"),
	MSG_CANT_FIND_SUITABLE_VERSION("90009","已是最新版本","已是最新版本"),
	MSG_ACCOUNT_NOT_ACTIVATED("90010","用户尚未激活,请点击绑定邮箱中的连接地址激活,或重新注册","用户尚未激活,请点击绑定邮箱中的连接地址激活,或重新注册"),
	MSG_EMAIL_IS_EMPTY("90011","用户尚未注册","用户尚未注册"),
	MSG_MSG_IS_EMPTY("90012","抱歉,此消息已被删除","抱歉,此消息已被删除"),
	MSG_EMPTY_CONFIG("90013","配置内容为空","配置内容为空"),
	//Ta的开放平台相关
	ERR_LOVER_USER_WEB_ACCOUNT_TOKEN_INVALID("81001","爱人开放平台的token已失效","爱人开放平台的token已失效,请重新授权"),
	ERR_LOVER_USER_WEB_ACCOUNT_QUERY_NULL("81002","您关注的用户账户信息查询失败","您关注的用户账户信息查询失败"),
	ERR_OPEN_API_COMMENT_FAIL("81004","评论服务暂不可用","评论服务暂不可用"),
	ERR_USER_WEB_ACCOUNT_QUERY_FAIL("81005","用户信息查询服务暂不可用","用户信息查询服务暂不可用"),
	ERR_USER_WEB_ACCOUNT_QUERY_NULL("81006","用户未授权,暂不能评论.请先授权","用户未授权,暂不能评论.请先授权"),
	ERR_LOVER_USER_WEB_ACCOUNT_TOKEN_REFRESH_USER_TOKEN_FAIL("81008","您的token已失效,请重新授权噢","您的token已失效,请重新授权噢"),
	/**
	 * The lone semicolon ends the constant list. Java enum syntax allows the trailing comma before
	 * it, so a new constant can be appended above without editing the previous line.
	 */
	;
	/**
	 * code and description are assigned only in the constructors and have no setters, so they stay
	 * fixed for the life of the program.
	 */
	private String code;
	private String description;
	/**
	 * resultView is the one field with a setter. Each enum constant is a single shared instance,
	 * so a change made through the setter is seen by every later user of that constant.
	 */
	private String resultView;

	/**
	 * This form leaves resultView null. MSG_QUERY_LOVER_INFO_EMPTY_RESULT is the only constant
	 * that uses it.
	 */
	WellelixReturnCode(String code, String description) {
		this.code = code;
		this.description = description;
	}

	WellelixReturnCode(String code, String description, String resultView) {
		this.code = code;
		this.description = description;
		this.resultView = resultView;
	}

	/**
	 * Returned as the exact string given to the constructor, including any extra characters, and
	 * used as the match key in getWellelixReturnCode.
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * This can return null for a constant built with the two-argument constructor, unless a value
	 * has been set since.
	 */
	public String getResultView() {
		return this.resultView;
	}

	/**
	 * This accepts any string, including null. It replaces the text for the whole program, not
	 * just the current request, and the only way back to the original text is to set it again.
	 */
	public void setResultView(String resultView) {
		this.resultView = resultView;
	}

	/**
	 * This returns the developer-facing description. For many 9xxxx and 81xxx constants it is the
	 * same text as resultView.
	 */
	public String getDesc() {
		return this.description;
	}

	/**
	 * The lookup walks values() in declaration order and returns the first constant whose code
	 * equals the argument exactly. So "10030" gives ERR_PASSWORD_FORMAT, while "10030 " with a
	 * trailing space gives null. A null argument also gives null, because equals(null) is false
	 * for every stored code. Each call gets a fresh array from values() and scans it linearly.
	 */
	public static WellelixReturnCode getWellelixReturnCode(String code) {
		for (WellelixReturnCode s : WellelixReturnCode.values()) {
			// The codes in the list are all distinct, so at most one constant can match.
			if (s.getCode().equals(code))
				return s;
		}
		// A missing code is reported as null, not as an exception. Callers must check the result
		// before calling getCode, getDesc or getResultView on it.
		return null;
	}

}
