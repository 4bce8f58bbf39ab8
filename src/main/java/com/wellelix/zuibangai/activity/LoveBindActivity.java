/*
 * Runs the partner-binding screen: it asks the server for the binding status, shows one of four
 * layouts (add a partner by number, answer an incoming request, wait on a sent request, already
 * bound) and sends add, agree and refuse requests. Each action posts a message with what -1 and a
 * TYPE_ constant to the inner handler, which builds a condition and calls
 * MyApplication.startLoadingThread with that same handler; replies come back as what 1 with a code
 * in arg1. Shared fields such as myName, loverName, loverSex, loverId and bindingNumber are filled
 * from replies and read when layouts are drawn. A user-binding broadcast triggers a fresh status
 * query.
 */
package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.cond.ConfirmBindingCond;
import com.wellelix.zba.biz.model.cond.InitialBindingCond;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zba.biz.model.result.BindingNumberResult;
import com.wellelix.zba.biz.model.result.InitialBindingResult;
import com.wellelix.zba.biz.model.result.QueryBindingStatusResult;
import com.wellelix.zba.common.model.enums.MessageOperateMenuEnum;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.SocialShareUtils;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.util.UserUtil;

/**
 * 爱人绑定
 */
public class LoveBindActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Close control; once a sent request is shown, showRequestView swaps its image to the
	 * back-button drawable.
	 */
	private ImageView imgv_wish_close = null;// 关闭按钮
	/**
	 * Submit control in the title bar; the text watcher shows it when the partner number reaches
	 * six characters, and each show method hides it again.
	 */
	private ImageView tv_wish_btn = null;// 提交按钮
	private TextView tv_wish_title,tv_wish_help;// 抬头
	/**
	 * Filled only by a successful binding-number reply (code 34) and stays null until then; the
	 * invite share appends it to shareInfo.
	 */
	String bindingNumber = null;// 我的绑定号码

	// 设定页：
	LinearLayout love_bind_addLover_lay = null;// “添加恋人界面”
	ImageView love_bind_addLover_myIcon = null;// 添加恋人界面所显示的“我的头像”
	TextView love_bind_addLover_myName = null;// 添加恋人界面所显示的“我的昵称”
	TextView love_bind_addLover_myNumber = null;// 添加恋人界面所显示的“我的绑定号码”
	/**
	 * Partner number input; its text length decides which buttons are visible, and its text is
	 * sent as the binding number when adding.
	 */
	EditText love_bind_addLover_loverNumber = null;// 添加恋人界面所显示的“要添加的恋人绑定号码”
	ImageView love_bind_addLover_loading = null;// 添加恋人界面显示的“读取页”，文字是：我正全力帮您寻找

	/**
	 * Spinner started by queryBindState and stopped by the binding-number reply.
	 */
	ImageView love_bind_loadingPic = null;// 获取我的号码时候的loading动画
	Button love_bind_addLover_complete_btn = null;// 添加按钮

	LinearLayout love_bind_agreeOrDisagree_lay = null;// 展示给主人的绑定邀请的ui
	ImageView love_bind_agreeOrDisagree_myIcon = null;// 动画运用到的我的头像
	ImageView love_bind_agreeOrDisagree_loverIcon = null;// 动画运用到的老婆头像
	TextView love_bind_agreeOrDisagree_myName = null;// 动画运用到的我的名字
	TextView love_bind_agreeOrDisagree_loverName = null;// 动画运用到的老婆名字
	Button love_bind_agreeOrDisagree_agree_btn = null;// 同意按钮
	Button love_bind_agreeOrDisagree_disagree_btn = null;// 不同意按钮

	LinearLayout love_bind_request_lay = null;// 请求绑定ui
	ImageView love_bind_request_myIcon = null;// 动画运用到的我的头像
	ImageView love_bind_request_loverIcon = null;// 动画运用到的老婆头像
	TextView love_bind_request_myName = null;// 动画运用到的我的名字
	TextView love_bind_request_loverName = null;// 动画运用到的老婆名字
	Button love_bind_request_request_btn = null;// 请求绑定按钮

	LinearLayout love_bind_complete_lay = null;// 展示已经绑定的ui
	ImageView love_bind_complete_myIcon = null;// 动画运用到的我的头像
	ImageView love_bind_complete_loverIcon = null;// 动画运用到的老婆头像
	TextView love_bind_complete_myName = null;// 动画运用到的我的名字
	TextView love_bind_complete_loverName = null;// 动画运用到的老婆名字
	Button love_bind_complete_complete_btn = null;// 完成按钮
	Button invite_lover_join_button = null;// 邀請好友加入

	/**
	 * Display names fall back to these defaults when the server sends an empty nickname; a null
	 * nickname keeps whatever was stored before.
	 */
	String myName = "我";
	String loverName = "我家亲爱滴";
	/**
	 * Partner sex, F until a reply says otherwise; reply code 9 uses it to choose which avatar
	 * goes on which side.
	 */
	String loverSex = "F";
	
	String shareInfo = "亲爱的，Will这个app非常适合咱俩，快来下载一下，http://www.download.example 我们的绑定号码是";
	String shareInfoTitle = "非常棒的Will，一起来玩儿吧";

	/**
	 * Request kinds carried in Message.obj with what set to -1; handleMessage switches on them to
	 * build and send the matching server call.
	 */
	public static final int TYPE_ADD_LOVER = 200;// 添加恋人的请求
	public static final int TYPE_AGREE_TO_ADD = 201;// 同意对方给自己添加的邀请
	public static final int TYPE_DISAGREE_TO_ADD = 202;// 不同意对方加自己的邀请

	public static final int TYPE_GET_CURRENT_BIND_STATE = 203;// 获取当前的绑定信息的状态
	public static final int TYPE_GET_BINDING_NUMBER = 204;// 获取自己的绑定号码
	
	public static final int TYPE_QUERY_OUR_INFO = 205;// 获取自己和恋人的信息

	/**
	 * Set from each status reply and sent by the agree and refuse requests; it stays 0 until the
	 * first status reply arrives.
	 */
	long loverId;// 恋人的id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.love_bind);
		// initialView has to run before registerBroadcast, because a received broadcast calls
		// queryBindState, which uses the views found here.
		initialView();
		// This slide-in pairs with the slide_bottom_out transition used when the close control
		// finishes the activity.
		overridePendingTransition(R.anim.slide_bottom_in, 0);
		// Registered here and unregistered in onDestroy, so the receiver stays active while the
		// activity is paused as well.
		registerBroadcast();
	}

	@Override
	protected void onResume() {
		// initialView runs again on every resume. It finds the views, sets the listeners again and
		// puts all four layouts back to the add-lover state, so the status is queried again and its
		// reply shows the layout of the current binding state.
		initialView();
		queryBindState();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 不再接受任何广播
		unregisterReceiver(receiver);
	}

	/**
	 * Looks up every view, sets the listeners and leaves only the add-lover layout visible.
	 * Calling it again, as onResume does, binds the same views again, because findViewById returns
	 * the views of the current content.
	 */
	public void initialView() {
		// The avatar sex comes from the stored user info, otherwise from the stored partner info,
		// otherwise it stays M; only F changes the avatar image.
		String userSex = "M";// 用来设定头像的性别
		if (ShareDataUtil.getUserInfo() != null) {
			userSex = ShareDataUtil.getUserInfo().getSex();
		} else if (ShareDataUtil.getLoverInfo() != null) {
			userSex = ShareDataUtil.getLoverInfo().getSex();
		}
		imgv_wish_close = (ImageView) findViewById(R.id.imgv_wish_close);
		imgv_wish_close.setOnClickListener(this);
		tv_wish_btn = (ImageView) findViewById(R.id.tv_wish_btn);

		tv_wish_title = (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_title.setText("爱人绑定");
		tv_wish_help = (TextView) findViewById(R.id.tv_wish_help);
		tv_wish_help.setVisibility(View.INVISIBLE);

		// 设定页：
		love_bind_addLover_lay = (LinearLayout) this
				.findViewById(R.id.love_bind_addLover_lay);
		love_bind_addLover_myIcon = (ImageView) this
				.findViewById(R.id.love_bind_addLover_myIcon);

		// 设定头像性别
		if (StringUtil.equals(userSex, "F")) {
			love_bind_addLover_myIcon
					.setImageResource(R.drawable.female_avatar);
		}

		love_bind_addLover_myName = (TextView) this
				.findViewById(R.id.love_bind_addLover_myName);
		love_bind_addLover_myNumber = (TextView) this
				.findViewById(R.id.love_bind_addLover_myNumber);
		love_bind_addLover_loading = (ImageView) this
				.findViewById(R.id.love_bind_addLover_loading);
		love_bind_loadingPic = (ImageView) this
				.findViewById(R.id.love_bind_loadingPic);
		love_bind_addLover_complete_btn = (Button) this
				.findViewById(R.id.love_bind_addLover_complete_btn);
		love_bind_addLover_loverNumber = (EditText) this
				.findViewById(R.id.love_bind_addLover_loverNumber);
		
	
		// The avatar is made focusable so its touch listener can take focus away from the number
		// field.
		love_bind_addLover_myIcon.setFocusable(true);
		love_bind_addLover_myIcon.setFocusableInTouchMode(true);
		
		invite_lover_join_button = (Button) this
				.findViewById(R.id.invite_lover_join_button);
		invite_lover_join_button.setOnClickListener(this);
		
		// 点击绑定码的输入框之外的区域，解除输入框焦点状态
		love_bind_addLover_myIcon.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Moving focus to the avatar makes the number field lose focus, so its focus
				// listener shows my number again. The keyboard is hidden through the window token
				// of the base layout, and returning false passes the touch on to normal handling.
				love_bind_addLover_myIcon.requestFocus();
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        inputmanger.hideSoftInputFromWindow(findViewById(R.id.lovebind_baseLay)
		                .getWindowToken(), 0);     
		        
				return false;
			}
		});
		
		love_bind_addLover_loverNumber.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Requests focus explicitly so tapping the field fires the focus listener, which
				// hides my number and its tip.
				love_bind_addLover_loverNumber.requestFocus();
				return false;
			}
		});
		
		
		love_bind_addLover_loverNumber.setFocusableInTouchMode(true);
		love_bind_addLover_loverNumber
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						Log.i("lovebind", "正在改变。。");

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Only lengths 0 and 6 change anything. For example, typing the sixth
						// digit shows both submit controls, and deleting back to five leaves them
						// shown until the field is empty again.
						if (s.length() == 0) {
							// 当且仅当位数为0的时候才显示我的绑定号码
							love_bind_addLover_myNumber.setVisibility(View.VISIBLE);
							findViewById(R.id.love_bind_addLover_myNumber_tips)
							.setVisibility(View.VISIBLE);
							// 隐藏提交按钮
							tv_wish_btn.setVisibility(View.INVISIBLE);
							// 显示邀請好友加入的按钮
							invite_lover_join_button.setVisibility(View.VISIBLE);
							love_bind_addLover_complete_btn.setVisibility(View.INVISIBLE);
						} else if (s.length() == 6) {
							// 显示提交按钮
							tv_wish_btn.setVisibility(View.VISIBLE);
							// GONE rather than INVISIBLE, so the invite button gives up its space
							// in the layout.
							invite_lover_join_button.setVisibility(View.GONE);
							love_bind_addLover_complete_btn.setVisibility(View.VISIBLE);
						}
					}
				});

		love_bind_addLover_loverNumber
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						Log.i("lovebind", "焦点状态： " + hasFocus);
						// Gaining focus hides my own number and its tip while typing, and losing
						// focus restores them, separately from the length rules in the text
						// watcher.
						if (hasFocus) {
							Log.i("lovebind", "获取到了焦点");
							// 切换到onFocus状态：
							love_bind_addLover_myNumber
									.setVisibility(View.GONE);
							findViewById(
									R.id.love_bind_addLover_myNumber_tips)
									.setVisibility(View.GONE);
						} else {
							// 切换到onFocus失去的状态：
							love_bind_addLover_myNumber
									.setVisibility(View.VISIBLE);
							findViewById(
									R.id.love_bind_addLover_myNumber_tips)
									.setVisibility(View.VISIBLE);
						}
					}

				});
		// 添加按钮的监听事件
		tv_wish_btn.setOnClickListener(this);
		love_bind_addLover_complete_btn.setOnClickListener(this);

		// 我的头像和老婆的头像动画操作Ui
		love_bind_agreeOrDisagree_lay = (LinearLayout) this
				.findViewById(R.id.love_bind_agreeOrDisagree_lay);
		love_bind_agreeOrDisagree_myIcon = (ImageView) this
				.findViewById(R.id.love_bind_agreeOrDisagree_myIcon);
		love_bind_agreeOrDisagree_loverIcon = (ImageView) this
				.findViewById(R.id.love_bind_agreeOrDisagree_loverIcon);
		love_bind_agreeOrDisagree_myName = (TextView) this
				.findViewById(R.id.love_bind_agreeOrDisagree_myName);
		love_bind_agreeOrDisagree_loverName = (TextView) this
				.findViewById(R.id.love_bind_agreeOrDisagree_loverName);
		love_bind_agreeOrDisagree_agree_btn = (Button) this
				.findViewById(R.id.love_bind_agreeOrDisagree_agree_btn);
		love_bind_agreeOrDisagree_disagree_btn = (Button) this
				.findViewById(R.id.love_bind_agreeOrDisagree_disagree_btn);

		// 设置监听事件
		love_bind_agreeOrDisagree_agree_btn.setOnClickListener(this);
		love_bind_agreeOrDisagree_disagree_btn.setOnClickListener(this);

		// 请求绑定按钮和返回按钮的ui
		love_bind_request_lay = (LinearLayout) this
				.findViewById(R.id.love_bind_request_lay);
		love_bind_request_myIcon = (ImageView) this
				.findViewById(R.id.love_bind_request_myIcon);
		love_bind_request_loverIcon = (ImageView) this
				.findViewById(R.id.love_bind_request_loverIcon);
		love_bind_request_myName = (TextView) this
				.findViewById(R.id.love_bind_request_myName);
		love_bind_request_loverName = (TextView) this
				.findViewById(R.id.love_bind_request_loverName);
		love_bind_request_request_btn = (Button) this
				.findViewById(R.id.love_bind_request_request_btn);

		love_bind_request_request_btn.setOnClickListener(this);// 设置监听事件

		// 深爱着对方！
		love_bind_complete_lay = (LinearLayout) this
				.findViewById(R.id.love_bind_complete_lay);
		love_bind_complete_myIcon = (ImageView) this
				.findViewById(R.id.love_bind_complete_myIcon);
		love_bind_complete_loverIcon = (ImageView) this
				.findViewById(R.id.love_bind_complete_loverIcon);
		love_bind_complete_myName = (TextView) this
				.findViewById(R.id.love_bind_complete_myName);
		love_bind_complete_loverName = (TextView) this
				.findViewById(R.id.love_bind_complete_loverName);
		love_bind_complete_complete_btn = (Button) this
				.findViewById(R.id.love_bind_complete_complete_btn);

		love_bind_complete_complete_btn.setOnClickListener(this);

		// 以上layout设为唯一的状态：即添加恋人的界面
		love_bind_addLover_lay.setVisibility(View.VISIBLE);
		love_bind_agreeOrDisagree_lay.setVisibility(View.GONE);
		love_bind_request_lay.setVisibility(View.GONE);
		love_bind_complete_lay.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Server actions are posted as what -1 messages rather than called directly, so the
		// handler is the one place that builds request conditions.
		switch (v.getId()) {
		// 叉叉按钮
		case R.id.imgv_wish_close:
			this.finish();
			// Called after finish so the exit uses the slide-out animation instead of the default
			// one.
			overridePendingTransition(0, R.anim.slide_bottom_out);
			break;
		// 提交按钮逻辑
		case R.id.tv_wish_btn:
		case R.id.love_bind_addLover_complete_btn:// 添加绑定函数
			// Both the title-bar submit and the add button send the same add-lover request; the
			// number field is read when the message is handled.
			Message addLoverMsg = handler.obtainMessage();
			addLoverMsg.what = -1;
			addLoverMsg.obj = TYPE_ADD_LOVER;
			handler.sendMessage(addLoverMsg);
			break;
		// 邀請好友
		case R.id.invite_lover_join_button:
			// 调用分享功能
			new SocialShareUtils(LoveBindActivity.this,null,shareInfoTitle,shareInfo+bindingNumber);
			break;
		// 同意对方给自己添加的请求逻辑
		case R.id.love_bind_agreeOrDisagree_agree_btn:
			Message agreeMsg = handler.obtainMessage();
			agreeMsg.what = -1;
			agreeMsg.obj = TYPE_AGREE_TO_ADD;
			handler.sendMessage(agreeMsg);
			break;
		// 不同意
		case R.id.love_bind_agreeOrDisagree_disagree_btn:
			Message disAgreeMsg = handler.obtainMessage();
			disAgreeMsg.what = -1;
			disAgreeMsg.obj = TYPE_DISAGREE_TO_ADD;
			handler.sendMessage(disAgreeMsg);
			break;
		// 请求绑定按钮逻辑
		case R.id.love_bind_request_request_btn:
			// Goes back from the sent-request layout to the add-lover layout and fetches my number
			// again, because that reply is what shows the number and its input area.
			love_bind_agreeOrDisagree_lay.setVisibility(View.GONE);
			love_bind_request_lay.setVisibility(View.GONE);
			love_bind_complete_lay.setVisibility(View.GONE);

			love_bind_addLover_lay.setVisibility(View.VISIBLE);
			love_bind_addLover_myName.setText(myName+"");
			tv_wish_btn.setVisibility(View.INVISIBLE);
			// 重新获取一遍绑定号码
			queryBindingNumber();

			break;
		// 关闭按钮
		case R.id.love_bind_complete_complete_btn:
			// A plain finish, without the slide-out transition the close control uses.
			finish();
			break;
		// 不符合要求case
		default:
			break;
		}
	}

	/**
	 * Handler on the thread that created the activity. It sends requests (what -1) and receives
	 * replies (what 1 with arg1 codes 34, 8, 9, 10 and 11; what 0 for errors), since each
	 * startLoadingThread call is given this handler.
	 */
	Handler handler = new Handler() {
		// Shows the sent-request layout. The two avatars slide 70 pixels apart horizontally over
		// 2000 ms, and with fill-after they stay at their end positions.
		private void showRequestView() {
			// 切换布局，让“请求绑定”出现
			love_bind_addLover_lay.setVisibility(View.GONE);
			love_bind_request_lay.setVisibility(View.VISIBLE);

			// 切换头像和名字什么的
			Animation myAnimation = new TranslateAnimation(0.1f, -70f, 0.1f,
					0.1f);
			myAnimation.setDuration(2000);
			myAnimation.setFillAfter(true);

			Animation loverAnimation = new TranslateAnimation(0.1f, 70f, 0.1f,
					0.1f);
			loverAnimation.setDuration(2000);
			loverAnimation.setFillAfter(true);
			love_bind_request_myIcon.startAnimation(myAnimation);
			love_bind_request_loverIcon.startAnimation(loverAnimation);
			love_bind_request_myName.setText(myName+"");
			love_bind_request_loverName.setText(loverName+"");

			imgv_wish_close.setImageDrawable(getResources().getDrawable(
					R.drawable.back_button));

			// 提交按钮隐藏
			tv_wish_btn.setVisibility(View.INVISIBLE);
		}

		// Shows the bound layout with the avatars sliding 170 pixels apart. It doesn't hide the
		// agree and request layouts itself; the status reply hides them before calling it.
		private void showBindedView() {
			// 切换布局，让“绑定”出现，完成按钮隐藏
			love_bind_addLover_lay.setVisibility(View.GONE);

			// 头像和老婆头像动画
			Animation myAnimation = new TranslateAnimation(0.1f, -170f, 0.1f,
					0.1f);
			myAnimation.setDuration(2000);
			myAnimation.setFillAfter(true);

			Animation loverAnimation = new TranslateAnimation(0.1f, 170f, 0.1f,
					0.1f);
			loverAnimation.setDuration(2000);
			loverAnimation.setFillAfter(true);
			love_bind_complete_myIcon.startAnimation(myAnimation);
			love_bind_complete_loverIcon.startAnimation(loverAnimation);

			love_bind_complete_lay.setVisibility(View.VISIBLE);
			// The complete button is hidden on this layout, which leaves the close control to
			// exit.
			love_bind_complete_complete_btn.setVisibility(View.INVISIBLE);

			// 昵称
			love_bind_complete_myName.setText(myName+"");// 我的昵称
			love_bind_complete_loverName.setText(loverName+"");// 对方的昵称

			tv_wish_btn.setVisibility(View.INVISIBLE);// 提交按钮隐藏
		}

		// Shows the add-lover layout with my name; my number arrives separately through
		// queryBindingNumber.
		private void showNotBindView() {
			// 切换布局，让绑定号码和绑定输入框出现
			love_bind_addLover_lay.setVisibility(View.VISIBLE);
			love_bind_addLover_myName.setText(""+myName);

			tv_wish_btn.setVisibility(View.INVISIBLE);// 提交按钮隐藏
		}

		// Shows the incoming-request layout with the agree and refuse buttons; the avatars slide
		// 170 pixels apart, as in the bound view.
		private void showNeedBindView() {

			// 将绑定邀请这一层显示出来，并显示头像动画
			love_bind_addLover_lay.setVisibility(View.GONE);
			love_bind_agreeOrDisagree_lay.setVisibility(View.VISIBLE);
			// 切换头像和名字什么的
			Animation myAnimation = new TranslateAnimation(0.1f, -170f, 0.1f,
					0.1f);
			myAnimation.setDuration(2000);
			myAnimation.setFillAfter(true);

			Animation loverAnimation = new TranslateAnimation(0.1f, 170f, 0.1f,
					0.1f);
			loverAnimation.setDuration(2000);
			loverAnimation.setFillAfter(true);
			love_bind_agreeOrDisagree_myIcon.startAnimation(myAnimation);
			love_bind_agreeOrDisagree_loverIcon.startAnimation(loverAnimation);
			love_bind_agreeOrDisagree_myName.setText(myName+"");
			love_bind_agreeOrDisagree_loverName.setText(loverName+"");

			tv_wish_btn.setVisibility(View.INVISIBLE);// 提交按钮隐藏
		}

		/**
		 * 获取用户和伴侣的信息。
		 * 
		 * @param result
		 */
		private void getUserAndLoverInfo(QueryBindingStatusResult result) {
			// Copies nicknames and partner sex from a status reply into the shared fields. For
			// example, an empty nickname resets myName to the default, while a null nickname keeps
			// the previous value.
			if (result.getUserInfo() != null) {
				Log.i("lovebind", "result.getUserInfo(): "+result.getUserInfo().getNickName());
				if (result.getUserInfo().getNickName() != null) {
					myName = result.getUserInfo().getNickName() + "";
					if (myName.equalsIgnoreCase("")) {
						myName = "我";
					}
				}
			}

			if (result.getLoverInfo() != null) {
				if (result.getLoverInfo().getNickName() != null) {
					loverName = result.getLoverInfo().getNickName();
					if (loverName.equalsIgnoreCase("")) {
						loverName = "我家亲爱滴";
					}
				}
				// 设定老婆头像的性别
				if (result.getLoverInfo().getSex() != null) {
					loverSex = result.getLoverInfo().getSex();
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 出错
				// The error text from the reply is shown first, then a generic retry message.
				LoveBindActivity.this.showToast(msg.obj.toString());
				LoveBindActivity.this.showToast("出错了，请稍后重试~");
				break;
			case -1:
				// obj holds one of the TYPE_ constants, boxed as an Integer when the message was
				// built.
				switch ((Integer) msg.obj) {
				// 获取当前绑定信息
				case TYPE_GET_CURRENT_BIND_STATE:
					UserTokenCond userTokenCond = new UserTokenCond();
					Object ut = ShareDataUtil.getObjectByKey(
							LoveBindActivity.this, "userToken");
					// With no stored token no request is sent, so no status reply follows.
					if (ut != null) {
						String userToken = (String) ut;
						userTokenCond.setUserToken(userToken);
						getApp().getInstance();
						MyApplication.startLoadingThread(handler,
								userTokenCond,
								LoadServiceTypeEnum.TYPE_QUERY_BINDING_STATUS);
					}
					break;

				// 获取用户自己的绑定号码
				case TYPE_GET_BINDING_NUMBER:
					// Uses the same stored token as the status query and sends it to the
					// binding-number service; the reply comes back as code 34.
					UserTokenCond getBindingNoUserTokenCond = new UserTokenCond();
					getBindingNoUserTokenCond.setUserToken(ShareDataUtil
							.getObjectByKey(LoveBindActivity.this, "userToken")
							.toString());
					getApp().getInstance();
					MyApplication.startLoadingThread(handler,
							getBindingNoUserTokenCond,
							LoadServiceTypeEnum.TYPE_QUERY_BINDING_NUMBER);
					break;

				// 添加恋人
				case TYPE_ADD_LOVER:
					InitialBindingCond initialBindingCond = new InitialBindingCond();
					// The field text is sent as typed; the only six-character check is in the text
					// watcher, which decides when the submit controls appear.
					initialBindingCond
							.setBindingNumber(love_bind_addLover_loverNumber
									.getText().toString() + "");
					// The add, agree and refuse requests take the token from the application
					// object rather than from stored data.
					initialBindingCond.setUserToken(getApp().userToken);
					getApp().getInstance();
					MyApplication
							.startLoadingThread(
									handler,
									initialBindingCond,
									LoadServiceTypeEnum.TYPE_BINDING_ADD_LOVER);
					break;

				// 同意对方给自己添加的请求
				case TYPE_AGREE_TO_ADD:
					ConfirmBindingCond confirmBindingCond = new ConfirmBindingCond();
					// loverId comes from the last status reply; the agree reply comes back as code
					// 10.
					confirmBindingCond.setLoverId(loverId);
					confirmBindingCond.setUserToken(getApp().userToken);
					getApp().getInstance();
					MyApplication.startLoadingThread(handler,
							confirmBindingCond,
							LoadServiceTypeEnum.TYPE_BINDING_AGREE);
					break;

				// 不同意对方给自己添加的请求
				case TYPE_DISAGREE_TO_ADD:
					ConfirmBindingCond refuseBindingCond = new ConfirmBindingCond();
					// Same condition type as the agree request, and only the service type differs;
					// the reply comes back as code 11.
					refuseBindingCond.setLoverId(loverId);
					refuseBindingCond.setUserToken(getApp().userToken);
					getApp().getInstance();
					MyApplication.startLoadingThread(handler,
							refuseBindingCond,
							LoadServiceTypeEnum.TYPE_BINDING_DISAGREE);
					break;

				// 查询用户和伴侣信息
				case TYPE_QUERY_OUR_INFO:
					UserTokenCond queryUserInfoCond = new UserTokenCond();
					queryUserInfoCond.setUserToken(MyApplication.userToken);
					getApp().getInstance();
					MyApplication.startLoadingThread(handler,
							queryUserInfoCond,
							LoadServiceTypeEnum.TYPE_QUERY_OUR_INFO);
					break;
				}
				break;// end of 获取当前绑定状态

			case 1:// 成功啦！
				// arg1 tells which service replied; codes without a case here are ignored.
				switch (msg.arg1) {

				// 获取自己绑定的号码
				case 34:
					BindingNumberResult bindingNumberResult = (BindingNumberResult) msg.obj;
					// The spinner stops on any reply, successful or not. The number and its input
					// area appear only when the result succeeds and carries a number.
					love_bind_loadingPic.clearAnimation(); // 加载动画消失
					love_bind_loadingPic.setVisibility(View.INVISIBLE);

					if (bindingNumberResult != null
							&& bindingNumberResult.isSuccess()
							&& bindingNumberResult.getBindingNumber() != null) {
						bindingNumber = bindingNumberResult.getBindingNumber()
								.getBindingNumber();
						findViewById(R.id.love_bind_addLover_myNumber_tips)
								.setVisibility(View.VISIBLE);
						findViewById(R.id.love_bind_input_lay).setVisibility(
								View.VISIBLE);
						love_bind_addLover_myNumber.setText(bindingNumber + "");// 设置绑定码
					}

					break;

				// 绑定信息返回
				case 8:
					// 获取返回的信息
					QueryBindingStatusResult result = (QueryBindingStatusResult) msg.obj;
					
					if (result != null) {
						if (result.isSuccess()) {
							// Status letters map to layouts: B is bound, N is not bound (and also
							// fetches my number), R is a sent request and C is an incoming
							// request. The three non-add layouts are cleared first, so with any
							// other letter the add-lover layout keeps its previous state and the
							// other three stay hidden.
							String bindingStatus = result
									.getBindingStatus();
							// N：未添加过情侣C：有情侣请求绑定R：请求已发送B：已绑
							if (bindingStatus != null) {
								// 初始化状态：
								love_bind_agreeOrDisagree_lay
										.setVisibility(View.GONE);
								love_bind_request_lay
										.setVisibility(View.GONE);
								love_bind_complete_lay
										.setVisibility(View.GONE);

								// 情人id
								loverId = result.getLoverId();
								Log.i("lovebind", "result: " + result.getResultView());
								Log.i("lovebind", "result.getloverId(): " + loverId);

								// 获取用户和伴侣的数据
								getUserAndLoverInfo(result);
								// 绑定了
								if (bindingStatus.equalsIgnoreCase("B")) {
									showBindedView();
								}
								// 未绑定
								else if (bindingStatus
										.equalsIgnoreCase("N")) {
									showNotBindView();

									// 说明。如果当前状态是“未绑定”的话，那么就需要获取用户自己的绑定号码，并且显示出来
									queryBindingNumber();
								}

								// 请求绑定
								else if (bindingStatus
										.equalsIgnoreCase("R")) {
									showRequestView();
								}
								// 有人添加自己了，快答应他。
								else if (bindingStatus
										.equalsIgnoreCase("C")) {
									showNeedBindView();
								}
							}
						}
						Log.i("lovebind", "BindingStatus: " + result.getBindingStatus());
					}
					break;
				// 发送添加请求的情况
				case 9:
					// On a successful add, the names and avatars of the request layout are filled
					// from the partner info before showRequestView switches to it. A failed or
					// partner-less result changes nothing and shows no message.
					InitialBindingResult initialBindingResult = (InitialBindingResult) msg.obj;

					if (initialBindingResult != null
							&& initialBindingResult.isSuccess()
							&& initialBindingResult.getLoverInfo() != null) {
						showToast("已成功发送请求");

						love_bind_request_myName.setText(myName+"");
						if (initialBindingResult.getLoverInfo()
								.getNickName() != null) {
							loverName = initialBindingResult
									.getLoverInfo().getNickName();
						}
						if (initialBindingResult.getLoverInfo().getSex() != null) {
							loverSex = initialBindingResult.getLoverInfo()
									.getSex();
						}

						love_bind_request_loverName.setText(loverName+""); // 老婆昵称
						// The avatars follow the partner's sex: F puts the male avatar on my side
						// and the female avatar on the partner's side, and any other value swaps
						// them. When the reply has no sex, loverSex keeps its previous value (F by
						// default).
						if (loverSex.equalsIgnoreCase("F")) {
							love_bind_request_myIcon
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.male_avatar));
							love_bind_request_loverIcon
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.female_avatar));
						} else {
							love_bind_request_myIcon
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.female_avatar));
							love_bind_request_loverIcon
									.setImageDrawable(getResources()
											.getDrawable(
													R.drawable.male_avatar));
						}

						showRequestView();
					}

					break;
				// 同意对方给自己添加的结果
				case 10:
					WellelixResult agreeResult = (WellelixResult) msg.obj;
					if (agreeResult != null) {
						if (agreeResult.isSuccess()) {
							showToast("已同意对方添加请求");
							// Refreshes the user data and the status, then finishes.
							// queryBindState only posts a message, so the status request is sent
							// after finish has been called.
							UserUtil.getUserDataByToken(MyApplication.userToken);

							queryBindState();// 更新后台绑定状态
							finish(); // 绑定了！解脱了。做你的事情去吧
						}
					}
					break;

				// 不同意对方添加自己的添加请求
				case 11:
					WellelixResult disAgreeResult = (WellelixResult) msg.obj;
					if (disAgreeResult != null) {
						if (disAgreeResult.isSuccess()) {
							showToast("已拒绝对方添加请求");

							finish(); // 不绑定了，解脱了。做你的事情去吧
						}
					}
					break;
				}
				break;// end of 成功啦！

			default:
				break;
			}
		}
	};

	// Broadcast接受广播用的
	BroadcastReceiver receiver = new BroadcastReceiver() {

		// Reacts only to the user-binding action: it refreshes the user data and queries the
		// status again, so the layout follows the new binding state.
		@Override
		public void onReceive(Context context, Intent intent) {
			// 接受到绑定的广播，更新绑定状态
			if (intent.getAction().equals(
					MessageOperateMenuEnum.USER_BINDING.getCode())) {
				Log.d("broadcastReceiver", "接受到用户绑定的广播消息");
				// 获取用户最新数据
				com.wellelix.zuibangai.util.UserUtil
						.getUserDataByToken(MyApplication.userToken);
				// 此时的数据应该获取到的信息是绑定了，那么就让界面显示绑定Ui
				queryBindState();

			}

		}
	};

	/**
	 * Hides my number tip, starts the spinner and queues a status request; the spinner is stopped
	 * by the binding-number reply.
	 */
	private void queryBindState() {
		findViewById(R.id.love_bind_addLover_myNumber_tips).setVisibility(View.INVISIBLE);// 隐藏“我的号码”提示
		// 发送一个获取绑定信息的请求
		// 先显示Loading
		love_bind_loadingPic.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.loading_annimation);
		love_bind_loadingPic.startAnimation(animation);
		Message msg = handler.obtainMessage();
		msg.what = -1;
		msg.obj = TYPE_GET_CURRENT_BIND_STATE;
		handler.sendMessage(msg);
	}

	/**
	 * 注册广播接收器
	 */
	private void registerBroadcast() {
		// Listens for a single action, the user-binding code that the receiver checks.
		IntentFilter filter = new IntentFilter();
		filter.addAction(MessageOperateMenuEnum.USER_BINDING.getCode());

		registerReceiver(receiver, filter);

	}

	/**
	 * 获取自己的绑定号码
	 */
	private void queryBindingNumber() {
		// Queues a request for my own binding number; the reply arrives as code 34 and fills the
		// number field.
		Message bindingNumberMsg = handler.obtainMessage();
		bindingNumberMsg.what = -1;
		bindingNumberMsg.obj = TYPE_GET_BINDING_NUMBER;
		handler.sendMessage(bindingNumberMsg);
	}

}
