/*
 * Loads and caches a signed-in user's data. setContext must run first. checkUserValidate reads the
 * stored token and, when one exists, passes it to getUserDataByToken. That method sets the token
 * as the push alias and posts a what -1 message to the shared handler, which starts the server
 * loads. Messages with what 1 carry load results, which arg1 routes into MyApplication statics,
 * and each result is also saved through ShareDataUtil. All state is static, so the context,
 * handler and MyApplication fields are shared by every caller.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.cond.QueryChatMessageInfoCond;
import com.wellelix.zba.biz.model.cond.QuerySystemConfigCond;
import com.wellelix.zba.biz.model.cond.QueryUnreadMessageCond;
import com.wellelix.zba.biz.model.cond.QueryUserVirtualItemCond;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zba.biz.model.result.QueryChatMessagesResult;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zba.biz.model.result.QuerySystemConfigResult;
import com.wellelix.zba.biz.model.result.QueryUserVirtualItemInfosResult;
import com.wellelix.zba.biz.model.result.UnreadMessagesResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.enums.NativeProvideServiceEnum;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;

import java.util.Set;

/**
 * 类UserUtil的实现描述：用户登入后，使用此工具类加载数据
 */
public class UserUtil {
	public static final String clientVersion = "1.0";
	public static final String platform = "Android";
	public static final String platformType = "phone";
	public static final String platformVersion = "6.0";
	public static Context mContext ;
	/**
	 * Must run before any other method here, since mContext and sp are read without null checks.
	 */
	public static void setContext(Context context){
		mContext = context;
		sp = mContext.getSharedPreferences("zuibangai", Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences sp ;
	/**
	 * Sets checkUserTokenFlag from whether a token is stored. When one is, it is copied into
	 * MyApplication.userToken before the load is posted. The flag turns true as soon as the load
	 * is queued, not when the server answers.
	 */
	public static void checkUserValidate(){
		Log.d("userUtil", "进入checkUserValidate");
		if(ShareDataUtil.getObjectByKey(mContext, "userToken")==null){			
			MyApplication.checkUserTokenFlag = false;
		}else{
			String token = ShareDataUtil.getObjectByKey(mContext, "userToken").toString();

			MyApplication.userToken = token;

			getUserDataByToken(token);
			MyApplication.checkUserTokenFlag = true;
		}
	}
	
	/**
	 * Copies the cached lover, score, user and binding values into MyApplication. The user object
	 * is read only when the stored loginStatus is true; otherwise MyApplication.user keeps
	 * whatever it held.
	 */
	public static void initLocalDate(){
		MyApplication.loverInfo = ShareDataUtil.getLoverInfo();
		MyApplication.loverScoreModel = ShareDataUtil.getLoverScoreModel();
		MyApplication.userScoreModel = ShareDataUtil.getUserScoreModel();
		MyApplication.userInfo = ShareDataUtil.getUserInfo();
		MyApplication.userBinding = ShareDataUtil.getUserBinding();
		MyApplication.logStatus = XmlUtils.getBoolRecord("zuibangai", "loginStatus", false);
		if(MyApplication.logStatus) {
			MyApplication.user =  ShareDataUtil.getUser();
		}				
	}
	
	public static void checkUserSex(){
		if(ShareDataUtil.getObjectByKey(mContext, "userSex")==null){			
			MyApplication.checkUserSexFlag = false;
		}else{
			String userSex = ShareDataUtil.getObjectByKey(mContext, "userSex").toString();
			// Only F or M, in either case, are accepted, and the value is kept as read, so "f"
			// stays lowercase. Any other or missing value leaves userSex untouched and the flag
			// false.
			if(userSex.equalsIgnoreCase("F") || userSex.equalsIgnoreCase("M") ){
				MyApplication.userSex = userSex;
				MyApplication.checkUserSexFlag = true;
			}else{
				MyApplication.checkUserSexFlag = false;
			}
		}
	}
	
	
	public static void getUserDataByToken(String token){
		Log.d("UserUtil", "getUserDataByToken...");
		// An empty token returns before the alias is set or any load is posted.
		if(StringUtil.isEmpty(token)){

			return;
		}
		
		// Binds the token as this device's push alias; the callback only logs the outcome and
		// changes no state.
		JPushInterface.setAliasAndTags(mContext, token, null, new TagAliasCallback() {
			
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				switch (code) {
				case 0:					
					Log.d("userUtil", "jpush设置alias成功");
					break;
				case 6002:
					Log.d("userUtil", "jpush设置alias失败，重试");
					break;
				default:
					break;
				}
				
			}
		});
		
		// The loads start later in handleMessage on the handler's thread. what -1 selects that
		// branch, and obj carries the token.
		Message msg = handler.obtainMessage();
		msg.what = -1;
		msg.obj = token;
		handler.sendMessage(msg);
	}
	
	/**
	 * Queries the user's worn DressUp items, up to 20, with the same filter the login load uses.
	 * userId is 0 when no user info is cached.
	 */
	public static void updateUserGoods(String token){
		QueryUserVirtualItemCond cond = new QueryUserVirtualItemCond();
		cond.setPageSize(20);
		cond.setItemId(0);
		cond.setIsUsed("T");
		cond.setType("DressUp");
		cond.setSubType("");
		cond.setUserItemId(0);
		cond.setUserId(ShareDataUtil.getUserInfo()!=null?ShareDataUtil.getUserInfo().getUserId():0);
		cond.setUserToken(token);
		MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_QUERY_USER_GOODS);
	}
	
	/**
	 * Re-runs the three-argument form with the values already cached, which pushes them to the
	 * native side again.
	 */
	public static void updateUserScoreInfo(){
		UserInfo userInfo = ShareDataUtil.getUserInfo();
		UserInfo loverInfo = ShareDataUtil.getLoverInfo();
		UserBinding userBinding = ShareDataUtil.getUserBinding();
		updateUserScoreInfo(userInfo, loverInfo, userBinding);
		
	}
	
	public static void updateUserScoreInfo(UserInfo userInfo,
			UserInfo loverInfo, UserBinding userBinding) {
		// Nothing happens when all three are null. If any one is present, all three are saved,
		// nulls included, before the native update.
		if(userInfo!=null||loverInfo!=null||userBinding!=null){
			
			//本地存储一份
			
			ShareDataUtil.saveLoverInfo(loverInfo);
			ShareDataUtil.saveUserBinding(userBinding);
			ShareDataUtil.saveUserInfo(userInfo);
			int index = 0;
			// Calls the native lover update up to three times and stops at the first reply equal
			// to "true". For example, replies "false" then "true" make two calls, and three other
			// replies end the loop with no error.
			while (index<3) {
				String res =NativeServiceInvokUtil.doInvorkNativeOnGlThread(MyApplication.cocosSurfaceView, 
						NativeProvideServiceEnum.UPDATE_LOVER_SERVICE.getCode(), "{}");
				//退出循环条件
				if(StringUtil.equals(res, "true")){
					break;
				}
				//重试次数
				index++;
			}
			
		}
		
	}
	
		/**
		 * Built with the no-argument constructor, so it runs on the looper of the thread that
		 * first loaded UserUtil. what -1 starts the post-login loads, and what 1 stores their
		 * results.
		 */
		public static Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case -1:
					String token = (String)msg.obj;
					UserTokenCond cond = new UserTokenCond(); 
					cond.setUserToken(token);
					
					// Asks for unread messages with isRead F and a page size of 1.
					QueryUnreadMessageCond cond15 = new QueryUnreadMessageCond();
					cond15.setIsRead("F");
					cond15.setMessageType("");
					cond15.setPageSize(1);
					cond15.setOperateMenu("");
					cond15.setUserToken(token);
					
					QueryChatMessageInfoCond cond16 = new QueryChatMessageInfoCond();
					cond16.setUserToken(token);
					
					QuerySystemConfigCond cond17 = new QuerySystemConfigCond();
					cond17.setConfigId("");
					cond17.setConfigType("MobileConfig");
					cond17.setUserToken(token);
					
					QueryUserVirtualItemCond cond5 = new QueryUserVirtualItemCond();
					cond5.setPageSize(20);
					cond5.setItemId(0);
					cond5.setIsUsed("T");
					cond5.setType("DressUp");
					cond5.setSubType("");
					cond5.setUserItemId(0);
					cond5.setUserId(ShareDataUtil.getUserInfo()!=null?ShareDataUtil.getUserInfo().getUserId():0);
					cond5.setUserToken(token);
					
					// Five loads start unconditionally, and each is handed this handler.
					MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_QUERY_OUR_INFO);
					MyApplication.startLoadingThread(handler, cond15, LoadServiceTypeEnum.TYPE_QUERY_UNREAD_MESSAGE);
					MyApplication.startLoadingThread(handler, cond16, LoadServiceTypeEnum.TYPE_QUERY_CHAT_MESSAGE_INFO);
					MyApplication.startLoadingThread(handler, cond17, LoadServiceTypeEnum.TYPE_GET_SYSTEM_CONFIG);
					
					MyApplication.startLoadingThread(handler, cond5,  LoadServiceTypeEnum.TYPE_QUERY_USER_GOODS);
					
					// The lover's items are queried only when a lover is cached, using the lover's
					// user id and the same DressUp filter.
					if(MyApplication.loverInfo!=null){
						QueryUserVirtualItemCond cond25 = new QueryUserVirtualItemCond();
						cond25.setPageSize(20);
						cond25.setIsUsed("T");
						cond25.setItemId(0);
						cond25.setType("DressUp");
						cond25.setSubType("");
						cond25.setUserItemId(0);
						cond25.setUserId(MyApplication.loverInfo!=null?MyApplication.loverInfo.getUserId():0);
						cond25.setUserToken(token);
						MyApplication.startLoadingThread(handler, cond25, LoadServiceTypeEnum.TYPE_QUERY_LOVER_GOODS);
					}

					break;
				case 1:
					// arg1 picks the branch, and each branch casts obj to the result type it
					// expects. A mismatched arg1 and obj would throw ClassCastException.
					switch (msg.arg1) {
					case 5:
						QueryUserVirtualItemInfosResult result =
								(QueryUserVirtualItemInfosResult)msg.obj;
						
						// Cached items are replaced only by a successful, non-empty list, so an
						// empty reply keeps the previous items.
						if(result!=null&&result.isSuccess()
								&&result.getUserItemInfo()!=null
								&&result.getUserItemInfo().size()>0){
							
							MyApplication.userItemInfos = result.getUserItemInfo();
							ShareDataUtil.saveUserItemInfos(MyApplication.userItemInfos);
						}
							
						break;
					case 25:
						QueryUserVirtualItemInfosResult lover25 =
							(QueryUserVirtualItemInfosResult)msg.obj;
					
						// Same rule as the user's items, applied to the lover's.
						if(lover25!=null&&lover25.isSuccess()
								&&lover25.getUserItemInfo()!=null
								&&lover25.getUserItemInfo().size()>0){
							
							MyApplication.loverItemInfos = lover25.getUserItemInfo();
							ShareDataUtil.saveLoverItemInfos(mContext, MyApplication.loverItemInfos);
						}
						
						break;
					case 4:
						QueryOurInfoResult qresult = (QueryOurInfoResult)msg.obj;
						
						if (qresult != null && qresult.isSuccess()) {
							
							// Saves user, lover and binding and triggers the native update, then
							// hands both score models to UserScoreUtil.
							updateUserScoreInfo(qresult.getUserInfo(), qresult.getLoverInfo(), qresult.getUserBinding());

							UserScoreUtil.updateUserScoreInfo(qresult.getUserScoreModel(), qresult.getLoverScoreModel());
						}
						break;
					
					case 15:
						UnreadMessagesResult resu15 = (UnreadMessagesResult)msg.obj;
						if (resu15 != null && resu15.isSuccess()) {
							
							// The list is assigned even when null, but only a non-null list is
							// saved.
							MyApplication.unreadMessages = resu15.getResultList();
							if(MyApplication.unreadMessages!=null){
								ShareDataUtil.saveUnReadMessages(mContext, MyApplication.unreadMessages);
							}
						}
						break;
					case 16:
						QueryChatMessagesResult resu16 = (QueryChatMessagesResult)msg.obj;
						if (resu16 != null && resu16.isSuccess()) {
							
							MyApplication.chatMessages = resu16.getChatMessages();
							// The unread count is assigned on any success, but it is saved only
							// together with a non-null message list.
							MyApplication.unreadChatMessageNum = resu16.getUnreadCount();
							if(MyApplication.chatMessages!=null){
								ShareDataUtil.saveChatMessage(mContext, MyApplication.chatMessages);
								ShareDataUtil.saveObjectByKey("unreadChatMessageNum", MyApplication.unreadChatMessageNum);
							}
						}
						break;
					case 17:
						QuerySystemConfigResult resu17 = (QuerySystemConfigResult)msg.obj;
						if (resu17 != null && resu17.isSuccess()) {
							
							MyApplication.systemConfigs = resu17.getSystemConfigs();
							if(MyApplication.systemConfigs!=null){
								ShareDataUtil.saveSystemConfig(mContext, MyApplication.systemConfigs);
							}
						}
						break;
					default:
						break;
					}
					break;
				}

				super.handleMessage(msg);
			}
		};
		
}
