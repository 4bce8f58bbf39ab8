/*
 * Response holding a list of chat messages together with an unread count. ChatMessageInfoResult
 * extends it, so both responses share these fields.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.ChatMessage;

import java.util.List;

public class QueryChatMessagesResult extends WellelixResult {

	private static final long serialVersionUID = 726316549702178319L;

	/**
	 * Stored as passed, without a copy; null when never set.
	 */
	private List<ChatMessage> chatMessages;

	/**
	 * 对方发来、尚未读的消息数
	 */
	private long unreadCount;

	public List<ChatMessage> getChatMessages() {
		return chatMessages;
	}

	public void setChatMessages(List<ChatMessage> chatMessages) {
		this.chatMessages = chatMessages;
	}

	/**
	 * Primitive long, so it reads 0 when never set.
	 */
	public long getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(long unreadCount) {
		this.unreadCount = unreadCount;
	}
}
