/*
 * Lets the user write a love record of one of four types, pick its date, mark it public or private
 * and attach up to six photos, then posts it to the server. Photos come from a chooser broadcast
 * or the camera. Either path asks for a Qiniu upload token; the token reply starts CachePicThread,
 * which copies each photo and fills pathToNameMap, and its CACHE_FINISHED message starts
 * UploadToQiniuThread, which uploads each photo under its mapped key. While this runs, the finish
 * button spins and cannot be clicked. On submit, uploadLoveRecord sends the mapped photo names
 * with the record. The reply is saved locally and shown in an award dialog, whose confirm
 * broadcast opens MemoryActivity.
 */
package com.wellelix.zuibangai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;
import com.wellelix.bestman.biz.model.cond.BaseCond;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.cond.AddLoveRecordCond;
import com.wellelix.zba.biz.model.result.LoveRecordAndAwardsResult;
import com.wellelix.zba.biz.model.result.QiniuUptokenResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.AddMemoryImageGalleryAdapter;
import com.wellelix.zuibangai.adapter.ImageWallHorizontalScorllViewAdapter;
import com.wellelix.zuibangai.adapter.RecentLoveRecordGridViewAdapter;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.util.FileUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.ViewUtil;
import com.wellelix.zuibangai.util.XmlUtils;
import com.wellelix.zuibangai.view.AwardSuccessDialog;
import com.wellelix.zuibangai.view.ImageWallHorizontalScrollView;
import com.wellelix.zuibangai.view.PhotoChooserPopUpWindow;
import com.wellelix.zuibangai.view.RecentRecordPopUpWindow;
import com.wellelix.zuibangai.view.TipHudDiag;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddLoveRecordActivity extends BaseActivity implements View.OnClickListener {

	private GridView recentRecordGridView = null;
	private RecentLoveRecordGridViewAdapter gridAdapter = null;
	private EditText recordContentEditText = null;

	private final ImageWallHorizontalScrollView horizontalScrollView = null;
	private final ImageWallHorizontalScorllViewAdapter horizontalScorllViewAdapter = null;

	private Gallery imageGallery = null;
	private AddMemoryImageGalleryAdapter galleryAdapter = null;

	private PhotoChooserPopUpWindow photoChooserPopUpWindow = null;
	private RecentRecordPopUpWindow recentRecordPopUpWindow = null;

	private TextView calendarTextView = null;
	private TextView isPublicTextView = null;

	private ImageView closeImageView;
	private ImageView rightImageView = null;
	private TextView titleTextView = null;
	private TextView recentRecordTextView = null;
	private ImageView typeImageView;
	private final TipHudDiag tipHudDiag = null;

	private ImageView calendarChooseImageView;
	private ImageView photoChooseImageView;
	private ImageView privacyChooseImageView;

	private LinearLayout datePickerLayout = null;

	SharedPreferences sp;

	/**
	 * 本地记录的爱情记录种类
	 */
	private static int recordType;
	/**
	 * Checked before the photo chooser opens and before a camera shot is added to
	 * AlbumUtil.photoList.
	 */
	private static final int MAX_PHOTOES = 6;

	private TipHudDiag loadingDiag = null;

	/**
	 * Written by the handler when the token request succeeds and read by UploadToQiniuThread,
	 * which only starts after that write.
	 */
	private static String qiniuToken;
	/**
	 * Toggled by the privacy button and sent to the server as "T" or "F".
	 */
	private boolean isPublic = true;
	private AwardSuccessDialog successDialog = null;
	/**
	 * Request code for startActivityForResult; onActivityResult handles only CAPTURE, so any other
	 * code falls to its default branch.
	 */
	private static final int ALBUM = 1;
	private static final int CAPTURE = 0;

	private LoveRecordAndAwardsResult loveRecordAndAwardsResult;

	private final View hidden_top = null;

	/**
	 * Target folder for the copies made by CachePicThread.
	 */
	private static final String PIC_PATH = AlbumUtil.getSDCardPath()
			+ "/zuibangai/love_memory_pic";
	private final String CAMERA_PATH = AlbumUtil.getSDCardPath()
			+ "/DCIM/Camera";
	/**
	 * Holds camera shots written in onActivityResult; the whole folder is deleted in onDestroy.
	 */
	private static final String TEMP_PATH = AlbumUtil.getSDCardPath()
			+ "/zuibangai/temp";
	/**
	 * Suggestion texts for the grid and the popup, rebuilt by initialRecentRecordList; stored
	 * records come first, then defaults.
	 */
	List<String> memoryList = new ArrayList<String>();
	/**
	 * Dates for the stored records only, so it can be shorter than memoryList when defaults are
	 * appended.
	 */
	List<String> memoryDateList = new ArrayList<String>();

	private final List<String> picNameList = new ArrayList<String>();
	/**
	 * Maps each AlbumUtil.photoList entry, exactly as stored there, to its upload key; filled by
	 * CachePicThread and read by the upload thread and uploadLoveRecord.
	 */
	private final Map<String, String> pathToNameMap = new HashMap<String, String>();

	/**
	 * Handler code posted by CachePicThread; kept apart from 0, 1, 3, 4 and 32 so the switch can
	 * tell them apart.
	 */
	private static final int CACHE_FINISHED = 10;

	private final String tag = AddLoveRecordActivity.class.getSimpleName();

	/**
	 * Action that the receiver registered in initReceiver listens for.
	 */
	public static final String CHOOSE_PHOTOES_FINISHED = "com.zuibangai.choose_photoes_finished";

	public static final int UPDATE_CONTENT = 2;
	public static final int UPDATE_DATE = 3;
	public static final int UPDATE_GALLERY = 4;

	private Handler handler = null;
	private Animation loadingAnimation = null;

	private BaseCond cond;

	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_love_record);
		Intent intent = getIntent();
		// getExtras() must not return null here; an intent without the "type" key gets 21.
		recordType = intent.getExtras().getInt("type", 21);
		// The handler is created first because initialView gives it to the gallery adapter and the
		// grid click listener.
		initHandler();
		initialView();
		initReceiver();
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
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// After photos are chosen the gallery is refreshed; when any photo exists, a fresh
			// upload round starts and the finish button becomes a disabled spinner until every
			// upload callback has come back.
			if (intent.getAction().equals(CHOOSE_PHOTOES_FINISHED)) {
				handler.sendEmptyMessage(UPDATE_GALLERY);
				if (AlbumUtil.photoList.size() > 0) {
					// Old names are dropped because CachePicThread assigns a new name to every
					// photo in the list.
					if (pathToNameMap != null && !pathToNameMap.isEmpty()) {
						pathToNameMap.clear();
					}
					obtainQiniuToken();
					if (rightImageView != null) {
						rightImageView.setImageResource(R.drawable.loading);
						loadingAnimation = AnimationUtils.loadAnimation(
								context, R.anim.loading_annimation);
						rightImageView.startAnimation(loadingAnimation);
						rightImageView.setClickable(false);
					}
				}

			} else if (intent.getAction().equals(
					"com.wellelix.zuibangai.confirm_award_dialog_action")) {
				// Sent when the award dialog is confirmed: this screen closes and MemoryActivity
				// slides in from the bottom.
				dismissLoading();
				finish();
				Intent intent2 = new Intent(AddLoveRecordActivity.this,
						MemoryActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.slide_bottom_in, 0);
			}
		}
	};

	/**
	 * Both actions share one receiver, which onDestroy unregisters.
	 */
	private void initReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wellelix.zuibangai.confirm_award_dialog_action");
		intentFilter.addAction(CHOOSE_PHOTOES_FINISHED);
		this.registerReceiver(receiver, intentFilter);
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what: 0 请求失败, 1 请求成功; arg1: 20 七牛token, 21 添加爱情记录
				switch (msg.what) {
				case 0:
					if (msg.arg1 == LoadServiceTypeEnum.TYPE_OBTAIN_QINIU_TOKEN.getValue()) {
						Log.i(tag, "请求七牛token失败");
						showToast((String) msg.obj);
						// The spinner started for the upload is stopped and the button re-enabled,
						// so the record can still be submitted.
						rightImageView.clearAnimation();
						rightImageView.setImageResource(R.drawable.finish_button_3x);
						rightImageView.setClickable(true);
					} else if (msg.arg1 == LoadServiceTypeEnum.TYPE_ADD_LOVE_RECORD.getValue()) {
						if (loadingDiag != null && loadingDiag.isShowing()) {
							loadingDiag.dismiss();
						}
						// A failure carries the result's view text, not the result itself.
						String resultView = (String) msg.obj;
						if (resultView != null) {
							ViewUtil.showTipHudDialog(
									AddLoveRecordActivity.this,
									resultView,
									R.drawable.tip_icon_smile_3x, 3000);
						} else {
							ViewUtil.showTipHudDialog(
									AddLoveRecordActivity.this, "请求失败",
									R.drawable.tip_icon_smile_3x, 3000);
						}
					}
					break;
				case 1:
					if (msg.arg1 == LoadServiceTypeEnum.TYPE_OBTAIN_QINIU_TOKEN.getValue()) {
						// Storing the token before starting the caching thread ensures the upload
						// thread, started later by CACHE_FINISHED, reads it.
						QiniuUptokenResult result = (QiniuUptokenResult) msg.obj;
						qiniuToken = result.getUptoken();
						Log.i(tag, "获取到七牛token，开始缓存图片线程");
						CachePicThread cachePicThread = new CachePicThread();
						cachePicThread.start();
					} else if (msg.arg1 == LoadServiceTypeEnum.TYPE_ADD_LOVE_RECORD.getValue()) {
						loveRecordAndAwardsResult = (LoveRecordAndAwardsResult) msg.obj;
						LoveRecord loveRecord = loveRecordAndAwardsResult
								.getLoveRecord();
						if (loveRecord != null) {
							List<LoveRecord> loveRecords = new ArrayList<LoveRecord>();
							// The images are saved separately and then removed from the record, so
							// the local record is stored without its photo list.
							List<Image> images = loveRecord.getPhotos();
							if (images != null) {
								ShareDataUtil.saveImage(
										AddLoveRecordActivity.this, images);
							}
							loveRecord.setPhotos(null);
							loveRecords.add(loveRecord);
							if (loveRecordAndAwardsResult.getAwards() != null) {
								List<Award> loveAwards = loveRecordAndAwardsResult
										.getAwards();
								updateTitleBarData(loveAwards,
										AddLoveRecordActivity.this);
							}
							ShareDataUtil.saveLoveRecord(
									AddLoveRecordActivity.this, loveRecords);
						}
						if (loadingDiag != null && loadingDiag.isShowing()) {
							loadingDiag.dismiss();
						}
						// The award dialog is shown even when the reply carries no record.
						displayHint();
					}
					break;
				case CACHE_FINISHED:
					// CACHE_FINISHED arrives from the caching thread; handling it here starts the
					// upload from the handler's thread.
					Log.i(tag, "转存完成，开始上传到七牛云");
					UploadToQiniuThread uploadToQiniuThread = new UploadToQiniuThread();
					uploadToQiniuThread.start();
					break;
				case UPDATE_DATE:
					if (calendarTextView != null) {
						// mMonth is shown as is; it is already one-based because only
						// onDateChanged posts UPDATE_DATE.
						calendarTextView.setText(mYear + "-" + mMonth + "-"
								+ mDay);
					}
					break;
				case UPDATE_GALLERY:
					if (imageGallery != null && galleryAdapter != null) {
						imageGallery.setVisibility(View.VISIBLE);
						galleryAdapter.notifyDataSetChanged();
					}
					break;
				case 32:
					// 选中最近记录后填入内容
					String content = (String) msg.obj;
					if (content != null && recordContentEditText != null) {
						recordContentEditText.setText(content);
					}
					if (recentRecordPopUpWindow != null
							&& recentRecordPopUpWindow.isShowing()) {
						recentRecordPopUpWindow.dismiss();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	private void initialView() {
		titleTextView = (TextView) this.findViewById(R.id.tv_title);
		typeImageView = (ImageView) this.findViewById(R.id.imgv_type);
		closeImageView = (ImageView) this.findViewById(R.id.imgv_close);
		rightImageView = (ImageView) this.findViewById(R.id.imgv_right);
		setActionBar();
		recentRecordTextView = (TextView) this
				.findViewById(R.id.add_memory_recent_record_text);
		recentRecordTextView.setOnClickListener(this);
		initialRecentRecordList();
		recentRecordGridView = (GridView) this
				.findViewById(R.id.add_memory_recent_record_grid);
		gridAdapter = new RecentLoveRecordGridViewAdapter(
				AddLoveRecordActivity.this, memoryList);
		recentRecordGridView.setAdapter(gridAdapter);
		recentRecordGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid positions 0 to 4 fill the text directly and position 5 opens the full list
				// popup; other positions do nothing.
				if (position >= 0 && position <= 4) {
					Message message = handler.obtainMessage();
					message.what = 32;
					message.obj = memoryList.get(position);
					handler.sendMessage(message);
				} else if (position == 5) {
					initialRecentRecordList();
					recentRecordPopUpWindow = new RecentRecordPopUpWindow(
							AddLoveRecordActivity.this, memoryList,
							memoryDateList, handler, 30);
					recentRecordPopUpWindow.showAtLocation(
							recentRecordTextView, Gravity.TOP, 0, 0);
				}
			}
		});
		recordContentEditText = (EditText) this
				.findViewById(R.id.add_memory_record_edit_text);
		imageGallery = (Gallery) this.findViewById(R.id.add_memory_gallery);
		// A photo list left over in the static AlbumUtil.photoList hides the gallery until
		// UPDATE_GALLERY shows it again.
		if (AlbumUtil.photoList.size() > 0) {
			imageGallery.setVisibility(View.INVISIBLE);
		}
		if (galleryAdapter == null) {
			galleryAdapter = new AddMemoryImageGalleryAdapter(
					AddLoveRecordActivity.this, handler);
		}
		imageGallery.setAdapter(galleryAdapter);
		photoChooserPopUpWindow = new PhotoChooserPopUpWindow(
				AddLoveRecordActivity.this);
		// The take-picture item reuses this activity's onClick, where its id is handled as
		// popup_take.
		photoChooserPopUpWindow.getTakePictureTextView().setOnClickListener(
				this);
		datePickerLayout = (LinearLayout) findViewById(R.id.date_picker_layout);
		calendarTextView = (TextView) this
				.findViewById(R.id.add_memory_calender_text);
		// Starts with today's date; a later pick replaces it with unpadded numbers, which
		// uploadLoveRecord parses either way.
		calendarTextView.setText(new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date()));
		calendarChooseImageView = (ImageView) this
				.findViewById(R.id.add_memory_choose_calendar);
		photoChooseImageView = (ImageView) this
				.findViewById(R.id.add_memory_photo_img);
		privacyChooseImageView = (ImageView) this
				.findViewById(R.id.add_memory_privacy);
		isPublicTextView = (TextView) this
				.findViewById(R.id.add_memory_is_public);
		calendarChooseImageView.setOnClickListener(this);
		photoChooseImageView.setOnClickListener(this);
		privacyChooseImageView.setOnClickListener(this);
	}

	/**
	 * Both lists are emptied first so repeated calls from the grid and the text view do not stack
	 * entries.
	 */
	private void initialRecentRecordList() {
		if (memoryList != null && !memoryList.isEmpty()) {
			memoryList.clear();
		}
		if (memoryDateList != null && !memoryDateList.isEmpty()) {
			memoryDateList.clear();
		}
		String type = null;
		// 21: 合作, 24: 负面, 25: 我的付出, 26: 她的付出
		switch (recordType) {
		case 21:
			type = "C";
			break;
		case 24:
			type = "P";
			break;
		case 25:
			type = "E";
			break;
		case 26:
			type = "F";
			break;
		default:
			break;
		}
		// type stays null for a recordType outside the four known codes, and that null is passed
		// to the lookup.
		List<LoveRecord> list = ShareDataUtil.getLoveRecordsForTop20(this,
				"recordType", type);
		Log.d(tag, "读取本地数据库爱情记录");
		// Stays empty for an unknown type, so only stored records would be shown.
		String defaultRecor[] = {};
		switch (recordType) {
		case 21:
			defaultRecor = this.getResStringArray(R.array.cooperation_record_array);
			break;
		case 24:
			defaultRecor = this.getResStringArray(R.array.negative_record_array);
			break;
		case 25:
			defaultRecor = this.getResStringArray(R.array.my_expend_record_array);
			break;
		case 26:
			defaultRecor = this.getResStringArray(R.array.her_expend_record_array);
			break;

		default:
			break;
		}
		if (list != null && !list.isEmpty()) {
			for (LoveRecord loveRecord : list) {
				memoryList.add(loveRecord.getRecordContent());
				memoryDateList.add(loveRecord.getGmtModify());
			}
			// Pads to at most 20 entries with defaults taken in order. For example, 17 stored
			// records leave room for 3, taking defaults 0 to 2; if only 2 defaults exist, the list
			// ends at 19.
			if (list.size() < 20) {
				for (int i = 0; i < 20 - list.size(); i++) {
					if (i < defaultRecor.length) {
						memoryList.add(defaultRecor[i]);
					}
				}
			}
		} else {
			// With no stored records, every default is shown and memoryDateList stays empty.
			for (String record : defaultRecor) {
				memoryList.add(record);
			}
		}

	}

	/**
	 * Needs the title, type, close and right views already found, so initialView calls it right
	 * after those lookups.
	 */
	private void setActionBar() {
		switch (recordType) {
		case 21:
			titleTextView.setText(this.getResources().getString(
					R.string.add_memory_title));
			typeImageView.setImageResource(R.drawable.cooperation_icon30_3x);
			break;
		case 24:
			titleTextView.setText(this.getResources().getString(
					R.string.add_menu_negative));
			typeImageView.setImageResource(R.drawable.complain_icon_3x);
			break;
		case 25:
			titleTextView.setText(this.getResources().getString(
					R.string.add_menu_my_expend));
			typeImageView.setImageResource(R.drawable.my_expend_icon_3x);
			break;
		case 26:
			titleTextView.setText(this.getResources().getString(
					R.string.add_menu_her_expend));
			typeImageView.setImageResource(R.drawable.her_expend_icon_3x);
			break;
		default:
			break;
		}
		closeImageView.setImageResource(R.drawable.close_button_3x);
		closeImageView.setOnClickListener(this);
		rightImageView.setImageResource(R.drawable.finish_button_3x);
		rightImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imgv_close:
			finish();
			this.overridePendingTransition(0, R.anim.slide_bottom_out);
			break;
		case R.id.imgv_right:
			// A blank or whitespace-only text shows a tip and sends nothing; otherwise a loading
			// dialog is shown, and the handler dismisses it when the reply comes back.
			if (recordContentEditText != null) {
				if (recordContentEditText.getText().toString().trim()
						.equals("")) {
					ViewUtil.showTipHudDialog(AddLoveRecordActivity.this,
							getResString(R.string.empty_tip),
							R.drawable.tip_icon_smile_3x, 3000);
					return;
				}
				loadingDiag = new TipHudDiag(this, "Loading...",
						R.drawable.loading, AnimationUtils.loadAnimation(this,
								R.anim.loading_annimation));
				loadingDiag.show();
				uploadLoveRecord();
			}
			break;
		case R.id.add_memory_recent_record_text:
			initialRecentRecordList();
			recentRecordPopUpWindow = new RecentRecordPopUpWindow(
					AddLoveRecordActivity.this, memoryList, memoryDateList,
					handler, 30);
			recentRecordPopUpWindow.showAtLocation(recentRecordTextView,
					Gravity.TOP, 0, 0);
			break;
		case R.id.add_memory_choose_calendar:
			// The picker is created on each opening and removed on closing, so the layout never
			// holds two; the gallery is hidden while it is shown.
			if (datePickerLayout.getVisibility() == View.GONE) {
				if (imageGallery != null) {
					imageGallery.setVisibility(View.GONE);
				}
				datePickerLayout.setVisibility(View.VISIBLE);
				Calendar calendar = Calendar.getInstance();
				DatePicker picker = new DatePicker(AddLoveRecordActivity.this);
				mYear = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based; onDateChanged stores monthOfYear + 1, so month
				// index 2 becomes 3.
				mMonth = calendar.get(Calendar.MONTH);
				mDay = calendar.get(Calendar.DAY_OF_MONTH);
				picker.init(mYear, mMonth, mDay,
						new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view,
									int year, int monthOfYear, int dayOfMonth) {
								System.out.println("您选择的日期是：" + year + "年"
										+ (monthOfYear + 1) + "月" + dayOfMonth
										+ "日。");
								mYear = year;
								mMonth = monthOfYear + 1;
								mDay = dayOfMonth;
								handler.sendEmptyMessage(UPDATE_DATE);
							}
						});

				// Hides the calendar view so only the spinner fields are shown.
				picker.setCalendarViewShown(false);
				datePickerLayout.addView(picker);
			} else if (datePickerLayout.getVisibility() == View.VISIBLE) {
				if (imageGallery != null) {
					imageGallery.setVisibility(View.VISIBLE);
				}
				datePickerLayout.setVisibility(View.GONE);
				datePickerLayout.removeAllViews();
			}
			break;
		case R.id.add_memory_privacy:
			if (isPublic == true) {
				isPublic = false;
				if (privacyChooseImageView != null) {
					privacyChooseImageView
							.setImageResource(R.drawable.private_button_3x);
				}
				if (isPublicTextView != null) {
					isPublicTextView.setText(getResString(R.string.privacy));
				}
			} else {
				isPublic = true;
				if (privacyChooseImageView != null) {
					privacyChooseImageView
							.setImageResource(R.drawable.public_button_3x);
				}
				if (isPublicTextView != null) {
					isPublicTextView.setText(getResString(R.string.publicity));
				}
			}
			break;
		case R.id.add_memory_photo_img:
			if (photoChooserPopUpWindow != null
					&& photoChooserPopUpWindow.isShowing()) {
				photoChooserPopUpWindow.dismiss();
			}
			// With six photos already chosen, a tip is shown and the chooser stays closed.
			if (AlbumUtil.photoList.size() >= MAX_PHOTOES) {
				ViewUtil.showTipHudDialog(AddLoveRecordActivity.this,
						getResources().getString(R.string.too_many_tip),
						R.drawable.error_icon, 3000);
				return;
			}
			if (photoChooserPopUpWindow != null) {
				Log.d("dbg", "弹出popup");
				photoChooserPopUpWindow.showAtLocation(
						(View) findViewById(R.id.add_memory_photo_img), Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.popup_take:
			// The camera result comes back to onActivityResult with request code CAPTURE.
			intent = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(intent, CAPTURE);
			if (photoChooserPopUpWindow != null
					&& photoChooserPopUpWindow.isShowing()) {
				photoChooserPopUpWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the request only when a user is stored, and sends it on a loading thread whose result
	 * reaches the handler with arg1 TYPE_ADD_LOVE_RECORD.
	 */
	private void uploadLoveRecord() {
		AddLoveRecordCond cond = new AddLoveRecordCond();
		UserInfo userInfo = ShareDataUtil.getUserInfo();
		ShareDataUtil.getLoverInfo();
		if (userInfo != null) {
			long userId = userInfo.getUserId();
			String type = null;
			String userToken = null;
			switch (recordType) {
			case 21:
				type = "C";
				break;
			case 24:
				type = "P";
				break;
			case 25:
				type = "E";
				break;
			case 26:
				type = "F";
				break;
			default:
				break;
			}
			// userToken stays null when no "userToken" value is stored.
			if (ShareDataUtil.getObjectByKey(AddLoveRecordActivity.this,
					"userToken") != null) {
				userToken = ShareDataUtil.getObjectByKey(
						AddLoveRecordActivity.this, "userToken")
						.toString();
			}
			cond.setBelongUserId(userId);
			cond.setUserToken(userToken);
			if (isPublic) {
				cond.setIsPublic("T");
			} else {
				cond.setIsPublic("F");
			}
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The date comes from calendarTextView ("yyyy-MM-dd", or unpadded after a pick) and the
			// clock time from the moment of submission.
			String occurrenceTime = sdf.format(date);
			// "yyyy-M-d" parses both padded and unpadded dates. substring(10) of the "yyyy-MM-dd
			// HH:mm:ss" string keeps " HH:mm:ss" with its leading space, so the result has the
			// same shape. If parsing fails, the full current timestamp is sent.
			try {
				occurrenceTime = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat(
						"yyyy-M-d").parse(calendarTextView.getText().toString()))
						+ occurrenceTime.substring(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cond.setOccurrenceTime(occurrenceTime);
			// Names are collected in photoList order; a photo with no entry in pathToNameMap is
			// left out of the request.
			if (picNameList != null) {
				picNameList.clear();
				for (int i = 0; i < AlbumUtil.photoList.size(); i++) {
					if (pathToNameMap.containsKey(AlbumUtil.photoList.get(i))) {
						String picName = pathToNameMap.get(AlbumUtil.photoList
								.get(i));
						picNameList.add(picName);
					}
				}
				cond.setPhotos(picNameList);
			}
			if (recordContentEditText != null) {
				cond.setRecordContent(recordContentEditText.getText().toString()
						.trim());
			}
			// A recordType outside the four known codes sends a null type.
			cond.setRecordType(type);
			cond.setRecorderUserId(userId);
			MyApplication.startLoadingThread(handler, cond,
					LoadServiceTypeEnum.TYPE_ADD_LOVE_RECORD);
		}
	}

	private void obtainQiniuToken() {
		Log.i(tag, "请求七牛token");
		// The token request carries an empty condition; the answer comes back to the handler as
		// case 0 or 1 with arg1 TYPE_OBTAIN_QINIU_TOKEN.
		BaseCond cond = new BaseCond();
		MyApplication.startLoadingThread(handler, cond,
				LoadServiceTypeEnum.TYPE_OBTAIN_QINIU_TOKEN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled result, or storage that is not mounted, ends here with nothing saved.
		if (resultCode == RESULT_OK) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
			} else {
				this.showToast("sd卡不可用");
				return;
			}
		} else {
			return;
		}
		FileOutputStream fos = null;
		switch (requestCode) {
		case CAPTURE:
			// The "data" extra holds the bitmap returned by the camera intent; it is written to
			// TEMP_PATH as a JPEG at quality 100.
			Bitmap bm = data.getExtras().getParcelable("data");

			WeakReference<Bitmap> bitmapWr = new WeakReference<Bitmap>(bm);
			File temp_dir = new File(TEMP_PATH);
			if (!temp_dir.exists()) {
				temp_dir.mkdirs();
			}
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// The name has one-second resolution, so two shots in the same second get the same
			// file name.
			String picName = "PH" + sdf.format(date) + ".jpg";
			String path = temp_dir + "/" + picName;
			try {
				fos = new FileOutputStream(path);
				bitmapWr.get().compress(Bitmap.CompressFormat.JPEG, 100, fos);
				if (pathToNameMap != null) {
					pathToNameMap.clear();
					pathToNameMap.put(path, picName);
				}
				if (AlbumUtil.photoList != null
						&& AlbumUtil.photoList.size() < MAX_PHOTOES) {
					AlbumUtil.photoList.add("file://" + temp_dir + "/" + picName);
					if (galleryAdapter != null) {
						galleryAdapter.notifyDataSetChanged();
					}
				}
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (OutOfMemoryError e) {
				System.gc();
			}
			// Starts the same token, cache and upload chain as the chooser broadcast, covering
			// every photo now in the list.
			obtainQiniuToken();
			if (rightImageView != null) {
				rightImageView.setImageResource(R.drawable.loading);
				loadingAnimation = AnimationUtils.loadAnimation(
						AddLoveRecordActivity.this, R.anim.loading_annimation);
				rightImageView.startAnimation(loadingAnimation);
				rightImageView.setClickable(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 缓存图片到本地
	 * 
	 * @ClassName: CachePicThread
	 */
	class CachePicThread extends Thread {
		@Override
		public void run() {
			UserInfo userInfo = ShareDataUtil.getUserInfo();
			List<Image> images = new ArrayList<Image>();
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			File love_memory_pic_dir = new File(PIC_PATH);
			if (!love_memory_pic_dir.exists()) {
				love_memory_pic_dir.mkdirs();
			}
			for (int i = 0; i < AlbumUtil.photoList.size(); i++) {
				try {
					// The name is "PH" + the first 13 digits of the timestamp + index, then the user
					// id and the time in milliseconds, so runs and users never share a key.
					// substring(2, 15) later takes back exactly the 13 digits, so every photo
					// cached in one run gets the same imageId and only the file name differs.
					String temPicName = "PH" + sdf.format(date).substring(0, 13) + i
							+ "_" + userInfo.getUserId() + "_" + date.getTime() + ".jpg";
					pathToNameMap.put(AlbumUtil.photoList.get(i), temPicName);
					String photoPath = AlbumUtil.photoList.get(i);
					if (photoPath.startsWith("file:///")) {
						photoPath = photoPath.replaceAll("^.*://", "");
					}
					// The copy runs as a separate cp process that is not waited for, so it may
					// still be running when CACHE_FINISHED is sent.
					Runtime.getRuntime().exec(
							new String[] { "cp", photoPath,
									love_memory_pic_dir + "/" + temPicName });
					Image image = new Image();
					long imageId = Long
							.parseLong(temPicName.substring(2, 15));
					// Stores each id under "image" plus the photo index in the "image_temp_ids"
					// store.
					XmlUtils.recordLong(AddLoveRecordActivity.this,
							"image_temp_ids", "image" + i, imageId);
					image.setImageId(imageId);
					image.setUserId(userInfo.getUserId());
					image.setUrl(photoPath);
					images.add(image);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Posted after the loop even when some copies threw, so the upload always starts.
			handler.sendEmptyMessage(CACHE_FINISHED);
		}
	}

	/**
	 * 上传图片到七牛云
	 * 
	 * @ClassName: UploadToQiniuThread
	 */
	class UploadToQiniuThread extends Thread {
		Bitmap bitmap;
		byte[] data;
		String path;
		String key;
		UploadManager uploadManager;
		WeakReference<Bitmap> bitmapWr = new WeakReference<Bitmap>(bitmap);
		int num = 0;
		/**
		 * Holds a snapshot of photoList, so num can be compared with a fixed count as callbacks
		 * come back.
		 */
		List<String> photoUrl = new ArrayList<String>();

		@Override
		public void run() {
			if (AlbumUtil.photoList != null) {
				for (String url : AlbumUtil.photoList) {
					photoUrl.add(url);
				}
				for (int i = 0; i < photoUrl.size(); i++) {
					try {
						Log.i(tag, "压缩了第" + (i) + "张图片");
						path = photoUrl.get(i);
						if (path.startsWith("content://")) {
							path = CAMERA_PATH
									+ path.substring(path.lastIndexOf("/"));
						} else if (path.startsWith("file:///")) {
							path = path.replaceAll("^.*://", "");
						}
						bitmap = AlbumUtil.compressImage(path);
						Log.i(tag, "图片路径为" + photoUrl.get(i));
						data = AlbumUtil.Bitmap2Bytes(bitmap);
						Log.i(tag, "回收bitmap");
						AlbumUtil.releaseBitmap(bitmap);
					} catch (OutOfMemoryError e) {
						bitmap = null;
						data = null;
						System.gc();
					}
					// The key is looked up by the original entry, not by the converted path,
					// because pathToNameMap is keyed by photoList entries.
					key = pathToNameMap.get(photoUrl.get(i));
					uploadManager = MyApplication.newUploadManager();
					Log.i(tag, "压缩了" + key + ",开始上传");
					uploadManager.put(data, key, qiniuToken,
							new UpCompletionHandler() {
								@Override
								public void complete(String key,
										ResponseInfo info, JSONObject response) {
									Log.i("qiniu", key + "上传成功标志："
											+ info.isOK());
									if (!info.isOK()) {
										showToast("图片" + key + "上传失败");
									}
									Log.i("qiniu", "qiniu response = "
											+ response);
									data = null;
									// Every callback counts, whether the upload succeeded or not;
									// when the count reaches the snapshot size, the counter and
									// snapshot are reset and the finish button is restored.
									num++;
									if (num == photoUrl.size()) {
										photoUrl.clear();
										num = 0;
										if (rightImageView != null
												&& loadingAnimation != null
												&& !loadingAnimation
														.hasEnded()) {
											loadingAnimation.cancel();
											rightImageView.clearAnimation();
											rightImageView
													.setImageResource(R.drawable.finish_button_3x);
											rightImageView.setClickable(true);
										}
										if (imageGallery != null
												&& galleryAdapter != null) {
											galleryAdapter
													.notifyDataSetChanged();
										}
									}
								}
							}, null);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the static photo list keeps the next opening of this screen from inheriting
		// these photos; the camera shots in TEMP_PATH are deleted with their folder.
		super.onDestroy();
		Log.i(tag, "销毁activity,为什么还要gallery");
		unregisterReceiver(receiver);
		AlbumUtil.photoList.clear();
		picNameList.clear();
		FileUtil.delete(new File(TEMP_PATH));
		if (galleryAdapter != null) {
			galleryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the awards from the last add-record reply, so it must run after
	 * loveRecordAndAwardsResult is set in the handler.
	 */
	private void displayHint() {
		successDialog = new AwardSuccessDialog(AddLoveRecordActivity.this,
				loveRecordAndAwardsResult.getAwards());
		successDialog.show();
	}

}
