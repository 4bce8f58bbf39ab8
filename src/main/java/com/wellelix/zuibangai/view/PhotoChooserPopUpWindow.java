/*
 * Offers three choices in a full-screen popup over a tinted backdrop: take a picture, choose from
 * the album, or cancel. Choosing opens AlbumChooserActivity. Every tap on any of the three options
 * closes the popup, and taking a picture does nothing else here.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.AlbumChooserActivity;

/**
 * 图片(头像等)选择popwindow
 */
public class PhotoChooserPopUpWindow extends PopupWindow implements View.OnClickListener{
	private View popupView = null;
	private TextView takePictureTextView = null;
	private TextView chooseTextView = null;
	private TextView cancalTextView = null;
	private static final int CAPTURE = 0;
	private static final int ALBUM = 1;
	/**
	 * An ARGB color with alpha 0x60, about 38% opaque black, shown behind the choices.
	 */
	private static final int TRANSPARENT = 0x60000000;
	private final Context context;
	public PhotoChooserPopUpWindow(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * A listener that a caller sets on the returned view replaces this window's listener,
	 * including its dismiss.
	 */
	public TextView getTakePictureTextView() {
		return takePictureTextView;
	}

	public void setTakePictureTextView(TextView takePictureTextView) {
		this.takePictureTextView = takePictureTextView;
	}

	public TextView getChooseTextView() {
		return chooseTextView;
	}

	public void setChooseTextView(TextView chooseTextView) {
		this.chooseTextView = chooseTextView;
	}
	
	private void init() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_window_photo_chooser, null);
		takePictureTextView = (TextView) popupView.findViewById(R.id.popup_take);
		chooseTextView = (TextView) popupView.findViewById(R.id.popup_choose);
		cancalTextView = (TextView) popupView.findViewById(R.id.popup_cancel);
		takePictureTextView.setOnClickListener(this);
		chooseTextView.setOnClickListener(this);
		cancalTextView.setOnClickListener(this);
		setContentView(popupView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Full height makes the tinted background cover the whole screen behind the choices.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(TRANSPARENT);
		setBackgroundDrawable(dw);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_choose:
			Intent intent = new Intent(context, AlbumChooserActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
		dismiss();
	}

	
}
