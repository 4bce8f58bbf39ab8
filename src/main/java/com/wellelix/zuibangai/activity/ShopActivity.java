/*
 * Shop screen that loads every virtual-item category through ShopServer, shows them as rows in a
 * list through ShopAdapter2, and lets the user buy an item for themselves or send it to their
 * bound partner. Nearly all control flows through one Handler keyed on msg.what. A category reply
 * fills shopData and the per-title paging maps. A "more" click checks hasNextPage and reposts as
 * -1, which starts a paged query; its reply (1) replaces one row. An item click (100) fills and
 * opens the popup. Purchases go through buyItemHandler, which reads pop_item_id and
 * pop_money_count as left by the last item click.
 */
package com.wellelix.zuibangai.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.TypeOfVirtualItemInfo;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zba.biz.model.cond.BuyItemCond;
import com.wellelix.zba.biz.model.cond.QueryAllVirtualItemsCond;
import com.wellelix.zba.biz.model.cond.QueryVirtualItemByTypeCond;
import com.wellelix.zba.biz.model.result.QueryTypeVirtualItemInfosResult;
import com.wellelix.zba.biz.model.result.QueryVirtualItemInfosResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.ShopAdapter2;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.server.ShopServer;
import com.wellelix.zuibangai.util.PersonUtil;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.vo.RequestPage;
import com.wellelix.zuibangai.vo.VirtualItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity implements View.OnClickListener {

	public final static int HANDLER_ITEM_CLICK = 100;  //点击商品后通知的消息
	/**
	 * Message code for a "more" tap; its obj is a VirtualItem whose onSale field holds the
	 * category title used as the key into hasNextPage.
	 */
	public final static int HANDLER_ADDMORE_CLICK = 50; 

	private ListView listView;

	private TextView tv_wish_title;
	private TextView tv_wish_help;
	private ImageView imgv_wish_close = null;
	private ImageView pop_close_btn = null;
	private ImageView pop_image = null;
	private Button pop_buy_btn = null;
	private Button pop_send_to_other_btn = null;
	private TextView freecoin;
	
	/**
	 * Next page number to request for each category title; it is set to 1 when categories first
	 * load and is incremented after each successful "more" reply.
	 */
	public Map<String, Integer>  currentPage;
	/**
	 * Whether each category title has another page; values are stored as Object but unboxed as
	 * Boolean, so a title that is not present makes the unboxing throw.
	 */
	public Map<String, Object>   hasNextPage;
	private RequestPage rePage;  //请求页面
	
	/**
	 * Row data shared with the adapter: each map holds "title", "gridData" (the row's items),
	 * "moreFlag" and "addFlag", so editing this list and calling notifyDataSetChanged redraws the
	 * list.
	 */
	private List<Map<String, Object>> shopData;  //商铺
	private List<VirtualItemList> virtualItemLists;  //保存商铺中的商品
	private ShopAdapter2 shopsAdapter;
	private PopupWindow popupWindow;
	private View menuView;

	private TextView pop_name;
	private TextView pop_money;
	
	private Handler handler;
	private ShopServer server;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);

		shopData = new ArrayList<Map<String, Object>>();

		// 顶端名字
		tv_wish_title = (TextView) findViewById(R.id.tv_wish_title);
		tv_wish_title.setText("商店");

		// 帮助
		tv_wish_help = (TextView) findViewById(R.id.tv_wish_help);
		tv_wish_help.setText("变成富翁");
		
		tv_wish_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShopActivity.this,BecomeRichActivity.class));
				overridePendingTransition(R.anim.slide_bottom_in,
						0);
			}
		});

		imgv_wish_close = (ImageView) findViewById(R.id.imgv_wish_close);
		
		freecoin = (TextView) findViewById(R.id.freecoin);
		freecoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShopActivity.this,FreeCoinActivity.class);
				startActivity(intent);
			}
		});
		
		virtualItemLists = new ArrayList<VirtualItemList>();

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		menuView = inflater.inflate(R.layout.popup_window_for_shop,
				null, true);
		// The popup has a fixed size of 280 by 354 dp, converted to pixels. It is focusable, so it
		// takes input while shown.
		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ScreenUtils.dip2px(ShopActivity.this, 280));
		popupWindow.setHeight(ScreenUtils.dip2px(ShopActivity.this, 354));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.update();
		// Showing the popup dims the window to 0.5, so every dismissal path restores full opacity
		// here.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		pop_name = (TextView) menuView.findViewById(R.id.pop_name);
		pop_money = (TextView) menuView.findViewById(R.id.pop_money);
		pop_close_btn = (ImageView) menuView.findViewById(R.id.pop_close_btn);
		pop_close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		pop_buy_btn = (Button) menuView.findViewById(R.id.pop_buy_btn);
		pop_buy_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The price is parsed back from the popup's price text and compared with the coin
				// balance; the same text is sent on as the purchase amount.
				if(MyApplication.userScoreModel.getAqb()<Integer.parseInt(pop_money.getText().toString())){
					showToast("金币不足，无法购买，请充值");  
				}else{
					UserInfo info = (UserInfo) ShareDataUtil.getObjectByKey(ShopActivity.this, "userInfo");
					// Both the stored user info and a stored token are required; if either is
					// missing, the tap does nothing and shows no message.
					if(info!=null){
						if(ShareDataUtil.getObjectByKey(ShopActivity.this, "userToken")!=null)
						{
							Message msg = buyItemHandler.obtainMessage();
							msg.what = -1;
							// Packs "amount,receiverId" into one string, for example "120,3456",
							// which buyItemHandler splits on the comma.
							msg.obj = pop_money.getText().toString()+","+info.getUserId();
							buyItemHandler.sendMessage(msg);
						}
					}
				}
				
			}
		});
		pop_send_to_other_btn = (Button) menuView.findViewById(R.id.pop_send_to_other_btn);
		pop_send_to_other_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(MyApplication.userScoreModel.getAqb()<Integer.parseInt(pop_money.getText().toString())){
					showToast("金币不足，无法购买，请充值");
				}else{
					// Unlike buying for oneself, gifting needs a bound partner; the receiver id in
					// the posted string is the partner's user id.
					Object obj = ShareDataUtil.getObjectByKey(ShopActivity.this, "loverInfo");
					if(obj == null)
						showToast("还没有绑定爱人，请先完成绑定");
					else{
						UserInfo lover = (UserInfo) obj;
						if(lover!=null){
							if(ShareDataUtil.getObjectByKey(ShopActivity.this, "userToken")!=null)
							{
								Message msg = buyItemHandler.obtainMessage();
								msg.what = -1;
								msg.obj = pop_money.getText().toString()+","+lover.getUserId();
								buyItemHandler.sendMessage(msg);
							}
						}
					}
				}
			}
		});

		pop_image = (ImageView) menuView.findViewById(R.id.pop_image);
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Starts a paged query for one category. The VirtualItem carries the row index in
				// its price field and the category title in its onSale field; both are saved for
				// the reply in case 1.
				case -1:
				{
					Log.d("ShopActivity", "queryShopGoodByConditionHandler Start..");
					VirtualItem addMoreData = (VirtualItem)msg.obj;
					addMore_position = addMoreData.getItemPrice();
					addMore_title = addMoreData.getOnSale();
					
					QueryVirtualItemByTypeCond queryVirtualItemByTypeCond = new QueryVirtualItemByTypeCond();
					queryVirtualItemByTypeCond.setType(addMoreData.getItemType());
					queryVirtualItemByTypeCond.setSubType(addMoreData.getItemSubType());
					// Uses the counter for this title. After the first load it is 1, so the first
					// "more" asks for page 1 with 30 items, and a successful reply moves it to 2.
					queryVirtualItemByTypeCond.setPageNum(currentPage.get(addMoreData.getOnSale()));
					queryVirtualItemByTypeCond.setPageSize(30);
					
					MyApplication.startLoadingThread(handler,queryVirtualItemByTypeCond,LoadServiceTypeEnum.TYPE_QUERY_SHOP_GOOD_BY_CONDITION);
					break;
				}
				case 1:
				{
					Log.d("ShopActivity", "add_more访问成功");
					QueryTypeVirtualItemInfosResult result = (QueryTypeVirtualItemInfosResult)msg.obj;
					
					// A failed or null reply leaves the row, the page counter and the next-page
					// flag unchanged.
					if(result!=null && result.isSuccess()){
							List<VirtualItem> virtualItems = result.getVirtualItems();  
							Map<String,Object> map = new HashMap<String,Object>();
							map.put("gridData", virtualItems);
							map.put("title", addMore_title);
							map.put("moreFlag",result.isHasNextPage());
							map.put("addFlag",0);
							// The row's item list becomes only the newly fetched page, replacing
							// the earlier items rather than appending to them.
							shopData.set(addMore_position, map);
							shopsAdapter.notifyDataSetChanged();
							
							currentPage.put(addMore_title, currentPage.get(addMore_title)+1);  //点击了查看更多
							hasNextPage.put(addMore_title, result.isHasNextPage());
					}
					break;
				}
				case HANDLER_ADDMORE_CLICK:
				{
					Log.d("ShopActivity", "点击了更多");
					if(msg.obj != null){
						VirtualItem addMoreData = (VirtualItem)msg.obj;
						// Only requests another page when the stored flag for this title is true;
						// otherwise the user is told there is no next page.
						boolean hasNextPageBool = (Boolean)hasNextPage.get(addMoreData.getOnSale());
						Log.d("ShopActivity", "hasNextPage.get(addMoreData.getOnSale()："+hasNextPage.get(addMoreData.getOnSale()));
						if(hasNextPageBool){
							Message addMoreMessage = handler.obtainMessage();
							addMoreMessage.what = -1;
							addMoreMessage.obj = addMoreData;
							handler.sendMessage(addMoreMessage);
						}else{
							showToast("没有下一页了");
						}
					}
					break;
				}
				case ShopServer.FIND_NET_SHOPES:
				{
					QueryVirtualItemInfosResult itemResult = (QueryVirtualItemInfosResult)msg.obj;
					// Each category in the reply becomes a new row appended to shopData, with its
					// page counter set to 1 and its next-page flag taken from the reply. The
					// adapter is notified even when the reply failed or was empty.
					if(itemResult!=null && itemResult.isSuccess()){
						if(itemResult.getVirtualItems() != null && itemResult.getVirtualItems().size() > 0){
							List<TypeOfVirtualItemInfo> typeOfVirtualItemInfos = itemResult.getVirtualItems();
							for(TypeOfVirtualItemInfo typeOfVirtualItemInfo:typeOfVirtualItemInfos){
								Map<String, Object> map = new HashMap<String, Object>();
			        				map.put("title", typeOfVirtualItemInfo.getName());
			        				List<VirtualItem> girdData = typeOfVirtualItemInfo.getVirtualItems();
			        				map.put("gridData", girdData);
			        				map.put("moreFlag",typeOfVirtualItemInfo.isHasNextPage()); 
			        				map.put("addFlag",0);
			        				Log.d("shop_resultFormServer",typeOfVirtualItemInfo.getName());
			        				currentPage.put(typeOfVirtualItemInfo.getName(), 1);
			        				hasNextPage.put(typeOfVirtualItemInfo.getName(), typeOfVirtualItemInfo.isHasNextPage());
			        				shopData.add(map);
							}
						}
					}
					shopsAdapter.notifyDataSetChanged();
					break;
				}
				case 0:
					// Shows the text carried in msg.obj, which must be non-null.
					showToast(msg.obj.toString());
					break;
				case HANDLER_ITEM_CLICK: {
					// Shrinks the preview to 20 dp and spins a loading image until case 102
					// delivers the rendered figure.
					ViewGroup.LayoutParams lp = pop_image.getLayoutParams();
					lp.width = ScreenUtils.dip2px(ShopActivity.this, 20);
					lp.height = ScreenUtils.dip2px(ShopActivity.this, 20);
					pop_image.setLayoutParams(lp);
					pop_image.setImageDrawable(getResources().getDrawable(
							R.drawable.loading20x20));
					Animation loadingAnimation = AnimationUtils.loadAnimation(
							ShopActivity.this, R.anim.loading_annimation);
					pop_image.startAnimation(loadingAnimation);
					
					// msg.obj is the clicked VirtualItem

					VirtualItem receiveData = (VirtualItem) msg.obj;

					// These two fields are what buyItemHandler later uses as the item id and the
					// amount to deduct, so they must be set before the popup opens.
					pop_item_id = receiveData.getItemId() + "";
					pop_money_count = receiveData.getItemPrice();
					pop_name.setText(receiveData.getItemName() + "");
					pop_money.setText(receiveData.getItemPrice()+"");

					String itemImageString = receiveData.getItemImage();
					Log.d("ShopActivity", "itemImageString: " + itemImageString);

					String personFigure = "";
					String sexOfGood = "";
					// The last three characters of the image name must be digits; otherwise
					// substring or parseInt throws. Values 0 to 499 mark the item "M" and the rest
					// "F", so a name ending in "512" gives "F".
					int itemNo = Integer.parseInt(itemImageString
							.substring(itemImageString.length() - 3,
									itemImageString.length()));
					if (itemNo >= 0 && itemNo <= 499) { // sexOfGood: "M" or "F"
						sexOfGood = "M";
					} else {
						sexOfGood = "F";
					}

					// An item matching the user's own sex offers only Buy; any other item offers
					// only Send, and the partner's items are used to build the figure instead.
					if (ShareDataUtil.getUserInfo().getSex()
							.equalsIgnoreCase(sexOfGood)) {
						// 是自己的宝贝
						pop_buy_btn.setVisibility(View.VISIBLE);
						pop_send_to_other_btn.setVisibility(View.GONE);
						// appUser
						List<UserItemInfo> userItemInfos = ShareDataUtil.getUserItemInfos();
						if (userItemInfos == null || userItemInfos.size() == 0) {
							
						} else {
							for (UserItemInfo item : userItemInfos) {
								VirtualItem virtualItem = item.getVirtualItem();
								// Concatenates the image names of everything already owned, which
								// PersonUtil combines with the clicked item below.
								personFigure += virtualItem.getItemImage();
							}
							
						}
						Log.d("ShopActivity", "personFigure: " + personFigure);
					} else {
						// 是爱人的宝贝
						pop_buy_btn.setVisibility(View.GONE);
						pop_send_to_other_btn.setVisibility(View.VISIBLE);
					
						List<UserItemInfo> loverItemInfos = ShareDataUtil.getLoverItemInfos();
						if (loverItemInfos == null || loverItemInfos.size() == 0) {
	
							} else {
								for (UserItemInfo item : loverItemInfos) {
									VirtualItem virtualItem = item.getVirtualItem();
									personFigure += virtualItem.getItemImage();
								}
							}
							Log.d("ShopActivity", "personFigureofLover: "
									+ personFigure);
						}

					// 拼装配件
					if (receiveData != null && receiveData.getItemType() != null
							&& receiveData.getItemType().equalsIgnoreCase("DressUp")) {
						String itemSubType = receiveData.getItemSubType();
						String itemImage = receiveData.getItemImage();
						personFigure = PersonUtil.getPersonFigure(personFigure,
								itemSubType, itemImage);
						MyApplication.showPersonWithParts(personFigure,sexOfGood,handler);
						
					} else {
							MyApplication.displayImage(pop_image,
									receiveData.getItemImage(),new Handler());
					}
					
					popupWindow.showAtLocation(
								(View) menuView.findViewById(R.id.pop_lay), Gravity.CENTER, 0,
								0);
						
					// Dims the activity behind the popup; the dismiss listener undoes this.
					backgroundAlpha(0.5f);
					
						break;
				}
				case 102: {
					// Restores the preview to full size, shows the composed LayerDrawable from
					// msg.obj, and stops the loading spin started in case 100.
					ViewGroup.LayoutParams lp = pop_image.getLayoutParams();
					lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
					lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
					pop_image.setLayoutParams(lp);
					pop_image.setImageDrawable((LayerDrawable) msg.obj);
					pop_image.clearAnimation();
					break;
				}
				case 104: {
					// Failure reply for the preview; the loading spin is not stopped here.
					showToast("加载失败，请重新加载");
					break;
				}
				}

			}
		};

		rePage = new RequestPage();
		currentPage = new HashMap<String,Integer>();
		hasNextPage = new HashMap<String,Object>();
		
		server = new ShopServer(this,handler);

		/* setting listener */
		imgv_wish_close.setOnClickListener(this);
		QueryAllVirtualItemsCond cond = new QueryAllVirtualItemsCond();
		server.searchShopes(cond);
		
		shopsAdapter = new ShopAdapter2(this,this,shopData,handler);
		listView = (ListView) this.findViewById(R.id.shopListView);
		listView.setAdapter(shopsAdapter);
	}
	
	/**
	 * State shared between handler cases: the "more" row index and title, kept from the request
	 * until its reply, and the item id and price of the popup's item.
	 */
	int     addMore_position = -1;
	String  addMore_title ="";
	String  pop_item_id = "";
    int   pop_money_count =0; 
    
    /**
     * Purchase flow. Message -1 starts the buy request; its reply arrives as 1 on success or 0
     * with a message.
     */
    Handler  buyItemHandler = new Handler()
    {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case -1:
				{
					String obj = msg.obj.toString();
					BuyItemCond itemcond = new BuyItemCond();
					// Splits the packed string: the first part is the amount and the second the
					// receiver's user id. The item id comes from the last item click.
					itemcond.setAmount(Integer.parseInt(obj.split(",")[0]));
					itemcond.setItemId(Long.parseLong(pop_item_id));
					itemcond.setToUserId(Long.parseLong(obj.split(",")[1]));
					// Read without a null check; both button handlers post only when this token
					// exists.
					itemcond.setUserToken(ShareDataUtil.getObjectByKey(ShopActivity.this, "userToken").toString());
					MyApplication.startLoadingThread(buyItemHandler, itemcond, LoadServiceTypeEnum.TYPE_BUY_ITEM);
					break;
				}
				case 1:
				{
					WellelixResult result = (WellelixResult)msg.obj;
					if(result!=null && result.isSuccess()){
						showToast("操作成功");
						if(popupWindow.isShowing()){
							popupWindow.dismiss();
						}
						
						// 刷新本地用户Score Model
						MyApplication.userScoreModel.setAqb(MyApplication.userScoreModel.getAqb()- pop_money_count);
						ShareDataUtil.saveUserScoreModel(MyApplication.userScoreModel);
						// 设置Title Bar
						buildTitleBar(true);
					}
					break;
				}
				case 0:
					showToast(msg.obj.toString());
					break;
			}
			super.handleMessage(msg);
		}
    	
    };
  
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start as well as after a purchase.
		buildTitleBar(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_wish_close:  //关闭商店
			finish();
			overridePendingTransition(0, R.anim.slide_bottom_out);	
			break;
		}
	}
	
	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		// Changes the alpha of the whole activity window: 1 is opaque and 0.5 is the dimmed level
		// used while the popup is open.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}
	
	
}
