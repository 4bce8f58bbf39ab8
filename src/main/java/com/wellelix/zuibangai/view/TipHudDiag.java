/*
 * A dialog that shows an image resource with a caption and, if one is given, an animation running
 * on the image. onCreate removes the title bar, applies the background and the tip_hud layout, and
 * then fills the views. Dismissing cancels any animation that has started and clears it from the
 * image.
 */
package com.wellelix.zuibangai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.zuibangai.R;

/**
 * Dialog with icon and text.
 */
public class TipHudDiag extends Dialog {
	Window dialogWindow = null;
	Dialog hud_dialog = null;
	String title = null;
	Animation animation = null;// 动画
	ImageView imgView;
	int resId;
	TextView textView;
	Context context;

	public TipHudDiag(Context context) {
		super(context);
		this.context = context;
	}

	public TipHudDiag(Context context, String title, int resId,
			Animation animation) {
		super(context);
		this.title = title;
		this.resId = resId;
		this.animation = animation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除title栏目
		dialogWindow = this.getWindow();
		dialogWindow.setBackgroundDrawableResource(R.drawable.tip_hud_bg);
		dialogWindow.setContentView(R.layout.tip_hud);
		this.setDialogConfig();

		this.setDialogContent();
	}

	private void setDialogConfig() {
		this.setCancelable(true);
	}

	public void setDialogContent() {

		imgView = (ImageView) findViewById(R.id.tip_hud_img);
		imgView.setImageResource(resId);
		textView = (TextView) findViewById(R.id.tip_hud_text);
		textView.setText(title);
		if (animation != null) {
			imgView.startAnimation(animation);
		}

	}

	public void cancelDialog() {
		if (animation != null && animation.hasStarted()) {
			animation.cancel();
			if (imgView != null) {
				imgView.clearAnimation();
			}
		}
		this.dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// super.dismiss runs first, and the animation is stopped only if it has started.
		// cancelDialog also ends up here, so this check runs again after it has already cancelled.
		if (animation != null && animation.hasStarted()) {
			animation.cancel();
			if (imgView != null) {
				imgView.clearAnimation();
			}
		}
	}

}
