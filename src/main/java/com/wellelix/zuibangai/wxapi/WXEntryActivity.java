/*
 * Receives the outcome of a WeChat share through the Umeng callback activity. On status 200 it
 * opens FreeCoinActivity with a share-success flag and, on the application's cached thread pool,
 * requests an award for a Share event using the stored user token, passing the handler for the
 * reply. Any other status is only logged. The activity finishes in both cases.
 */
package com.wellelix.zuibangai.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.wellelix.zba.biz.model.cond.AddAwardsByEventTypeCond;
import com.wellelix.zba.biz.model.result.AddAwardsByEventTypeResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.activity.FreeCoinActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.DataUtil;

public class WXEntryActivity extends WXCallbackActivity implements SocializeListeners.SnsPostListener{
	private static final String TAG = "WXEntryActivity";
	/**
	 * Extra key set to true in the bundle sent to FreeCoinActivity after a successful share.
	 */
	public  static final String WECHAT_SHARE_KEY = "weichat_share_success";
	
	/**
	 * Created as an activity field, so it binds to the main looper and handleMessage runs on the
	 * UI thread, which the Toast needs. what=0 shows the failure text; what=1 only logs.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				String failureMessage = (String) msg.obj;
				Toast.makeText(WXEntryActivity.this, failureMessage,
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				AddAwardsByEventTypeResult result = (AddAwardsByEventTypeResult) msg.obj;
				Log.d(TAG, "添加金币，访问网络成功");
				// arg1 carries the load type, so only a share-award reply reads the award value;
				// obj is cast to the result type before this check.
				if (msg.arg1 == LoadServiceTypeEnum.TYPE_ADD_AWARD_AFTER_SHARE.getValue()) {
					int coin = result.getAward().getAwardValue();
					Log.d(TAG, "添加金币成功" + coin);
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		Log.e("onComplete", entity+"");
		 if (stCode == 200) {
			 Log.d(TAG, "微信分享成功！");
			 
			 Intent intent = new Intent(WXEntryActivity.this,FreeCoinActivity.class);
			 Bundle bundle = new Bundle();
		  	bundle.putBoolean(WECHAT_SHARE_KEY, true); 
		  	intent.putExtras(bundle);
		  	startActivity(intent);
		  	
		  	
		  		// The condition and the token lookup through DataUtil are done on the calling
		  		// thread; the Runnable only hands the finished condition to loadWithHandler.
		  		final AddAwardsByEventTypeCond cond = new AddAwardsByEventTypeCond();
				cond.setEventContent("normal");
				cond.setEventType("Share");
				cond.setUserToken((String) DataUtil.getObject((WXEntryActivity.this),
							"userToken"));
				MyApplication.cachedThreadPool.execute(new Runnable() {
					@Override
					public void run() {

						MyApplication.loadWithHandler(handler, cond,
								LoadServiceTypeEnum.TYPE_ADD_AWARD_AFTER_SHARE);

					}
				});
		  	
		  	
          }
           else{
        	   Log.d(TAG, "微信分享失败!");
          }
		 // Runs right after the activity start and the task submit, so the activity closes without
		 // waiting for the award request.
		 finish();
	}
	
	@Override
    public void onStart() {
		Log.d(TAG, "开始微信分享！");
        super.onStart();
    }
}
