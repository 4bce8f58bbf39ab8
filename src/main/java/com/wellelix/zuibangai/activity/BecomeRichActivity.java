/*
 * Recharge screen: onCreate wires the list adapter to cashItems and the shared handler, then
 * starts the cash-item query with the stored token. Replies arrive on the handler: message 1
 * replaces cashItems with the parsed list, message 0 shows an error text, and message 3 is a
 * tapped pack. The pack's virtualMoney value, as text, is the product id for the purchase flow,
 * which isValidPurchase checks against cashItems. A finished purchase reloads user data.
 */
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
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.BecomeRichAdapter;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;
import com.wellelix.zuibangai.vo.ListResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值：列出服务器提供的金币包（cashItemQuery），点击购买时交给 Play 商店购买流程
 */
public class BecomeRichActivity extends BaseActivity implements PlayStorePurchaseListener {

	private static final String TAG = "BecomeRichActivity";

	/**
	 * One list instance shared with the adapter. It is final and is cleared and refilled in place,
	 * so the adapter always holds the current items.
	 */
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
		// handler is a field initialised at construction, which comes before onCreate, so it is
		// non-null when passed here.
		adapter = new BecomeRichAdapter(this, this, cashItems, handler);
		listView.setAdapter(adapter);

		// The loading dialog stays up until message 1 or 0 dismisses it.
		showLoading();
		queryCashItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 查询金币包，每个金币包的字段即 BecomeRichAdapter 读取的键：tipFlag、image、virtualMoney、addVirtualMoney、picShow
	 */
	private void queryCashItems() {
		UserTokenCond cond = new UserTokenCond();
		// The token is read from the app's stored data under the key "userToken".
		cond.setUserToken((String) ShareDataUtil.getObjectByKey(this, "userToken"));
		MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_QUERY_CASH_ITEM);
	}

	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dismissLoading();
				// Cleared before parsing, so a reply with a null list leaves an empty screen
				// rather than stale items.
				cashItems.clear();
				JsonElement resultList = ((ListResult) msg.obj).getResultList();
				if (resultList != null) {
					cashItems.addAll((List<Map<String, Object>>) MyApplication.gson.fromJson(resultList,
							new TypeToken<List<Map<String, Object>>>() {
							}.getType()));
				}
				// Notified even when the list is now empty, so old rows disappear.
				adapter.notifyDataSetChanged();
				break;
			case 0:
				dismissLoading();
				// String.valueOf turns a null msg.obj into the text "null" rather than throwing.
				showToast(String.valueOf(msg.obj));
				break;
			case 3:
				// 点击了某个金币包的充值按钮：交给 Play 商店购买，结果回到 onInAppPurchaseFinished
				Map<String, Object> cashItem = (Map<String, Object>) msg.obj;
				// The pack's virtualMoney value, turned to text, is passed as the product id.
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
		// The product id matches when it equals String.valueOf of a pack's virtualMoney. That is
		// the same conversion used when starting the purchase, so a pack tapped from the current
		// list passes.
		for (Map<String, Object> cashItem : cashItems) {
			if (productId.equals(String.valueOf(cashItem.get("virtualMoney")))) {
				return true;
			}
		}
		// An empty list, before the query returns or after a failed one, rejects every product.
		return false;
	}

	/**
	 * 支付完成后金币由后台到账，重新取回我们的信息；未支付时金币不到账
	 */
	@Override
	public void onInAppPurchaseFinished(InAppPurchaseResult result) {
		Log.d(TAG, "onInAppPurchaseFinished" + result.getResultCode());
		if (result.getResultCode() == RESULT_OK) {
			// Reloads data using MyApplication.userToken, not the stored token that the cash-item
			// query read.
			UserUtil.getUserDataByToken(MyApplication.userToken);
		} else {
			showToast("支付未完成，金币未到账");
		}
	}
}
