/*
 * Lets the user edit a nickname and signature in a dialog pinned near the top of the screen, and
 * sends the change through MyApplication.startLoadingThread. A tap on the submit icon checks the
 * nickname, builds a ModifyUserInfoCond and starts the request with this dialog's Handler, then
 * swaps the icon for a spinning loading image. The reply reaches the Handler as what 0 for failure
 * or what 1 with a UserInfoResult. A successful result updates the in-memory and stored user info
 * and reports the new values to the callback. Either reply stops the spinner, closes the dialog
 * and shows a three-second tip.
 */
package com.wellelix.zuibangai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.zba.biz.model.cond.ModifyUserInfoCond;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zba.biz.model.result.UserInfoResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.callback.EditPersonalInfoCallback;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.util.ViewUtil;

/**
 * 个人信息修改弹窗
 */
public class PersonalEditDialog extends Dialog implements View.OnClickListener {

	private ImageView closeImageView = null;
	private TextView titleTextView = null;
	private ImageView submitImageView = null;
	private EditText nicknameTextView = null;
	private EditText signEditText = null;
	private String nickName = null;
	private String sign = null;
	private Window dialogWindow = null;
	private Animation animation = null;
	private EditPersonalInfoCallback callback = null;
	private Handler handler = null;
	private final Context context;
	// 构造方法
	public PersonalEditDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PersonalEditDialog(Context context, EditPersonalInfoCallback callback, String nickName, String sign) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.nickName = nickName;
		this.sign = sign;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogWindow = getWindow();
		dialogWindow.setContentView(R.layout.edit_personal);
		// 设置弹出框属性
		setDialogConfig();
		// 初始化Handler
		initHandler();
		// 初始化控件
		initialView();
	}

	/**
	 * 初始化Handler
	 */
	private void initHandler() {
		// Created on the thread running onCreate, so messages posted from any thread are handled
		// there and may touch the views.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					if (submitImageView != null) {
						submitImageView.clearAnimation();
						submitImageView.setImageResource(R.drawable.finish_button_3x);
						if (animation != null) {
							animation.cancel();
						}
					}
					cancel();
					ViewUtil.showTipHudDialog(context, "修改失败", R.drawable.error_icon, 3000L);
					break;
				case 1:
					UserInfoResult result = (UserInfoResult) msg.obj;
					// A null obj or a failed result counts as no change and gives the failure tip.
					boolean changed = result != null && result.isSuccess();
					if (changed) {
						// 修改内存中的用户信息
						if (result.getUserInfo() != null) {
							MyApplication.userInfo = result.getUserInfo();
							ShareDataUtil.saveUserInfo(result.getUserInfo());
							// The cached ourInfo object is rewritten too, so it carries the new
							// user info alongside the saved copy.
							QueryOurInfoResult queryOurInfoResult = (QueryOurInfoResult) ShareDataUtil.getObjectByKey("ourInfo");
							queryOurInfoResult.setUserInfo(MyApplication.userInfo);
							ShareDataUtil.saveObjectByKey("ourInfo", queryOurInfoResult);
							// The callback gets the values the server returned, not the text typed
							// in the fields.
							callback.onFinishEdit(result.getUserInfo().getNickName(), result.getUserInfo().getIntro());
						}
					}
					// The spinner stops and the dialog closes after any what 1 reply; the tip tells
					// whether the change was made.
					if (animation != null) {
						animation.cancel();
						if (submitImageView != null) {
							submitImageView.clearAnimation();
						}
					}
					cancel();
					ViewUtil.showTipHudDialog(context, changed ? "修改成功" : "修改失败", changed ? R.drawable.success_icon : R.drawable.error_icon, 3000L);
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 初始化控件
	 */
	private void initialView() {
		titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(R.string.personal_edit_title);
		closeImageView = (ImageView) findViewById(R.id.imgv_close);
		closeImageView.setOnClickListener(this);
		submitImageView = (ImageView) findViewById(R.id.imgv_right);
		submitImageView.setImageResource(R.drawable.finish_button_3x);
		submitImageView.setOnClickListener(this);
		
		nicknameTextView = (EditText) findViewById(R.id.person_edit_nickname);
		nicknameTextView.setText(nickName);
		signEditText = (EditText) findViewById(R.id.personal_sign_edit);
		signEditText.setText(sign);
	}

	/**
	 * 设置弹出框属性
	 */
	private void setDialogConfig() {
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.TOP);
		// Offsets scale with screen density: at density 3.0 the dialog sits 150 px below the top
		// and is 930 px tall.
		lp.y = (int)(50 * MyApplication.density);
		lp.height = (int)(310 * MyApplication.density);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_close:
			dismiss();
			break;
		case R.id.imgv_right:
			ModifyUserInfoCond cond = new ModifyUserInfoCond();
			if (StringUtil.isBlank(nicknameTextView.getText().toString())) {
				ViewUtil.showTipHudDialog(context, "对不起，名称不能为空", R.drawable.error_icon, 3000L);
				// Leaves the dialog open and sends nothing, so the user can correct the name.
				return;
			}
			if (nicknameTextView != null) {
				if (MyApplication.userToken != null) {
					cond.setUserToken(MyApplication.userToken);
				}
				if (!nicknameTextView.getText().toString().equals("")) {
					cond.setNickName(nicknameTextView.getText().toString().trim());
				}
				// Empty fields are left unset on the request. Trim runs only after the emptiness
				// test, so a sign of two spaces is sent as an empty intro.
				if (!signEditText.getText().toString().equals("")) {
					cond.setIntro(signEditText.getText().toString().trim());
				}
				
			}
			if (submitImageView != null) {
				// The request starts before the spinner is set up; its reply goes to the Handler
				// built in onCreate.
				MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_MODFY_USER_INFO);
				ViewGroup.LayoutParams params = submitImageView.getLayoutParams();
				// Shrinks the icon to 20 dp for the loading image, which is 40 px at density 2.0.
				params.width = (int)(20 * MyApplication.density);
				params.height = (int)(20 * MyApplication.density);
				submitImageView.setLayoutParams(params);
				submitImageView.setImageResource(R.drawable.loading20x20);
				animation = AnimationUtils.loadAnimation(context, R.anim.loading_annimation);
				submitImageView.startAnimation(animation);
			}
			break;
		default:
			break;
		}
	}
}
