/*
 * Registers the current user with an email and password and, on success, stores the returned user
 * and marks the app as logged in. A tap on the complete button validates both fields and posts -1
 * to the handler. The handler builds the request and starts it with itself, so the reply comes
 * back as 1 with a UserLogonResult or 0 with an error message. The help link switches to the login
 * screen, and the two policy links open a web page.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.cond.UserRegisterCond;
import com.wellelix.zba.biz.model.result.UserLogonResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.VerifyLoginAndRegUtil;
import com.wellelix.zuibangai.util.XmlUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_wish_title;
	TextView tv_wish_help;
	EditText register_email = null;
	EditText register_password = null;
	Button register_complete_btn = null;
	TextView register_privacy_policy = null;
	TextView register_tos = null;
	ImageView imgv_wish_close = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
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

	/**
	 * Codes: -1 starts registration, 1 handles the server's reply and 0 shows the failure text;
	 * super.handleMessage runs after every branch.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case -1:
				UserRegisterCond userRegisterCond = new UserRegisterCond();
				userRegisterCond.setEmail(register_email.getText().toString());
				userRegisterCond.setPassword(register_password.getText().toString());

				// Requires MyApplication.userInfo to be set already, since the registration is
				// tied to that existing user id.
				long userId = MyApplication.userInfo.getUserId();
				userRegisterCond.setUserId(userId);

				MyApplication.startLoadingThread(handler, userRegisterCond, LoadServiceTypeEnum.TYPE_REGISTER);
				break;
			// 从服务器拿取数据成功处理消息
			case 1:
				UserLogonResult userLogonResult = (UserLogonResult) msg.obj;
				// A null or unsuccessful reply leaves the screen open and shows no message.
				if (userLogonResult != null && userLogonResult.isSuccess()) {
					showToast("注册成功");
					// Saves the user, the login flag in the "zuibangai" store and the in-memory
					// flag, plus the entered email, before closing.
					ShareDataUtil.saveUser(userLogonResult.getUser());
					XmlUtils.recordBool("zuibangai", "loginStatus", true);
					MyApplication.logStatus = true;
					ShareDataUtil.saveObjectByKey("myEmail", register_email.getText().toString());

					finish();
				}
				break;
			// 从服务器拿数据失败消息处理
			case 0:
				showToast(msg.obj.toString());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void initial() {
		register_email = (EditText) findViewById(R.id.register_email);
		register_password = (EditText) findViewById(R.id.register_password);
		register_complete_btn = (Button) findViewById(R.id.register_complete_btn);
		register_privacy_policy = (TextView) findViewById(R.id.register_privacy_policy);
		register_tos = (TextView) findViewById(R.id.register_tos);
		tv_wish_title = (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_help = (TextView) findViewById(R.id.tv_wish_help);
		imgv_wish_close = (ImageView) findViewById(R.id.imgv_wish_close);

		imgv_wish_close.setOnClickListener(this);
		register_privacy_policy.setOnClickListener(this);
		register_tos.setOnClickListener(this);
		register_complete_btn.setOnClickListener(this);
		tv_wish_help.setOnClickListener(this);

		// These two views are looked up again and labelled here, so the screen reads as
		// registration with a link to log in.
		tv_wish_title = (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_title.setText("注册");
		tv_wish_help = (TextView) findViewById(R.id.tv_wish_help);
		tv_wish_help.setText("登录");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgv_wish_close:
			finish();
			overridePendingTransition(0, R.anim.slide_bottom_out);
			break;
		case R.id.tv_wish_help:
			// 跳转到登录界面
			startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
			overridePendingTransition(R.anim.slide_bottom_in, 0);
			finish();
			break;
		case R.id.register_complete_btn:
			// Email is checked before password. Each failing check shows its own message and
			// leaves the switch without sending anything.
			if (!VerifyLoginAndRegUtil.isEmail(register_email.getText().toString())) {
				showToast("邮箱格式不正确");
				break;
			}
			if (!VerifyLoginAndRegUtil.isPasswordRight(register_password.getText().toString())) {
				showToast("密码长度不正确（6~16位）");
				break;
			}
			handler.sendEmptyMessage(-1);
			break;

		case R.id.register_privacy_policy:
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			// Opens the server's privacy policy page in the in-app web view, with the address
			// built from MyApplication.serverIp.
			intent.putExtra("url", MyApplication.serverIp + "/privacyPolicy");
			startActivity(intent);
			break;
		case R.id.register_tos:
			Intent intent2 = new Intent();
			intent2.setClass(this, WebViewActivity.class);
			intent2.putExtra("url", MyApplication.serverIp + "/privacyPolicy");
			startActivity(intent2);
			break;

		default:
			break;
		}
	}
}
