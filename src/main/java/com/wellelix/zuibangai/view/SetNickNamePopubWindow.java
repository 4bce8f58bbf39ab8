/*
 * Shows a full-screen popup where the user types a nickname and saves it through a background
 * request. Pressing save checks the text and shows a loading dialog. It then passes a
 * ModifyUserInfoCond holding the nickname and the stored user token to
 * MyApplication.startLoadingThread, together with this window's handler. That handler later either
 * shows an error text, or stores the returned user info in MyApplication.userInfo, passes the
 * message on to the caller's handler as 201 and closes the window. The loading dialog is state
 * shared by showLoading and dismissLoading.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.zba.biz.model.cond.ModifyUserInfoCond;
import com.wellelix.zba.biz.model.result.UserInfoResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.StringUtil;

public class SetNickNamePopubWindow extends PopupWindow implements
		View.OnClickListener {
	private Context context;
	private LayoutInflater inflater = null;
	private EditText nickNameEidit;
	private TextView textView;
	private Handler handler;
	private TipHudDiag tipHudDiag;

	public SetNickNamePopubWindow(Context context, final Handler fatherHandler) {
		super(context);
		// The window has to be focusable for the EditText to get keyboard input, and ADJUST_RESIZE
		// lets the window shrink when the soft keyboard appears.
		this.setFocusable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();

		// Created with no Looper argument, so it delivers messages on the thread that runs this
		// constructor. It is assigned after init, but it is only read once save is clicked.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					textView.setText((String) msg.obj);
					textView.setVisibility(View.VISIBLE);
					SetNickNamePopubWindow.this.dismissLoading();
					break;
				case 1:
					UserInfoResult modifyResult = (UserInfoResult) msg.obj;
					MyApplication.userInfo = modifyResult.getUserInfo();
					if (fatherHandler != null) {
						// The same Message object is relabelled and passed straight to
						// fatherHandler.handleMessage, so the caller's code runs synchronously
						// here and finds the UserInfoResult in obj.
						msg.what = 201;
						fatherHandler.handleMessage(msg);
					}
					SetNickNamePopubWindow.this.dismissLoading();
					SetNickNamePopubWindow.this.dismiss();
					break;
				default:
					break;
				}
			}

		};

	}

	private void init() {
		View popView = inflater.inflate(R.layout.popup_window_set_nickname,
				null);
		nickNameEidit = (EditText) popView.findViewById(R.id.set_nick_edit);
		Button saveButton = (Button) popView.findViewById(R.id.save_nick_button);
		textView = (TextView) popView.findViewById(R.id.set_nick_error);
		saveButton.setOnClickListener(this);
		setContentView(popView);
		this.setPopUpWindowConfig();

	}

	private void setPopUpWindowConfig() {
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popwin_anim_style);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
		// Outside touches must be enabled for ACTION_OUTSIDE events to reach the touch interceptor
		// below, which then dismisses the window.
		this.setOutsideTouchable(true);
		this.setTouchInterceptor(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// 如果点击了popupwindow的外部 这里进行处理  
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                	SetNickNamePopubWindow.this.dismiss();  
                    return true;  
                }  
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_nick_button:
			// A blank nickname shows the error label and breaks out before any loading dialog or
			// request is started.
			if(StringUtil.isBlank(nickNameEidit.getText().toString())){
				textView.setText("对不起。昵称不能为空");
				textView.setVisibility(View.VISIBLE);
				break;
			}
			
			showLoading();
			ModifyUserInfoCond modifyUserInfoCond = new ModifyUserInfoCond();
			modifyUserInfoCond.setNickName(nickNameEidit.getText().toString());
			modifyUserInfoCond.setUserToken(MyApplication.userToken);
			MyApplication.instance.startLoadingThread(handler,
					modifyUserInfoCond,LoadServiceTypeEnum.TYPE_MODIFY_USER);
			break;

		}

	}

	/**
	 * Each call builds a new dialog and overwrites tipHudDiag, so dismissLoading only closes the
	 * one shown most recently.
	 */
	public void showLoading() {
		tipHudDiag = new TipHudDiag(context, "Loading...", R.drawable.loading,
				AnimationUtils.loadAnimation(context,
						R.anim.loading_annimation));
		tipHudDiag.show();
	}
	public void dismissLoading() {
		if (tipHudDiag != null&&tipHudDiag.isShowing()) {
			tipHudDiag.dismiss();
		}
	}
}
