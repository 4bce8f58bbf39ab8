package com.wellelix.zuibangai;

import com.wellelix.bestman.biz.model.result.WellelixResult;

/**
 * Query and paging results carry the caller's requestId; send results carry uuid and retryCount
 * instead.
 */
public interface ChatMessageCallback {

	public void onSendMessageResult(String action, int resultCode, int uuid, int retryCount,
			WellelixResult _result, String errorInfo);
	
	public void onQueryChatMessageInfoResult(long requestId, int resultCode, int numEntities,
			WellelixResult _result, String errorInfo);

	public void onUpdateChatMessageStatusResult(int messageId, int status,
			WellelixResult _result, String errorInfo);

	void onPagingQueryRecordsResult(long requestId, int resultCode, int start,
			int maxResults, WellelixResult _result,
			String errorInfo);
}
