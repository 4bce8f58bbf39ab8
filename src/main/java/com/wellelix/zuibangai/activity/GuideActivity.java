/*
 * Runs the startup screen: it makes sure the device has a user token and a chosen sex, then opens
 * MainActivity and finishes. initial picks the path from the two MyApplication check flags, and
 * every later step is a message to one Handler: what -1 starts a network request, 1 carries its
 * result, 0 a failure, 5 shows the sex popup and 6 goes straight to the main screen. Requests go
 * to MyApplication.startLoadingThread with that same handler, so their replies are handled in the
 * same switch. createUserTokenFlag and createUserSexFlag record which step is done.
 */
package com.wellelix.zuibangai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserToken;
import com.wellelix.zba.biz.model.cond.GenUserCond;
import com.wellelix.zba.biz.model.cond.ModifyUserInfoCond;
import com.wellelix.zba.biz.model.result.GenUserResult;
import com.wellelix.zba.biz.model.result.UserInfoResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;

public class GuideActivity extends BaseActivity {
	Button guide_retry = null;
	TextView guide_tips = null;
	
	/**
	 * Set to 1 once a token exists, either found at start in initial or generated in case 12; the
	 * sex reply in case 13 only moves on when it is 1.
	 */
	public int createUserTokenFlag = 0;
	/**
	 * Set to 1 when the sex is known at start or after a successful modify reply; case 12 reads it
	 * to choose between showing the popup and opening the main screen.
	 */
	public int createUserSexFlag = 0;
	/**
	 * Request kinds carried in msg.obj of a what -1 message; being final ints set to constants,
	 * they can serve as case labels in the handler.
	 */
	public final int Type_genUserToken = 10;
	public final int Type_modifyUserToken = 11;
	
	public static final String SAVE_DATA = "sava_data_action";
	public static final int TYPE_SAVE_USERINFO = 100;
	public static final int TYPE_SAVE_LOVERINFO = 101;
	public static final int TYPE_SAVE_USERBINDING = 102;
	public static final int TYPE_SAVE_UNREADMESSAGES = 103;//个人未读消息
	public static final int TYPE_SAVE_CHAT_MESSAGES = 104;//聊天消息
	public static final int TYPE_SAVE_SYSTEM_CONFIGS = 105;
	public static final int TYPE_SAVE_USERITEMINFOS = 106;

	private PopupWindow popupWindow;
	View menuView;
	Button choose_male = null;
	Button choose_female = null;
	LinearLayout pop_lay = null;
	/**
	 * Holds "M" or "F" from the last popup click; case 13 stores it once the server accepts the
	 * change.
	 */
	String userSex = "";
	private boolean isReload = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		//友盟检测更新
		UmengUpdateAgent.update(this);
		//是否为实退，finish界面
		if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }else{
    		setContentView(R.layout.guide);
    		initial();
        }
		
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		
		//增加在线参数配置功能
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
	}

	@Override
	protected void onStop() {
		Log.d("userUtil","Guide  onStop()");
		super.onStop();
	}


	@Override
	protected void onPause() {
		super.onPause();
		Log.d("userUtil","Guide  onPause()");
		JPushInterface.onPause(GuideActivity.this);
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();	
		// 离开引导页后，尚未到时的消息不再请求、弹窗或进入主界面
		handler.removeCallbacksAndMessages(null);
		Log.d("userUtil","强制退出");
		Log.d("userUtil","Guide  onDestory()");
	}
	
	public void initial(){
		guide_retry = (Button) findViewById(R.id.guide_retry);
		// Retry sends the same generate-token request as the first attempt; case 0 makes the
		// button visible after a failure.
		guide_retry.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0){
				Message msg = handler.obtainMessage();
				msg.what = -1;
				msg.obj = Type_genUserToken;
				handler.sendMessage(msg);
			}
			
		});
		
		guide_tips = (TextView) findViewById(R.id.guide_tips);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated once here so its buttons get listeners before
        // createPupuWindow wraps it in a PopupWindow.
        menuView = inflater.inflate(R.layout.popup_window_for_sex_choose, null,true);
        
        //选择性别男
        choose_male = (Button) menuView.findViewById(R.id.pop_for_sex_choose_male);
        choose_male.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Message msg = handler.obtainMessage();
				msg.what = -1;
				msg.obj = Type_modifyUserToken;
				// arg1 codes the choice, 0 for male and 1 for female, and the handler turns it
				// back into "M" or "F" for the request.
				msg.arg1 = 0;
				handler.sendMessage(msg);
				// Assigning after sendMessage still comes first, because the message is only
				// queued and userSex is read when the reply arrives.
				userSex = "M";
			}
        	
        });
        
        //选择性别女
        choose_female = (Button) menuView.findViewById(R.id.pop_for_sex_choose_female);
        choose_female.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Message msg = handler.obtainMessage();
				msg.what = -1;
				msg.obj = Type_modifyUserToken;
				msg.arg1 = 1;
				handler.sendMessage(msg);
				userSex = "F";
				
			}
        	
        });
		
		// Both flags set means a known user: after 1500 ms message 6 opens the main screen with no
		// requests.
		if( MyApplication.checkUserTokenFlag && MyApplication.checkUserSexFlag){
			handler.sendEmptyMessageDelayed(6, 1500);
		}  
		//如果本地userToken为空
		if(!MyApplication.checkUserTokenFlag){
			Message msg = handler.obtainMessage();
			msg.what = -1;
			msg.obj = Type_genUserToken;
			// With no stored token, the first generation request fires 3000 ms after setup.
			handler.sendMessageDelayed(msg, 3000);
		}else{
			
			// A stored token counts as done, so only the sex step may remain.
			createUserTokenFlag = 1;

			//如果userSex为空
			if(!MyApplication.checkUserSexFlag){
				Message msg = handler.obtainMessage();
				msg.what = 5;
				// Sex missing: message 5 opens the sex popup after 1500 ms.
				handler.sendMessageDelayed(msg, 1500);
			}else{
				createUserSexFlag = 1;
				
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void createPupuWindow()
	{
		pop_lay = (LinearLayout) menuView.findViewById(R.id.pop_lay);
        popupWindow = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
        // Size comes from the screen: on 1080 x 1920 the popup is 864 wide (80%) and 576 high
        // (30%).
        popupWindow.setWidth(MyApplication.ScreenW * 8 / 10);
		popupWindow.setHeight(MyApplication.ScreenH * 3 / 10);
		popupWindow.setOutsideTouchable(false);
		//将更新信息更新,更新UI界面
		popupWindow.update();
        
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Failure: any open popup is closed and the retry button and error text appear;
			// msg.obj holds the reason, which is only logged.
			case 0:
				if(popupWindow != null && popupWindow.isShowing()) {
	            	popupWindow.dismiss();
	            }
				
				guide_retry.setVisibility(View.VISIBLE);
				guide_tips.setVisibility(View.VISIBLE);
				guide_tips.setText("哎呀，创建角色没有成功");
				Log.d("userUtil", "失败原因：" + msg.obj);
				Log.d("userUtil","生成token失败");
				break;
			case 1:
				// arg1 tells which request answered: 12 is read as a GenUserResult, 13 as a
				// UserInfoResult.
				switch(msg.arg1){
				case 12:
					//如果请求生成用户token得到了返回的userToken并保存
					guide_tips.setVisibility(View.INVISIBLE);
					guide_retry.setVisibility(View.INVISIBLE);
					GenUserResult result = (GenUserResult) msg.obj;
					if (result != null) {
						if (result.isSuccess()) {
							createUserTokenFlag = 1;
							if(result.getUserToken() != null) {
								UserToken userToken = result.getUserToken();
								// The token is kept both in shared storage and in
								// MyApplication.userToken, which the later modify request reads.
								ShareDataUtil.saveObjectByKey("userToken", userToken.getTokenValue());
								MyApplication.userToken = userToken.getTokenValue();
								Log.d("userUtil","userToken saved");
							}
							if(result.getUser() != null){
								ShareDataUtil.saveObjectByKey("userId", result.getUser().getUserId());
							}
						}
					}							

					// After generation the sex step comes next: with the flag at 0 the popup is
					// built if needed and shown, otherwise the main screen opens.
					if(createUserSexFlag == 0){
						if(popupWindow == null){
							createPupuWindow();
						}
						popupWindow.setAnimationStyle(R.style.popwin_anim_style);
						popupWindow.showAtLocation((View) menuView.findViewById(R.id.pop_lay), Gravity.CENTER, 0, 0);
						popupWindow.update();
					}else{
						toMainActivity(true);
					}
					break;
				case 13:
					//如果这里请求modifyUserInfo得到了返回值，保存userSex
					if(popupWindow.isShowing()){
						popupWindow.dismiss();
					}
					
					guide_tips.setVisibility(View.INVISIBLE);
					guide_retry.setVisibility(View.INVISIBLE);
					UserInfoResult modifyResult = (UserInfoResult) msg.obj;
					if (modifyResult != null) {
						if (modifyResult.isSuccess()) {
							createUserSexFlag = 1;
							// Both flags must be 1; if token creation never finished, the result
							// is not stored and the screen stays.
							if(createUserTokenFlag == 1 && createUserSexFlag == 1){
								MyApplication.userSex = userSex;
								//保存在本地
								ShareDataUtil.saveObjectByKey("userSex", userSex);
								//返回前服务端的userInfo
								if (modifyResult.getUserInfo() != null) {
									ShareDataUtil.saveUserInfo(modifyResult.getUserInfo());
									// A new account starts unbound: the stored binding has status
									// "N" and lover id 0 for this user.
									UserBinding binding = new UserBinding();
									binding.setBindingStatus("N");
									binding.setUserId(modifyResult.getUserInfo().getUserId());
									binding.setLoverId(0l);
									ShareDataUtil.saveUserBinding(binding);
								}
								
								//刷新用户本地创建档期timerDate
								UserUtil.initLocalDate();
								//刷新用户本地检测UserValidate
								UserUtil.checkUserValidate();
								
								toMainActivity(true);
							}
							
						}
					}
					break;
				}							
				break;
			case -1:
				// msg.obj is unboxed as an Integer, so every what -1 message must carry one of the
				// two type constants.
				switch((Integer) msg.obj){
				case Type_genUserToken:
					guide_tips.setVisibility(View.VISIBLE);
					guide_tips.setText("正在加载中。。。");
					GenUserCond cond = new GenUserCond();
					//生成userToken
					cond.setClientVersion("1.0");
					cond.setPlatform("Android");
					cond.setPlatformType("phone");
					// These request fields are fixed strings, not read from the device.
					cond.setPlatformVersion("6.0");
					MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_GEN_USER);
					break;
				case Type_modifyUserToken:
					if(popupWindow != null && popupWindow.isShowing()) {
		            	popupWindow.dismiss();
		            }
					guide_tips.setVisibility(View.VISIBLE);
					guide_tips.setText("正在加载中。。。");
					//modifyUserToken
					ModifyUserInfoCond modifyUserInfoCond = new ModifyUserInfoCond();
					// Any arg1 other than 0 or 1 leaves the sex unset in the request.
					if(msg.arg1 == 0){
						modifyUserInfoCond.setSex("M");						
					}else if(msg.arg1 == 1){
						modifyUserInfoCond.setSex("F");
					}
					// Uses the token held in MyApplication, which case 12 fills after a fresh
					// generation.
					modifyUserInfoCond.setUserToken( MyApplication.userToken );
					MyApplication.startLoadingThread(handler, modifyUserInfoCond, LoadServiceTypeEnum.TYPE_MODIFY_USER);
				}
				break;
			case 5:
				//选择性别
				if(popupWindow == null){
					createPupuWindow();
				}
				popupWindow.setAnimationStyle(R.style.popwin_anim_style);
				popupWindow.showAtLocation((View) menuView.findViewById(R.id.pop_lay), Gravity.CENTER, 0, 0);
				break;
			case 6:
				//正常登录流程
				toMainActivity(true);			
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	private void toMainActivity(boolean isReload){
			Intent  toMain = new Intent(GuideActivity.this, MainActivity.class);
			startActivity(toMain);
		
		// Finishing removes the guide from the back stack, so Back from the main screen does not
		// return here.
		finish();
	}

}
