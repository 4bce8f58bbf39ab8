/*
 * Response wrapping a single ChatMessage on top of WellelixResult's common fields; the message
 * stays null until a setter fills it.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.ChatMessage;

public class ChatMessageResult extends WellelixResult {

	private static final long serialVersionUID = 4081870540968302915L;

	private ChatMessage chatMessage;

	public ChatMessage getChatMessage() {
		return chatMessage;
	}

	public void setChatMessage(ChatMessage chatMessage) {
		this.chatMessage = chatMessage;
	}
}
