/*
 * Gathers, as public static final String literals with no methods or state, the text the
 * application uses for places: page and request paths, JSON endpoint paths ending in ".json",
 * OAuth callback paths, and full request addresses of outside services with their query strings
 * already filled in. Many page paths have a JSON twin with the same stem plus ".json". Several
 * groups share a leading segment such as "/error/", "/lover/", "/openApi/" or "/mng/". Nothing
 * ties one constant to another at run time, so values that repeat each other's text must be kept
 * in step by hand.
 */
package com.wellelix.bestman.common.model;

/**
 * Each field is a compile-time constant, so the Java compiler copies its value into every class
 * that reads it; an edited value takes effect only after those classes are recompiled too. Callers
 * get plain strings, so a leading "/" matters: "/lover/loverInfo" is rooted, while
 * "queryInfoById.json" and "weibo/oauth" depend on whatever prefix they are appended to.
 */
public class CommonURLConstants {
	
	/**
	 * Ends with a slash, so appending a relative value such as WEIBO_OAUTH_CALLBACK gives a single
	 * separator, while appending a rooted value such as LOGIN gives two slashes in a row. The
	 * OAuth authorization addresses further down repeat this host and the callback paths as
	 * literal text inside their redirect_uri parameters, so changing this host or a callback
	 * constant leaves those addresses as they were until they are edited too.
	 */
	public static final String WELLELIX_SERVER_ADDRESS = "http://www.lovenote.example/";
	
	/**
	 * Holds only a prefix and names no target on its own; it takes effect when a path is put after
	 * it, for example REDIRECT + OOPS gives "redirect:/error/oops".
	 */
	public static final String REDIRECT = "redirect:";
	
	/**
	 * Like ERROR, ERROR_MSG and WEBAPP_ERROR_MSG, this path sits under "/error/", so moving that
	 * group means changing all four constants.
	 */
	public static final String OOPS = "/error/oops";
	
	/**
	 * The status number is part of the literal, not filled in from a response, so every use of
	 * this constant points at the same path.
	 */
	public static final String ERROR = "/error/404";
	
	/**
	 * Differs from WEBAPP_ERROR_MSG only in its last segment; the two are separate paths and
	 * cannot stand in for each other.
	 */
	public static final String ERROR_MSG = "/error/errorMsg";
	
	public static final String WEBAPP_ERROR_MSG = "/error/webAppErrorMsg";
	
	/**
	 * Rooted at the top level rather than under "/error/", so it is not part of the error group's
	 * shared prefix even though WEBAPP_ERROR_MSG above shares its stem.
	 */
	public static final String WEBAPP_MSG = "/webAppMsg";
	
	/*******************PC端主页*****************************/
	/**
	 *爱情主页
	 */
	public static final String PC_INDEX = "http://www.lovenote.example/520/index.html";
	/*******************PC端结束*****************************/

	
	/**********************APP主页*******************************/
	/**
	 *APP主页
	 */
	public static final String INDEX = "/index";
	/**
	 *APP登录页面
	 */
	public static final String LOGIN = "/login";
	/**
	 *APP注册页面
	 */
	public static final String REGISTER = "/register";
	/**
	 *APP忘记密码页面
	 */
	public static final String RETRIEVE_PASSWORD = "/security/retrievePassword";
	/**
	 *APP重置密码页面
	 */
	public static final String PASSWORD_RESET = "/security/resetpassword";
	/**
	 *APP登出页面
	 */
	public static final String LOGOUT = "/logout";
	/**
	 *分析中
	 */
	public static final String ANALYSING = "/analysing";
	/**
	 *APP发现
	 */
	public static final String DISCOVER = "/discover/discover";
	/**
	 *APP信箱
	 */
	public static final String INFO_INBOX = "/info/inbox";
	/**
	 *APP评论
	 */
	public static final String INFO_COMMENT = "/info/comment";
	
	/**
	 *查看她
	 */
	public static final String LOVER_INFO = "/lover/loverInfo";
	/**
	 *通知我
	 */
	public static final String LOVER_NOTIFY_ME = "/lover/notifyMe";
	/**
	 *分析她
	 */
	public static final String LOVER_WEIBO_ANALYSIS = "/lover/weiboAnalysis";
	/**
	 *和她的网络社交
	 */
	public static final String LOVER_OPEN_WEB_ACCOUNT = "/lover/openWebAccount";
	
	/**
	 *TA的她
	 */
	public static final String HER_INITIMATES = "/lover/herInitimates";
	/**
	 *TA的地盘
	 */
	public static final String HER_PLACES = "/lover/herPlaces";
	/**
	 *TA的兴趣
	 */
	public static final String HER_INTEREST = "/lover/herInterest";
	/**
	 *爱的甜蜜记录
	 */
	public static final String LOVER_DAY = "/lover/loverDay";
	
	/**
	 *用户基本信息
	 */
	public static final String USER_BASIC_INFO = "/user/basicInfo";
	/**
	 *我
	 */
	public static final String USER_INFO = "/user/userInfo";
	/**
	 *推送设置
	 */
	public static final String PUSH_SETTING = "/user/pushSetting";
	/**
	 *邮件退订
	 */
	public static final String UNSUBSCRIBE_FROM_EMAIL = "/userSetting/unsubscribeFromEmail";
	/**
	 *密码修改
	 */
	public static final String MODIFY_PASSWORD = "/user/modifyPassword";

	/**
	 * Shares its stem with ANALYSE_LOVER_LOCATION_JSON on the next line and differs only by the
	 * inserted "ByWeibo". Both are rooted JSON paths with no page twin in this class, and unlike
	 * most lover endpoints they sit at the top level rather than under "/lover/".
	 */
	public static final String ANALYSE_LOVER_LOCATION_BY_WEIBO_JSON = "/analyseLoverLocationByWeibo.json";

	public static final String ANALYSE_LOVER_LOCATION_JSON = "/analyseLoverLocation.json";
	/**
	 *APP登录json
	 */
	public static final String LOGIN_JSON = "/login.json";
	/**
	 *百度坐标映射地址
	 */
	public static final String BAIDU_MAP_GEO_CODER = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&output=json";
	/**
	 *百度静态图
	 */
	public static final String BAIDU_MAP_STATIC_IMAGE = "http://api.map.baidu.com/staticimage?markerStyles=s,A,0xE74C3C";
	/**
	 *找回密码json
	 */
	public static final String FIND_PASSWORD_JSON = "/security/findPassword.json";
	/**
	 *找回密码json
	 */
	public static final String RETRIEVE_PASSWORD_JSON = "/retrievePassword.json";
	/**
	 *查询用户信息
	 */
	public static final String QUERY_USER_INFO_BY_ID_JSON = "/user/queryUserInfoById.json";
	/**
	 *更新用户信息
	 */
	public static final String MODIFY_USERINFO_JSON = "/modifyUserInfo.json";
	/**
	 *更新用户信息密码
	 */
	public static final String MODIFY_USERINFO_PASSWORD_JSON = "/modifyUserInfoPassword.json";
	/**
	 *添加信息
	 */
	public static final String ADD_LOVER_INFO_JSON = "/lover/addLoverInfo.json";
	/**
	 * 添加爱的日常 
	 */
	public static final String ADD_LOVER_DAY_JSON = "/lover/addLoverDay.json";
	/**
	 * 修改爱的日常
	 */
	public static final String MODIFY_LOVER_DAY_JSON = "/lover/modifyLoverDay.json";
	/**
	 * 异步修改爱的日常
	 */
	public static final String AJAX_MODIFY_LOVER_DAY_JSON = "/lover/ajaxModifyLoverDay.json";
	/**
	 *修改信息
	 */
	public static final String MODIFY_LOVER_INFO_JSON = "/lover/modifyLoverInfo.json";
	/**
	 *删除爱的日常
	 */
	public static final String DELETE_LOVER_DAY_JSON = "/lover/deleteLoverDay.json";
	/**
	 *提示已读
	 */
	public static final String READ_TIP_JSON = "/tip/readTip.json";
	
	/**
	 *查询微信info
	 */
	public static final String QUERY_INFO_BY_ID_JSON = "queryInfoById.json";
	/**
	 *分页查询info
	 */
	public static final String QUERY_INFO_FOR_PAGE_JSON = "queryInfoForPage.json";
	
	/**
	 *查询用户设置
	 */
	public static final String QUERY_USER_SETTINGS_JSON = "/user/queryUserSettings.json";
	/**
	 *查询用户网络账户
	 */
	public static final String QUERY_USER_WEB_ACCOUNTS_JSON = "queryUserWebAccounts.json";
	/**
	 *添加用户网络账户
	 */
	public static final String ADD_USER_WEB_ACCOUNT_JSON = "addUserWebAccount.json";
	/**
	 *修改用户网络账户
	 */
	public static final String MODIFY_USER_WEB_ACCOUNT_JSON = "modifyUserWebAccount.json";
	/**
	 *修改用户设置
	 */
	public static final String UPDATE_USER_SETTING_VALID_JSON = "updateUserSettingValid.json";
	/**
	 *修改网络账户有效性
	 */
	public static final String UPDATE_USER_WEB_ACCOUNT_VALID_JSON = "updateUserWebAccountValid.json";
	/**
	 *修改爱的日常有效性
	 */
	public static final String UPDATE_LOVER_DAY_VALID_JSON = "/lover/updateLoverDayValid.json";
	/**
	 *删除用户网络账户
	 */
	public static final String DELETE_USER_WEB_ACCOUNT_JSON = "deleteUserWebAccount.json";
	/**
	 *异步修改网络账户有效性
	 */
	public static final String AJAX_UPDATE_USER_WEB_ACCOUNT_VALID = "ajaxUpdateUserWebAccountValid.json";
	/**
	 *查询微信自动回复消息
	 */
	public static final String QUERY_INFO_DETAIL = "queryInfoDetail";
	/**
	 *微信账号绑定
	 */
	public static final String REGISTER_WITH_USER_ID_JSON = "registerWithUserId.json";
	/**
	 *自动生成用户信息
	 */
	public static final String GENERATE_USER_INFO_JSON = "generateUserInfo.json";
	/**
	 *查询微博状态
	 */
	public static final String QUERY_WEIBO_STATUS = "weibo/queryWeiboStatus";
	
	/**
	 *通知有新消息
	 */
	public static final String NOTIFY_NEW_WEB_MESSAGE = "notifyNewWebMessage";
	/**
	 *豆瓣OAuth回调页面
	 */
	public static final String DOUBAN_OAUTH_CALLBACK = "douban/oauth";
	/**
	 *微信OAuth回调页面
	 */
	public static final String WECHAT_OAUTH_CALLBACK = "wechat/oauth";
	/**
	 *微博OAuth回调页面
	 */
	public static final String WEIBO_OAUTH_CALLBACK = "weibo/oauth";
	/**
	 *人人OAuth回调页面
	 */
	public static final String RENREN_OAUTH_CALLBACK = "renren/oauth";
	/**
	 *腾讯OAuth回调页面
	 */
	public static final String TWEIBO_OAUTH_CALLBACK = "tweibo/oauth";
	
	/**
	 * Unlike the other outside addresses here, this one carries no query string and ends with a
	 * slash, so a caller appends a path segment directly; appending a value that starts with "/"
	 * would give a doubled slash.
	 */
	public static final String API_DOUBAN = "https://api.douban.com/shuo/v2/statuses/";
	/**
	 *豆瓣OAuth认证地址
	 */
	public static final String DOUBAN_OAUTH_URL = "https://www.douban.com/service/auth2/auth?client_id=YOUR_DOUBAN_CLIENT_ID&redirect_uri=http://www.lovenote.example/douban/oauth&response_type=code&scope=douban_basic_common,shuo_basic_r,shuo_basic_w,community_basic_note,book_basic_r,event_basic_r,event_basic_w,community_advanced_doumail_r,community_advanced_doumail_w,movie_basic_r,music_basic_r";
	/**
	 *微博OAuth认证地址
	 */
	public static final String WEIBO_OAUTH_URL = "https://api.weibo.com/oauth2/authorize?client_id=YOUR_WEIBO_CLIENT_ID&display=mobile&response_type=code&redirect_uri=http://www.lovenote.example/weibo/oauth";
	/**
	 *人人OAuth认证地址
	 */
	public static final String RENREN_OAUTH_URL = "https://graph.renren.com/oauth/authorize?response_type=code&client_id=YOUR_RENREN_CLIENT_ID&redirect_uri=http://www.lovenote.example/renren/oauth&display=mobile&scope=read_user_blog read_user_checkin read_user_feed read_user_guestbook read_user_invitation read_user_like_history read_user_message read_user_notification read_user_photo read_user_status read_user_album read_user_comment read_user_share read_user_request publish_blog publish_checkin publish_feed publish_share write_guestbook send_invitation send_request send_message send_notification photo_upload status_update create_album publish_comment operate_like";
	/**
	 *腾讯微博OAuth认证地址
	 */
	public static final String TWEIBO_OAUTH_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=YOUR_TWEIBO_CLIENT_ID&response_type=code&redirect_uri=http://www.lovenote.example/tweibo/oauth";
	
	/**
	 *SimSimi对话请求地址
	 */
	public static final String SIMSIM_REQUEST = "http://api.simsimi.com/request.p?key=YOUR_SIMSIMI_KEY&lc=ch&text=";
	
	/**
	 *微博用户画像地址
	 */
	public static final String YEEZHAO_WEIBO_USERPROFILE = "http://openapi.yeezhao.com/userprofile.json?appkey=YOUR_YEEZHAO_APPKEY";
	

	/*******************APP端*****************************/
	
	/**
	 * 回复建议JSON控制
	 */
	public static final String AJAX_REPLY_SUGGEST= "/mng/suggest/replySuggest.json";
	
	/**
	 * 分页查询建议JSON控制
	 */
	public static final String AJAX_QUERY_SUGGESTS_BY_COND= "/mng/suggest/querySuggestsByCond.json";
	
	
	/**
	 *发送官方消息JSON
	 */
	public static final String SEND_OFFICIAL_MESSAGE_JSON = "/mng/officialMessage/sendOfficialMessage.json";
	
	/**
	 *删除官方消息JSON
	 */
	public static final String DELETE_OFFICIAL_MESSAGE_JSON = "/mng/officialMessage/deleteOfficialMessage.json";
	
	
	/**
	 *按条件查询官方消息JSON
	 */
	public static final String QUERY_OFFICIAL_MESSAGE_BY_COND_JSON = "/mng/officialMessage/queryByCond.json";
	
	
	/**
	 *阅读官方消息
	 */
	public static final String READ_OFFICIAL_MESSAGE = "/officialMessage/readOfficialMessage";
	
	
	/**
	 *官方消息发送
	 */
	public static final String PUBLISH_OFFICIAL_MESSAGE = "/mng/officialMessage/publishOfficialMessage";
	
	
	/**
	 *编辑官方消息
	 */
	public static final String EDIT_OFFICIAL_MESSAGE = "/mng/officialMessage/editOfficialMessage";
	
	
	/**
	 *官方消息管理页面 
	 */
	public static final String MANAGE_OFFICIAL_MESSAGE = "/mng/officialMessage/manageOfficialMessage";
	/**
	 *建议管理页面
	 */
	public static final String MANAGE_SUGGEST = "/mng/suggest/manageSuggest";
	/**
	 *APP报错
	 */
	public static final String ADD_ERROR_LOG_JSON = "/addErrorLog.json";
	
	/**
	 *添加建议
	 */
	public static final String ADD_SUGGEST_JSON = "/addSuggest.json";
	
	
	/**
	 *查询建议主题
	 */
	public static final String QUERY_SUGGEST_THEMES_JSON = "/querySuggestThemes.json";
	
	/**
	 *查询建议
	 */
	public static final String QUERY_SUGGEST_JSON = "/querySuggest.json";
	
	/**
	 *查询开放网站账户
	 */
	public static final String QUERY_LOVER_WEB_ACCOUNTS_BY_LOVER_ID_JSON = "/lover/queryLoverWebAccountsByLoverId.json";
	
	/**
	 *查询爱的记录
	 */
	public static final String QUERY_LOVER_DAYS_BY_LOVER_ID_JSON = "/lover/queryLoverDaysByLoverId.json";
	
	
	/**
	 * Sits under "/lover/" with the other lover data endpoints, the same prefix as lover pages
	 * such as LOVER_INFO. QUERY_LOVER_WEB_ACCOUNT_JSON below is the ".json" twin of
	 * QUERY_LOVER_WEB_ACCOUNT near the end of the class.
	 */
	public static final String QUERY_LOVER_INFO_BY_ID_JSON = "/lover/queryLoverInfoById.json";
	/**
	 *查询开放网站账户
	 */
	public static final String QUERY_LOVER_WEB_ACCOUNT_JSON = "/lover/queryLoverWebAccount.json";
	/**
	 *按用户查询她的信息
	 */
	public static final String QUERY_LOVER_INFOS_BY_USER_ID_JSON = "/lover/queryLoverInfosByUserId.json";
	
	
	
	
	
	/**
	 * 初始化用户数据
	 */
	public static final String INIT_USER_DATA = "/initUserData.json";
	
	/**
	 * 刷新缓存
	 */
	public static final String REFRESH_CACHE_JSON = "/refreshCache.json";
	
	/**
	 * 检查最新版本
	 */
	public static final String CHECK_LATEST_VERSION_JSON = "/checkLatestVersion.json";
	
	/**
	 * 添加提示
	 */
	public static final String ADD_TIP = "/tip/addTip";
	
	/**
	 * 读取提示
	 */
	public static final String READ_TIP = "/tip/readTip";
	
	/**
	 * 查询微博信息
	 */
	public static final String AJAX_QUERY_LOVER_WEIBO_INFO_JSON = "/lover/ajaxQueryLoverWeiboInfo.json";
	
	/**
	 * 查询腾讯微博信息
	 */
	public static final String AJAX_QUERY_LOVER_TWEIBO_INFO_JSON = "/lover/ajaxQueryLoverTweiboInfo.json";
	
	/**
	 * 查询豆瓣信息
	 */
	public static final String AJAX_QUERY_LOVER_DOUBAN_INFO_JSON = "/lover/ajaxQueryLoverDoubanInfo.json";
	
	/**
	 * 删除爱的日常
	 */
	public static final String AJAX_DELETE_LOVER_DAY_JSON = "/lover/ajaxDeleteLoverDay.json";
	
	
	/*****************************开放API*****************************/
	/**
	 *查询网站用户
	 */
	public static final String QUERY_WEB_USRE = "/openApi/queryWebUser";
	
	/**
	 *查询网站用户
	 */
	public static final String QUERY_WEB_USRE_JSON = "/openApi/queryWebUser.json";
	
	/**
	 * Rooted under "/openApi/" like the rest of its group. QUERY_WEB_USRE and QUERY_WEB_USRE_JSON
	 * above form a page and ".json" pair, while this constant and the rest of the group exist only
	 * in their ".json" form.
	 */
	public static final String SEARCH_WEB_USER_BY_KEYWORD_JSON = "/openApi/searchWebUserByKeyword.json";
	
	public static final String QUERY_USER_FRIENDS_JSON = "/openApi/queryUserFriends.json";
	/**
	 *评论JSON
	 */
	public static final String OPEN_API_COMMENT_JSON = "/openApi/comment.json";
	/**
	 *分享JSON
	 */
	public static final String OPEN_API_SHARE_JSON = "/openApi/share.json";
	/**
	 *点赞JSON
	 */
	public static final String OPEN_API_LIKE_JSON = "/openApi/like.json";
	
	/**
	 * Closes the "/openApi/" group; the constants after it switch to the "/lover/" prefix and
	 * carry no ".json" suffix.
	 */
	public static final String OPEN_API_CONTACTS_JSON = "/openApi/contacts.json";
	
	/*****************************她的网络账户与信息*****************************/
	public static final String ADD_LOVER_WEB_ACCOUNT = "/lover/addLoverWebAccount";
	
	/**
	 * Within this class the path has no ".json" twin, unlike QUERY_LOVER_WEB_ACCOUNT,
	 * ADD_LOVER_INFO and MODIFY_LOVER_INFO that follow.
	 */
	public static final String DELETE_LOVER_WEB_ACCOUNT_INFO = "/lover/deleteLoverWebAccount";
	
	/**
	 * Matches QUERY_LOVER_WEB_ACCOUNT_JSON except for the ".json" suffix, so renaming the stem of
	 * one without the other splits the pair.
	 */
	public static final String QUERY_LOVER_WEB_ACCOUNT = "/lover/queryLoverWebAccount";
	
	/**
	 * Same stem as ADD_LOVER_INFO_JSON: "/lover/addLoverInfo" + ".json" gives exactly that
	 * constant's value, so the two must change together.
	 */
	public static final String ADD_LOVER_INFO = "/lover/addLoverInfo";
	
	/**
	 * Likewise equals MODIFY_LOVER_INFO_JSON without its suffix; keep both in step when the path
	 * changes.
	 */
	public static final String MODIFY_LOVER_INFO = "/lover/modifyLoverInfo";
}
