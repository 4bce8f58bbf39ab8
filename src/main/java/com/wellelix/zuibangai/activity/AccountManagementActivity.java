/*
 * Lets the user change a custom account ID and reach the change-password screen. initial() fills
 * the email field from the value stored under "myEmail", if any, and hides the help slot. It also
 * adds a watcher that shows the save image only while the ID field is non-empty. Tapping save
 * posts message -1 to this activity's handler, which builds a ModifyUserCond from the stored
 * "userToken" and the typed ID and passes it, with the same handler, to
 * MyApplication.startLoadingThread. That handler shows msg.obj as a toast for code 0 and a success
 * toast for code 1.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.cond.ModifyUserCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;

public class AccountManagementActivity extends BaseActivity implements
		View.OnClickListener {

	// 自定义ID
	EditText account_manage_selfdefine_account = null;
	// 现有邮箱
	EditText account_manage_email = null;
	// 修改密码
	LinearLayout account_manage_password_manage_lay = null;
	// 顶部标题 保存 返回控件
	TextView tv_wish_title, tv_wish_help;
	ImageView imgv_wish_close = null, tv_wish_btn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_management);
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

	// 初始化 【保存】 ，【关闭】按钮 所绑定的ID
	public void initial() {

		// 初始化 自定义ID和邮箱地址输入框 id
		account_manage_selfdefine_account = (EditText) this
				.findViewById(R.id.account_manage_selfdefine_account);
		account_manage_email = (EditText) this
				.findViewById(R.id.account_manage_email);
		// The stored value is looked up twice; this first lookup only checks for null so that
		// toString below never runs on a missing entry.
		if (ShareDataUtil.getObjectByKey(this, "myEmail") != null) {
			String myEmail = ShareDataUtil.getObjectByKey(this, "myEmail")
					.toString();
			account_manage_email.setText(myEmail);
		}

		// 从xml 初始化 修改密码 id ，
		account_manage_password_manage_lay = (LinearLayout) findViewById(R.id.account_manage_password_manage_lay);

		// 从xml中 初始化顶部标题 保存 返回控件

		tv_wish_title = (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_help = (TextView) findViewById(R.id.tv_wish_help);
		imgv_wish_close = (ImageView) findViewById(R.id.imgv_wish_close);
		// 返回
		imgv_wish_close.setImageDrawable(this.getResources().getDrawable(
				R.drawable.back_button));
		// 保存
		tv_wish_btn = (ImageView) findViewById(R.id.tv_wish_btn);

		// 顶部右按钮“帮助” 不显示
		tv_wish_help.setVisibility(View.INVISIBLE);
		// 修改返回键
		imgv_wish_close.setImageDrawable(this.getResources().getDrawable(
				R.drawable.back_button));

		// 设置顶部 保存（保存） 返回（关闭按钮） imgv_wish_close 监控
		imgv_wish_close.setOnClickListener(this);
		// 设置 修改密码 图标{account_manage_password_manage_lay} 的监控事件
		account_manage_password_manage_lay.setOnClickListener(this);
		// 保存
		tv_wish_btn.setOnClickListener(this);
		// INVISIBLE still keeps the view's layout space, so the hidden help slot keeps its place
		// in the title bar and also gets the finish background.
		tv_wish_help
				.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.finish_button_3x));
		tv_wish_title.setText("账户管理");
		// 设置【自定义ID】输入框 输入监控。 当输入内容不为空，则显示（保存） 按钮，否则隐藏（保存） 按钮
		account_manage_selfdefine_account
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Runs after every edit. Typing "a" shows save, and deleting back to zero
						// characters hides it again. Until the first edit, visibility is whatever
						// the layout sets.
						if (s.length() == 0) {
							tv_wish_btn.setVisibility(View.INVISIBLE);
							
						} else {
							tv_wish_btn.setVisibility(View.VISIBLE);
							
						}

					}
				});
	}

	// 【账户管理功能】功能按钮swith 监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 消息事件分类
		case R.id.account_manage_password_manage_lay:// 修改密码按钮 点击响应事件，跳转到修改密码界面

			startActivity(new Intent(this, ChangePasswordActivity.class));

			// The new screen slides in from the right; 0 gives this screen no exit animation.
			overridePendingTransition(R.anim.slide_in_from_right, 0);
			break;

		case R.id.imgv_wish_close:// 返回按钮点击事件

			finish();
			// Called right after finish, so the slide-out applies to this closing screen and the
			// one below appears without an enter animation.
			overridePendingTransition(0, R.anim.slide_out_from_left);
			break;
		case R.id.tv_wish_btn:// 自定义ID 保存。点击则修改ID

			// The save request is queued as message -1 on this activity's own handler and built in
			// the switch below; -1 keeps it apart from the 0 and 1 result codes.
			handler.sendEmptyMessage(-1);
			break;

		default:
			break;
		}

	}

	// 消息队列
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -1:
				// 修改ID 上传到服务器
				ModifyUserCond modifyUserCond = new ModifyUserCond();
				// Needs a value already stored under "userToken"; the typed ID is read at the
				// moment the message is handled.
				modifyUserCond.setUserToken(ShareDataUtil.getObjectByKey(
						AccountManagementActivity.this, "userToken").toString());
				modifyUserCond.setAccount(account_manage_selfdefine_account.getText().toString());
				// Hands over this same handler and the modify-account type, so the cases 0 and 1
				// below are where any outcome posted to it gets shown.
				MyApplication.startLoadingThread(AccountManagementActivity.this.handler, modifyUserCond,
						LoadServiceTypeEnum.TYPE_MODIFY_ACCOUNT);
				break;
			case 0:
				// For code 0 the message text is taken from msg.obj, so a sender must put a
				// non-null object there.
				showToast(msg.obj.toString());
				break;
			case 1:
				showToast("请求成功");
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

}
