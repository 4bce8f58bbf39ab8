/*
 * Catalogue of the server requests that MyApplication's loading threads can run. Each constant
 * pairs an int value, which comes back as msg.arg1 so one handler can tell replies apart, with a
 * request path and the WellelixResult subclass the reply is read into. Callers pass a constant to
 * startLoadingThread and then cast msg.obj to its dataBeanClass, as MessageUnReadActivity does for
 * TYPE_QUERY_UNREAD_MESSAGE. The paths are copied from MyApplication's static fields when this
 * enum is first loaded, so later changes to those fields are not seen here.
 */
package com.wellelix.zuibangai.enums;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.result.AddAwardsByEventTypeResult;
import com.wellelix.zba.biz.model.result.AddLoveWishResult;
import com.wellelix.zba.biz.model.result.BindingNumberResult;
import com.wellelix.zba.biz.model.result.GenUserResult;
import com.wellelix.zba.biz.model.result.InitialBindingResult;
import com.wellelix.zba.biz.model.result.LoveRecordAndAwardsResult;
import com.wellelix.zba.biz.model.result.LoveRecordResult;
import com.wellelix.zba.biz.model.result.LoveRecordsResult;
import com.wellelix.zba.biz.model.result.LoveWishSummaryQueryResult;
import com.wellelix.zba.biz.model.result.PostResult;
import com.wellelix.zba.biz.model.result.QiniuUptokenResult;
import com.wellelix.zba.biz.model.result.QueryBindingStatusResult;
import com.wellelix.zba.biz.model.result.ChatMessageInfoResult;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zba.biz.model.result.QueryPostDetailResult;
import com.wellelix.zba.biz.model.result.QuerySystemConfigResult;
import com.wellelix.zba.biz.model.result.QueryTypeVirtualItemInfosResult;
import com.wellelix.zba.biz.model.result.QueryUserVirtualItemInfosResult;
import com.wellelix.zba.biz.model.result.UnreadMessagesResult;
import com.wellelix.zba.biz.model.result.UserInfoResult;
import com.wellelix.zba.biz.model.result.UserLoginResult;
import com.wellelix.zba.biz.model.result.UserLogonResult;
import com.wellelix.zba.common.model.constants.CommonURLConstants;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.vo.ListResult;

/**
 * 后台数据加载类型：value 为回传 handler 的 arg1，requestUrl 接在 serverIp 之后，dataBeanClass 为返回结果的类型
 */
public enum LoadServiceTypeEnum {
	/**
	 * Login and registration share UserLogonResult, so handlers have to use arg1, not the result
	 * type, to tell these replies apart.
	 */
	TYPE_LOGIN(1, MyApplication.loginURL, UserLogonResult.class),
	TYPE_REGISTER(2, MyApplication.registerURL, UserLogonResult.class),
	TYPE_MODIFY_ACCOUNT(3, MyApplication.modifyAccountURL, WellelixResult.class),
	/** 查询我们的信息 */
	TYPE_QUERY_OUR_INFO(4, MyApplication.queryOurInfoURL, QueryOurInfoResult.class),
	/** 查询用户物品 */
	TYPE_QUERY_USER_GOODS(5, MyApplication.queryUserGoodsURL, QueryUserVirtualItemInfosResult.class),
	/**
	 * No constant here uses 6 or 7, and the values are sparse throughout, so constants are matched
	 * by comparing getValue and not by ordinal or array index.
	 */
	TYPE_QUERY_BINDING_STATUS(8, MyApplication.queryBindingStatusURL, QueryBindingStatusResult.class),
	TYPE_BINDING_ADD_LOVER(9, MyApplication.binding_addLoverURL, InitialBindingResult.class),
	TYPE_BINDING_AGREE(10, MyApplication.binding_agreeURL, WellelixResult.class),
	TYPE_BINDING_DISAGREE(11, MyApplication.binding_disagreeURL, WellelixResult.class),
	TYPE_GEN_USER(12, MyApplication.gen_userURL, GenUserResult.class),
	TYPE_MODIFY_USER(13, MyApplication.modify_userURL, UserInfoResult.class),
	TYPE_MODFY_USER_INFO(14, MyApplication.modifyUserInfoURL, UserInfoResult.class),
	TYPE_QUERY_UNREAD_MESSAGE(15, MyApplication.queryUnReadMessageURL, UnreadMessagesResult.class),
	TYPE_QUERY_CHAT_MESSAGE_INFO(16, MyApplication.query_chat_message_infoURL, ChatMessageInfoResult.class),
	TYPE_GET_SYSTEM_CONFIG(17, MyApplication.get_system_configURL, QuerySystemConfigResult.class),
	TYPE_ADD_AWADS(18, MyApplication.addAwardsURL, AddAwardsByEventTypeResult.class),
	TYPE_QUERY_SHOP_GOOD_BY_CONDITION(19, MyApplication.queryShopGoodByConditionURL, QueryTypeVirtualItemInfosResult.class),
	TYPE_OBTAIN_QINIU_TOKEN(20, MyApplication.getQiniuTokenURL, QiniuUptokenResult.class),
	TYPE_ADD_LOVE_RECORD(21, MyApplication.AddLoveRecordURL, LoveRecordAndAwardsResult.class),
	TYPE_BUY_ITEM(22, MyApplication.buyOrSendItemURL, WellelixResult.class),
	TYPE_USE_USER_ITEM(23, MyApplication.useUserItemURL, WellelixResult.class),
	TYPE_UPDATE_IS_READ(24, MyApplication.updateIsReadURL, WellelixResult.class),
	/** 查询恋人物品 */
	TYPE_QUERY_LOVER_GOODS(25, MyApplication.queryUserGoodsURL, QueryUserVirtualItemInfosResult.class),
	/**
	 * Built here from CommonURLConstants with a leading slash, because requestUrl is appended
	 * directly after the server address.
	 */
	TYPE_QUERY_WISH_SUMMARY(26, "/" + CommonURLConstants.QUERY_WISH_SUMMARY_JSON, LoveWishSummaryQueryResult.class),
	TYPE_ADD_LOVE_WISH(27, MyApplication.addWishRecordURL, AddLoveWishResult.class),
	TYPE_QUERY_LOVE_RECORDS(28, MyApplication.queryLoveRecordsURL, LoveRecordsResult.class),
	TYPE_DELETE_LOVE_RECORD(29, MyApplication.deleteLoveRecordURL, LoveRecordResult.class),
	TYPE_UPDATE_LOVE_RECORD_STATUS(30, MyApplication.updateLoveRecordStatusURL, LoveRecordAndAwardsResult.class),
	/** 签到 */
	TYPE_SIGN(31, MyApplication.signURL, UserLoginResult.class),
	TYPE_QUERY_BINDING_NUMBER(34, MyApplication.queryBingdingNumberURL, BindingNumberResult.class),
	TYPE_ADD_AWARD_AFTER_SHARE(36, MyApplication.addAwardAfterShareURL, AddAwardsByEventTypeResult.class),
	TYPE_ADD_POST(41, MyApplication.addPostURL, PostResult.class),
	TYPE_POST_DETAIL(43, "/" + CommonURLConstants.POST_DETAIL_QUERY_JSON, QueryPostDetailResult.class),
	REPLY_POST_COMMENT(44, "/" + CommonURLConstants.ADD_NEW_COMMENT_JSON, WellelixResult.class),
	LIKE_POST_COMMENT(45, "/" + CommonURLConstants.ADD_NEW_LIKE_JSON, WellelixResult.class),
	TYPE_MODIFY_PASSWORD(46, MyApplication.modifyPasswordURL, WellelixResult.class),
	/**
	 * ListResult comes from the app's vo package and has to extend WellelixResult to satisfy the
	 * constructor's bound.
	 */
	TYPE_QUERY_CASH_ITEM(47, MyApplication.queryCashItemURL, ListResult.class);

	/**
	 * Set once in the constructor and only read through the getters below.
	 */
	private int value;
	private String requestUrl;
	/**
	 * Bounded to WellelixResult subclasses, so every reply type shares that base class.
	 */
	private Class<? extends WellelixResult> dataBeanClass;

	private LoadServiceTypeEnum(int value, String requestUrl,
			Class<? extends WellelixResult> dataBeanClass) {
		this.value = value;
		this.requestUrl = requestUrl;
		this.dataBeanClass = dataBeanClass;
	}

	/**
	 * Handlers compare this against msg.arg1 to route replies.
	 */
	public int getValue() {
		return value;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public Class<? extends WellelixResult> getDataBeanClass() {
		return dataBeanClass;
	}
}
