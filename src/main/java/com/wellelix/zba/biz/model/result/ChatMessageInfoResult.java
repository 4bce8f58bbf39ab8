/*
 * Subclass with no fields of its own; only its type differs from the parent.
 */
package com.wellelix.zba.biz.model.result;

/**
 * 聊天概况（未读数）。与消息查询结果同形，所以按 QueryChatMessagesResult 读取也可。
 */
public class ChatMessageInfoResult extends QueryChatMessagesResult {

	private static final long serialVersionUID = -1238881531000111200L;
}
