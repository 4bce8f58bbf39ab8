/*
 * Receives JPush broadcasts and relays them inside the app. When a notification arrives, it reads
 * the extras JSON and rebroadcasts it as up to three intents: one keyed by message type, one by
 * operate menu, and a generic "Notification" one. Each intent requires the package-scoped
 * JPUSH_MESSAGE permission, and a floating window is shown for non-chat pushes. When a
 * notification is opened, it starts the activity that matches the operate menu. Registration and
 * custom-message actions do nothing.
 */
package com.wellelix.zuibangai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.wellelix.zba.common.model.enums.MessageOperateMenuEnum;
import com.wellelix.zba.common.model.enums.MessageTypeEnum;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.activity.LoveBindActivity;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.activity.MemoryActivity;
import com.wellelix.zuibangai.activity.MessageUnReadActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.util.ChatUtil;
import com.wellelix.zuibangai.util.JPushUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.view.NotificationFloatingWindow;
import com.wellelix.zuibangai.vo.NotificationReference;

public class JPushReceiver extends BroadcastReceiver {
	private final String TAG = getClass().getSimpleName();
	private NotificationReference notificationReference;
	public JPushReceiver() {
		super();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// 注册 ID 和自定义消息不做处理
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			
			// The extras string is the server-attached JSON payload; without it, nothing is
			// rebroadcast or shown.
			String pushJSON_extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
			Log.d(TAG, "收到推送的bundle_extra = " + pushJSON_extra);
			
			
			if(pushJSON_extra != null) {
				// Both keys come from the same JSON, and each non-blank value drives its own
				// broadcast independently of the other.
				String msgType = JPushUtil.extractFromPushJSONByKey(pushJSON_extra, "messageType");
				String operateMenu = JPushUtil.extractFromPushJSONByKey(pushJSON_extra, "operateMenu");

				// 发送广播，由各个moduel分别处理 msgType的推送消息
				if(!StringUtil.isBlank(msgType)) {
					Intent msgIntent = new Intent();
					msgIntent.putExtra("pushJSON", pushJSON_extra);
					
					// Only NEW_CHAT, CASH_BUY_CALL_BACK_MESSAGE and BINDING_CONFIRMED set an action;
					// other types are sent without one.
					if (msgType.equals(MessageTypeEnum.NEW_CHAT.getCode())) {
						// New chats use a fixed action and also refresh the unread-message count.
						msgIntent.setAction("com.wellelix.zuibangai.receive_new_chat");
						// 更新未读信息数量
						ChatUtil.queryUnreadMessage(context);
					} else if (msgType.equals(MessageTypeEnum.CASH_BUY_CALL_BACK_MESSAGE.getCode())
							|| msgType.equals(MessageTypeEnum.BINDING_CONFIRMED.getCode())) {
						// For these two types the type code itself is the action string receivers
						// must register for.
						msgIntent.setAction(msgType);
					}
					
					// Only receivers holding the permission named after this package receive the
					// intent.
					context.sendBroadcast(msgIntent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
				}
				if(!StringUtil.isBlank(operateMenu)) {
					Intent operateMenuIntent = new Intent();
					operateMenuIntent.putExtra("pushJSON", pushJSON_extra);
					operateMenuIntent.putExtra("alert", alert);
					// The operate menu value becomes the action, and the alert text travels with
					// the JSON so receivers can display it.
					operateMenuIntent.setAction(operateMenu);
					context.sendBroadcast(operateMenuIntent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
				}
				
				// New-chat pushes skip both the generic broadcast and the floating window.
				if(!StringUtil.equals(msgType, MessageTypeEnum.NEW_CHAT.getCode())) {
					Intent notiIntent = new Intent();
					notiIntent.putExtra("pushJSON", pushJSON_extra);
					notiIntent.putExtra("alert", alert);
					notiIntent.setAction("Notification");
					
					// 发送广播，由各个moduel分别处理 msgType的推送消息
					context.sendBroadcast(notiIntent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
					
					Log.d(TAG, "显示一个 Notification！");
					// The window is built from the title, the alert text and the operate menu; the
					// extras are only logged here.
					NotificationReference reference = new NotificationReference();
            		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            		Log.d(TAG," title : " + title);
            		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            		Log.d(TAG,"message : " + message);
            		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            		Log.d(TAG,"extras : " + extras);
            		reference.setTitle(title);
            		reference.setContent(message);
            		reference.setOperateMenu(operateMenu);
            		NotificationFloatingWindow window = new NotificationFloatingWindow(context, reference);
            		window.show();
				}
				
			}
            
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// 用户点击某个通知
			Log.d(TAG, "用户点击打开了通知");
			
			String pushJSON_extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// The operate menu alone picks the destination; if it is null, no activity is started.
			String operateMenu = JPushUtil.extractFromPushJSONByKey(pushJSON_extra, "operateMenu");
			if(operateMenu != null) {
				Intent launchIntent = null;
				if(operateMenu.equals(MessageOperateMenuEnum.USER_BINDING.getCode())) {
					launchIntent = new Intent(context, LoveBindActivity.class);
				}else if(operateMenu.equals(MessageOperateMenuEnum.LOVE_RECORD.getCode())) {
					launchIntent = new Intent(context, MemoryActivity.class);
				}else if(operateMenu.equals(MessageOperateMenuEnum.LOVE_WISH.getCode())) {
					launchIntent = new Intent(context, WishActivity.class);
				}else if(operateMenu.equals(MessageOperateMenuEnum.CHAT.getCode())) {
					// For chat, MainActivity is started first and ChatActivity is started right
					// after it, on top.
					launchIntent = new Intent(context, MainActivity.class);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(launchIntent);
					launchIntent = new Intent(context, ChatActivity.class);
				}else{
					// Any unrecognised menu code falls back to the unread message list.
					launchIntent = new Intent(context, MessageUnReadActivity.class);
				}
				// NEW_TASK is required because a receiver's context is not an activity.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launchIntent);
			}
			
		
		} else {
			// Any other action is only logged.
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
}
