/*
 * Opens a chat screen tied to a post while the main screen is on top. It builds a reference of
 * foreign type POST that carries the post's id and text. That reference goes to the chat activity
 * as the chatReference extra. When another screen is on top, it only logs and returns.
 */
package com.wellelix.zuibangai.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.common.model.enums.ChatMessageForeignTypeEnum;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.util.EnvUtil;
import com.wellelix.zuibangai.util.NumberUtil;

import java.util.Map;

/**
 * 去到帖子聊天
 * 
 */
public class ToPostChatServiceProvider extends BaseServiceProvider {

	private Activity activity;

	public ToPostChatServiceProvider(Activity activity) {
		this.activity = activity;
	}

	@Override
	public PrividerResult doProvider(final Map<String, String> params) {
		if (!EnvUtil.getTopActivity(activity).contains("MainActivity")) {
			Log.i("ToPostChatServiceProvider", "不在main上。不允许打开");
			return new PrividerResult();
		}
		Intent chatIntent = new Intent(activity, ChatActivity.class);
		Bundle bundle = new Bundle();
		ChatMessageReference chatMessageReference = new ChatMessageReference();
		// postId arrives as a string and is converted with NumberUtil.toLong; a null params map
		// throws here, and the dispatcher turns that into a failure result.
		chatMessageReference.setForeignId(NumberUtil.toLong(params
				.get("postId")));
		chatMessageReference
				.setForeignType(ChatMessageForeignTypeEnum.POST.getCode());
		chatMessageReference.setReferenceText(params.get("postContent"));
		chatIntent.putExtras(bundle);
		// putExtra accepts the reference only because ChatMessageReference is Serializable or
		// Parcelable; the chat screen reads it by the key chatReference.
		chatIntent.putExtra("chatReference",
				chatMessageReference);
		activity.startActivity(chatIntent);
		return new PrividerResult();

	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
