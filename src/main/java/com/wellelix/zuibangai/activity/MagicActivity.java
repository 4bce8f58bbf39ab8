/*
 * Shows a screen of five skill icons laid over a centered background image, each drawn in color or
 * as a locked image depending on the level read from the saved UserScoreModel, and shows a detail
 * popup when an icon is tapped. init finds the views, reads the level, calls initImages and then
 * initPopWindow, and finally places the background and icons with absolute coordinates. Tapping an
 * icon goes through clickListener to showPopupWindow, which fills the popup views found in
 * initPopWindow and positions the popup next to that icon. Touching the layout or background
 * dismisses the popup, and the close icon finishes the activity with a slide-out animation.
 */
package com.wellelix.zuibangai.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.DataUtil;
import com.wellelix.zuibangai.util.ScreenUtils;

public class MagicActivity extends BaseActivity implements View.OnTouchListener {
	private static final String TAG = "MagicActivity";
	/**
	 * First bound to the title bar text in init, then reassigned in initPopWindow to the popup's
	 * title, so the setText in showPopupWindow writes to the popup.
	 */
	private TextView titleTextView;
	private TextView magicLevelTextView;
	private TextView magicEffectTextView;
	private ImageView leftActionView;
	private RelativeLayout relativeLayout;
	private ImageView skiiBgImageView;
	private PopupWindow popupWindow;
	private ImageView steathImageView, biggerImageView, chatBubleImageView,
			unknowImageView1, unknowImageView2;
	private ImageView titleIcon;
	private int screenWidthInPx, screenHeightInPx, screenWidthInDp,
			screenHeightInDp;
	/**
	 * Popup size in px, read again from the popup's measured content on every showPopupWindow
	 * call.
	 */
	int popWindowHeightInPx, popWindowWidthInPx;
	/**
	 * Decoded once when the class is initialized, so MyApplication.resources must already be
	 * non-null at that moment or class loading fails.
	 */
	private static Bitmap close_button_3x = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.like_button_liked)).getBitmap();
	/**
	 * Side length of every skill icon (44 dp in px); showPopupWindow also uses it to offset the
	 * popup from the icon.
	 */
	private int imageWidthInPx;
	int popWindowHeightIndp, popWindowWidthIndp;
	private Context context;
	private View menuView;
	private int level;
	private float heigtWidthRatio;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_layout);
		init();
	}

	protected void onStart() {
		super.onStart();
		buildTitleBar(true);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {
		relativeLayout = (RelativeLayout) findViewById(R.id.magic_relative_layout);
		skiiBgImageView = (ImageView) findViewById(R.id.skill_bg);
		// Touches on the empty layout or the background reach onTouch, which closes an open popup.
		relativeLayout.setOnTouchListener(this);
		skiiBgImageView.setOnTouchListener(this);
		leftActionView = (ImageView) findViewById(R.id.imgv_msg_close);
		leftActionView.setImageBitmap(close_button_3x);
		titleTextView = (TextView) findViewById(R.id.tv_msg_title);
		titleTextView.setText(getResString(R.string.magic));
		leftActionView.setOnClickListener(clickListener);
		ScreenUtils screenUtils = new ScreenUtils(this);
		screenHeightInPx = screenUtils.getScreenHeight();
		screenWidthInPx = screenUtils.getScreenWidth();
		screenHeightInDp = ScreenUtils.px2dip(this, screenHeightInPx);
		screenWidthInDp = ScreenUtils.px2dip(this, screenWidthInPx);
		Log.d("screenWidth(px):" + screenWidthInPx, "screenHeight(px): "
				+ screenHeightInPx);
		Log.d("screenWidth(dp):" + screenWidthInDp, "screenHeight(dp): "
				+ screenHeightInDp);
		context = MagicActivity.this;
		float densityTimes = (float) screenUtils.getMetrics().densityDpi / 320;
		Log.d("densityTimes", densityTimes + "");
		imageWidthInPx = ScreenUtils.dip2px(context, 44);
		float fontScale = screenUtils.getMetrics().scaledDensity;
		Log.d("imageWidthInPx", imageWidthInPx + "");
		heigtWidthRatio = 1.775f;
		Log.d("heigtWidthRatio", heigtWidthRatio + "");
		float w_times = 1;
		float h_times = screenHeightInDp / 568f;
		Log.d("w_times:" + w_times, "h_times: " + h_times);
		steathImageView = (ImageView) findViewById(R.id.steath_imgv);
		biggerImageView = (ImageView) findViewById(R.id.bigger_imgvs);
		chatBubleImageView = (ImageView) findViewById(R.id.chat_buble);
		unknowImageView1 = (ImageView) findViewById(R.id.unknow2);
		unknowImageView2 = (ImageView) findViewById(R.id.unknow3);
		steathImageView.setOnClickListener(clickListener);
		biggerImageView.setOnClickListener(clickListener);
		chatBubleImageView.setOnClickListener(clickListener);
		unknowImageView1.setOnClickListener(clickListener);
		unknowImageView2.setOnClickListener(clickListener);
		// With no saved model the level stays 0, below every threshold in initImages, so all icons
		// show their locked images.
		level = 0;// initialize
		UserScoreModel userScoreModel = (UserScoreModel) DataUtil.getObject(
				context, "userScoreModel");
		if (userScoreModel != null) {
			level = userScoreModel.getLevel();
		}
		Log.d(TAG, "用户当前的等级" + level);
		// Must run after the five icon views are found above; initPopWindow must run after the
		// title bar text is set, because it repoints titleTextView.
		initImages(level);
		initPopWindow();
		// The background is 320 dp wide, its height is width times 1.775, and it is centered
		// horizontally; on a 1080 px wide screen where dip2px multiplies by 3, back_width is 960,
		// back_height is 1704 and start_x is 60.
		float back_width = ScreenUtils.dip2px(this, 320);
		float back_height = back_width * heigtWidthRatio;
		float start_x = (screenWidthInPx - back_width) / 2;
		float start_y = 0;
		// The left margin in dp is added to each icon's x so icons stay aligned with the centered
		// background; in the example above 60 px gives 20 dp, so the stealth icon's x becomes
		// dip2px(151), about 453 px.
		float startX_dp = ScreenUtils.px2dip(context, start_x);
		Log.d("back_width(px)", back_width + "");
		Log.d("start+x ", start_x + "");

		// These params take width, height, x and y, so they only position the view when its parent
		// is an AbsoluteLayout.
		AbsoluteLayout.LayoutParams backParams = new AbsoluteLayout.LayoutParams((int) back_width,
				(int) back_height, (int) start_x, (int) start_y);
		skiiBgImageView.setLayoutParams(backParams);
		Log.d("skill W :" + ScreenUtils.px2dip(this, back_width), "skill H :"
				+ ScreenUtils.px2dip(this, back_height));

		// Icon y values carry no offset because start_y is 0, so they are measured from the top of
		// the background.
		int x1 = ScreenUtils.dip2px(context, 131 + startX_dp);
		int y1 = ScreenUtils.dip2px(context, 103);
		AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(imageWidthInPx, imageWidthInPx,
				x1, y1);
		steathImageView.setLayoutParams(params1);
		Log.d("X1:" + x1, "y1: " + y1);

		int x2 = ScreenUtils.dip2px(context, 214 + startX_dp);
		int y2 = ScreenUtils.dip2px(context, 190);
		AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(imageWidthInPx, imageWidthInPx,
				x2, y2);
		biggerImageView.setLayoutParams(params2);
		int x3 = ScreenUtils.dip2px(context, 138 + startX_dp);
		int y3 = ScreenUtils.dip2px(context, 272);
		AbsoluteLayout.LayoutParams params3 = new AbsoluteLayout.LayoutParams(imageWidthInPx, imageWidthInPx,
				x3, y3);
		chatBubleImageView.setLayoutParams(params3);
		int x4 = ScreenUtils.dip2px(context, 180 + startX_dp);
		int y4 = ScreenUtils.dip2px(context, 349);
		AbsoluteLayout.LayoutParams params4 = new AbsoluteLayout.LayoutParams(imageWidthInPx, imageWidthInPx,
				x4, y4);
		unknowImageView1.setLayoutParams(params4);
		int x5 = ScreenUtils.dip2px(context, 49 + startX_dp);
		int y5 = ScreenUtils.dip2px(context, 430);
		AbsoluteLayout.LayoutParams params5 = new AbsoluteLayout.LayoutParams(imageWidthInPx, imageWidthInPx,
				x5, y5);
		Log.d("x5: " + x5, "y5: " + y5);
		unknowImageView2.setLayoutParams(params5);
	}

	/**
	 * Unlock thresholds are 2 for stealth, 5 for bigger and 7 for the chat bubble and both unknown
	 * icons; at level 5, stealth and bigger are colored and the other three are locked.
	 */
	private void initImages(int level) {
		magicControl(steathImageView, R.drawable.magic_view_icon_stealth_3x,
				R.drawable.skill_stealth_locked_3x,
				2, level);
		magicControl(biggerImageView, R.drawable.magic_view_iconbigger_3x,
				R.drawable.skill_bigger_locked_3x,
				5, level);
		magicControl(chatBubleImageView,
				R.drawable.magic_view_icon_colorful_chat_box_3x,
				R.drawable.skill_colorful_chatbox_locked_3x,
				7, level);
		magicControl(unknowImageView1, R.drawable.magic_view_icon_unknown_3x,
				R.drawable.skill_unknown_3x, 7, level);
		magicControl(unknowImageView2, R.drawable.magic_view_icon_unknown_3x,
				R.drawable.skill_unknown_3x, 7, level);
	}

	private void magicControl(ImageView imageView, int colorImageID,
			int grayImageId, int levelDemand, int levelNow) {
		// Reaching the required level exactly already unlocks the skill.
		if (levelNow >= levelDemand) {
			imageView.setBackgroundResource(colorImageID);
		} else {
			imageView.setBackgroundResource(grayImageId);
		}
	}

	/**
	 * The popup is built once and reused for every icon; measuring it here makes its measured
	 * width and height available to showPopupWindow before it is first shown.
	 */
	private void initPopWindow() {
		// 加载Popupwindow的布局文件
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuView = mLayoutInflater.inflate(R.layout.popup_window_for_magic,
				null, true);
		menuView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		// 创建PopupWindow，宽和高为WRAP_CONTENT自适应
		popupWindow = new PopupWindow(menuView, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT);
		// 设置在PopupWindow之外点击的情况下PopupWindow消失
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
		// 获取PopupWindow的View控件
		titleTextView = (TextView) menuView.findViewById(R.id.magic_title);
		titleIcon = (ImageView) menuView.findViewById(R.id.title_icon);
		magicLevelTextView = (TextView) menuView.findViewById(R.id.magic_level);
		magicEffectTextView = (TextView) menuView
				.findViewById(R.id.magic_effect);
	}

	private void showPopupWindow(View view, int icon, int title, int level,
			int effect) {
		// All icons share one PopupWindow, so an open one is closed before it is refilled and
		// shown at a new place.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		titleIcon.setImageBitmap(((BitmapDrawable) MyApplication.resources
				.getDrawable(icon)).getBitmap());
		titleTextView.setText(getResString(title));
		magicEffectTextView.setText(getResString(effect));
		magicLevelTextView.setText(getResString(level));
		int[] pos = new int[2];
		view.getLocationOnScreen(pos);
		Log.e("pos0" + pos[0], "pos1" + pos[1]);
		popWindowHeightInPx = popupWindow.getContentView().getMeasuredHeight();
		popWindowWidthInPx = popupWindow.getContentView().getMeasuredWidth();
		popWindowHeightIndp = ScreenUtils.px2dip(context, popupWindow
				.getContentView().getMeasuredHeight());
		popWindowWidthIndp = ScreenUtils.px2dip(context, popupWindow
				.getContentView().getMeasuredWidth());
		Log.d(popWindowHeightInPx + " H_px", popWindowWidthInPx + " W_px");
		Log.d(popWindowHeightIndp + " H_dp", popWindowWidthIndp + " W_dp");
		int popupWindowY;
		// The popup goes 20 px below the icon unless its bottom would pass the screen height, in
		// which case it goes 20 px above the icon's top; with screen height 1920, icon top 1500,
		// icon 132 px and popup 400 px, 2052 exceeds 1920, so y becomes 1080.
		if (pos[1] + imageWidthInPx + 20 + popWindowHeightInPx > screenHeightInPx) {
			Log.d("pop_window", "beyond bottom!");
			popupWindowY = pos[1] - popWindowHeightInPx - 20;
		} else {
			popupWindowY = pos[1] + imageWidthInPx + 20;
		}
		// Three horizontal cases: when the right edge check passes the screen width minus 10 dp,
		// the popup is right-aligned at that margin; when its left half would start before 10 px,
		// it is placed 10 dp from the left; otherwise it is centered on the icon. With icon x 500,
		// popup 600 px, icon 132 px and screen 1080 px at density 3, 822 is within 1050 and 200 is
		// not below 10, so x is 500 - 300 + 66 = 266.
		if (pos[0] + popWindowWidthInPx / 2 + 22 > screenWidthInPx
				- ScreenUtils.dip2px(context, 10)) {
			Log.d("pop", "beyond right");
			popupWindow
					.showAtLocation(
							(View) menuView.findViewById(R.id.pop_lay1),
							Gravity.LEFT
									| Gravity.TOP,
							screenWidthInPx - popWindowWidthInPx - ScreenUtils.dip2px(context, 10),
							popupWindowY);
		} else if (pos[0] - popWindowWidthInPx / 2 < 10) {
			Log.d("pop", "beyond left!");
			popupWindow.showAtLocation((View) menuView.findViewById(R.id.pop_lay1),
					Gravity.LEFT | Gravity.TOP, ScreenUtils.dip2px(context, 10), popupWindowY);
		} else {
			Log.d("pop", "mid");
			popupWindow.showAtLocation((View) menuView.findViewById(R.id.pop_lay1),
					Gravity.LEFT | Gravity.TOP, pos[0] - popWindowWidthInPx / 2
							+ imageWidthInPx / 2, popupWindowY);
		}
	}

	/**
	 * Maps each clicked view id to the icon, title, level and effect resources shown in the popup;
	 * both unknown icons show the same content.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.steath_imgv:
				showPopupWindow(steathImageView,
						R.drawable.magic_view_icon_stealth_3x,
						R.string.magic_steath, R.string.magic_steath_level,
						R.string.magic_steath_effect);
				break;
			case R.id.bigger_imgvs:
				showPopupWindow(biggerImageView,
						R.drawable.magic_view_icon_bigger,
						R.string.magic_bigger, R.string.magic_bigger_level,
						R.string.magic_bigger_effect);
				break;
			case R.id.chat_buble:
				showPopupWindow(chatBubleImageView,
						R.drawable.magic_view_icon_colorfulchat_box,
						R.string.magic_buble, R.string.magic_buble_level,
						R.string.magic_buble_effect);
				break;
			case R.id.unknow2:
				showPopupWindow(unknowImageView1,
						R.drawable.magic_view_icon_unknown,
						R.string.magic_unknow, R.string.magic_unknown_level,
						R.string.magic_unknow_effect);
				break;
			case R.id.unknow3:
				showPopupWindow(unknowImageView2,
						R.drawable.magic_view_icon_unknown,
						R.string.magic_unknow, R.string.magic_unknown_level,
						R.string.magic_unknow_effect);
				break;
			// Closes the screen with no enter animation for the next screen and a
			// slide-out-to-bottom exit.
			case R.id.imgv_msg_close:
				finish();
				overridePendingTransition(0, R.anim.slide_out_to_bottom);
				break;
			}
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("touch", v.toString());
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		return false;
	}
}
