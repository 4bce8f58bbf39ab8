/*
 * Asks the server for the number of unread chat messages and spreads the answer. On success the
 * count is stored in MyApplication.unreadChatMessageNum and in ShareDataUtil under
 * "unreadChatMessageNum", then broadcast. Only onQueryChatMessageInfoResult has a body; the other
 * ChatMessageCallback methods are left empty.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.cond.QueryChatMessageInfoCond;
import com.wellelix.zuibangai.ChatMessageCallback;
import com.wellelix.zuibangai.MyApplication;

/**
 * 聊天工具
 */
public class ChatUtil {

	private static final String TAG = "ChatUtil";

	/**
	 * 未读聊天消息数目更新的广播，long型extra "unreadCount"
	 */
	public static final String UPDATE_UNREAD_CHAT_MESSAGE_COUNT_ACTION = "com.wellelix.zuibangai.update_unread_chat_message_count";

	/**
	 * 查询未读聊天消息数目（接口16），成功后保存到本地并广播
	 */
	public static void queryUnreadMessage(final Context context) {
		QueryChatMessageInfoCond cond = new QueryChatMessageInfoCond();
		cond.setUserToken(MyApplication.userToken);
		// 16 is the value of TYPE_QUERY_CHAT_MESSAGE_INFO in LoadServiceTypeEnum; no handler is
		// passed because the result arrives through the callback instead.
		MyApplication.startLoadingThreadForCallBack(null, cond, 0, 16, 0, 0,
				new ChatMessageCallback() {

					// 参数依次为：未读数目、接口id、是否成功(1成功)、结果、错误信息
					@Override
					public void onQueryChatMessageInfoResult(long unreadCount, int interfaceId,
							int success, WellelixResult result, String errorInfo) {
						// On failure nothing is stored and nothing is broadcast, so listeners keep
						// the last count they received.
						if (success != 1) {
							Log.d(TAG, "查询未读聊天消息失败：" + errorInfo);
							return;
						}
						MyApplication.unreadChatMessageNum = unreadCount;
						ShareDataUtil.saveObjectByKey("unreadChatMessageNum", unreadCount);
						Intent intent = new Intent(UPDATE_UNREAD_CHAT_MESSAGE_COUNT_ACTION);
						intent.putExtra("unreadCount", unreadCount);
						context.sendBroadcast(intent);
					}

					@Override
					public void onSendMessageResult(String tag, int position, int success,
							int interfaceId, WellelixResult result, String errorInfo) {
					}

					@Override
					public void onUpdateChatMessageStatusResult(int interfaceId, int success,
							WellelixResult result, String errorInfo) {
					}

					@Override
					public void onPagingQueryRecordsResult(long listId, int count,
							int interfaceId, int success, WellelixResult result, String errorInfo) {
					}
				});
	}
}
