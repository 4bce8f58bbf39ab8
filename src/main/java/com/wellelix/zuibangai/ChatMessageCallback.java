package com.wellelix.zuibangai;

import com.wellelix.bestman.biz.model.result.WellelixResult;

/**
 * Each result carries the interface id and success (1) or failure (0); send results also carry the
 * caller's tag and row position, paging results the caller's list id and count.
 */
public interface ChatMessageCallback {

	public void onSendMessageResult(String tag, int position, int success, int interfaceId,
			WellelixResult result, String errorInfo);
	
	public void onQueryChatMessageInfoResult(long unreadCount, int interfaceId, int success,
			WellelixResult result, String errorInfo);

	public void onUpdateChatMessageStatusResult(int interfaceId, int success,
			WellelixResult result, String errorInfo);

	void onPagingQueryRecordsResult(long listId, int count, int interfaceId,
			int success, WellelixResult result,
			String errorInfo);
}
