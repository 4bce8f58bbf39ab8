package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.SystemConfig;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.cond.UserSignInCond;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zba.biz.model.result.QueryBindingStatusResult;
import com.wellelix.zba.biz.model.result.UserLoginResult;
import com.wellelix.zba.common.model.enums.MessageOperateMenuEnum;
import com.wellelix.zba.common.model.enums.MessageTypeEnum;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.enums.NativeInvorkServiceEnum;
import com.wellelix.zuibangai.enums.NativeProvideServiceEnum;
import com.wellelix.zuibangai.provider.BindLoverServiceProvider;
import com.wellelix.zuibangai.provider.DataLoaderServiceProvider;
import com.wellelix.zuibangai.provider.HideCocosPreFrameServiceProvider;
import com.wellelix.zuibangai.provider.MainMenuDisplayServiceProvider;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;
import com.wellelix.zuibangai.provider.OpenChatServiceProvider;
import com.wellelix.zuibangai.provider.ShowLoversDialogServiceProvider;
import com.wellelix.zuibangai.provider.ShowToastServiceProvider;
import com.wellelix.zuibangai.provider.SocialShareServiceProvider;
import com.wellelix.zuibangai.provider.ToPostChatServiceProvider;
import com.wellelix.zuibangai.provider.ToPostDetailServiceProvider;
import com.wellelix.zuibangai.provider.ToUsActivityServiceProvider;
import com.wellelix.zuibangai.provider.TogglePostButtonServiceProvider;
import com.wellelix.zuibangai.provider.UpdateTitleBarServiceProvider;
import com.wellelix.zuibangai.util.DateUtil;
import com.wellelix.zuibangai.util.JPushUtil;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.SoundUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.util.XmlUtils;
import com.wellelix.zuibangai.view.AddMenuPopupWindow;
import com.wellelix.zuibangai.view.AwardSuccessDialog;
import com.wellelix.zuibangai.vo.NotificationReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class MainActivity extends Cocos2dxActivity {

	private Cocos2dxGLSurfaceView mGLSurfaceView;
	private AddMenuPopupWindow addMenuPopupWindow = null;// 添加菜单弹出
	
	private ImageView addImageView = null;// 创建并发送按钮

	private PopupWindow snapShotPopupWindow = null;

	private TextView unread_chat_messageView = null;// 消息菜单显示未读消息图标

	private RelativeLayout bottomMenuLayout = null;// 底部按钮图层
	private ImageView gameViewMessageButton; // 通知图标
	private ImageView gameViewSignButton; // 签到图标

	private UserSignInCond signInCond = null;//签到条件
	private String userToken = null ;
	private  final List<Award> awards = new ArrayList<Award>();// 奖励列表
	private AwardSuccessDialog awardSuccessDialog = null ; //奖励对话框
	private int continuousDay = 1 ;//签到天数
	
	private Handler handler = null;
	
	private final String TAG = getClass().getSimpleName();
	

// 首次安装后的引导教程	
	public PopupWindow helpPop = null;
	public PopupWindow finish_guide_pop = null;
	ImageView main_pop_close_btn;
	ImageView main_pop_finish_close_btn;
	Button main_pop_close_start_know_btn ;
	Button main_pop_finish_finish_know_btn  ;
	View menuView ;
	View menuView2 ;
	RelativeLayout main_bottom_menu_layout = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		
		Object ut = ShareDataUtil.getObjectByKey(this, "userToken");
		if(ut!= null) {
			userToken = (String) ut;
		}
		view = LayoutInflater.from(this).inflate(R.layout.main, null);

		initialView();
		doCocosInit();
		
		MyApplication.cocosSurfaceView = mGLSurfaceView;
		MyApplication.cocosActivity = this;
		
		buildTitleBar(false);

		if(XmlUtils.getBoolRecord("music_enable", true)) {
			SoundUtil.mediaPlayerPlay(R.raw.bg_music,true);  // 播放声音
		}
	}


	
	
	@Override
	protected void onStart() {
		super.onStart();
		buildTitleBar(false);
		initReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	private void initReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(
						"com.wellelix.zuibangai.pop_chat_action")) {
					Intent intent2 = new Intent(MainActivity.this,
							ChatActivity.class);
					intent2.putExtra("source", "MainActivity");
					startActivity(intent2);
				} else if (intent.getAction().equals(
						"com.wellelix.zuibangai.update_unread_chat_message_count")) {
					long count = intent.getLongExtra("unreadCount", 0);
					// 网络获取对未读消息刷新
					refreshUnreadChatMessageCountByNetwork(count);
				} else if (intent
						.getAction().equals(MessageTypeEnum.BINDING_CONFIRMED.getCode())) { // 恩爱号收到绑定消息
					// 将绑定状态更新本地缓存

					UserTokenCond cond = new UserTokenCond();
					cond.setUserToken((String) ShareDataUtil.getObjectByKey(MainActivity.this, "userToken"));
					
					MyApplication.startLoadingThread(handler, cond,
							LoadServiceTypeEnum.TYPE_QUERY_BINDING_STATUS);
				}
				
				else if (intent.getAction().equals("com.wellelix.zuibangai.hidden_sign_in_action")) {
					//签到事件，不做处理
				} else if (intent.getAction().equals(
						"com.wellelix.zuibangai.update_unread_chat_message_count")) {
					long count = intent.getLongExtra("unreadCount", 0);
					// 网络获取对未读消息刷新
					refreshUnreadChatMessageCountByNetwork(count);
				} else if (intent.getAction().equals("Notification")) {
				      String pushExtraJsonString = intent.getStringExtra("pushJSON"); 
				      String alert = intent.getStringExtra("alert");
				      // 推送下发的operateMenu字段，表示通知对应的菜单id
				      String operateMenu = JPushUtil.extractFromPushJSONByKey(pushExtraJsonString,
				          "operateMenu");
				      Log.d("Notification", String.valueOf(operateMenu));
				      if(MessageOperateMenuEnum.USER_BINDING.getCode().equals(operateMenu)){
				    	  //来源us
				    	  notificationReference = new NotificationReference();
				    	  notificationReference.setTitle(getResString(R.string.user_bind));
							notificationReference.setImageID(R.drawable.message_icon_us_2x);
							notificationReference.setContent(alert);
							showNotification(view,notificationReference);
				      }else if(MessageOperateMenuEnum.LOVE_RECORD.getCode().equals(operateMenu)) {
				    	  //来源回忆
				    		notificationReference = new NotificationReference();
				    		notificationReference.setTitle(getResString(R.string.memoryTitle));
							notificationReference.setContent(alert);
							notificationReference.setImageID(R.drawable.message_icon_memory_2x);

							showNotification(view,notificationReference);
				      }
				      else if(MessageOperateMenuEnum.LOVE_WISH.getCode().equals(operateMenu)) {
				    	  //来源愿望
				    	  notificationReference = new NotificationReference();
				    	  notificationReference.setTitle(getResString(R.string.love_wish));
							notificationReference.setImageID(R.drawable.message_icon_wish_2x );
							notificationReference.setContent(alert);
							showNotification(view,notificationReference);
				      }else {
				    		notificationReference = new NotificationReference();
				    		notificationReference.setTitle(getResString(R.string.newmessage));
							notificationReference.setImageID(R.drawable.message_icon_3x);
							notificationReference.setContent(alert);
							showNotification(view,notificationReference);
				      }
				}else if(intent.getAction().equals("finish_guide")){
					handler.sendEmptyMessage(11);
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wellelix.zuibangai.pop_chat_action");
		filter.addAction("com.wellelix.zuibangai.cancel_chat_action");
		filter.addAction("com.wellelix.zuibangai.hidden_sign_in_action");
		filter.addAction("com.wellelix.zuibangai.update_unread_chat_message_count");
		filter.addAction("Notification");
		filter.addAction("finish_guide");
		filter.addAction(MessageTypeEnum.BINDING_CONFIRMED.getCode());
		registerReceiver(receiver, filter);
	}
	
	/**
	 * 初始化底部菜单
	 */
	public void initialView() {
		v_memory = findViewById(R.id.imgV_memory);// 记忆(回忆)
		v_chat = findViewById(R.id.imgV_chat);// 爱聊
		v_square = findViewById(R.id.imgV_square);// 广场
		v_shop = findViewById(R.id.imgV_shop);// 商店

		addImageView = (ImageView) findViewById(R.id.imgV_add);// 添加
		bottomMenuLayout = (RelativeLayout) findViewById(R.id.main_bottom_menu_layout);
		gameViewMessageButton = (ImageView) findViewById(R.id.game_view_message_button);
		gameViewSignButton = (ImageView) findViewById(R.id.game_view_sign_button);
		unread_chat_messageView = (TextView) findViewById(R.id.unread_message_us);

		checkSignColdDown();
		
		//底部菜单监听事件
		final View.OnClickListener onClickListener = new View.OnClickListener() {
			Intent intent;
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.imgV_memory:
						intent = new Intent(MainActivity.this, MemoryActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_bottom_in, 0);
						break;
	
					case R.id.imgV_chat:
						intent = new Intent(MainActivity.this,
								ChatActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_bottom_in, 0);
						break;
	
					case R.id.imgV_shop:
						intent = new Intent(MainActivity.this, ShopActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_bottom_in,0);
						break;
	
					case R.id.imgV_square:
						NativeServiceInvokUtil.doInvorkNativeOnGlThread(
								mGLSurfaceView,
								NativeProvideServiceEnum.TO_SQUARE_SERVICE.getCode(),
								"{}");
						break;
	
					case R.id.imgV_add:
						if (null == addMenuPopupWindow) {
							addMenuPopupWindow = new AddMenuPopupWindow(
									MainActivity.this, view,"MainActivity");
						}
						addMenuPopupWindow.showAtLocation(addImageView,
								Gravity.BOTTOM, 0, 0);
						break;
	
					case R.id.game_view_message_button:
						startActivity(new Intent(MainActivity.this, MessageUnReadActivity.class));
						overridePendingTransition(R.anim.slide_bottom_in, 0);
						break;
						
					case R.id.game_view_sign_button:
						signToServer();
						break;
				}
	
			}
		};

		v_memory.setOnClickListener(onClickListener);
		v_chat.setOnClickListener(onClickListener);// 聊天
		v_square.setOnClickListener(onClickListener);
		v_shop.setOnClickListener(onClickListener);// 商店
		addImageView.setOnClickListener(onClickListener);
		gameViewMessageButton.setOnClickListener(onClickListener);
		gameViewSignButton.setOnClickListener(onClickListener);
		main_bottom_menu_layout = (RelativeLayout) findViewById(R.id.main_bottom_menu_layout);
		// 处理异步操作的Handler
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
// 请求成功
				case 1:
					
					if (msg.arg1 == LoadServiceTypeEnum.TYPE_SIGN.getValue()) {
						//关闭签到转圈动画
						canleProgressDlg();
					UserLoginResult result = (UserLoginResult) msg.obj;
					if (result != null && result.isSuccess()) {
						
						if(result.getUserLogin() != null){
						continuousDay = result.getUserLogin().getContinuousLoginDay();//重置连续签到天数
						
						}
						
						awards.add(result.getAward());//添加奖励
						if(awards != null){
							updateTitleBarData(awards,MainActivity.this);
						}
						awardSuccessDialog = new AwardSuccessDialog(MainActivity.this, awards);
						awardSuccessDialog.show();						
						
						//弹出成功画面
						if(awardSuccessDialog.getSuccessTextView() != null){
							awardSuccessDialog.getSuccessTextView().setText("已连续签到" + continuousDay +"天！");
						}
						dismissLoading();
						hiddenAndColdDown();// 重置冷却时间
					}
					}else if (msg.arg1 == LoadServiceTypeEnum.TYPE_QUERY_BINDING_STATUS.getValue()) {
						
						QueryBindingStatusResult queryBindingStatusResult = (QueryBindingStatusResult) msg.obj;
						UserBinding userBinding = new UserBinding();
						userBinding.setLoverId(queryBindingStatusResult.getLoverId());
						userBinding.setUserId(queryBindingStatusResult.getUserId());
						userBinding.setBindingStatus(queryBindingStatusResult.getBindingStatus());
						
						
						UserBinding currentUserBinding = new UserBinding();
						currentUserBinding.setUserId(queryBindingStatusResult.getUserId());
						currentUserBinding.setLoverId(queryBindingStatusResult
								.getLoverId());
						currentUserBinding.setBindingStatus(queryBindingStatusResult
								.getBindingStatus());
						ShareDataUtil.saveObjectByKey(
								"userBinding",
								currentUserBinding);
						MyApplication.userBinding.setBindingStatus(queryBindingStatusResult
								.getBindingStatus());
						dismissLoading();
					}
					else {
						//其他请求，重新显示签到按钮
						gameViewSignButton.setVisibility(View.VISIBLE);
								
					}

					
					break;
				case 0:
					
				
					dismissLoading();
					showToast("签到失败");
					break;
					
					case 11://显示引导完成弹框
						if (!isFinishing()) {
							finish_guide_pop.showAtLocation((View) menuView2.findViewById(R.id.pop_lay),
									Gravity.CENTER , 0, 0);
							XmlUtils.recordBool("HAS_BEEN_GUIDE", true);
						}
						break;
						
					case 35:
						long count = (Long) msg.obj;// 未读消息
						if (unread_chat_messageView != null) {
							if (count == 0) {
								unread_chat_messageView.setVisibility(View.INVISIBLE);
							} else if (count > 0) {
								unread_chat_messageView.setVisibility(View.VISIBLE);
								unread_chat_messageView.setText(count + "");
								Log.d(TAG, "更新未读聊天消息数目为:" + count);
							}
						}
						break;
					default:
						break;
					}
				
			}
		};
		refreshUnreadChatMessageCountByNative();
	}
	
	/**
	 * 引导教程
	 */
	private void initHelpAndGuide() {
		if (helpPop == null || !helpPop.isShowing()) {
			menuView = LayoutInflater.from(this).inflate(R.layout.main_guide_start,null);
			menuView2 = LayoutInflater.from(this).inflate(R.layout.main_guide_finish,null);
			helpPop = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			helpPop.setWidth(ScreenUtils.dip2px(this, 280));
			helpPop.setHeight(ScreenUtils.dip2px(this, 354));		
			helpPop.setOutsideTouchable(false);
			helpPop.update();
			
			finish_guide_pop = new PopupWindow(menuView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			finish_guide_pop.setWidth(ScreenUtils.dip2px(this, 280));
			finish_guide_pop.setHeight(ScreenUtils.dip2px(this, 354));
			finish_guide_pop.setOutsideTouchable(false);
			finish_guide_pop.update();
									
			main_pop_close_btn = (ImageView) menuView.findViewById(R.id.main_pop_close_btn);
			main_pop_close_btn.setOnClickListener(new View.OnClickListener() {						
				
				@Override
				public void onClick(View v) {
					if(helpPop!= null && helpPop.isShowing()){
						XmlUtils.recordBool("HAS_BEEN_GUIDE", true) ;
						helpPop.dismiss();
					}
				}
			});
			
			main_pop_finish_close_btn = (ImageView) menuView2.findViewById(R.id.main_pop_finish_close_btn);
			main_pop_finish_close_btn.setOnClickListener(new View.OnClickListener() {						
				
				@Override
				public void onClick(View v) {
					if(finish_guide_pop!= null && finish_guide_pop.isShowing()){
						XmlUtils.recordBool("HAS_BEEN_GUIDE", true) ;
						finish_guide_pop.dismiss();
					}
				}
			});
			
			main_pop_close_start_know_btn = (Button) menuView.findViewById(R.id.main_pop_close_start_know_btn);
			main_pop_close_start_know_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, ShowGuideActivity.class));
					if(helpPop!= null && helpPop.isShowing()){
						XmlUtils.recordBool("HAS_BEEN_GUIDE", true) ;
						helpPop.dismiss();
						
					}
				}
			});
			
			main_pop_finish_finish_know_btn = (Button) menuView2.findViewById(R.id.main_pop_finish_finish_know_btn);
			main_pop_finish_finish_know_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(finish_guide_pop!= null && finish_guide_pop.isShowing()){
						finish_guide_pop.dismiss();
						XmlUtils.recordBool("HAS_BEEN_GUIDE", true);
					}
				}
			});
							
			helpPop.showAtLocation((View) menuView.findViewById(R.id.pop_lay), Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * 从本地缓存获取未读消息数目
	 * 刷新右下角消息提醒的数字，ui操作
	 */
	private void refreshUnreadChatMessageCountByNative() {

		long unreadCount = 0;
		if(ShareDataUtil.getObjectByKey(this, "unreadChatMessageNum") != null) {
			unreadCount =  (Long) ShareDataUtil.getObjectByKey(this,"unreadChatMessageNum");
		}
		Message message = handler.obtainMessage();
		message.obj = unreadCount;
		message.what = 35;
		handler.sendMessage(message);
	}

	
	/**
	 * 从网络获取未读消息数目
	 * 刷新右下角消息提醒的数字，ui操作
	 */
	private void refreshUnreadChatMessageCountByNetwork(long unreadCount) {
		Message message = handler.obtainMessage();
		message.obj = unreadCount;
		message.what = 35;
		handler.sendMessage(message);
	}


	/**
	 * 检查签到冷却时间，冷却结束或无缓存时显示签到按钮
	 */
	private void checkSignColdDown(){
		
		//如果已经签到过了
		if(ShareDataUtil.getObjectByKey(this, userToken+"coldDown") != null && ShareDataUtil.getObjectByKey(this, userToken+"signedTime") != null) {
		
				long coldDown =  (Long)ShareDataUtil.getObjectByKey(this,userToken+ "coldDown");
				long signedTime = (Long) ShareDataUtil.getObjectByKey(this,userToken+ "signedTime");
				
				long now  = System.currentTimeMillis();
				
				//当前时间超过冷却时间后（当日24点之后）
				if(now - signedTime >= coldDown) {
					gameViewSignButton.setVisibility(View.VISIBLE); 
				}
		}
		else {
				//缓存中没有，重置
				Log.d(getClass().getSimpleName(), "获取签到冷却时间失败");
				gameViewSignButton.setVisibility(View.VISIBLE);
				
		}
		

		
	}
	
	/**
	 * 签到后设置冷却时间
	 */
	protected void hiddenAndColdDown() {
		if(gameViewSignButton != null) {
			//当日24点的毫秒数 - 当前时间的毫秒数 = 冷却时间
			Date now = new Date();
			long signedTime = System.currentTimeMillis();
			long coldDown = DateUtil.getDateOfEnd(now, 0).getTime() - signedTime;
			
			ShareDataUtil.saveObjectByKey(userToken+"signedTime", signedTime);
			ShareDataUtil.saveObjectByKey(userToken+"coldDown", coldDown);
		}
	}


	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		if(receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		Log.d(TAG, "广播注销");
	}
	
	
	//广播接收器
	private BroadcastReceiver receiver = null;
	//用来显示通知的视图
	private View view = null;

	private NotificationReference notificationReference;

	private View v_chat;

	private View v_square;

	private View v_shop;

	private View v_memory;

	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	// 发送签到请求
	private void signToServer() {
		gameViewSignButton.setVisibility(View.INVISIBLE);
		showLoading();
		
		signInCond = new UserSignInCond();
		if(ShareDataUtil.getObjectByKey(this,"userToken") != null) {
			userToken = ShareDataUtil.getObjectByKey(this,"userToken").toString();
			signInCond.setUserToken(userToken);
			MyApplication.startLoadingThread(handler, signInCond,
					LoadServiceTypeEnum.TYPE_SIGN);
		}
		
	}
	
	///////////////////////////////////cocos2dx////////////////////////////////////////
	/**
	 * cocos对应的真实布局
	 */
	private FrameLayout cocosFrameLayout;
	/**
	 * cocos对应的预加载布局
	 */
	private FrameLayout cocosFramePreLayout;
	
	/**
	 * 初始化cocos2d-x
	 */
	
	private void doCocosInit() {
	
		// initial layout
		this.cocosFrameLayout = (FrameLayout) this.findViewById(R.id.cocos_back_frame);
		this.cocosFramePreLayout = (FrameLayout) this.findViewById(R.id.cocos_back_frame_pre);
		
		this.mGLSurfaceView = this.onCreateView();

		// 判断是否是模拟器
		if (isAndroidEmulator()) {
			this.mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		}

		Cocos2dxRenderer render = new Cocos2dxRenderer();

		this.mGLSurfaceView.setCocos2dxRenderer(render);

		this.cocosFrameLayout.addView(this.mGLSurfaceView);

		// 注册native可被调用服务
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.BIND_US_SERVICE, new BindLoverServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.SHOW_TOAST_SERVICE, new ShowToastServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.SOCIAL_SHARE_SERVICE, new SocialShareServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.TO_POST_SERVICE, new ToPostDetailServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.TOGGLE_MAIN_MENU_SERVICE, new MainMenuDisplayServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.UPDATE_TITLE_BAR_SERVICE, new UpdateTitleBarServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.LOAD_DATA_SERVICE, new DataLoaderServiceProvider());
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.TOGGLE_PUSH_POST_SERVICE, new TogglePostButtonServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.HIDE_COCOS_FRAME_PRE_SERVICE, new HideCocosPreFrameServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.TO_US_SERVICE, new ToUsActivityServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.TOGGLE_CHAT_DIALOG_SERVICE, new OpenChatServiceProvider(this));
		NativeServiceInvokUtil.registProvider(NativeInvorkServiceEnum.TO_POST_CHAT_SERVICE, new ToPostChatServiceProvider(this));
		
	}
	
	//判断是否为模拟器
	private static final boolean isAndroidEmulator() {
		String product = Build.PRODUCT;
		boolean isEmulator = false;
		if (product != null) {
			isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
		}
		return isEmulator;
	}
	
	// 隐藏cocos2d-x的预加载层
	public void hideCocosPreFrame() {
		NativeServiceInvokUtil.doInvorkNativeOnGlThread(
				MyApplication.cocosSurfaceView,
				NativeProvideServiceEnum.UPDATE_EXP_SERVICE.getCode(), "{}"); // 加载完毕后调用cocos端服务
		SystemClock.sleep(200);
		Animation anim = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.scale_to_disappear);
		// 播放消失动画
		this.cocosFramePreLayout.startAnimation(anim);
		this.cocosFramePreLayout.setVisibility(View.GONE);
		
		//首次登陆展示引导
		if(!XmlUtils.getBoolRecord("HAS_BEEN_GUIDE", false)) {
			initHelpAndGuide();
		}
		
		showActivity();
	}

	// 切换聊天弹框
	public void toggleChatWindow() {
		Intent intent = new Intent();
		intent.setAction("com.wellelix.zuibangai.pop_chat_action");
		sendBroadcast(intent);
		this.unread_chat_messageView.setVisibility(View.INVISIBLE);
	}

	// 是否显示下方菜单
	public void toggleDisplayMenu(boolean isDisplay) {
		if(bottomMenuLayout == null){
			this.showToast("对不起，错误啦，请稍后再试");
			return ;
		}
		if (isDisplay) {
			if (bottomMenuLayout.getVisibility() != View.VISIBLE) {
				bottomMenuLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
				bottomMenuLayout.setVisibility(View.GONE);
			}

		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.mGLSurfaceView.onResume();
		if (snapShotPopupWindow != null) {
			if (snapShotPopupWindow.isShowing()) {
				snapShotPopupWindow.dismiss();
			}
		}
		MobclickAgent.onResume(this); // 友盟统计
		
		buildTitleBar(false);
	}
	

// 退出程序
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if((DateUtil.getSystemTimeMillis() - exitTime) > 2000){
				showToast("在按一次返回，退出Will！");
				exitTime = DateUtil.getSystemTimeMillis();
			}else{
				MainActivity.this.exitApp(MainActivity.this);
			}
			 
		} 
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    UMSsoHandler ssoHandler = MyApplication.mController.getConfig().getSsoHandler(requestCode);
	    if(ssoHandler != null){
	       ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
	
	
	// 配置开启时显示活动页面
	private void showActivity() {
		SystemConfig funConfig = MyApplication.getByIdNative("MobileNewActivityAndroid");
		if (null != funConfig) {
			if(StringUtil.equals(funConfig.getConfigContent(), "T")) {
				Intent intent = new Intent(MainActivity.this,FunActivity.class);
				startActivity(intent);
			}
		}
	}

	
}
