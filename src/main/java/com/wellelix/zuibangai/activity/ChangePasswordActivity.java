/*
 * Takes the old and new password from two text fields, packs them with the stored user token into
 * a ModifyPasswordCond and passes it to MyApplication.startLoadingThread together with the handler
 * below. The loading indicator shown before the request is dismissed when the handler gets the
 * reply. what 1 toasts success and closes the screen, and what 0 toasts the text carried in obj.
 * Back only finishes, with a slide-out animation.
 */
package com.wellelix.zuibangai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.cond.ModifyPasswordCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;

/**
 * 修改密码：原密码和新密码提交到服务器，结果以toast提示
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText oldPasswordEditText = null;
	private EditText newPasswordEditText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		oldPasswordEditText = (EditText) findViewById(R.id.change_password_old);
		newPasswordEditText = (EditText) findViewById(R.id.change_password_new);
		findViewById(R.id.change_password_back).setOnClickListener(this);
		findViewById(R.id.change_password_submit).setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_password_back:
			finish();
			overridePendingTransition(0, R.anim.slide_out_from_left);
			break;
		case R.id.change_password_submit:
			ModifyPasswordCond cond = new ModifyPasswordCond();
			cond.setOldPassword(oldPasswordEditText.getText().toString());
			cond.setNewPassword(newPasswordEditText.getText().toString());
			// The token is read from ShareDataUtil under the key "userToken" and cast to String,
			// so it must have been saved as a String.
			cond.setUserToken((String) ShareDataUtil.getObjectByKey(this, "userToken"));
			// Shown before the request starts, because handleMessage dismisses it first for
			// whatever reply arrives.
			showLoading();
			MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_MODIFY_PASSWORD);
			break;
		default:
			break;
		}
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed before the switch, so replies whose what is neither 0 nor 1 also clear the
			// indicator.
			dismissLoading();
			switch (msg.what) {
			case 1:
				showToast("密码修改成功");
				finish();
				break;
			case 0:
				// String.valueOf turns a null obj into the text "null" instead of throwing.
				showToast(String.valueOf(msg.obj));
				break;
			default:
				break;
			}
		}
	};
}
