/*
 * Shows the "us" page for the signed-in user or their bound lover: a layered avatar, the nickname
 * and intro, three value bars and two animated progress rings. onCreate builds the handler, then
 * the edit callback and the views, then posts the user data held in MyApplication as message 1;
 * the handler caches that result under "ourInfo" and calls refreshView. refreshView fills the page
 * for whoever infoType selects and calls showPersonFigure, which asks MyApplication for the avatar
 * parts; those arrive as message 103 and are layered by setFigureHead and drawHeadBitmap. The prev
 * and next arrows switch infoType behind slide animations, and the static isStop flag lets them
 * halt a running ring-animation thread.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.callback.EditPersonalInfoCallback;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.util.NumberUtil;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.view.PersonalEditDialog;
import com.wellelix.zuibangai.view.RingPercentView;
import com.wellelix.zuibangai.vo.Person;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UsActivity extends BaseActivity implements View.OnClickListener{

	/*
	 * view 
	 */
	//头部
	private TextView titleTextView = null;
	
	private View preView = null;
	private View nextView = null;
	
	
	private ImageView imgv_right = null;
	
	
	private ImageView headImageView = null;	// 用户头像
	private View editHeadView = null;		// 人物信息编辑框
	private TextView nameTextView = null;	// 用户名
	private TextView signTextView = null;   // 用户个人签名
	
	// 价值占比
	private TextView expendtPercentTextView = null;           // 价值占比百分比
	private View expendPercentView = null;
	private View expendPercentRestView = null;                // 剩余
	private TextView tacitPercentTextView = null;
	private View tacitPercentView = null;
	private View tacitPercentRestView = null;                 // 剩余
	private TextView complainPercentTextView = null;          
	private View complainPercentView = null;
	private View complainPercentRestView = null;              // 剩余
	private LinearLayout valuePercentLayout = null;           // 价值占比布局
	
	private TextView expendTextView = null;                   // 花费值（统计数字）
	private TextView tacitTextView = null;                    // 默契值（统计数字）
	private TextView complainTextView = null;                 // 谏言值（统计数字）
	
	// 经验占比
	private RingPercentView experiencePercentView = null;     // 经验值圆环
	private RingPercentView loveTreePercentView = null;       // 爱情树圆环
	private TextView experienceLevelTextView = null;          // 经验等级
	private TextView experienceValueTextView = null;          // 经验值
	private TextView loveTreeLevelTextView = null;            // 爱情树等级
	private TextView loveTreeValueTextView = null;            // 爱情树值
	
	// 底层
	private RelativeLayout footerMagicLayout = null;
	private RelativeLayout footerGoodsLayout = null;
	private RelativeLayout footerMoreLayout = null;
	private RelativeLayout personLayout = null;
	
	// 圆环布局针对不同分辨率下的高度
	private LinearLayout ringPercentLayout = null;
	
	
	// 动画效果
	private Animation rotateAnimation = null;
	private Animation avatarAnimation = null;
	
	
	/**
	 * 用户绑定对象
	 */
	private UserBinding userBinding = null;
	
	/**
	 * UserInfo
	 */
	private UserInfo userInfo = null;
	/**
	 * 价值数据实体
	 */
	private UserScoreModel userScoreModel = null;
	

	/**
	 * for lover
	 */
	private UserInfo loverInfo = null;
	private UserScoreModel loverScoreModel = null;
	/**
	 * Values for infoType, which picks the half of a QueryOurInfoResult that refreshView shows and
	 * the item list that showPersonFigure reads.
	 */
	private static final int ME = 0;
	private static final int LOVER = 1;
	private int infoType = ME;// 当前正在展示谁的信息,0代表我自己，1代表我的爱人
	
	
	/*
	 * 其它
	 */
	private Thread loadingThread =null;
	/**
	 * 人类实体
	 */
	private final Person person =null;
	
	/*
	 * bitmap
	 */
	private static boolean isStop = false;		// 停止圆环进度动画线程的开关
	/**
	 * These three drawables are loaded in initialView; every composed avatar puts the background
	 * first, the hair layer second and the clothes layer last.
	 */
	private Bitmap bg_bitmapBitmap;             // 背景
	private Bitmap up_bitmap;                   // 头发
	private Bitmap down_bitmap;	                // 衣服 裤子
	
	/**
	 * Reused by setDefaultHead and setFigureHead, which clear it and refill it in drawing order
	 * before each composition.
	 */
	private List<Bitmap> partsMaps = new ArrayList<Bitmap>();
	private Bitmap headBitmap = null;
	
	private final WeakReference<Bitmap> bitmapWr1 = new WeakReference<Bitmap>(headBitmap);
	private final WeakReference<Bitmap> bitmapWr2 = new WeakReference<Bitmap>(bg_bitmapBitmap);
	private final WeakReference<Bitmap> bitmapWr3 = new WeakReference<Bitmap>(up_bitmap);
	private final WeakReference<Bitmap> bitmapWr4 = new WeakReference<Bitmap>(down_bitmap);
	/**
	 * Wraps the partsMaps list created with the instance; onDestroy clears this reference and logs
	 * what the others still hold.
	 */
	private final WeakReference<List<Bitmap>> listBitmapWr = new WeakReference<List<Bitmap>>(partsMaps);
	
	
	
	/**
	 * Loaded from the "ourInfo" cache on the first prev or next click and then reused; the
	 * handler's message 1 does not update it.
	 */
	private QueryOurInfoResult queryOurInfoResult = null;
	
	// 绘画形象的长宽比例
	Rect rectUp = new Rect(0,0,300,216);
	/**
	 * The full 300x400 canvas; rectUp covers rows 0-216 and rectDown rows 216-400, so the two
	 * halves meet at y = 216.
	 */
	Rect rect = new Rect(0,0, 300, 400);
	Rect rectDown = new Rect(0, 216, 300, 400);
	
	// 画笔
	Paint paint = new Paint();
	
	public static final String OBJECT_NAME = "QueryOurInfoResult";
	private static final String TAG="UsActivity" ;
	
	
	/**
	 * initHandler must run before initialView, because initialView calls showPersonFigure and that
	 * call hands the handler to MyApplication; obtainData also posts through the handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.us); 
		
		initHandler();
		initCallback();
		initialView();
		obtainData();
	}
	
	/**
	 * One callback serves the profile edit dialog and the default-nickname dialog; after an edit
	 * it only rewrites the visible name and intro text.
	 */
	private void initCallback() {
		editPersonalInfoCallback = new EditPersonalInfoCallback() {
			
			@Override
			public void onFinishEdit(String nickName, String intro) {
				if (nameTextView != null) {
					nameTextView.setText(nickName);
				}
				if (signTextView != null) {
					signTextView.setText(intro);
				}
			}
		};
	}

	/**
	 * The handler runs on the main thread and handles two kinds of message: 1 and 0 report the
	 * page data, and 103 and 104 report the avatar parts requested by showPersonFigure.
	 */
	private void initHandler() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				case 1:		//获取我们的信息后
					QueryOurInfoResult result1 = (QueryOurInfoResult)msg.obj;
					
					/**
					 * 将成功查询到的数据存起来
					 */
					ShareDataUtil.saveObjectByKey("ourInfo", result1);
					/**
					 * 页面数据展示
					 */
					refreshView(result1);
					break;
				// Sent on a failed query; the page keeps whatever it already shows.
				case 0:
					showToast("查询我们的信息失败");
					break;
				case 103:
					// msg.obj is a list of maps, and each map holds one part bitmap under the key
					// "bitmap"; the list order becomes the drawing order between the hair and
					// clothes layers.
					List<Map<String, Object>> listResult=(List<Map<String, Object>>)msg.obj;
					List<Bitmap> bitMapList = new ArrayList<Bitmap>();
					for (int i = 0; i < listResult.size(); i++) {
						
						bitMapList.add((Bitmap)(listResult.get(i).get("bitmap")));
					}
					Log.d("UsActivity", "小人的bitmap："+bitMapList);
					
					// On OutOfMemoryError a collection is requested and the composition is tried
					// once more; a second failure is not caught here.
					try {
						
					setFigureHead(bitMapList);
					} catch (OutOfMemoryError e) {
						System.gc();
						setFigureHead(bitMapList);
					}
					break;
				case 104:
					Log.d("UsActivity", "获取小人头像失败");
					break;
				default:
					break;
				}
			}

		};
	}

	/**
	 * The page is refreshed from the cache only on a resume that follows a pause, so the first
	 * resume after onCreate does not repeat the refresh that onCreate already queued.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(isActivityPauseed){
			Log.d("UsActivity", "us activity onResume");
			isActivityPauseed = false;
			
			if(ShareDataUtil.getObjectByKey(this, "ourInfo")!=null){
				refreshView((QueryOurInfoResult)ShareDataUtil.getObjectByKey(this, "ourInfo"));
			}
		}
	}
	
	/**
	 * Sets the flag that makes the next onResume reload the cached data.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		isActivityPauseed = true;
		Log.d("UsActivity", "us activity onPause");
	}

	@Override
	protected void onStart() {
		super.onStart();
		buildTitleBar(true);
	}
	
	/**
	 * Builds a result from the static copies in MyApplication and posts it rather than calling
	 * refreshView directly, so that caching and rendering take the same message-1 path as a query
	 * result and run after onCreate returns. The lover fields are copied only when present; if
	 * they are missing, refreshView's LOVER branch leaves the texts unchanged.
	 */
	private void obtainData() {
		/**
		 * 从本地缓存中获取我的信息、价值数据、我和她的绑定关系
		 */
		QueryOurInfoResult result = new QueryOurInfoResult();
		
		result.setUserInfo(MyApplication.userInfo);
		result.setUserBinding(MyApplication.userBinding);
		result.setUserScoreModel(MyApplication.userScoreModel);
		if(MyApplication.loverInfo!=null){
			result.setLoverInfo(MyApplication.loverInfo);
		}
		if(MyApplication.loverScoreModel!=null){
			result.setLoverScoreModel(MyApplication.loverScoreModel);
		}
		
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	/**
	 * Order matters here: the three layer bitmaps are loaded before setDefaultHead layers them,
	 * and all text and bar views are looked up before the cached data is passed to refreshView at
	 * the end.
	 */
	private void initialView() {
		
		ringPercentLayout =(LinearLayout) findViewById(R.id.ring_percent_layout);
		setRingPercentLayoutHeight();
		
		personLayout = (RelativeLayout)findViewById(R.id.person_layout);
		personLayout.setOnClickListener(this);
		
		bg_bitmapBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.static_preview_circle_bg)).getBitmap();
		up_bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.static_preview_circle_up)).getBitmap();
		down_bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.static_preview_circle_down)).getBitmap();
		
		// 头像
		headImageView = (ImageView)findViewById(R.id.imgv_head);
		
		
		/**
		 * 设置默认人物形象
		 */
		setDefaultHead();
		
		// 旋转动画
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_for_vertical);
		// setFillAfter keeps the value bar layout in its final rotated state once the animation
		// ends, instead of snapping back.
		rotateAnimation.setFillAfter(true);
		
		
		valuePercentLayout = (LinearLayout)findViewById(R.id.value_percent_layout);
		valuePercentLayout.setAnimation(rotateAnimation);
		
		// 经验值圆环
		experiencePercentView = (RingPercentView)findViewById(R.id.experience_percent_ring);
		// Each ring is a square one third of the screen wide; setRingPercentLayoutHeight sizes the
		// row from the same ScreenW/3.
		ViewGroup.LayoutParams params = experiencePercentView.getLayoutParams();
		params.width = MyApplication.ScreenW/3;
		params.height = params.width;
		experiencePercentView.setLayoutParams(params);
		// 爱情树圆环
		loveTreePercentView = (RingPercentView)findViewById(R.id.love_tree_percent_ring);
		params = loveTreePercentView.getLayoutParams();
		params.width = MyApplication.ScreenW/3;
		params.height = params.width;
		loveTreePercentView.setLayoutParams(params);
		
		//头标题
		setActionBar();
		
		//根据 infoType 展示当前人物信息
		showPersonFigure(infoType);
		
		preView = findViewById(R.id.v_prev);
		preView.setOnClickListener(this);
		nextView = findViewById(R.id.v_next);
		nextView.setOnClickListener(this);
		
		// The user's own page is always first: prev is hidden, and next only appears when a lover
		// is bound.
		if(infoType==ME){
		preView.setVisibility(View.GONE);
		if(isBindingLover()){
			nextView.setVisibility(View.VISIBLE);
		}else{
			nextView.setVisibility(View.GONE);
		}
		}else
			if(infoType==LOVER){
				nextView.setVisibility(View.GONE);
				preView.setVisibility(View.VISIBLE);
			}
		
		editHeadView = findViewById(R.id.v_edit);
		
		//名字
		nameTextView = (TextView)findViewById(R.id.tv_name);
		signTextView = (TextView)findViewById(R.id.tv_sign);
		
		//价值占比
		expendtPercentTextView = (TextView)findViewById(R.id.v_expend_percent_text);
		expendPercentView = findViewById(R.id.v_expend_percent);
		expendPercentRestView = findViewById(R.id.v_expend_rest);
		tacitPercentTextView = (TextView)findViewById(R.id.v_tacit_percent_text);
		tacitPercentView = findViewById(R.id.v_tacit_percent);
		tacitPercentRestView = findViewById(R.id.v_tacit_rest);
		complainPercentTextView = (TextView)findViewById(R.id.v_complain_percent_text);
		complainPercentView = findViewById(R.id.v_complain_percent);
		complainPercentRestView = findViewById(R.id.v_complain_percent_rest);
		
		expendTextView = (TextView)findViewById(R.id.tv_expend);
		tacitTextView = (TextView)findViewById(R.id.tv_tacit);
		complainTextView = (TextView)findViewById(R.id.tv_complain);
		
		experienceLevelTextView = (TextView)findViewById(R.id.experience_level);
		experienceValueTextView = (TextView)findViewById(R.id.experience_value);
		loveTreeLevelTextView = (TextView)findViewById(R.id.love_tree_level);
		loveTreeValueTextView = (TextView)findViewById(R.id.love_tree_value);
		
		//底部
		footerMagicLayout = (RelativeLayout)findViewById(R.id.us_footer_magic_layout);
		footerGoodsLayout = (RelativeLayout)findViewById(R.id.us_footer_goods_layout);
		footerMoreLayout = (RelativeLayout)findViewById(R.id.us_footer_more_layout);
		footerMagicLayout.setOnClickListener(this);
		footerGoodsLayout.setOnClickListener(this);
		footerMoreLayout.setOnClickListener(this);
		
		// 用缓存的我们的信息刷新页面
		if(ShareDataUtil.getObjectByKey(this, "ourInfo")!=null){
			refreshView((QueryOurInfoResult)ShareDataUtil.getObjectByKey(this, "ourInfo"));
		}
	}

	

	/**
	 * Also refreshes the userBinding field as a side effect; status "B" is the only value treated
	 * as bound.
	 */
	private boolean isBindingLover() {
		userBinding = ShareDataUtil.getUserBinding();
		return userBinding!=null && ((userBinding.getBindingStatus()).equals("B"));
	}

	/**
	 * The right-hand title bar icon is made invisible rather than gone, so the close icon and
	 * title keep their positions.
	 */
	private void setActionBar() {
		titleTextView = (TextView)findViewById(R.id.tv_title);
		titleTextView.setText(getResources().getString(R.string.usTitle));
		
		
		imgv_wish_close = (ImageView)findViewById(R.id.imgv_close);
		imgv_wish_close.setOnClickListener(this);
		
		imgv_right = (ImageView)findViewById(R.id.imgv_right);
		imgv_right.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 设置默认人物形象
	 */
	private void setDefaultHead() {
		 // Resets the avatar to the plain three-layer figure; a later message 103 replaces it with
		 // the composed one.
		 if (partsMaps != null) {
			 partsMaps.clear();
		} else {
		partsMaps = new ArrayList<Bitmap>();
		 }
		partsMaps.add(bg_bitmapBitmap);
		partsMaps.add(up_bitmap);
		partsMaps.add(down_bitmap);
		
		headBitmap = drawHeadBitmap(partsMaps);
		if (headImageView == null) {
			headImageView = (ImageView)findViewById(R.id.imgv_head);
		}
		headImageView.setImageBitmap(headBitmap);
	}
	
	/**
	 * A null result changes nothing. Each branch sets the arrows, the edit marker and whether
	 * tapping the figure opens the edit dialog, then requests the avatar. The texts, bars and
	 * rings are filled only when both the info and the score model for that person are non-null.
	 */
	private void refreshView(QueryOurInfoResult result) {
		//更新数据
		if(result!=null){
			
			if(infoType==ME){

				if(preView!=null)preView.setVisibility(View.GONE);
				if(nextView!=null){
					if(isBindingLover()){
						nextView.setVisibility(View.VISIBLE);
					}else{
						nextView.setVisibility(View.GONE);
					}
					
				}
				if(editHeadView!=null)editHeadView.setVisibility(View.VISIBLE);
				
				// set on click clickable to true
				if( personLayout != null){
					personLayout.setClickable(true);
				}
				
				// 展示自己的人物形象
				showPersonFigure(infoType);
				
				userInfo = result.getUserInfo();
				userScoreModel = result.getUserScoreModel();
				
				if(userInfo!=null && userScoreModel!=null){
					Log.d("UsActivity", "当前用户性别为:"+userInfo.getSex());
					nameTextView.setText(userInfo.getNickName());
					signTextView.setText(userInfo.getIntro());
					expendTextView.setText(""+userScoreModel.getExpendValue());
					tacitTextView.setText(""+userScoreModel.getCoperationValue());
					complainTextView.setText(""+userScoreModel.getComplainValue());
					
					float expendPercent = NumberUtil.reserve2decimals(userScoreModel.getExpendPercent());
					float coperationPercent = NumberUtil.reserve2decimals(userScoreModel.getCoperationPercent());
					float complainPercent = NumberUtil.reserve2decimals(userScoreModel.getComplainPercent());
					setValueTube(expendPercent, coperationPercent, complainPercent);
					
					
					// Fractions become whole percentages by flooring: 0.736 becomes 73, and so
					// does 0.7399.
					int experiencePercent = (int) Math.floor((userScoreModel.getExpriencePercent()*100));
					int loveTreePercent = (int) Math.floor((userScoreModel.getTreePercent()*100));
					setExperienceAndTreeCircle(experiencePercent, loveTreePercent);
					
					experienceLevelTextView.setText("Lv "+userScoreModel.getLevel());
					experienceValueTextView.setText(userScoreModel.getExprienceValue()+"/"+userScoreModel.getExprienceNextLevel());
					loveTreeLevelTextView.setText("Lv "+userScoreModel.getTreeLevel());
					loveTreeValueTextView.setText(userScoreModel.getTreeValue()+"/"+userScoreModel.getTreeNextLevelTotal());
				}
				
			}else if(infoType==LOVER){
				
				// On the lover's page the edit marker is hidden and the figure is not clickable,
				// so only the user's own profile can be edited.
				if(preView!=null)preView.setVisibility(View.VISIBLE);
				if(nextView!=null)nextView.setVisibility(View.GONE);
				if(editHeadView!=null)editHeadView.setVisibility(View.GONE);
				
				// set on click clickable to false
				if( personLayout != null){
					personLayout.setClickable(false);
				}
				
				//展示爱人的人物形象
				showPersonFigure(infoType);
				
				loverInfo = result.getLoverInfo();
				loverScoreModel = result.getLoverScoreModel();
				
				if(loverInfo!=null && loverScoreModel!=null){
					nameTextView.setText(loverInfo.getNickName());
					signTextView.setText(loverInfo.getIntro());
					expendTextView.setText(""+loverScoreModel.getExpendValue());
					tacitTextView.setText(""+loverScoreModel.getCoperationValue());
					complainTextView.setText(""+loverScoreModel.getComplainValue());
					
					float expendPercent = NumberUtil.reserve2decimals(loverScoreModel.getExpendPercent());
					float coperationPercent = NumberUtil.reserve2decimals(loverScoreModel.getCoperationPercent());
					float complainPercent = NumberUtil.reserve2decimals(loverScoreModel.getComplainPercent());
					setValueTube(expendPercent, coperationPercent, complainPercent);
					
					int experiencePercent = (int) Math.floor((loverScoreModel.getExpriencePercent()*100));
					int loveTreePercent = (int) Math.floor((loverScoreModel.getTreePercent()*100));
					setExperienceAndTreeCircle(experiencePercent, loveTreePercent);
					
					
					experienceLevelTextView.setText("Lv "+loverScoreModel.getLevel());
					experienceValueTextView.setText(loverScoreModel.getExprienceValue()+"/"+loverScoreModel.getExprienceNextLevel());
					
					loveTreeLevelTextView.setText("Lv "+loverScoreModel.getTreeLevel());
					loveTreeValueTextView.setText(loverScoreModel.getTreeValue()+"/"+loverScoreModel.getTreeNextLevelTotal());
				}
			}
		}
	}
	
	/**
	 * 按物品图片和性别请求拼出人物形象，结果通过 handler 返回
	 */
	private void showPersonFigure(int infoType){
		// Builds the item-image strings of every worn item, joined in list order, and asks
		// MyApplication to compose them for the person's sex. When no sex is known no request is
		// sent, and the avatar stays as setDefaultHead left it. An empty or missing item list
		// sends an empty string.
		String personFigure = "";//此物品Path的String数组组合
		List<UserItemInfo> userItemInfos = null; 
		if(infoType==ME){
			userItemInfos = ShareDataUtil.getUserItemInfos();
		}else if(infoType==LOVER){
			userItemInfos = ShareDataUtil.getLoverItemInfos();
		}
		
		if(userItemInfos!=null && userItemInfos.size()!=0){
			for (int i = 0; i < userItemInfos.size(); i++) {
				UserItemInfo userItemInfo = userItemInfos.get(i);
				VirtualItem virtualItem = userItemInfo.getVirtualItem();
				//服饰部件组合
				personFigure += virtualItem.getItemImage();
			}
		}
		String sex = null;
		if(infoType==ME){
			if(ShareDataUtil.getUserInfo()!=null) sex = ShareDataUtil.getUserInfo().getSex();  //用户性别
		}else if(infoType==LOVER){
			if(ShareDataUtil.getLoverInfo()!=null) sex = ShareDataUtil.getLoverInfo().getSex();  //爱人性别
		}
		Log.d("UsActivity", "请求获取头像拼图");
		if(sex!=null){
			MyApplication.showPersonWithParts(personFigure,sex, handler);
		}
		
	}

	/**
	 * Starts a thread that raises both rings toward their targets in about 20 steps, 50 ms apart,
	 * after a 100 ms pause. Example: 73 gives a step of 73/20 = 3, so the ring shows 3, 6, ..., 72
	 * and then 73 (75 clamped) after 25 steps; 10 gives a step of 1, since any target from 1 to 19
	 * would otherwise get a step of 0. A target of 0 gets step 0 but never enters the loop's
	 * condition.
	 */
	private void setExperienceAndTreeCircle(final int experiencePercent, final int loveTreePercent) {
		loadingThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				int cur_exp = 0;
				int cur_tree = 0;
				int interval_exp = experiencePercent / 20;
				int interval_tree = loveTreePercent / 20;
				
				if (experiencePercent < 20 && experiencePercent != 0) {
					interval_exp = 1;
				}
				
				if (loveTreePercent < 20 && loveTreePercent != 0) {
					interval_tree = 1;
				}
				
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				// Each run clears the shared stop flag after its initial pause; the prev and next
				// handlers set it so a run still in progress ends before the next refresh starts
				// another.
				isStop = false;
				// 当前进度未到目标进度时，逐步推进圆环进度
				while(!isStop && (cur_exp < experiencePercent || cur_tree < loveTreePercent)){
					// Reaching the target still passes this test; the clamp then keeps the ring at
					// the target while the other ring catches up.
					if (cur_exp <= experiencePercent) {
						Log.d("loading", "cur_exp = " + cur_exp);
						cur_exp += interval_exp;
						
						if (cur_exp > experiencePercent) cur_exp = experiencePercent;
						
						experiencePercentView.setProgress(cur_exp);
					}
					
					if (cur_tree <= loveTreePercent) {
						cur_tree += interval_tree;
						if(cur_tree > loveTreePercent) cur_tree = loveTreePercent;
						loveTreePercentView.setProgress(cur_tree);
					}
					
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				Log.d("loading", "线程停止");
			}
		});
		
		loadingThread.start();
	}
	
	
	/**
	 * 设置占比值量管
	 * @param expendPercent 消费占比
	 * @param coperationPercent 合作占比
	 * @param complainPercent 吐槽占比
	 */
	private void setValueTube(float expendPercent,float coperationPercent,float complainPercent){
		// 设置 消费量管
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)expendPercentView.getLayoutParams();
		params.weight = expendPercent;
		expendPercentView.setLayoutParams(params);
		
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)expendPercentRestView.getLayoutParams();
		params1.weight = 1.0f - expendPercent;
		expendPercentRestView.setLayoutParams(params1);
		
		expendtPercentTextView.setText(100*expendPercent+"%");
		
		// 设置合作量管
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)tacitPercentView.getLayoutParams();
		params2.weight = coperationPercent;
		tacitPercentView.setLayoutParams(params2);
		
		LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)tacitPercentRestView.getLayoutParams();
		params3.weight = 1.0f - coperationPercent;
		tacitPercentRestView.setLayoutParams(params3);
		
		tacitPercentTextView.setText(100*coperationPercent+"%");
		
		// 设置 吐糟量管
		LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)complainPercentView.getLayoutParams();
		params4.weight = complainPercent;
		complainPercentView.setLayoutParams(params4);
		
		LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)complainPercentRestView.getLayoutParams();
		params5.weight = 1.0f - complainPercent;
		complainPercentRestView.setLayoutParams(params5);
		
		complainPercentTextView.setText(100*complainPercent+"%");
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Closes the page with a slide-down exit and no enter animation.
		case R.id.imgv_close:	//关闭
			finish();
			overridePendingTransition(0, R.anim.slide_bottom_out);
			break;
		case R.id.v_prev:
			/**
			 * 前一个信息，此时一定是在查看爱人的信息
			 * 自己的信息一定是第一个信息，所以上一个信息就是自己的信息
			 */
			if(infoType==LOVER){
			infoType = ME;
			if(queryOurInfoResult==null){		
				Log.d("UsActivity", "从配置文件中获取我们的信息对象");
				queryOurInfoResult = (QueryOurInfoResult) ShareDataUtil.getObjectByKey(this, "ourInfo");
			}
			
			isStop = true;
			avatarAnimation = AnimationUtils.loadAnimation(this, R.anim.avatar_out_from_right);
			personLayout.startAnimation(avatarAnimation);
			avatarAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					personLayout.clearAnimation();
					avatarAnimation = AnimationUtils.loadAnimation(UsActivity.this, R.anim.avatar_in_from_left);
					personLayout.startAnimation(avatarAnimation);
					avatarAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
							setDefaultHead();
							refreshView(queryOurInfoResult);
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							
							personLayout.clearAnimation();
						}
					});
				}
			});
			}
			break;
		case R.id.v_next:
			/**
			 * 下一个信息，此时一定是在查看自己的信息
			 * 自己的信息一定是第一个信息，所以下一个信息就是爱人的信息
			 */
			if(infoType==ME){
			infoType = LOVER;
			if(queryOurInfoResult==null){		
				Log.d("UsActivity", "从配置文件中获取我们的信息对象");
				queryOurInfoResult = (QueryOurInfoResult) ShareDataUtil.getObjectByKey(this, "ourInfo");
			}
			
			isStop = true;
			avatarAnimation = AnimationUtils.loadAnimation(this, R.anim.avatar_out_from_left);
			personLayout.startAnimation(avatarAnimation);
			avatarAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					personLayout.clearAnimation();
					avatarAnimation = AnimationUtils.loadAnimation(UsActivity.this, R.anim.avatar_in_from_right);
					personLayout.startAnimation(avatarAnimation);
					avatarAnimation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
							setDefaultHead();
							refreshView(queryOurInfoResult);
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							
							personLayout.clearAnimation();
						}
					});
				}
			});
			}
			break;
			
		case R.id.person_layout:
			// The dialog opens with the name and intro currently shown, and
			// editPersonalInfoCallback writes the edited values back to those views.
			PersonalEditDialog dialog  = new PersonalEditDialog(UsActivity.this, editPersonalInfoCallback,nameTextView.getText().toString(),signTextView.getText().toString());
			dialog.show();
			break;
		// Magic opens on top of this page, while the goods and more pages below replace it by
		// finishing this activity.
		case R.id.us_footer_magic_layout:
			Intent intent = new Intent(UsActivity.this,MagicActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_bottom_in, 0);
			break;
		case R.id.us_footer_goods_layout:
			Intent intent2 = new Intent(UsActivity.this,MyGoodsActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.slide_bottom_in, 0);
			finish();
			break;
		case R.id.us_footer_more_layout:
			Intent intent3 = new Intent(UsActivity.this,MoreActivity.class);
			startActivity(intent3);
			overridePendingTransition(R.anim.slide_bottom_in, 0);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 
	 * @param bitMapList 部件的bitmap(衣服，裤子，头发，皮肤)
	 * @return
	 */
	private Bitmap drawHeadBitmap(List<Bitmap> bitMapList) {
		// Draws the parts in list order onto a 300x400 ARGB_4444 canvas: index 1 goes into rectUp,
		// the last index into rectDown, and every other index is scaled to the whole canvas. With
		// [bg, up, parts..., down], the parts land between the hair and clothes layers. In a
		// two-item list index 1 is also the last, and the i == 1 test wins. The result is the
		// 300x300 square starting at row 10, cut out before the full canvas bitmap is released.
		Bitmap canvansBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(canvansBitmap);
		if (bitMapList != null) {
			for (int i = 0; i < bitMapList.size(); i++) {
				if (i == 1) {
					canvas.drawBitmap(bitMapList.get(i), null, rectUp, paint);
				}else
					if (i == bitMapList.size()-1) {
					canvas.drawBitmap(bitMapList.get(i), null, rectDown, paint);
				}else{
					canvas.drawBitmap(bitMapList.get(i), null, rect, paint);
				}
				
			}
		}
		// 获取有效部分
		Bitmap tailorBitmap = Bitmap.createBitmap(canvansBitmap, 0, 10, 300, 300);
		AlbumUtil.releaseBitmap(canvansBitmap);
		return tailorBitmap;
	}
	
	/**
	 * 设置头像
	 * @param bitMapList
	 */
	private void setFigureHead(List<Bitmap> bitMapList) {
		
		 // The list is rebuilt as background, hair, each received part in order, then the clothes
		 // layer, so drawHeadBitmap places the hair in the top half and the clothes in the bottom
		 // half.
		 if (partsMaps != null) {
			 partsMaps.clear();
		} else {
		partsMaps = new ArrayList<Bitmap>();
		 }
		
		partsMaps.add(bg_bitmapBitmap);
		partsMaps.add(up_bitmap);
		
		for (int i = 0; i < bitMapList.size(); i++) {
			partsMaps.add(bitMapList.get(i));
		}
		
		partsMaps.add(down_bitmap);
		headBitmap = drawHeadBitmap(partsMaps);
		if (headImageView == null) {
			headImageView = (ImageView)findViewById(R.id.imgv_head);
		}
		headImageView.setImageBitmap(headBitmap);
		
	}

	private Handler handler;
	private ImageView imgv_wish_close;
	private EditPersonalInfoCallback editPersonalInfoCallback;
	private boolean isActivityPauseed = false;
	/**
	 * Set the first time the default-nickname dialog opens, and never cleared, so
	 * onWindowFocusChanged opens it at most once per activity instance.
	 */
	private PersonalEditDialog nickNameDialog;// 默认昵称时自动弹出的修改框
	
	/**
	 * The row has to hold the ring (ScreenW/3), 15 dp of spacing and about 30 sp of text. For
	 * example, at ScreenW 1080 with density and scaled density 3 it gets 45 + 360 + 90 = 495 px.
	 */
	private void setRingPercentLayoutHeight(){
		if (ringPercentLayout != null) {
			android.view.ViewGroup.LayoutParams params = ringPercentLayout.getLayoutParams();
			params.height = ScreenUtils.dip2px(UsActivity.this, 15) + MyApplication.ScreenW/3 + ScreenUtils.sp2px(UsActivity.this, 30);
			Log.d("djf", "height = " + params.height);
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
			ringPercentLayout.setLayoutParams(params);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Log.d("UsActivity", "OnDestroy UsActivity");
		// Clears the weak reference to the parts list, requests a collection and logs what each
		// weak reference still returns.
		listBitmapWr.clear();
		
		System.gc();
		
		Log.d("UsActivity", "bitmap1 = " + bitmapWr1.get());
		Log.d("UsActivity", "bitmap2 = " + bitmapWr2.get());
		Log.d("UsActivity", "bitmap3 = " + bitmapWr3.get());
		Log.d("UsActivity", "bitmap4 = " + bitmapWr4.get());
		Log.d("UsActivity", "listbitmap = " + listBitmapWr.get());
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// While the nickname equals the default one, the edit dialog opens once, when the page
		// first gains focus; the dialog taking the focus or closing it opens no other.
		if (hasFocus && nickNameDialog == null && MyApplication.userInfo != null && StringUtil.equals(getString(R.string.default_nick_name), MyApplication.userInfo.getNickName())) {
			nickNameDialog  = new PersonalEditDialog(UsActivity.this, editPersonalInfoCallback,nameTextView.getText().toString(),signTextView.getText().toString());
			nickNameDialog.show();
		}
	}
}
