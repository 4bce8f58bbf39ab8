/*
 * Shows one chat conversation backed by a shared list of row maps that the adapter renders. On
 * start it shows up to 20 cached messages, then asks the server for the newest page. A typed
 * message is added at once as a sending row, and the send callback finds it again by its tag. A
 * new-chat broadcast fetches that single message by id, and pulling down fetches the page before
 * the topmost known id. Pages and pushes are saved locally and their G-status messages are marked
 * R, while handler message 51 redraws the list, ends the refresh animation and may scroll.
 */
package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.ChatMessage;
import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.cond.AddChatMessageCond;
import com.wellelix.zba.biz.model.cond.QueryChatMessagesCond;
import com.wellelix.zba.biz.model.cond.UpdateChatMessageStatusesCond;
import com.wellelix.zba.biz.model.result.ChatMessageResult;
import com.wellelix.zba.biz.model.result.QueryChatMessagesResult;
import com.wellelix.zba.common.model.enums.ChatMessageTypeEnum;
import com.wellelix.zuibangai.ChatMessageCallback;
import com.wellelix.zuibangai.Constants;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.ChatMessageListViewAdpater;
import com.wellelix.zuibangai.util.ChatUtil;
import com.wellelix.zuibangai.util.DateUtil;
import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.JPushUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, ChatMessageCallback, PullToRefreshBase.OnRefreshListener2<ListView> {
	private View blankView = null;
	/**
	 * Root layout, which gets a plain color background when the scaled background bitmap cannot be
	 * allocated.
	 */
	private RelativeLayout chatLayout = null;
	/** 内容编辑框 */
	private EditText contentEditText = null;
	/** 发送按钮 */
	private TextView sendTextView = null;
	/** 聊天数据列表 */
	private final List<Map<String, Object>> chatMessageList = new ArrayList<Map<String, Object>>();
	/** 聊天列表适配器 */
	private ChatMessageListViewAdpater chatMessageListViewAdpater = null;
	/**
	 * Session token read from ShareDataUtil under the key userToken; it is read again before most
	 * requests are built and is the alias passed to JPush in setJPush.
	 */
	private String userToken = null;
	/** 聊天listView */
	private ListView chatListView = null;
	/** 容纳ListView的外层容器 */
	private PullToRefreshListView pullToRefreshListView = null;
	/** 底部输入框的布局 */
	private LinearLayout bottomChatLayout = null;
	/** 下拉刷新图片 */
	private final ImageView pullToRefreshImageView = null;
	/** 引用聊天信息底部布局 */
	private LinearLayout referenceLayout = null;
	/** 引用聊天信息图片 */
	private ImageView referenceImageView = null;
	/** 引用聊天信息内容 */
	private TextView referenceTextView = null;
	/** 当前用户id */
	private long userId = 0;
	/** 重置极光推送 */
	private final int RESET_JPUSH = 10;
	/** 推送引起刷新 */
	private final int REFRESH_FOR_PUSH = 30;
	/** 下拉刷新引起刷新 */
	private final int REFRESH_FOR_PULL = 31;
	/** 广播接收者 */
	private BroadcastReceiver broadcastReceiver = null;
	/** handler */
	private Handler handler = null;
	/** 传进来的聊天引用对象 */
	private ChatMessageReference chatMessageReference = null;
	/** 引用到的文字 */
	private String referenceText = null;
	/** 引用到的照片URL */
	private String referencePhotoURL = null;
	/** 该聊天所属外部对象id，默认设为-1 */
	private final long foreignId = -1;
	/** 该聊天所属外部对象类型 */
	private final String foreignType = null;
	/** 最后一项的下标 */
	private int latestPosition = -1;
	/** 背景图 */
	private Bitmap bgBitmap = null;
	/** 日志标签 */
	private final String TAG = getClass().getSimpleName();
	/** 应用图标 */
	private Bitmap loveCharIcn = ((BitmapDrawable) MyApplication.resources.getDrawable(R.drawable.app_icon)).getBitmap();
	/** 按下时的横坐标 */
	private float mPosX = 0;
	
	/**==================================================================== 声明结束 =====================================================================*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, which Android requires for
		// window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.chat);
		buildTitleBar(true);
		
		Intent intent = getIntent();
		if(intent != null) { // 取出传进来的聊天引用
			// The reference is optional; when it is absent the reference bar stays hidden and sent
			// messages get no foreign id or type.
			chatMessageReference = (ChatMessageReference) intent.getSerializableExtra("chatReference");
		}
		
		// init runs after the reference is read because initReferenceLayout and setChatActivity
		// both branch on it.
		init();
		
		Log.d(TAG, "聊天 onCreate");
	}
	
	/**
	 * Order matters: the handler must exist before initialView hands it to the adapter, the views
	 * must exist before setChatActivity sets the list background, and the adapter must exist
	 * before initialData fills the list and scrolls.
	 */
	private void init() {
		initBroadCastReceiver();
		initHandler();
		initialView();
		setChatActivity();
		initialData();
	}
	
	private void initHandler() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what) {
					case RESET_JPUSH : {
						setJPush();
						break;
					}
					// Message 50 carries a row position in obj; the row is set back to sending and
					// resubmitted with its original tag, so the send callback updates that same
					// row.
					case 50 : { // 重新发送消息
						int position = (Integer) msg.obj;
						if(chatMessageList != null) {
							chatMessageList.get(position).put("status", Constants.ChatStatus.Sending); // 把当前的消息设置为发送中状态
							if(chatMessageListViewAdpater != null) {
								chatMessageListViewAdpater.notifyDataSetChanged();
							}
						}
						
						// A resend uses the reference stored on the row, not the activity's
						// current one, which is cleared after any successful send.
						AddChatMessageCond cond = createAddChatMessageCond(ChatMessageTypeEnum.TEXT, position, (ChatMessageReference) chatMessageList.get(position).get("chatReference"));
						sendChatMessageToServer(cond, ChatMessageTypeEnum.TEXT, position, (String) chatMessageList.get(position).get("messageTag")); // 重新发送该消息至服务器
						break;
					}
					
					// Message 51 is the common redraw step; empty messages of 51 have arg1 0, so
					// they redraw without scrolling.
					case 51 : { // 聊天数据有变化
						if(chatMessageListViewAdpater != null) {
							chatMessageListViewAdpater.notifyDataSetChanged();
						}
						
						if (pullToRefreshListView.isRefreshing()) { // 关闭消息栏
							pullToRefreshListView.onRefreshComplete();
						}
						
						if(msg.arg1 == REFRESH_FOR_PUSH) {
							if(chatListView != null) {
								chatListView.setSelection(130);
							}
						} else if(msg.arg1 == REFRESH_FOR_PULL) {
							if(chatListView != null) {
								// After a page is prepended latestPosition is the page size minus
								// one; with 20 older rows added it selects row 19, the last of the
								// older rows, just above the former top row.
								if(chatMessageList.size() >= latestPosition) {
									chatListView.setSelection(latestPosition); // 显示最后一页
								}
							}
						}
						break;
					}
					
					default : {
						break;
					}
				}
			}
		};
	}
	
	private void initBroadCastReceiver() {
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if(action.equals("com.wellelix.zuibangai.receive_new_chat")) { // 如果接收到新的聊天消息
					String pushExtraJSONString = intent.getStringExtra("pushJSON");
					
					// The push payload's foreignId field holds the chat message id; a blank or
					// non-numeric value is ignored.
					String messageIdStr = JPushUtil.extractFromPushJSONByKey(pushExtraJSONString, "foreignId");
					if(!StringUtil.isBlank(messageIdStr)) { // 去服务端下载最新的那一条的数据(详情看后面ID-1)
						long messageId;
						try {
							messageId = Long.parseLong(messageIdStr.trim());
						} catch(NumberFormatException e) {
							Log.d(TAG, "messageId格式错误：" + messageIdStr);
							return;
						}
						Log.d(TAG, "收到的聊天消息messageId = " + messageId);
						String userToken = (String) ShareDataUtil.getObjectByKey(ChatActivity.this, "userToken");
						// count 1 and type 33 are what showPagingQueryRecordsResult checks to
						// insert a single row, and the non-zero messageId keeps that method from
						// clearing the list; with id 500 the bounds are maxId 501 and sinceId 499.
						QueryChatMessagesCond queryCond = createQueryChatMessagesCond(1, messageId+1, messageId-1, "", "", userToken); // maxId传messageId + 1, 就会得到最新的那一条的数据
						MyApplication.startLoadingThreadForCallBack(null, queryCond, 1, 33, -1, messageId, ChatActivity.this);
					}
				
				}
			} // onReceive
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wellelix.zuibangai.receive_new_chat");
		// Registered during onCreate and unregistered in onDestroy, so pushes are handled only
		// while this activity exists.
		registerReceiver(broadcastReceiver, filter);
	}

	private void initialData() {
		UserInfo userInfo = ShareDataUtil.getUserInfo();
		if(userInfo != null) {
			userId = userInfo.getUserId();
		}
		
		List<ChatMessage> last20ChatMessages = ShareDataUtil.getChatMessageForTop20(ChatActivity.this, null, null); //加载最初的20条聊天记录
		// Iterating backwards reverses the cached order, so the last cached entry becomes the top
		// row.
		for(int i=last20ChatMessages.size()-1; i>=0; i--) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("content", last20ChatMessages.get(i).getContent());
			map.put("gmtCreate", last20ChatMessages.get(i).getGmtCreate());
			map.put("gmtModify", last20ChatMessages.get(i).getGmtModify());
			map.put("type", ChatMessageTypeEnum.valueOf(last20ChatMessages.get(i).getContentType()));
			map.put("status", Constants.ChatStatus.Succeed);
			map.put("messageId", last20ChatMessages.get(i).getChatMessageId()); // 该消息的id
			map.put("userId", last20ChatMessages.get(i).getUserId()); // 聊天消息所属用户ID
			map.put("messageStatus", last20ChatMessages.get(i).getMessageStatus()); // 聊天消息对方状态
			chatMessageList.add(map);
		}
		if(!chatMessageList.isEmpty()) {
			// latestPosition stays -1 when nothing is cached.
			latestPosition = chatMessageList.size() - 1; // 最后一项的下标
		}
		if(chatMessageListViewAdpater != null) {
			chatMessageListViewAdpater.notifyDataSetChanged();
			chatListView.setSelection(latestPosition); // 设置滚动到最后
		}
		
		// Queued rather than run directly, so the scroll to latestPosition happens after onCreate
		// has finished.
		Message message = handler.obtainMessage();
		message.what = 51;
		message.arg1 = REFRESH_FOR_PULL;
		handler.sendMessage(message);
		
		if(ShareDataUtil.getObjectByKey(this, "userToken") != null) {
			userToken = (String) ShareDataUtil.getObjectByKey(this, "userToken");
		}
		Log.d(TAG, "userToken = " + userToken);
		
		// maxId 0 marks the first page; when it returns, the callback clears the list, including
		// the cached rows just shown and any unsent rows, and deletes the stored top 20 before
		// adding the server page.
		QueryChatMessagesCond cond = createQueryChatMessagesCond(20, 0, 0, "", "", userToken); // count = 20, maxId = 0, sinceId = 0 加载第一页
		queryPagingMessageFromServer(cond);
	}
	
	private void setJPush() {
		// On code 6002 the callback posts RESET_JPUSH after 3000 ms, which calls this method
		// again; that repeats for as long as 6002 comes back.
		JPushInterface.setAliasAndTags(this, userToken, null, new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				switch (code) {
					case 0 : { //表示设置成功
						Log.d(TAG, "jpush设置alias成功");
						break;
					}
					case 6002 : {
						Log.d(TAG, "jpush设置alias失败，重试");
						handler.sendEmptyMessageDelayed(RESET_JPUSH, 3000);
						break;
					}
					default : {
						break;
					}
				}
			}
		});
	}

	/**
	 * 聊天界面的样式
	 */
	private void setChatActivity() {
		//设置背景
		if(chatMessageReference != null) {
			// The background is drawn only when a reference was passed in; width and height are
			// scaled by separate factors to exactly the screen size, so a 360x640 image on a
			// 720x1280 screen is scaled 2 by 2, and other ratios are stretched.
			try {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chat_bg);
				float scaleW = ((float)MyApplication.ScreenW) / ((float)bgBitmap.getWidth());
				float scaleH = ((float)MyApplication.ScreenH) / ((float)bgBitmap.getHeight());
				Matrix matrix = new Matrix();
				matrix.postScale(scaleW, scaleH);
				bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, true);
				@SuppressWarnings("deprecation")
				BitmapDrawable drawable = new BitmapDrawable(getResources(), bgBitmap);
				drawable.setGravity(Gravity.BOTTOM);
				chatListView.setBackgroundDrawable(drawable);
			} catch(OutOfMemoryError e) {
				bgBitmap.recycle();
				bgBitmap = null;
				System.gc();
				chatLayout.setBackgroundDrawable(new ColorDrawable(0xffffff));
			}
		}
	}

	private void initialView() {
        LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chatLayout = (RelativeLayout)findViewById(R.id.chat_layout);
        initReferenceLayout();
        
        blankView = findViewById(R.id.chat_blank);
        bottomChatLayout = (LinearLayout)findViewById(R.id.main_bottom_chat_input_layout);
        
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.main_chat_list_view);
		chatListView = pullToRefreshListView.getRefreshableView();
		chatListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		// A horizontal swipe of more than 100 px closes the activity, for example down at x 50 and
		// up at x 200 gives +150, a rightward swipe that uses slide_out_from_left; returning false
		// leaves the event to the list, so scrolling and item clicks still work.
		chatListView.setOnTouchListener(new View.OnTouchListener() {
			float mPosX = 0;
			float mCurX = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN : {
						mPosX = event.getX();
						break;
					}
					case MotionEvent.ACTION_UP : {
						mCurX = event.getX();
						Log.d(TAG, "差值：" + Math.abs(mCurX - mPosX));
						Log.d(TAG, "curX = " + mCurX);
						Log.d(TAG, "posX = " + mPosX);
						if(mCurX - mPosX > 0 && Math.abs(mCurX - mPosX) > 100) {
							finish();
							overridePendingTransition(0, R.anim.slide_out_from_left);
						} else if(mCurX - mPosX < 0 && Math.abs(mCurX - mPosX) > 100){
							finish();
							overridePendingTransition(0, R.anim.slide_out_from_right);
						}
						break;
					}
				}
				return false;
			}
		});
        initPullToRefreshListView();
        //最下面发送按钮和输入框
	    sendTextView = (TextView)findViewById(R.id.main_bottom_chat_send_text);
	    contentEditText = (EditText)findViewById(R.id.main_bottom_chat_edit_text);
		
	    sendTextView.setOnClickListener(this);
	    
	    // The adapter gets the same list object and this handler, so any change to chatMessageList
	    // shows after notifyDataSetChanged.
	    if(chatMessageListViewAdpater == null) {
			chatMessageListViewAdpater = new ChatMessageListViewAdpater(ChatActivity.this, chatMessageList, handler);
		}
		chatListView.setAdapter(chatMessageListViewAdpater);
	}
	
	private void initReferenceLayout() {
		referenceLayout = (LinearLayout) findViewById(R.id.chat_input_reference_layout);
		referenceTextView = (TextView) findViewById(R.id.chat_input_reference_text);
		referenceImageView = (ImageView) findViewById(R.id.chat_input_reference_image);
		if(chatMessageReference != null) {
			referenceText = chatMessageReference.getReferenceText();
			referencePhotoURL = chatMessageReference.getReferencePhoto();
			
			// Visibility of the whole reference bar follows the text alone, and the image view is
			// toggled separately inside it.
			if(referenceText != null) {
				referenceLayout.setVisibility(View.VISIBLE);
				referenceTextView.setVisibility(View.VISIBLE);
				referenceTextView.setText(referenceText);
			} else {
				referenceLayout.setVisibility(View.GONE);
			}

			if(referencePhotoURL != null) {
				referenceImageView.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImage("http://images.example/" + referencePhotoURL, referenceImageView);
			} else {
				referenceImageView.setVisibility(View.GONE);
			}
		} else {
			referenceLayout.setVisibility(View.GONE);
		}
	}

	private void initPullToRefreshListView() {
		// Both pull directions are enabled, but only pulling down loads data; pulling up just
		// switches the loading layout.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout loadingLayout = pullToRefreshListView.getLoadingLayoutProxy(true, true);
		pullToRefreshListView.setOnRefreshListener(this);
		
		loadingLayout.setMyHeadLayout(true);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.main_bottom_chat_send_text : {
				if(contentEditText != null) {
					if(!contentEditText.getText().toString().trim().equals("")) { // 不为空的情况, 再显示
						
						// The row is added before the request is built, so its index is size - 1,
						// and its tag lets the result callback find it even if rows shift.
						String msgTag = addOneNewChat(); // 先在客户端显示
						int position = chatMessageList.size() - 1;
						chatMessageListViewAdpater.notifyDataSetChanged(); // 通知
						
						// The activity's reference goes with this message and is cleared only
						// after a successful send, so after a failed send the next new message
						// still carries it.
						AddChatMessageCond cond = createAddChatMessageCond(ChatMessageTypeEnum.TEXT, position, chatMessageReference);
						
						sendChatMessageToServer(cond, ChatMessageTypeEnum.TEXT, position, msgTag); // 发消息到服务器
						
						chatListView.setSelection(130);
						// The input is cleared only after addOneNewChat has copied its text into
						// the row.
						contentEditText.setText("");
						
						if(referenceLayout != null) {
							if(referenceLayout.getVisibility() == View.VISIBLE) { // 如果是引用状态的消息
								referenceLayout.setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			}
			default : {
				break;
			}
		}
	}
	
	/**
	 * Builds a local row with no messageId, which pulling down and push insertion skip until the
	 * server answers; the tag is the formatted time plus the current row count, so a send when 7
	 * rows exist ends in 7.
	 */
	private String addOneNewChat() { // 上墙一条新的聊天消息
		Date date = new Date();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", contentEditText.getText().toString());
		map.put("status", Constants.ChatStatus.Sending); // 发送中的状态下
		map.put("type", ChatMessageTypeEnum.TEXT);
		map.put("gmtCreate", DateUtil.getNewFormatDateString(date));
		map.put("userId", userId);
		
		String tag = DateUtil.getNewFormatDateString(date) + chatMessageList.size(); // 设置一个TAG, 以便接收消息能知道是哪一条聊天消息
		map.put("messageTag", tag); // 设置聊天消息的tag
		
		if(chatMessageReference != null) {
			map.put("chatReference", chatMessageReference);
		}
		
		chatMessageList.add(map);
		
		return tag;
	}
	
	/**
	 * Only TEXT fills content and content type, and other types get only the reference and token;
	 * the token is read again and also stored in the field.
	 */
	private AddChatMessageCond createAddChatMessageCond(ChatMessageTypeEnum contentTypeEnum, int position, ChatMessageReference reference) {
		AddChatMessageCond cond = new AddChatMessageCond();
		switch(contentTypeEnum) {
			case TEXT : {
				cond.setContent(chatMessageList.get(position).get("content").toString());
				cond.setContentType(contentTypeEnum.getCode());
				break;
			}
			default : {
				break;
			}
		}
		if(reference != null) { // 如果是有引用状态的消息
			cond.setForeignId(reference.getForeignId());
			cond.setForeignType(reference.getForeignType());
		}
		
		userToken = (String) ShareDataUtil.getObjectByKey(ChatActivity.this, "userToken");
		cond.setUserToken(userToken);
		return cond;
	}
	
	/**
	 * Callers pass 0 for both bounds for the newest page, an existing id as maxId for older pages,
	 * and id plus and minus one for a single pushed message.
	 */
	public QueryChatMessagesCond createQueryChatMessagesCond(int count, long maxId, long sinceId, String startTime, String endTime, String userToken) {
		QueryChatMessagesCond cond = new QueryChatMessagesCond();
		cond.setCount(count);
		cond.setMaxId(maxId);
		cond.setSinceId(sinceId);
		cond.setStartTime(startTime);
		cond.setEndTime(endTime);
		cond.setUserToken(userToken);
		
		return cond;
	}
	
	/**
	 * 把消息发送到服务器
	 * 
	 * @param cond
	 * @param position
	 */
	private void sendChatMessageToServer(AddChatMessageCond cond, ChatMessageTypeEnum contentTypeEnum, int position, String tag) {
		// Type 32 marks this as a send in onSendMessageResult, where the tag, not the position, is
		// used to find the row.
		MyApplication.startLoadingThreadForCallBack(tag, cond, -1, 32, position, -1L, ChatActivity.this);
	}
	
	/**
	 * 下拉刷新或聊天服务端获取分页数据
	 */
	private void queryPagingMessageFromServer(QueryChatMessagesCond cond) {
		// Type 33 and count 20 route the reply to the page branch, and maxId comes back as
		// messageId, where 0 means a first page.
		MyApplication.startLoadingThreadForCallBack(null, cond, 20, 33, -1, cond.getMaxId(), ChatActivity.this);
	}
	
	@Override
	public synchronized void onSendMessageResult(String tag, int position, int what, int type, WellelixResult result, String resultView) {
		switch(what) {
			case 0 : { // 未发送成功
				// Every row from the bottom up is checked, and each row whose tag matches is
				// marked failed with a redraw.
				if(type == 32) { // 如果是发送聊天消息失败，把对应消息标记为发送失败
					if(chatMessageList != null && !chatMessageList.isEmpty()) { // 遍历聊天消息列表，找到对应的消息!
						for(int i=chatMessageList.size()-1; i>=0; i--) {
							if(chatMessageList.get(i).containsKey("messageTag")) {
								if(tag.equals(chatMessageList.get(i).get("messageTag"))) {
									chatMessageList.get(i).put("status", Constants.ChatStatus.Failed); // 发送失败状态
									handler.sendEmptyMessage(51);
								}
							}
						}
					}
				}
				break;
			}
			case 1 : { // 发送成功的情况
				if(type == 32) {
					if(chatMessageReference != null) {
						// The reference is used for one successful send, so later messages carry
						// none.
						chatMessageReference = null; // 阅后即焚
					}
					if(result != null) {
						ChatMessageResult chatMessageResult = (ChatMessageResult) result;
						ChatMessage chatMessage = chatMessageResult.getChatMessage();
						
						if(chatMessage != null) {
							if(chatMessageList != null && !chatMessageList.isEmpty()) {
								for(int i=chatMessageList.size()-1; i>=0; i--) {
									if(chatMessageList.get(i).containsKey("messageTag")) {
										 // The server copy replaces the local fields, and the row
										 // keeps its messageTag.
										 if(tag.equals(chatMessageList.get(i).get("messageTag"))) {
											chatMessageList.get(i).put("content", chatMessage.getContent());
											chatMessageList.get(i).put("gmtCreate", chatMessage.getGmtCreate());
											chatMessageList.get(i).put("gmtModify", chatMessage.getGmtModify());
											chatMessageList.get(i).put("type", ChatMessageTypeEnum.valueOf(chatMessage.getContentType()));
											chatMessageList.get(i).put("status", Constants.ChatStatus.Succeed);
											
											chatMessageList.get(i).put("messageId", chatMessage.getChatMessageId()); // 该消息的id
											chatMessageList.get(i).put("userId", chatMessage.getUserId()); // 聊天消息所属用户ID
											chatMessageList.get(i).put("chatReference", chatMessage.getReference()); // 聊天引用信息
										}
									}
								}
								// A redraw is queued even when no row matched the tag.
								handler.sendEmptyMessage(51);
							}
							// Stored after the row copied getReference, since storing sets the
							// reference on this same object to null.
							storeOneRecordInSqlite(chatMessage); // 存储一条聊天记录到手机
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * 存储一条新聊天信息
	 */
	private void storeOneRecordInSqlite(ChatMessage chatMessage) {
		// This changes the passed object by setting its reference to null before saving, so
		// callers must read getReference first.
		chatMessage.setReference(null);
		
		List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
		chatMessages.add(chatMessage);
		ShareDataUtil.saveChatMessage(ChatActivity.this, chatMessages);
	}

	/**
	 * 存储聊天记录至手机
	 */
	private void insertLatest20RecordsInSqlite(List<ChatMessage> chatMessages) {
		for(ChatMessage chatMessage : chatMessages) {
			// Like storeOneRecordInSqlite, this nulls references on the caller's objects, so it
			// runs after the rows have copied them.
			chatMessage.setReference(null); // 去掉引用
		}
		
		ShareDataUtil.saveChatMessage(ChatActivity.this, chatMessages);
	}
	
	@Override
	public void onPagingQueryRecordsResult(final long messageId, final int count, final int type, final int what, final WellelixResult result, final String resultView) {
		// 回调在加载线程上执行，聊天列表只在主线程修改
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showPagingQueryRecordsResult(messageId, count, type, what, result, resultView);
			}
		});
	}
	
	private synchronized void showPagingQueryRecordsResult(long messageId, int count, int type, int what, WellelixResult result, String resultView) {
		Message message = handler.obtainMessage();
		switch(what) {
			// On failure only a redraw is queued, which also ends the pull-to-refresh animation.
			case 0 : {
				handler.sendEmptyMessage(51);
				break;
			}
			case 1 : {
				if(type == 33) { //下拉刷新的获取分页
					// A messageId of 0 means a first page, so the page replaces everything shown,
					// and the stored top 20 are deleted to be rewritten below.
					if(messageId == 0) {
						if(chatMessageList != null) {
							chatMessageList.clear(); // 清空
							
							ShareDataUtil.deleteChatMessagesForTop20(); // 把数据库最原始的20条数据删除
						}
					}
					if(result != null) {
						// Count 1 comes from the push broadcast and count 20 from paging.
						if(count == 1) { // 如果获取的是最新的聊天记录(单条)
							message.arg1 = REFRESH_FOR_PUSH;
							ChatMessage pushChatMessage = ((QueryChatMessagesResult) result).getChatMessages().get(0); // 最新的那一条
						
							long msgId = pushChatMessage.getChatMessageId();
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("content", pushChatMessage.getContent());
							map.put("gmtCreate", pushChatMessage.getGmtCreate());
							map.put("gmtModify", pushChatMessage.getGmtModify());
							map.put("type", ChatMessageTypeEnum.valueOf(pushChatMessage.getContentType()));
							map.put("status", Constants.ChatStatus.Succeed); // 因为是服务器过来的
							map.put("messageId", pushChatMessage.getChatMessageId()); // 该消息的id
							map.put("userId", pushChatMessage.getUserId()); // 聊天消息所属用户ID
							map.put("chatReference", pushChatMessage.getReference()); // 聊天引用信息
							map.put("messageStatus", pushChatMessage.getMessageStatus());
							// 引用放进map之后再存储（存储时会去掉引用）
							storeOneRecordInSqlite(pushChatMessage); // 存储该条数据到本地
							
							Log.d(TAG, "收到的消息内容为：" + pushChatMessage.getContent());
							
							// Scans at most the last 20 rows, from the bottom up. Rows without a
							// messageId (still sending) are skipped. Past row 0 (an empty list
							// included) the message goes to the top.
							for(int i=chatMessageList.size()-1; i>=chatMessageList.size()-20; i--) {
								if(i < 0) { // 下标到头了，放在最前面
									chatMessageList.add(0, map);
									break;
								} else {
									if(chatMessageList.size() - 1 < i) {
										break;
									} else {
										if(chatMessageList.get(i).containsKey("messageId")) {
											// The message goes before a row whose id is exactly
											// one higher, or after the first row with a lower id;
											// a message already shown is not added again.
											// With ids 98, 99, 101, a push of 100 lands before
											// 101; a push of 102 lands after 101.
											if(msgId < (Long) chatMessageList.get(i).get("messageId")) { // 找messageId比它大一的那条消息
												if((Long) chatMessageList.get(i).get("messageId")  - msgId == 1) {
													chatMessageList.add(i, map);
													break;
												}
											} else if (msgId > (Long) chatMessageList.get(i).get("messageId")) {
												chatMessageList.add(i+1, map);
												break;
											} else { // 已经显示了
												break;
											}
										}
									}
								}
							}
						} else if(count == 20) { // 如果是分页获取的聊天记录(20条)
							message.arg1 = REFRESH_FOR_PULL;
							List<ChatMessage> last20Messages = ((QueryChatMessagesResult) result).getChatMessages();
							// latestPosition is later used for the scroll after a pull, and it is
							// -1 for an empty page.
							latestPosition = last20Messages.size() - 1;
							for(int i=0; i<last20Messages.size(); i++) { // 从最早的那条依次开始数
								Map<String, Object> messageMap = new HashMap<String, Object>();
								messageMap.put("content", last20Messages.get(i).getContent());
								messageMap.put("gmtCreate", last20Messages.get(i).getGmtCreate());
								messageMap.put("gmtModify", last20Messages.get(i).getGmtModify());
								messageMap.put("type", ChatMessageTypeEnum.valueOf(last20Messages.get(i).getContentType()));
								messageMap.put("status", Constants.ChatStatus.Succeed); // 因为是服务器过来的
								messageMap.put("messageId", last20Messages.get(i).getChatMessageId()); // 该消息的id
								messageMap.put("userId", last20Messages.get(i).getUserId()); // 聊天消息所属用户ID
								messageMap.put("chatReference", last20Messages.get(i).getReference()); // 聊天引用信息
								messageMap.put("messageStatus", last20Messages.get(i).getMessageStatus());
								
								chatMessageList.add(i, messageMap);
							}
							
							// Only the first page is saved, which restores the top 20 just
							// deleted.
							if(messageId == 0) { // 加载第一页时，重新存储最新的20条
								insertLatest20RecordsInSqlite(last20Messages);
							}
						}
					}
					
					chatMessageListViewAdpater.notifyDataSetChanged(); // 列表已变，立即通知
					message.what = 51;
					handler.sendMessage(message);
					
					// Runs after every successful page or push, so newly shown messages with
					// status G are confirmed.
					checkMessageStatus();
				}
				break;
			}
		}
	}

	/**
	 * 检查没确认过的消息，确认之
	 */
	private void checkMessageStatus() {
		// Only rows from the server carry messageStatus, so rows sent here are never collected;
		// the collected G ids are sent with status R as request type 37.
		List<String> updateMessageIds = new ArrayList<String>();
		
		if(chatMessageList != null) {
			for(Map<String, Object> map : chatMessageList) {
				if(map.containsKey("messageStatus")) {
					if(map.get("messageStatus").equals("G")) {
						updateMessageIds.add(map.get("messageId").toString());
					}
				}
			}
		}
		
		if(ShareDataUtil.getObjectByKey(this, "userToken") != null) {
			userToken = (String) ShareDataUtil.getObjectByKey(this, "userToken");
			UpdateChatMessageStatusesCond cond = createUpdateChatMessageStatusesCond(updateMessageIds, "R", userToken);
			
			// A request goes out whenever a token is stored, and onUpdateChatMessageStatusResult
			// then refreshes the unread count.
			MyApplication.startLoadingThreadForCallBack(null, cond, -1, 37, -1, -1L, ChatActivity.this);
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		ILoadingLayout loadingLayout = pullToRefreshListView.getLoadingLayoutProxy(true, true);
        loadingLayout.setMyHeadLayout(true);
        
        long maxId = 0;
        // The topmost row with an id (rows still sending or failed have none) bounds the page to
        // messages older than it. With an empty list maxId stays 0, which the callback treats as a
        // first page.
        for(Map<String, Object> row : chatMessageList) {
        	if(row.containsKey("messageId")) {
        		maxId = (Long) row.get("messageId");
        		break;
        	}
        }
        // Sending 51 here ends the refresh animation without a request.
        if(maxId == 0 && !chatMessageList.isEmpty()) { // 只有未发出的消息：第一页会清掉它们，不加载
        	handler.sendEmptyMessage(51);
        	return;
        }
        Log.d(TAG, "maxId = " + maxId);
        userToken = (String) ShareDataUtil.getObjectByKey(ChatActivity.this, "userToken");
        // sinceId 0 leaves the lower bound open, so the server returns up to 20 messages older
        // than maxId.
        QueryChatMessagesCond cond = createQueryChatMessagesCond(20, maxId, 0, "", "", userToken); // 下拉刷新，查找比第一条更早的20条数据
        queryPagingMessageFromServer(cond);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		ILoadingLayout loadingLayout = pullToRefreshListView.getLoadingLayoutProxy(true, true);
        // Pulling up changes only the loading layout and starts no load.
        loadingLayout.setMyHeadLayout(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared list is emptied and the receiver registered in initBroadCastReceiver is
		// released.
		chatMessageList.clear();
		unregisterReceiver(broadcastReceiver); // 注销广播
		Log.d(TAG, "聊天 onDestroy");
	}

	@Override
	public void onQueryChatMessageInfoResult(long unreadCount,	int type, int what, WellelixResult result, String resultView) {}
	
	private UpdateChatMessageStatusesCond createUpdateChatMessageStatusesCond(List<String> messageIds, String messageStatus, String userToken) {
		UpdateChatMessageStatusesCond cond = new UpdateChatMessageStatusesCond();
		cond.setChatMessageIds(messageIds);
		cond.setUserToken(userToken);
		cond.setMessageStatus(messageStatus);
		return cond;
	}

	@Override
	public void onUpdateChatMessageStatusResult(int type, int what,	WellelixResult result, String resultView) {
		// A successful status update refreshes the unread count through ChatUtil.
		if(what == 1) { // 已读后刷新未读数目
			ChatUtil.queryUnreadMessage(ChatActivity.this);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float mCurX = 0;
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				mPosX = event.getX();
				break;
			}
			case MotionEvent.ACTION_UP : {
				mCurX = event.getX();
				Log.d(TAG, "差值：" + Math.abs(mCurX - mPosX));
				Log.d(TAG, "curX = " + mCurX);
				Log.d(TAG, "posX = " + mPosX);
				if(mCurX - mPosX > 0 && Math.abs(mCurX - mPosX) > 100) {
					finish();
					overridePendingTransition(0, R.anim.slide_out_from_left);
				} else if(mCurX - mPosX < 0 && Math.abs(mCurX - mPosX) > 100){
					finish();
					overridePendingTransition(0, R.anim.slide_out_from_right);
				}
				break;
			}
		}
		
		return super.onTouchEvent(event);
	}

}
