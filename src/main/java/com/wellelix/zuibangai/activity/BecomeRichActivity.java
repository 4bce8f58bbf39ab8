package com.wellelix.zuibangai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchase;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.BecomeRichAdapter;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 充值：列出服务器提供的金币包（cashItemQuery），点击购买时交给 Play 商店购买流程
 */
public class BecomeRichActivity extends BaseActivity implements PlayStorePurchaseListener {

	private static final String TAG = "BecomeRichActivity";

	private final List<Map<String, Object>> cashItems = new ArrayList<Map<String, Object>>();
	private BecomeRichAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_become_rich);

		findViewById(R.id.become_rich_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.become_rich_list);
		adapter = new BecomeRichAdapter(this, this, cashItems, handler);
		listView.setAdapter(adapter);

		showLoading();
		queryCashItems();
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

	/**
	 * 查询金币包，结果回传 handler：1 成功（obj 为金币包列表），0 失败（obj 为提示文字）。
	 * 每个金币包的字段即 BecomeRichAdapter 读取的键：tipFlag、image、virtualMoney、addVirtualMoney、picShow
	 */
	private void queryCashItems() {
		final UserTokenCond cond = new UserTokenCond();
		cond.setUserToken((String) ShareDataUtil.getObjectByKey(this, "userToken"));
		MyApplication.cachedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("requestData", MyApplication.gson.toJson(cond)));
				Message msg = handler.obtainMessage();
				try {
					String rts = HttpUtil.excuteHttpPost(MyApplication.serverIp
							+ MyApplication.queryCashItemURL, parameters);
					JsonObject json = JsonParser.parseString(rts).getAsJsonObject();
					WellelixResult result = MyApplication.gson.fromJson(json, WellelixResult.class);
					if (result.isSuccess()) {
						msg.what = 1;
						msg.obj = MyApplication.gson.fromJson(json.get("resultList"),
								new TypeToken<List<Map<String, Object>>>() {
								}.getType());
					} else {
						msg.what = 0;
						msg.obj = result.getResultView();
					}
				} catch (Exception e) {
					msg.what = 0;
					msg.obj = "对不起，失败啦，请检查您的网络或者稍后再试";
				} finally {
					handler.sendMessage(msg);
				}
			}
		});
	}

	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dismissLoading();
				cashItems.clear();
				if (msg.obj != null) {
					cashItems.addAll((List<Map<String, Object>>) msg.obj);
				}
				adapter.notifyDataSetChanged();
				break;
			case 0:
				dismissLoading();
				showToast(String.valueOf(msg.obj));
				break;
			case 3:
				// 点击了某个金币包的充值按钮：交给 Play 商店购买，结果回到 onInAppPurchaseFinished
				Map<String, Object> cashItem = (Map<String, Object>) msg.obj;
				PlayStorePurchase.purchase(String.valueOf(cashItem.get("virtualMoney")), BecomeRichActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 只有列出的金币包可以购买
	 */
	@Override
	public boolean isValidPurchase(String productId) {
		Log.d(TAG, "isValidPurchase" + productId);
		for (Map<String, Object> cashItem : cashItems) {
			if (productId.equals(String.valueOf(cashItem.get("virtualMoney")))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 支付完成后金币由后台到账，重新取回我们的信息；未支付时金币不到账
	 */
	@Override
	public void onInAppPurchaseFinished(InAppPurchaseResult result) {
		Log.d(TAG, "onInAppPurchaseFinished" + result.getResultCode());
		if (result.getResultCode() == RESULT_OK) {
			UserUtil.getUserDataByToken(MyApplication.userToken);
		} else {
			showToast("支付未完成，金币未到账");
		}
	}
}
