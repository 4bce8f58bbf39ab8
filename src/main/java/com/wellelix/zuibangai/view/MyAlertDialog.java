/*
 * Shows a fixed-layout alert whose texts and confirm action are chosen by the type code given to
 * the constructor. onCreate inflates the layout, looks up the views and fills the texts for the
 * type. It also makes the dialog ignore back presses and outside taps, so only its two buttons
 * close it. Cancel just dismisses, while confirm opens a screen for codes 34 and 33 and then
 * dismisses.
 */
package com.wellelix.zuibangai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.AddWishActivity;
import com.wellelix.zuibangai.activity.LoveBindActivity;

public class MyAlertDialog extends Dialog implements View.OnClickListener {

	private TextView titleTextView;
	private TextView contentTextView = null;
	private Button cancelButton;
	private Button confirmButton = null;
	private LayoutInflater inflater = null;
	private View view = null;
	private int type;
	private final Context context;

	/**
	 * type is kept for both initialData and onClick; the inflater is fetched here so onCreate can
	 * use it.
	 */
	public MyAlertDialog(Context context, int type) {
		super(context, R.style.NobackDialog);
		this.context = context;
		this.type = type;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.my_alert_dialog, null);
		Window window = getWindow();
		window.setContentView(view);
		// initialView must run first, since initialData writes to and wires the views it looks up.
		initialView();
		initialData();
		setConfig();
	}

	private void setConfig() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void initialData() {
		// Only code 34 has texts here; any other code keeps the texts from the layout.
		switch (type) {
		case 34:
			titleTextView.setText("愿望分不够！");
			contentTextView.setText("你的愿望分不够了，快去帮Ta实现愿望吧！");
			cancelButton.setText("残忍拒绝");
			confirmButton.setText("帮Ta实现愿望");
			break;

		default:
			break;
		}
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	private void initialView() {
		titleTextView = (TextView) view.findViewById(R.id.my_alert_dialog_title);
		contentTextView = (TextView) view.findViewById(R.id.my_alert_dialog_content);
		cancelButton = (Button) view.findViewById(R.id.my_alert_dialog_cancel_btn);
		confirmButton = (Button) view.findViewById(R.id.my_alert_dialog_confirm_btn);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Both buttons share this listener, so the view id decides which one was pressed.
		switch (v.getId()) {
		case R.id.my_alert_dialog_cancel_btn:
			dismiss();
			break;
		case R.id.my_alert_dialog_confirm_btn:
			switch (type) {
			case 34: // 许愿愿望分不够
				intent = new Intent(context, AddWishActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 27);
				intent.putExtras(bundle);
				break;
			case 33: // 用户未绑定
				intent = new Intent(context, LoveBindActivity.class);
				break;
			default:
				break;
			}
			// Other types have no screen to open; the confirm button only closes the dialog.
			if (intent != null) {
				context.startActivity(intent);
			}
			dismiss();
			break;
		default:
			break;
		}
	}

}
