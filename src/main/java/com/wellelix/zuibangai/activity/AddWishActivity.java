/*
 * Lets the user write a love wish, either their own or one for their partner, pick a score from 1
 * to 5, a deadline and public or private, and submit it; when the extras carry an existing model,
 * the screen instead edits that wish. Views are bound in initialView and filled in initialData,
 * and click handling is done in onClick. A submitted wish is first saved locally under a
 * timestamp-based temporary id and then posted on a loading thread. All asynchronous results,
 * including server replies, date-picker changes and recent-record picks, come back as messages to
 * the shared handler, which updates the views and the local record.
 */
package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.LoveWish;
import com.wellelix.zba.biz.model.LoveWishModel;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zba.biz.model.cond.AddLoveWishCond;
import com.wellelix.zba.biz.model.result.AddLoveWishResult;
import com.wellelix.zba.common.model.enums.LoveWishOperationTypeEnum;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.server.WishServer;
import com.wellelix.zuibangai.util.DateUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.ViewUtil;
import com.wellelix.zuibangai.util.XmlUtils;
import com.wellelix.zuibangai.view.AwardSuccessDialog;
import com.wellelix.zuibangai.view.MyAlertDialog;
import com.wellelix.zuibangai.view.RecentRecordPopUpWindow;
import com.wellelix.zuibangai.view.TipHudDiag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 增加许愿详细界面
 */
public class AddWishActivity extends BaseActivity implements	View.OnClickListener {
	/**
	 * Read from the "type" extra: 22 is the user's own wish and 27 is a wish for her; it selects
	 * the title, icons, tip text and the wish type code sent to the server.
	 */
	private int activityType = 0;

	// 自定义actionbar
	private ImageView closeImageView = null;
	private ImageView titleImageView = null;
	private ImageView rightImageView = null;
	private TextView titleTextView = null;

	/* 加减许愿分数 */
	private ImageView reduceImageView = null;
	private ImageView plusImageView = null;
	private TextView scoreTextView = null;

	/* 上方按钮（记录，日历，私密） */
	private ImageView recordImageView = null;
	private ImageView chooseCalendarImageView = null;
	private ImageView privacyImageView = null;
	private TextView calendarTitleTextView = null;
	private TextView calendarTextView = null;
	private TextView tipTextView = null;

	private EditText contentEditText = null;
	private LinearLayout datePickLayout = null; // 日期控件布局
	private DatePicker datePicker = null;
	private MyAlertDialog alertBinDialog = null;
	/* 跳转 */
	private Intent intent = null;
	private Bundle bundle = null;
	/**
	 * Set only when the extras carry a model; it switches the finish button from adding a wish to
	 * submitting a negotiation on an existing one.
	 */
	public boolean modifyFlag = false;// 判断是否为修改模式

	public LoveWishModel model = null;
	private final int DEFAULT_SCORE = 3; // 默认分数
	/**
	 * Kept within 1..5 by the plus and minus buttons and mirrored in scoreTextView; submission
	 * parses the score from the text view, so the two must stay in sync.
	 */
	private int currentScore = DEFAULT_SCORE; // 页面显示的分数

	private final long tipTime = 3 * 1000; // toast的显示时间

	private boolean isPublic = true;
	
	/* 日期控件时间 */
	private int mYear;
	private int mMonth;
	private int mDay;
	
	// 当前时间
	private String currentDate = null;
	
	/**
	 * Message code the date picker's listener posts so the handler can redraw the deadline text on
	 * the handler's thread.
	 */
	public final int UPDATE_DATE = 3;
	
	private int negoScore;
	
    /**
     * 屏幕点击行为提示时间
     */
    private final long showTime = 3000;
    
    AddLoveWishCond cond = null;
    
	// 定义最近记录列表的数据引用
	private final List<String> wishContentList = new ArrayList<String>();
	private final List<String> wishContentDateList = new ArrayList<String>();
	private final List<Integer> wishContentScoreList = new ArrayList<Integer>();
	private RecentRecordPopUpWindow recentRecordPopUpWindow = null;

	/* 奖励弹窗引用 */
	private AwardSuccessDialog awardSuccessDialog = null;

	/* 加载对话框 */
	private TipHudDiag loadingDiag = null;

	private final String TAG = getClass().getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null extras bundle would fail on the next line, so callers must always supply the
		// "type" extra.
		intent = getIntent();
		bundle = intent.getExtras();
		activityType = bundle.getInt("type");
		negoScore = bundle.getInt("score");
		model = (LoveWishModel) bundle.getSerializable("model");
		if (model != null) {
			this.modifyFlag = true;
		}
		// The layout must be set before initialView looks up views, and initialView must run
		// before initialData, which writes to those views.
		setContentView(R.layout.add_wish);
		
		initReceiver();

		initialView();

		initialData();

	}
	
	private BroadcastReceiver receiver;
	
	/**
	 * 初始化广播接收器
	 */
	private void initReceiver() {
		// When the award dialog broadcasts its confirm action, this screen closes and opens
		// WishActivity with a slide-in animation.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
				Intent intent2 = new Intent(AddWishActivity.this,
						WishActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.slide_bottom_in, 0);
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wellelix.zuibangai.confirm_award_dialog_action");
		registerReceiver(receiver, filter);		
	}

	@Override
	protected void onStart() {
		super.onStart();
		buildTitleBar(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initReceiver; the field is cleared so a second call does
		// not unregister twice.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化数据
	 */
	private void initialData() {
		setActionBar();

		/* 最近记录 */
		initialRecentRecordList();
		
		/* 日历 */
		currentDate = DateUtil.getSystemDate("-");
		// Matches DEFAULT_SCORE; in modify mode the wish's own score overwrites it below.
		scoreTextView.setText("3");
		calendarTitleTextView.setText(getResString(R.string.add_wish_deadline));
		calendarTextView.setText(currentDate);
		/* 隐私按钮 */
		privacyImageView.setImageResource(R.drawable.public_button_3x);

		reduceImageView.setOnClickListener(this); // 加减分按钮
		plusImageView.setOnClickListener(this);
		recordImageView.setOnClickListener(this); // 最近记录按钮
		chooseCalendarImageView.setOnClickListener(this); // 选择日期按钮
		privacyImageView.setOnClickListener(this); // 公开隐私按钮

		// 修改模式
		if (modifyFlag && model != null) {
			// In modify mode the deadline text shows the wish's timeout instead of today's date.
			calendarTextView.setText(model.getWish().getWishTimeout() + "");
			scoreTextView.setText("" + model.getWish().getWishScore());
			currentScore = model.getWish().getWishScore();
			// The text is set before the filter is installed, because the filter would otherwise
			// block this setText as well.
			contentEditText.setText(model.getWish().getWishContent() + "");

			// 禁止编辑愿望内容
			InputFilter[] tmpFilters = new InputFilter[1];
			// Any non-empty insertion is replaced by "", and a deletion (empty source) gives back
			// the text being removed, so the content can be neither typed into nor deleted.
			tmpFilters[0] = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					if (source.length() < 1)
						return dest.subSequence(dstart, dend);
					return "";
				}
			};
			contentEditText.setFilters(tmpFilters);
		}
	}

	/**
	 * 设置标题和提示以及各种icon
	 */
	private void setActionBar() {
		// Any other activityType leaves the title, icon and tip as the layout defines them.
		switch (activityType) {
		case 22: // 我的愿望
			titleTextView.setText(getResString(R.string.add_wish_my_wish));
			titleImageView.setImageResource(R.drawable.to_my_wish_3x);
			tipTextView.setText(getResString(R.string.add_wish_my_tip));
			break;
		case 27: // 她的愿望
			titleTextView.setText(getResString(R.string.add_wish_her_wish));
			titleImageView.setImageResource(R.drawable.to_her_wish_3x);
			tipTextView.setText(getResString(R.string.add_wish_her_tip));
			break;
		}
		
		closeImageView.setImageResource(R.drawable.close_button_3x);
		closeImageView.setOnClickListener(this);
		
		rightImageView.setImageResource(R.drawable.finish_button_3x);
		rightImageView.setOnClickListener(this);
	}

	private void initialView() {
		// 初始化控件引用
		closeImageView = (ImageView) findViewById(R.id.imgv_close);
		titleImageView = (ImageView) findViewById(R.id.imgv_type);
		rightImageView = (ImageView) findViewById(R.id.imgv_right);
		
		reduceImageView = (ImageView) findViewById(R.id.add_wish_reduce);
		plusImageView = (ImageView) findViewById(R.id.add_wish_plus);
		recordImageView = (ImageView) findViewById(R.id.add_wish_record_image);
		chooseCalendarImageView = (ImageView) findViewById(R.id.add_wish_choose_calendar);
		privacyImageView = (ImageView) findViewById(R.id.add_wish_privacy);
		tipTextView = (TextView) findViewById(R.id.add_wish_tip);
		titleTextView = (TextView) findViewById(R.id.tv_title);
		
		scoreTextView = (TextView) findViewById(R.id.add_wish_score);
		calendarTitleTextView = (TextView) findViewById(R.id.add_wish_calender_title_text);
		calendarTextView = (TextView) findViewById(R.id.add_wish_calender_text);
		contentEditText = (EditText) findViewById(R.id.add_wish_edit_text);

		// Makes the edit box square, with each side equal to the screen width.
		ViewGroup.LayoutParams lp = contentEditText.getLayoutParams();
		lp.width = MyApplication.ScreenW;
		lp.height = MyApplication.ScreenW;
		contentEditText.setLayoutParams(lp);

		datePickLayout = (LinearLayout) findViewById(R.id.date_picker_layout);
	}

	/**
	 * 按钮点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_close:
			finish();
			overridePendingTransition(0, R.anim.slide_bottom_out);
			
			break;

		case R.id.imgv_right:
			// Modify mode sends the edited content and score as a negotiation and closes the
			// screen at once; the handler's reply codes are not waited for here.
			if(modifyFlag) {
				LoveWish wish = model.getWish();
				wish.setWishContent(contentEditText.getText().toString().trim());
				wish.setWishScore(Integer.parseInt(scoreTextView.getText().toString()));
				model.setWish(wish);
				//上传到服务器
				WishServer.UpdateLoveWishStatus(this, handler, model,
						LoveWishOperationTypeEnum.NEGOTIATE.getCode());
				showToast("已提交商议");
				finish();
			} else {
				if(contentEditText != null) {
					// Content made only of whitespace counts as empty and shows a tip instead of
					// submitting.
					if(contentEditText.getText().toString().trim().equals("")) {
						ViewUtil.showTipHudDialog(this, getResString(R.string.empty_tip),
								R.drawable.tip_icon_smile_3x, showTime);
					} else {
						UserBinding userBinding = MyApplication.userBinding;
						UserScoreModel userScoreModel = MyApplication.userScoreModel;
						if(userBinding != null) {
							String bindingStatus = userBinding.getBindingStatus();
							// Only status "B" can submit; "N" opens dialog 33, and the other
							// statuses do nothing.
							if(bindingStatus.equals("B")) { // 双方已经绑定
								if (scoreTextView != null && userScoreModel != null) {
									int chooseScore = Integer.parseInt(scoreTextView.getText().toString());
									// The user's own wish (22) may not cost more than the user's
									// available wish score, while a wish for her (27) has no
									// limit; for example, with a wish score of 2, choosing 3 on
									// type 22 opens dialog 34.
									if (activityType == 22 && chooseScore <= userScoreModel.getWishScore() ||
											activityType == 27) {
										loadingDiag = new TipHudDiag(this, "Loading...",
												R.drawable.loading, AnimationUtils.loadAnimation(this, R.anim.loading_annimation));
										loadingDiag.show();
										uploadServer();
									} else {
										alertBinDialog = new MyAlertDialog(this, 34);
										alertBinDialog.show();
									}
								}
							} else if(bindingStatus.equals("C")) { // 邀请绑定
								
							} else if(bindingStatus.equals("R")) { // 被邀请绑定
								
							} else if(bindingStatus.equals("N")) { // 没有绑定
								alertBinDialog = new MyAlertDialog(this, 33);
								alertBinDialog.show();
							}
						}
					}
				}

			}
			break;

		case R.id.add_wish_reduce:
			// The lower bound is 1: at 1 a tip is shown and the score stays unchanged.
			if (currentScore > 1) {
				currentScore--;
				if (scoreTextView != null) {
					scoreTextView.setText(currentScore + "");
				}

			} else {
				ViewUtil.showTipHudDialog(this, getResString(R.string.add_wish_too_few_tip),
						R.drawable.tip_icon_smile_3x, showTime);
			}
			break;

		case R.id.add_wish_plus:
			// The upper bound is 5: starting at 3, two presses reach 5 and a third shows the
			// too-many tip.
			if (currentScore < 5) {
				currentScore++; // 分数加
				if (scoreTextView != null) {
					scoreTextView.setText(currentScore + "");
				}

			} else {
				ViewUtil.showTipHudDialog(this, getResString(R.string.add_wish_too_many_tip),
						R.drawable.tip_icon_smile_3x, showTime);
			}
			break;

		case R.id.add_wish_record_image:
			// Reloads the lists before each popup, so wishes saved since the last opening appear;
			// 31 is the request code the handler later checks in arg1.
			initialRecentRecordList();
			recentRecordPopUpWindow = new RecentRecordPopUpWindow(
					AddWishActivity.this, wishContentList, wishContentDateList,
					wishContentScoreList, handler, 31);
			recentRecordPopUpWindow.showAtLocation(recordImageView,
					Gravity.TOP, 0, 0);

			break;

		case R.id.add_wish_choose_calendar:
			// The picker is created once and then reused; it is removed from the layout when
			// hidden, because Android refuses to add a view that still has a parent.
			if (datePickLayout != null) {
				if (datePickLayout.getVisibility() == android.view.View.GONE) {
					datePickLayout
							.setVisibility(android.view.View.VISIBLE);
					if (datePicker == null) {
						datePicker = createNewDatePicker();
					}
					datePickLayout.addView(datePicker);
				} else if (datePickLayout.getVisibility() == android.view.View.VISIBLE) {
					datePickLayout.setVisibility(android.view.View.GONE);
					datePickLayout.removeAllViews();
				}
			}
			break;

		case R.id.add_wish_privacy:
			if (isPublic) {
				if (privacyImageView != null) {
					privacyImageView
							.setImageResource(R.drawable.private_button_3x);
					isPublic = false;
				} 
			} else {
				if (privacyImageView != null) {
					privacyImageView
							.setImageResource(R.drawable.public_button_3x);
					isPublic = true;
				}
			}

			break;

		}
	}
	
	/**
	 * 上传服务器
	 */
	private void uploadServer() {
		
        // 保存到本地数据库
        List<LoveWish> loveWishs = new ArrayList<LoveWish>();
		// The condition object is held in a field and handed to the loading thread that posts the
		// wish.
		cond = new AddLoveWishCond();
		
		String userToken = ShareDataUtil.getObjectByKey(this, "userToken").toString();
		// 当前时间
		Date date = new Date();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
		String selectedDate = calendarTextView.getText().toString();
		// Joins the chosen date text with the current clock time, for example "<deadline text>
		// 14:05:09".
		String occurrenceTime = selectedDate + " " + sDateFormat.format(date);
		String wishContent = contentEditText.getText().toString();
		int wishScore = Integer.parseInt(scoreTextView.getText().toString());

		cond.setOccurrenceTime(occurrenceTime);
		cond.setUserToken(userToken);
		cond.setWishContent(wishContent);
		cond.setWishScore(wishScore);
		// 公开或私密，由隐私按钮切换
		cond.setIsPublic(isPublic ? "T" : "F");
		
		// Type "W" is the user's own wish and "X" is a wish for her; any other activityType leaves
		// the type unset.
		switch (activityType) {
		case 22:
			cond.setWishType("W");
			break;

		case 27:
			cond.setWishType("X");
			break;
		}
		
		LoveWish loveWish = new LoveWish();
		SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
		// Turns the current time's digits (year, month, day, hour, minute, second) into a number
		// used as a temporary local id; two submissions within the same second get the same id.
		long tempId = Long.parseLong(sDateFormat2.format(date));
		
        // Stored so the success handler can find this local record and replace its fields with the
        // server's values.
        XmlUtils.recordLong(this, "love_wish",
				"temp_record_id", tempId);
		
		SimpleDateFormat sDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String createTime = sDateFormat3.format(date);
		loveWish.setWishId(tempId);
		loveWish.setOccurrenceTime(occurrenceTime);
		loveWish.setWishContent(wishContent);
		loveWish.setWishScore(wishScore);
		loveWish.setGmtCreate(createTime);
		loveWish.setGmtModify(createTime);
		
		loveWishs.add(loveWish);
		
		Log.d(TAG, "存入本地数据库");
		// 存入本地数据库
		ShareDataUtil.saveLoveWish(this, loveWishs);
		
		// 上传服务器
		Log.d(TAG, "上传服务器");
		Log.d(TAG, "上传时间" + loveWish.getGmtModify());
		// The result comes back to the handler as what 0 on failure or what 1 with arg1 equal to
		// TYPE_ADD_LOVE_WISH's value.
		MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_ADD_LOVE_WISH);
	}

	public DatePicker createNewDatePicker() {
		Calendar calendar = Calendar.getInstance();
		DatePicker datePicker = new DatePicker(this);
		// 获得当前的年月日时分秒
		mYear = calendar.get(Calendar.YEAR);
		// Initial values start the picker at today, using Calendar's zero-based month as
		// DatePicker.init expects.
		mMonth = calendar.get(Calendar.MONTH); // 获取到的月份是从0开始计数
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(mYear, mMonth, mDay,
				new DatePicker.OnDateChangedListener() {
					// 在点击DatePicker控件的向上或者向下按钮的时候会触发该方法
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// 和Calendar一样，默认获取到的月份从0开始计数，所以所以需要加一
						mYear = year;
						// After a change, the month is stored one-based for display, so a picker
						// month index of 2 is shown as 3; values are written without zero padding.
						mMonth = monthOfYear +1;
						mDay = dayOfMonth;
						handler.sendEmptyMessage(UPDATE_DATE);
					}
				});
		// Shows only the spinners and hides the calendar grid.
		datePicker.setCalendarViewShown(false);

		return datePicker;
	}

	private void initialRecentRecordList() {
		if (wishContentList != null && !wishContentList.isEmpty()) {
			wishContentList.clear();
		}

		if (wishContentDateList != null && !wishContentDateList.isEmpty()) {
			wishContentDateList.clear();
		}
		
		if (wishContentScoreList != null && !wishContentScoreList.isEmpty()) {
			wishContentScoreList.clear();
		}

		// Up to 20 of the most recent local wishes; when there are none, the lists are filled from
		// the resource arrays instead.
		List<LoveWish> list = ShareDataUtil.getLoveWishForTop20(this, null, null);
		String[] defaultRecord = getResStringArray(R.array.wish_record_content_array);
		// Indexed with the same i as defaultRecord below, so this array must be at least as long
		// as the content array.
		int[] defaultRecordScore = getResIntegerArray(R.array.wish_record_score_array);
		if (list == null || list.isEmpty()) { // 无本地记录则显示假数据
			for (String record : defaultRecord) {
				wishContentList.add(record);
			}
			
			for (int scorRecord : defaultRecordScore) {
				wishContentScoreList.add(scorRecord);
			}

		} else {
			for (LoveWish loveWish : list) {
				wishContentList.add(loveWish.getWishContent());
				// Dates are added only for local records and not for filler entries, so this list
				// can be shorter than the other two.
				wishContentDateList.add(loveWish.getGmtModify());
				wishContentScoreList.add(loveWish.getWishScore());
			}

			// 如果本地记录不足20条，补充假数据
			if (list.size() < 20) {
				// Pads the list to 20 entries in total, limited by how many defaults exist: with
				// 15 local wishes and 10 defaults, i runs from 0 to 4 and adds 5.
				for (int i = 0; i < 20 - list.size() && i < defaultRecord.length; i++) {
					wishContentList.add(defaultRecord[i]);
					wishContentScoreList.add(defaultRecordScore[i]);
				}
			}
		}

	}
	
	/**
	 * Built during field initialisation on the activity's thread, so every message is handled on
	 * that thread and may touch views directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Failure only dismisses the loading dialog and shows a toast; the locally saved
			// record keeps its temporary id.
			case 0: // 请求失败
				if (loadingDiag != null && loadingDiag.isShowing()) {
					loadingDiag.dismiss();
				}
				showToast("增加爱情愿望失败");
				break;

			case 1: // 请求成功
				// Success messages from other service types are ignored.
				if (msg.arg1 == LoadServiceTypeEnum.TYPE_ADD_LOVE_WISH.getValue()) {
					if (loadingDiag != null && loadingDiag.isShowing()) {
						loadingDiag.dismiss();
					}
					
					Log.d(TAG, "爱情愿望增加成功");
					
					AddLoveWishResult result = (AddLoveWishResult) msg.obj;
					LoveWishModel loveWishModel = result.getLoveWishModel();
					LoveWish loveWish = loveWishModel.getWish();
					Log.d(TAG, "接口返回上传时间" + loveWish.getGmtModify());
					// 更新本地记录 创建时间 更新时间
					long tempId = XmlUtils.getLongRecord(
							"love_wish",
							"temp_record_id", 0L);
					if (tempId != 0L) {
						ShareDataUtil.updateWishRecordById(AddWishActivity.this, loveWish , tempId);
						Log.d(TAG, "更新本地数据库");
					}
						
					// The title bar is refreshed only when awards are present, but the award
					// dialog is shown even when the list is null.
					List<Award> list = result.getAwards();
					if (list != null) {
						updateTitleBarData(list , AddWishActivity.this);
					}

					awardSuccessDialog = new AwardSuccessDialog(
							AddWishActivity.this, list);
					awardSuccessDialog.show();
				}
				
				break;
				
			case UPDATE_DATE:
				if (calendarTextView != null) {
					calendarTextView.setText(mYear + "-" + mMonth + "-" + mDay);
				}
				break;
				
			case 32: // 最近记录选中
				// Only picks coming from the popup opened with request code 31 are accepted; arg2
				// carries the chosen score.
				if (msg.arg1 == 31) {
					if (contentEditText != null) {
						contentEditText.setText((String) msg.obj);
					}
					
					if (scoreTextView != null) {
						scoreTextView.setText(msg.arg2 + "");
						// Keeps the plus and minus buttons working from the picked score instead
						// of the old one.
						currentScore = msg.arg2;
					}
					
					// 销毁PopUpWindow
					if (recentRecordPopUpWindow != null && recentRecordPopUpWindow.isShowing()) {
						recentRecordPopUpWindow.dismiss();
					}
				}
				
				break;
			}
		}
	};

}
