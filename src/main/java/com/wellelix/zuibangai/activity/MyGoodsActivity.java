/*
 * Lists the user's virtual items in a grid and lets the user view and use one. Loading starts by
 * posting what -1 to handler, which queries the server with the stored user token. The result is
 * expected back as case 1 with the result object, or case 0 with a message. Case 1 turns it into
 * one map per item in data, then refreshes the adapter and the empty view. An item click
 * (HANDLER_ITEM_CLICK) opens a centered popup showing either the item image or, for DressUp items,
 * the figure wearing it, which is delivered later as case 102 or 104. The popup's use button
 * drives useHandler, which on success closes the popup and reloads the list.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zba.biz.model.cond.QueryUserVirtualItemCond;
import com.wellelix.zba.biz.model.cond.UseUserItemCond;
import com.wellelix.zba.biz.model.result.QueryUserVirtualItemInfosResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.GoodsAdapter;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.PersonUtil;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示所有的个人物品
 */
public class MyGoodsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView imgv_wish_close = null;
	private TextView tv_wish_help;
	private TextView tv_wish_title;
	/**
	 * 用data 的List<Map<String, Object>> adapter把物品数据填充到 my_good_gird的GridView里
	 */
	private GridView my_good_gird = null;
	/**
	 * One map per item, built in handler case 1. The keys use, timeout and goodPic hold strings,
	 * and item holds the UserItemInfo itself. The same list instance is handed to the adapter, so
	 * it is cleared and refilled in place rather than replaced.
	 */
	private List<Map<String, Object>> data;
	private GoodsAdapter adapter;
	private View menuView;
	private PopupWindow popupWindow;
	private ImageView pop_close_btn = null;
	/**
	 * 点击物品查看大图，物品的大图为 pop_image 如果是服饰，则为穿在身上的效果
	 */
	private ImageView pop_image = null;
	/**
	 * 物品的名字
	 */
	private TextView pop_name;
	/**
	 * 点击使用后消息，修改物品的使用状态为已使用。
	 */
	Button pop_use_btn = null;
	/**
	 * Item whose popup is open. It is set on each item click and read by useHandler when the use
	 * button is pressed, so it is null until the first click.
	 */
	public UserItemInfo currentPop_UserItemInfo;
	private TextView pop_for_good_introduction;

	/**
	 * 当点击物品时，向 handler 发送的消息类型，点击后查看大图或穿在身上
	 */
	public static final int HANDLER_ITEM_CLICK = 100;

	/**
	 * 如果没有物品，emptyView会显示，并在里面有一个按钮，跳转到商店页面
	 */
	private View emptyView;

	/**
	 * 从后台获得个人所有物品信息后填充adapter，同时处理物品点击和大图加载的消息
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This handler itself is passed to the loading thread, so the query result is handled
			// below as case 1 (result object) or case 0 (message).
			case -1:
				// 查询用户物品信息
				QueryUserVirtualItemCond queryUserVirtualItemCond = new QueryUserVirtualItemCond();
				queryUserVirtualItemCond.setUserToken(ShareDataUtil
						.getObjectByKey(MyGoodsActivity.this, "userToken")
						.toString());
				MyApplication.startLoadingThread(this,
						queryUserVirtualItemCond,
						LoadServiceTypeEnum.TYPE_QUERY_USER_GOODS);
				break;
			case 0:
				// 获得个人物品失败，文字提示
				showToast(msg.obj.toString());
				break;
			case 1:
				// 获得个人物品成功，根据返回的个人物品信息来填充adapter

				data.clear();
				QueryUserVirtualItemInfosResult result1 = (QueryUserVirtualItemInfosResult) msg.obj;
				if (result1 != null && result1.isSuccess()
						&& result1.getUserItemInfo() != null
						&& result1.getUserItemInfo().size() > 0) {
					List<UserItemInfo> typeOfUserItemInfos = result1
							.getUserItemInfo();
					for (UserItemInfo userItemInfo : typeOfUserItemInfos) {
						Log.i("mygoods", "timeout: "
								+ userItemInfo.getUserItem().getItemTimeout()
										.toString());
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("use", userItemInfo.getUserItem()
								.getIsUsed()
								.toString());
						map.put("timeout", userItemInfo.getUserItem()
								.getItemTimeout().toString());
						map.put("goodPic", userItemInfo.getVirtualItem()
								.getItemImage().toString());
						map.put("item", userItemInfo);
						data.add(map);
					}
				}
				adapter.notifyDataSetChanged();
				configEmptyView();
				break;
			case HANDLER_ITEM_CLICK:
				// 当点击物品时的动作
				ViewGroup.LayoutParams lp2 = pop_image.getLayoutParams();
				lp2.width = ScreenUtils.dip2px(MyGoodsActivity.this, 20);
				lp2.height = ScreenUtils.dip2px(MyGoodsActivity.this, 20);
				pop_image.setLayoutParams(lp2);
				pop_image.setImageDrawable(getResources().getDrawable(
						R.drawable.loading20x20));
				Animation animation = AnimationUtils.loadAnimation(
						MyGoodsActivity.this, R.anim.loading_annimation);
				pop_image.startAnimation(animation);
				currentPop_UserItemInfo = (UserItemInfo) msg.obj;

				// 设置 pop_name 为点击物品的ItemName
				pop_name.setText(String.valueOf(
						currentPop_UserItemInfo.getVirtualItem().getItemName()));
				// 如果是服饰，则通过调用穿衣服函数来获取服饰，并显示

				Log.i("mygoods", "type: "
						+ currentPop_UserItemInfo.getVirtualItem()
								.getItemType());
				if (currentPop_UserItemInfo == null
						|| currentPop_UserItemInfo.getVirtualItem() == null
						|| currentPop_UserItemInfo.getVirtualItem()
								.getItemType() == null
						|| !currentPop_UserItemInfo.getVirtualItem()
								.getItemType().equalsIgnoreCase("DressUp")) {

					pop_for_good_introduction.setVisibility(View.VISIBLE);
					pop_for_good_introduction
							.setText(currentPop_UserItemInfo.getVirtualItem()
									.getItemIntro());
					// 如果不是服饰，则简单的显示大图
					MyApplication.displayImage(pop_image,
							currentPop_UserItemInfo.getVirtualItem()
									.getItemImage(),
							new Handler());
				} else {
					String itemImageString = currentPop_UserItemInfo
							.getVirtualItem().getItemImage();
					// 图片名末三位为编号，0-499 为男装，其余为女装
					int no = Integer.parseInt(itemImageString.substring(
							itemImageString.length() - 3,
							itemImageString.length()));
					// For example, an image name ending in 012 parses to 12 and selects M, while
					// one ending in 503 selects F. A name shorter than three characters, or one
					// ending in non-digits, makes the parse throw.
					String sex = "";
					if (no >= 0 && no <= 499) {
						sex = "M";
					} else {
						sex = "F";

					}
					String subType = currentPop_UserItemInfo.getVirtualItem()
							.getItemSubType();
					String name = currentPop_UserItemInfo.getVirtualItem()
							.getItemImage();

					String personFigure = "";
					// The current figure is built by joining the image names of every item in the
					// stored list, with no separator. PersonUtil.getPersonFigure then combines
					// that string with the clicked item's subtype and image name. A null or empty
					// list leaves personFigure empty.
					List<UserItemInfo> list = ShareDataUtil.getUserItemInfos();
					if (list == null || list.size() == 0) {

					} else {
						for (UserItemInfo userItemInfo : list) {
							VirtualItem virtualItem = userItemInfo
									.getVirtualItem();
							personFigure = personFigure + virtualItem.getItemImage();
						}
					}

					Log.d("MyGoodsActivity", "personFigure: " + personFigure);

					personFigure = PersonUtil.getPersonFigure(personFigure, subType, name);

					// The figure result is handled by handler case 102 or 104. The popup below is
					// therefore shown while the loading animation is still running.
					MyApplication.showPersonWithParts(personFigure, sex, handler);
				}

				// 设置 popupWindow 显示在屏幕中央
				popupWindow.showAtLocation(
						(View) menuView.findViewById(R.id.pop_lay),
						Gravity.CENTER, 0, 0);

				// Dims the activity window to half opacity behind the popup. The dismiss listener
				// set in initialView restores it to 1.
				backgroundAlpha(0.5f);// 0.0f为透明
				break;
			case 104:
				// 获取大图或小人失败后的动作
				showToast("加载失败，请重新加载");
				break;
			case 102:
				// 获取大图或小人成功后动作
				ViewGroup.LayoutParams lp = pop_image.getLayoutParams();
				lp.width = ViewGroup.LayoutParams.FILL_PARENT;
				lp.height = ViewGroup.LayoutParams.FILL_PARENT;
				pop_image.setLayoutParams(lp);

				// msg.obj must be a LayerDrawable; any other drawable type would fail this cast.
				pop_image.setImageDrawable((LayerDrawable) msg.obj);
				pop_image.clearAnimation();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_goods);

		initialView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 构建页面标题栏
		this.buildTitleBar(true);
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
	 * 初始化view的控件
	 */
	public void initialView() {
		tv_wish_title = (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_title.setText("物品");

		tv_wish_help = (TextView) findViewById(R.id.tv_wish_help);
		tv_wish_help.setText("");
		imgv_wish_close = (ImageView) findViewById(R.id.imgv_wish_close);
		imgv_wish_close.setOnClickListener(this);

		my_good_gird = (GridView) findViewById(R.id.my_good_gird);
		data = new ArrayList<Map<String, Object>>();

		adapter = new GoodsAdapter(this, this, data, handler);
		my_good_gird.setAdapter(adapter);
		// The query is queued rather than run at once. Case -1 runs only after this method and
		// onCreate return, and by then the popup views below exist.
		handler.sendEmptyMessage(-1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		menuView = inflater.inflate(R.layout.popup_window_for_good, null, true);
		// 把弹出的view放入到PopupWindow中
		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The fixed 280x310 dp size replaces the wrap-content values passed to the constructor.
		popupWindow.setWidth(ScreenUtils.dip2px(this, 280));
		popupWindow.setHeight(ScreenUtils.dip2px(this, 310));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		// Outside touches are not routed to the popup. It is closed by its close button or after a
		// successful use.
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				backgroundAlpha(1f);
			}
		});
		// 初始化点击物品后弹出的popupWindow里的控件
		pop_name = (TextView) menuView.findViewById(R.id.pop_for_good_name);
		pop_for_good_introduction = (TextView) menuView.findViewById(R.id.pop_for_good_introduction);
		pop_close_btn = (ImageView) menuView.findViewById(R.id.pop_for_good_close_btn);
		pop_close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		pop_use_btn = (Button) menuView.findViewById(R.id.pop_for_good_use);
		pop_use_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Use goes through useHandler case -1, which reads currentPop_UserItemInfo set by
				// the last item click.
				useHandler.sendEmptyMessage(-1);

			}
		});
		pop_image = (ImageView) menuView.findViewById(R.id.pop_for_good_image);

		emptyView = findViewById(R.id.goods_empty_view);

		configEmptyView();

	}

	Handler useHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				// 请求使用当前物品
				if (currentPop_UserItemInfo.getUserItem().getIsUsed()
						.equalsIgnoreCase("T")) {
					showToast("该物品正在被使用");
					break;
				}
				UseUserItemCond useUserItemCond = new UseUserItemCond();
				useUserItemCond.setUserToken(ShareDataUtil.getObjectByKey(
						MyGoodsActivity.this, "userToken").toString());
				useUserItemCond.setUserItemId(currentPop_UserItemInfo
						.getUserItem().getUserItemId());
				// The use result is expected back on useHandler, as case 1 on success or case 0
				// with a failure reason string.
				MyApplication.startLoadingThread(useHandler, useUserItemCond,
						LoadServiceTypeEnum.TYPE_USE_USER_ITEM);
				break;
			case 0:
				// 使用物品失败
				String failReason = (String) msg.obj;
				showToast("使用失败\n失败原因: " + failReason);
				break;
			case 1:
				// 使用物品成功

				showToast("使用成功");
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Re-runs the item query so the grid shows the new used state, and reloads the used
				// items the figure is dressed in.
				handler.sendEmptyMessage(-1);
				UserUtil.updateUserGoods(MyApplication.userToken);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.imgv_wish_close:
			finish();
			// Replaces the default exit transition with a slide out to the bottom.
			overridePendingTransition(0, R.anim.slide_bottom_out);
			break;
		case R.id.my_good_goto_shop:
			// 如果没有物品，则提供按钮以跳转到商店中。
			startActivity(new Intent(this, ShopActivity.class));
			overridePendingTransition(R.anim.slide_bottom_in, 0);
			break;
		}
	}

	/**
	 * 设置窗口背景透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Shows emptyView when data is null or has no entries, and hides it otherwise. It runs once at
	 * setup, while data is still empty, and again after each query result.
	 */
	private void configEmptyView() {
		if (data != null) {
			if (data.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
