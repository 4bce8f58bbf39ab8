/*
 * Shows the email login form, checks the input locally, then sends a login request through
 * MyApplication.startLoadingThread and handles the reply in its Handler. onClick validates and
 * posts message -1; the handler builds the request, and the reply comes back as message 1 with a
 * UserLogonResult or as 0 with an error text. A successful login records the login state, the
 * email and the token, starts loading user data and closes the screen.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.cond.UserLogonCond;
import com.wellelix.zba.biz.model.result.UserLogonResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;
import com.wellelix.zuibangai.util.VerifyLoginAndRegUtil;
import com.wellelix.zuibangai.util.XmlUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	EditText login_email =null;
	EditText login_password =null;
	Button login_login_btn =null;
	TextView login_forgetPassword =null;
	TextView tv_wish_title , tv_wish_help;
	ImageView imgv_wish_close;
	
	/**
	 * Message codes: -1 starts the request, 1 is a result, 0 is a failure whose obj text is shown;
	 * loading is shown at -1 and dismissed on both replies.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 登录请求
			switch (msg.what) {
				case 1:
					// 登录请求返回的结果
					UserLogonResult userLogonResult = (UserLogonResult) msg.obj;
					if (userLogonResult != null) {
						if (userLogonResult.isSuccess()) {
							showToast("登录成功");
							//保存登录状态
							XmlUtils.recordBool("zuibangai", "loginStatus", true);
							MyApplication.logStatus = true;
							// The email is read from the field when the reply arrives, so it is
							// whatever the field holds then.
							ShareDataUtil.saveObjectByKey("myEmail", login_email.getText().toString());
							// Token, user and the data load are only handled when the result
							// carries a token value; otherwise the login still counts as done.
							if (userLogonResult.getUserToken() != null && userLogonResult.getUserToken().getTokenValue() != null) {
								MyApplication.userToken = userLogonResult.getUserToken().getTokenValue();
								Log.d("userToken", "userToken saved");
								ShareDataUtil.saveObjectByKey("userToken", MyApplication.userToken);
								ShareDataUtil.saveUser(userLogonResult.getUser());
								UserUtil.getUserDataByToken(userLogonResult.getUserToken().getTokenValue());
							}
							// Only a successful result closes the screen; an unsuccessful one just
							// removes the loading view and keeps the form.
							finish();
						}
					}
					dismissLoading();
					break;
				case -1:
					showLoading();
					UserLogonCond userLogonCond = new UserLogonCond();
					userLogonCond.setEmail(login_email.getText().toString());
					userLogonCond.setPassword(login_password.getText().toString());					
					MyApplication.startLoadingThread(handler, userLogonCond, LoadServiceTypeEnum.TYPE_LOGIN);
					
					break;
				case 0:
					// msg.obj must be non-null here, since toString is called on it.
					showToast(msg.obj.toString());
					dismissLoading();
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initial();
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
	
	public void initial(){
		
		tv_wish_title= (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_title.setText("登录");
		tv_wish_help= (TextView) findViewById(R.id.tv_wish_help);
		tv_wish_help.setText("注册");
		tv_wish_help.setOnClickListener(this);
		imgv_wish_close= (ImageView) findViewById(R.id.imgv_wish_close);
		
		
		login_email=(EditText)findViewById(R.id.login_email);
		login_password=(EditText)findViewById(R.id.login_password);
		login_login_btn=(Button)findViewById(R.id.login_login_btn);
		login_login_btn.setOnClickListener(this);
		login_forgetPassword=(TextView)findViewById(R.id.login_forgetPassword);
		login_forgetPassword.setOnClickListener(this);
		
		imgv_wish_close.setOnClickListener(this);
	}
	
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_wish_help:
			startActivity(new Intent(this,RegisterActivity.class));
			overridePendingTransition(R.anim.slide_bottom_in, 0);
			// Registration replaces login rather than stacking on top of it.
			finish();
			break;
		case R.id.login_login_btn:
			// Email is checked before password, and each failure shows its own toast and skips the
			// request.
			if (!VerifyLoginAndRegUtil.isEmail(login_email.getText().toString())) {
				showToast("邮箱格式不正确");				
				break;
			}
			if (!VerifyLoginAndRegUtil.isPasswordRight(login_password.getText().toString()) ) {
				showToast("密码长度不正确（4~16位）");
				break;
			}
			// The request is built in the handler, which reads the fields again at that time.
			handler.sendEmptyMessage(-1);
			break;
		case R.id.imgv_wish_close:
			finish();
			// The slide-out animation is set right after finish so it plays as the screen closes.
			overridePendingTransition(0, R.anim.slide_bottom_out);//关闭
			break;
		case R.id.login_forgetPassword:
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			// The reset page address is the server base address plus a fixed path, opened in
			// WebViewActivity.
			intent.putExtra("url", MyApplication.serverIp + "/security/retrievePassword");
			startActivity(intent);
			break;
		}		
	}

}
