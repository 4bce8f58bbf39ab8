/*
 * Screen that offers free coins: it shows a banner ad and a share entry, and asks for an award
 * either when opened with the "weichat_share_success" extra set or on the first resume after an ad
 * took the user out of the app. Both paths build an AddAwardsByEventTypeCond with the stored user
 * token and pass it, with this activity's handler, to MyApplication.startLoadingThread. The
 * handler shows a toast for what 0 and an AwardSuccessDialog for what 1. The isClickAd flag links
 * the ad listener to onResume, and activity results are passed on to the social SSO handler.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.cond.AddAwardsByEventTypeCond;
import com.wellelix.zba.biz.model.result.AddAwardsByEventTypeResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.CommonCallback;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.SocialShareUtils;
import com.wellelix.zuibangai.util.XmlUtils;
import com.wellelix.zuibangai.view.AwardSuccessDialog;

import java.util.ArrayList;
import java.util.List;

public class FreeCoinActivity extends BaseActivity implements PlayStorePurchaseListener,InAppPurchaseListener {

	private static final String TAG = "FreeCoinActivity";
	private AdView adView;
	/**
	 * Read from the launch extras; when true, a share award is requested once in onCreate.
	 */
	private boolean shareWechatSuccess;
	/**
	 * Set by the ad listener when an ad opens outside the app, then read and cleared in onResume,
	 * so each click-through leads to at most one award request.
	 */
	private boolean isClickAd;
	
	TextView titleTextView;
	ImageView closeImageView;
	TextView adTextView;
	TextView snsTextView;
	LinearLayout shareLayout;
	ImageView shareImageView;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_coin_layout);
		initial();
		isClickAd=false;
		//获得intent传过来是否是微信分享成功跳过来
		if(getIntent().getExtras() != null){
			shareWechatSuccess = getIntent().getExtras().getBoolean("weichat_share_success");
			if(shareWechatSuccess){
				AddAwardsByEventTypeCond cond=new AddAwardsByEventTypeCond();
				cond.setEventContent("wxsession");
				cond.setEventType("Share");
				cond.setUserToken(MyApplication.userToken);
				MyApplication.startLoadingThread(handler,cond, LoadServiceTypeEnum.TYPE_ADD_AWADS);
			}
		}
	}
	
	/**
	 * Looks up views from free_coin_layout, so it must run after setContentView; it also registers
	 * this activity as the ad's purchase listener before the ad request is sent.
	 */
	public void initial(){
		//创建adView
		adView=(AdView)this.findViewById(R.id.adView);
		adView.setInAppPurchaseListener(this);
		adView.setAdListener(new AdListener(){
			
			public void onAdLoaded() {
			}
			
			// Called when the user leaves the app through the ad; the award for it waits until the
			// activity comes back to the foreground.
			public void onAdLeftApplication() {
				isClickAd=true;
			}

			public void onAdClosed() {
			}
			
		});
		//创建请求
		AdRequest adRequest=new AdRequest.Builder()
			.build();
		//发起请求
		adView.loadAd(adRequest);

		titleTextView = (TextView) findViewById(R.id.tv_msg_title);
		closeImageView = (ImageView) findViewById(R.id.imgv_msg_close);
		titleTextView.setText(getResString(R.string.num_limit));
		closeImageView.setBackgroundDrawable(getResDrawable(R.drawable.close_button_3x));
		
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		
		adTextView=(TextView)findViewById(R.id.ad_reward_textview);
		snsTextView=(TextView)findViewById(R.id.sns_share_textview);
		adTextView.setText(XmlUtils.getStringRecord("zuibangai", "MobileAdClickReward", getResString(R.string.ad_reward_string)));
		snsTextView.setText(XmlUtils.getStringRecord("zuibangai", "MobileSNSShareReward", getResString(R.string.num_limit2)));
		
		
		ScreenUtils screenUtils = new ScreenUtils(this);
		int w = screenUtils.getScreenWidth();
		screenUtils.getScreenHeight();
		Log.d(w+"",(w/3)+"");
		// The share image takes the full screen width and a third of it as height; for example,
		// 1080 px wide gives 1080 x 360.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, (w/3));
		shareImageView = (ImageView) findViewById(R.id.share_image);
		shareImageView.setLayoutParams(p);
		
		closeImageView.setOnClickListener(listener);
		shareLayout.setOnClickListener(listener);
		
	}
	
	/**
	 * One listener serves both the close button and the share layout, and picks the action by view
	 * id.
	 */
	private final View.OnClickListener listener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.imgv_msg_close :
				finish();
				break;
			case R.id.share_layout :
				// Building SocialShareUtils is the only step taken here; it gets null for its
				// three middle arguments and a callback with no overrides.
				new SocialShareUtils(FreeCoinActivity.this,null,null,null,new CommonCallback() {
				});
				break;
				default:break;
			}
		}
	};
	
	@Override
	public boolean isValidPurchase(String purchase) {
		Log.d(TAG,"isValidPurchase"+purchase);
		// Logs the purchase string and reports every purchase as not valid.
		return false;
	}

	@Override
	public void onInAppPurchaseFinished(InAppPurchaseResult result) {
		Log.d(TAG,"onInAppPurchaseFinished"+result.toString());
	}

	@Override
	public void onInAppPurchaseRequested(InAppPurchase purchase) {
		Log.d(TAG,"onInAppPurchaseRequested"+purchase);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
        Log.e(TAG, "onActivityResult");
        // SSO results arrive through onActivityResult; the shared controller supplies the handler
        // for this request code, and null means the code is not an SSO one.
        UMSsoHandler ssoHandler = MyApplication.mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

	@Override
	protected void onResume() {
		// The ad award is requested before super.onResume, and the flag is cleared right away so
		// later resumes do not request it again.
		if(isClickAd){
			AddAwardsByEventTypeCond cond=new AddAwardsByEventTypeCond();
			cond.setEventContent("normal");
			cond.setEventType("Ad");
			cond.setUserToken(MyApplication.userToken);
			MyApplication.startLoadingThread(handler,cond, LoadServiceTypeEnum.TYPE_ADD_AWADS);
			isClickAd=false;
		}
		super.onResume();
		// Analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Created during construction with no looper given, so it binds to the thread that builds the
	 * activity, and handleMessage can update views.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0:
					// For what 0, the object's text is shown as a toast.
					showToast(msg.obj.toString());
				break;
				case 1:
					if(msg.obj!=null){
						// For what 1, the object is read as an award result, and its single award
						// is put into a list because AwardSuccessDialog takes a list.
						AddAwardsByEventTypeResult addAwardsByEventTypeResult = (AddAwardsByEventTypeResult)msg.obj;
						Award award = addAwardsByEventTypeResult.getAward();
						List<Award> awards = new ArrayList<Award>();
						awards.add(award);
						AwardSuccessDialog dialog = new AwardSuccessDialog(FreeCoinActivity.this, awards);
						dialog.show();
					}
				break;
				default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	

}
