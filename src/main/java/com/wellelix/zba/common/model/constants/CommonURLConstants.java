/*
 * Holds only public static final strings that name server routes, so nothing is instantiated and
 * no state is shared. A base address and a redirect prefix sit beside paths that start with a
 * slash and bare names. Most bare names end in .json, and the Chinese section comments group them
 * into general, user, ZBA and system business. Some names carry a folder such as security/.
 * Callers join these pieces themselves, so a changed value changes every route built from it.
 */
package com.wellelix.zba.common.model.constants;

/**
 * Every member is a compile-time constant, so code that reads one gets the value copied in when it
 * is compiled; after editing a value, rebuild every class that uses it.
 */
public class CommonURLConstants {
    /****服务地址****/
    public static final String WELLELIX_SERVER_ADDRESS = "http://www.app-server.example/";

    /****后台服务****/
    /**重定向**/
    public static final String REDIRECT = "redirect:";
    /**登录**/
    public static final String LOGIN = "/login";
    /**静态资源**/
    public static final String DOWNLOAD = "/download";//静态资源的顶级路由

    public static final String ERROR = "/error/404";

    public static final String INDEX = "/index";

    public static final String LOGOUT = "/logout";

    /**
     * REFRESH_CACHE_JSON is the last slash-rooted value, and from PRIVACY_POLICY on the values are
     * bare. Joining shows the difference: REDIRECT + LOGIN is redirect:/login, while REDIRECT +
     * PRIVACY_POLICY is redirect:privacyPolicy.
     */
    public static final String REFRESH_CACHE_JSON = "/refreshCache.json";

    /**
     * PRIVACY_POLICY is a bare name with no .json ending, like PASSWORD_RESET and
     * RETRIEVE_PASSWORD further down.
     */
    public static final String PRIVACY_POLICY = "privacyPolicy";

    public static final String ADD_AWARDS_BY_TYPE_JSON = "addAwardsByType.json";

    public static final String BUY_ITEM = "buyItem.json";

    public static final String CASH_BUY_CALL_BACK_JSON = "cashBuyCallBack.json";

    public static final String CASH_BUY_JSON = "cashBuy.json";

    public static final String CASH_ITEM_QUERY_JSON = "cashItemQuery.json";

    public static final String GET_QINIU_UPTOKEN_JSON = "getQiniuUptoken.json";

    public static final String IMAGE_IS_EXIST_JSON = "imageIsExist.json";

    public static final String QUERY_ACHIEVES_JSON = "queryAchieves.json";

    public static final String QUERY_RANKINGS_JSON = "queryRankings.json";

    public static final String QUERY_USER_ITEM_BY_CONDITION_JSON = "queryUserItemByCondition.json";

    public static final String QUERY_USER_RANKING_JSON = "queryUserRanking.json";

    public static final String QUERY_USER_SCORES_JSON = "queryUserScores.json";

    public static final String QUERY_VIRTUAL_ITEMS_INFO_JSON = "queryVirtualItemInfos.json";

    public static final String QUERY_VIRTUAL_ITEM_INFO_BY_CONDITION_JSON = "queryVirtualItemInfoByCondition.json";

    public static final String TEST = "test.json";

    public static final String USER_USER_ITEM_JSON = "useUserItem.json";

    public static final String ADD_CHAT_MESSAGE_JSON = "addChatMessage.json";

    public static final String UPDATE_CHAT_MESSAGE_STATUSES_JSON = "updateChatMessageStatuses.json";

    public static final String QUERY_CHAT_MESSAGES_BY_COND_JSON = "queryChatMessagesByCond.json";

    public static final String QUERY_CHAT_MESSAGE_INFO_JSON = "queryChatMessageInfo.json";

    public static final String QUERY_UNREAD_MESSAGE_JSON = "queryUnreadMessage.json";

    /**
     * Renaming a constant leaves its route unchanged; only editing the quoted string changes the
     * route text.
     */
    public static final String UNPDATE_IS_READ_BY_COND_JSON = "updateIsReadByCond.json";

    //====以下是用户相关业务====

    public static final String LOGIN_JSON = "login.json";

    public static final String REGISTER_JSON = "register.json";

    public static final String GEN_USER_JSON = "genUser.json";

    public static final String MODIFY_USER_INFO_JSON = "modifyUserInfo.json";

    /**
     * The security/ prefix puts MODIFY_PASSWORD_JSON, PASSWORD_RESET and RETRIEVE_PASSWORD one
     * folder down. WELLELIX_SERVER_ADDRESS ends with a slash, so prepending it gives a path ending
     * in security/modifyPassword.json without adding a separator.
     */
    public static final String MODIFY_PASSWORD_JSON = "security/modifyPassword.json";

    public static final String MODIFY_USER_ACCOUNT_INFO_JSON = "modifyUserAccountInfo.json";

    public static final String PASSWORD_RESET = "security/resetpassword";

    public static final String RETRIEVE_PASSWORD = "security/retrievePassword";

    public static final String FIND_PASSWORD_JSON = "findPassword.json";

    //====以下是ZBA相关业务====
    public static final String INITIAL_BINDING_JSON = "initialBinding.json";

    /**
     * The ZBA section starts at INITIAL_BINDING_JSON, and each value in it is a bare name ending
     * in .json.
     */
    public static final String QUERY_BINDING_STATUS_JSON = "queryBindingStatus.json";

    public static final String QUERY_BINDING_NUMBER_JSON = "queryBindingNumber.json";

    public static final String QUERY_OUR_INFO_JSON = "queryOurInfo.json";

    public static final String REFUSE_BINDING_JSON = "refuseBinding.json";

    public static final String CONFIRM_BINDING_JSON = "confirmBinding.json";

    public static final String ADD_NEW_COMMENT_JSON = "addNewComment.json";

    public static final String LATEST_POSTS_QUERY_JSON = "lastestPostsQuery.json";

    public static final String ADD_NEW_POST_JSON = "addNewPost.json";

    public static final String ADD_NEW_LIKE_JSON = "addNewLike.json";

    public static final String POST_DETAIL_QUERY_JSON = "postDetailQuery.json";

    public static final String QUERY_COMMENTS_BY_COND_JSON = "queryCommentsByCond.json";

    public static final String UPDATE_POST_JSON = "updatePost.json";

    public static final String DELETE_NEW_POST_JSON = "deleteNewPost.json";

    public static final String ADD_COMMENT_LIKE_JSON = "addCommentLike.json";

    public static final String DELETE_LIKE_JSON = "deleteLike.json";

    public static final String DELETE_COMMENT_JSON = "deleteComment.json";

    public static final String USER_POST_QUERY_JSON = "userPostQuery.json";

    public static final String ADD_LOVE_RECORD_JSON = "addLoveRecord.json";

    public static final String QUERY_LOVE_RECORDS_JSON = "queryLoveRecords.json";

    public static final String UPDATE_LOVE_RECORD_STATUS_JSON = "updateLoveRecordStatus.json";

    /**
     * The value is signin.json in lower case, unlike the camel-case names around it, and any route
     * comparison sees that exact text.
     */
    public static final String SIGN_IN_JSON = "signin.json";

    public static final String ADD_LOVE_WISH_JSON = "addLoveWish.json";

    public static final String QUERY_WISH_SUMMARY_JSON = "queryWishSummary.json";

    public static final String QUERY_WISHES_BY_TYPE_JSON = "queryWishesByType.json";

    public static final String UPDATE_WISH_STATUS_JSON = "updateWishStatus.json";

    public static final String DELETE_LOVE_RECORD_JSON = "deleteLoveRecord.json";

    public static final String PICK_TREE_FRUIT_JSON = "pickTreeFruit.json";

    /**
     * QUERY_TREE_INFO_JSON closes the ZBA group; the system group that follows holds one name,
     * getSystemConfig.json.
     */
    public static final String QUERY_TREE_INFO_JSON = "queryTreeInfo.json";

    //====以下是系统相关业务====
    public static final String GET_SYSTEM_CONFIG = "getSystemConfig.json";
}
