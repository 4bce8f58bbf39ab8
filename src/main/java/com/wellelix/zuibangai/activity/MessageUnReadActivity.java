/*
 * Lists the user's unread messages. onCreate first draws MyApplication.unreadMessages, or the copy
 * stored by ShareDataUtil when that is null, then asks the server for page 1 of 20 messages. The
 * reply reaches the handler, which replaces the in-memory cache, stores a non-null result and
 * redraws. The messages list is the single instance the adapter was built with, so each refresh
 * clears and refills it in place, and an empty-state view takes the list's place when there is
 * nothing to show.
 */
package com.wellelix.zuibangai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.UnreadMessage;
import com.wellelix.zba.biz.model.cond.QueryUnreadMessageCond;
import com.wellelix.zba.biz.model.result.UnreadMessagesResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.MessageAdapter;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：先显示已缓存的消息，再向服务器查询最新消息
 */
public class MessageUnReadActivity extends BaseActivity {

	/**
	 * Final and shared with MessageAdapter; showMessages changes its contents in place so the
	 * adapter always reads the same list object.
	 */
	private final List<UnreadMessage> messages = new ArrayList<UnreadMessage>();
	private MessageAdapter adapter = null;
	private ListView messageListView = null;
	private View emptyView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_un_read);

		findViewById(R.id.message_un_read_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		messageListView = (ListView) findViewById(R.id.message_un_read_list);
		emptyView = findViewById(R.id.message_un_read_empty);
		// handler is assigned by a field initialiser, so it already exists when onCreate runs even
		// though it is declared further down.
		adapter = new MessageAdapter(this, messages, handler);
		messageListView.setAdapter(adapter);

		// 先显示内存或本地库中的消息
		List<UnreadMessage> cached = MyApplication.unreadMessages;
		if (cached == null) {
			cached = ShareDataUtil.getUnReadMessages(this);
		}
		// Cached messages are drawn before the network call so the screen is not blank while
		// waiting; a null cache shows the empty view.
		showMessages(cached);

		queryMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void queryMessages() {
		QueryUnreadMessageCond cond = new QueryUnreadMessageCond();
		cond.setUserToken((String) ShareDataUtil.getObjectByKey(this, "userToken"));
		// Only the first page of 20 is requested.
		cond.setPageNum(1);
		cond.setPageSize(20);
		MyApplication.startLoadingThread(handler, cond,
				LoadServiceTypeEnum.TYPE_QUERY_UNREAD_MESSAGE);
	}

	private void showMessages(List<UnreadMessage> list) {
		// Clearing first means a null list leaves the screen empty instead of keeping stale rows.
		messages.clear();
		if (list != null) {
			messages.addAll(list);
		}
		adapter.notifyDataSetChanged();
		// Exactly one of the empty view and the list is visible after each refresh.
		emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		messageListView.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * 查询消息的结果（arg1 为 TYPE_QUERY_UNREAD_MESSAGE）刷新列表；MessageAdapter 的已读更新结果也回到这里
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both checks are needed because this handler also receives MessageAdapter's results,
			// which must not be cast to UnreadMessagesResult; failed replies (what != 1) are
			// ignored and leave the cached list on screen.
			if (msg.what == 1
					&& msg.arg1 == LoadServiceTypeEnum.TYPE_QUERY_UNREAD_MESSAGE.getValue()) {
				UnreadMessagesResult result = (UnreadMessagesResult) msg.obj;
				// The global cache is replaced even by null, but only a non-null list is written
				// to storage, so the stored copy keeps the last non-null result.
				MyApplication.unreadMessages = result.getResultList();
				if (MyApplication.unreadMessages != null) {
					ShareDataUtil.saveUnReadMessages(MessageUnReadActivity.this,
							MyApplication.unreadMessages);
				}
				showMessages(MyApplication.unreadMessages);
			}
		}
	};
}
