/*
 * Robolectric tests for the binding, "us", shop, goods and coin-pack screens. The app plays the
 * guest user and a Lover object plays a second account. Each test makes a fresh guest user and
 * sets up account state directly through call(...), which takes a LoadServiceTypeEnum type and a
 * condition object. It then drives the activities and waits on toasts, views or the app's thread
 * pool. Helpers at the end read coins, items, binding numbers and binding status back through
 * call(...), so the UI text can be compared with the account state.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zba.biz.model.cond.BuyItemCond;
import com.wellelix.zba.biz.model.cond.QueryUserVirtualItemCond;
import com.wellelix.zba.biz.model.cond.UseUserItemCond;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zba.biz.model.result.BindingNumberResult;
import com.wellelix.zba.biz.model.result.QueryBindingStatusResult;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zba.biz.model.result.QueryUserVirtualItemInfosResult;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zuibangai.activity.BecomeRichActivity;
import com.wellelix.zuibangai.activity.LoveBindActivity;
import com.wellelix.zuibangai.activity.MagicActivity;
import com.wellelix.zuibangai.activity.MoreActivity;
import com.wellelix.zuibangai.activity.MyGoodsActivity;
import com.wellelix.zuibangai.activity.ShopActivity;
import com.wellelix.zuibangai.activity.UsActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding status letters, as these asserts use them: C means a request is waiting for this user, R
 * means this user has asked, N means unbound and B means bound.
 */
@RunWith(RobolectricTestRunner.class)
public class UsShopTest extends AppTesting {

	// ======== 绑定 ========

	@Test
	public void bindingLoverAsksWithMyNumberAndIAccept() {
		newGuestUser(true);
		LoveBindActivity bind = start(LoveBindActivity.class, new Intent());
		TextView number = bind.findViewById(R.id.love_bind_addLover_myNumber);
		// The binding number arrives asynchronously, so wait for the six-character text before
		// comparing it with the number the service gives for the same token.
		waitFor(() -> number.getText().length() == 6, 5000);
		assertEquals(numberOf(MyApplication.userToken), number.getText().toString());

		Lover lover = named(new Lover(false), "小红");
		// The lover asks with my token. The screen is then started again so that it loads the
		// pending request and shows the agree/disagree layout with the asker's nickname.
		lover.bindWith(MyApplication.userToken, false);
		bind = start(LoveBindActivity.class, new Intent());
		assertEquals(View.VISIBLE, bind.findViewById(R.id.love_bind_agreeOrDisagree_lay).getVisibility());
		assertEquals("小红", text(bind, R.id.love_bind_agreeOrDisagree_loverName));
		bind.findViewById(R.id.love_bind_agreeOrDisagree_agree_btn).performClick();
		// Agreeing finishes the screen. After that, both accounts must report status B.
		waitFor(bind::isFinishing, 5000);

		assertEquals("已同意对方添加请求", ShadowToast.getTextOfLatestToast());
		assertEquals("B", status(MyApplication.userToken).getBindingStatus());
		assertEquals("B", status(lover.token).getBindingStatus());
		// loverInfo is filled in the background after agreeing, so poll until it holds the lover's
		// nickname.
		assertEquals("小红", waitFor(() -> MyApplication.loverInfo == null ? null : MyApplication.loverInfo.getNickName(), 5000));
		// A screen built after the binding must open directly on the complete layout.
		ActivityController<LoveBindActivity> shown = Robolectric.buildActivity(LoveBindActivity.class).setup();
		settle(1000);
		bind = shown.get();
		assertEquals(View.VISIBLE, bind.findViewById(R.id.love_bind_complete_lay).getVisibility());
		assertEquals("小红", text(bind, R.id.love_bind_complete_loverName));
		// 离开（如去分享）再回来：仍是已绑定的界面
		shown.pause().stop().restart().start().resume();
		settle(1000);
		assertEquals(View.VISIBLE, bind.findViewById(R.id.love_bind_complete_lay).getVisibility());
		assertEquals(View.GONE, bind.findViewById(R.id.love_bind_addLover_lay).getVisibility());
	}

	@Test
	public void bindingStates() {
		newGuestUser(false);
		// 对方发来请求，我拒绝：双方回到未绑定
		Lover asker = new Lover(true);
		asker.bindWith(MyApplication.userToken, false);
		assertEquals("C", status(MyApplication.userToken).getBindingStatus());
		LoveBindActivity bind = start(LoveBindActivity.class, new Intent());
		bind.findViewById(R.id.love_bind_agreeOrDisagree_disagree_btn).performClick();
		waitFor(bind::isFinishing, 5000);
		assertEquals("已拒绝对方添加请求", ShadowToast.getTextOfLatestToast());
		assertEquals("N", status(MyApplication.userToken).getBindingStatus());
		assertEquals("N", status(asker.token).getBindingStatus());

		// 我用号码发请求：不存在的号码、自己的号码被拒绝，对方的号码发出请求
		bind = start(LoveBindActivity.class, new Intent());
		// A number that no account holds, and then my own number, are both refused with a toast,
		// and my status stays N.
		ask(bind, "000000");
		assertTrue(ShadowToast.showedToast("绑定号码不存在"));
		ask(bind, numberOf(MyApplication.userToken));
		assertTrue(ShadowToast.showedToast("不能和自己绑定"));
		assertEquals("N", status(MyApplication.userToken).getBindingStatus());
		Lover other = named(new Lover(true), "小明");
		// ask returns the latest toast, so success is read from its text. The request layout then
		// names the target, and the two statuses become R for me and C for the other account.
		assertEquals("已成功发送请求", ask(bind, numberOf(other.token)));
		assertEquals(View.VISIBLE, bind.findViewById(R.id.love_bind_request_lay).getVisibility());
		assertEquals("小明", text(bind, R.id.love_bind_request_loverName));
		assertEquals("R", status(MyApplication.userToken).getBindingStatus());
		assertEquals("C", status(other.token).getBindingStatus());
	}

	// ======== 我们 ========

	@Test
	public void usShowsOurInfoThenTheLoverAndReachesTheFooterScreens() {
		newGuestUser(true);
		Lover lover = named(new Lover(false), "小红");
		// Each side buys and wears one item before binding, so the us screen has a dressed figure
		// for both users.
		useItem(lover.token, buy(lover.token, 1105));
		useItem(MyApplication.userToken, buy(MyApplication.userToken, 1102));
		lover.bindWith(MyApplication.userToken, true);
		// 绑定后取回我们的信息；恋人的物品在已知恋人之后（如下次启动时）才取回
		reload();
		// Only this second reload, made once the lover is known, brings back the lover's items.
		reload();

		// Clearing the memory cache means partsLoaded can only pass on images fetched for this
		// screen.
		ImageLoader.getInstance().clearMemoryCache();
		UsActivity us = start(UsActivity.class, new Intent());
		assertTrue(texts(us.getWindow().getDecorView()).containsAll(Arrays.asList("新用户", "Lv 1", "0/20", "0/30")));
		// Coins start at 100, and the earlier purchase of 1102 cost 40 (see the shop test), so 60
		// is left. The title joins level and coins with four spaces.
		assertEquals("Lv1    金币 60", titleBar(us));
		ImageView head = us.findViewById(R.id.imgv_head);
		// dressed checks that the head bitmap has more than the default layers, and partsLoaded
		// checks that my hair part image is cached.
		assertTrue(waitFor(() -> dressed(head) && partsLoaded("HairNear003"), 5000));

		assertEquals(View.VISIBLE, us.findViewById(R.id.v_next).getVisibility());
		us.findViewById(R.id.v_next).performClick();
		// v_next switches to the lover's page. The name loads asynchronously, so the test waits on
		// it, allowing up to 8 s.
		waitFor(() -> "小红".equals(text(us, R.id.tv_name)), 8000);
		assertEquals(View.VISIBLE, us.findViewById(R.id.v_prev).getVisibility());
		assertTrue(waitFor(() -> dressed(head) && partsLoaded("HairNear502"), 5000));

		us.findViewById(R.id.us_footer_magic_layout).performClick();
		// getNextStartedActivity takes each started intent off the shadow's queue, so each check
		// reads the screen started by the click just before it.
		assertEquals(MagicActivity.class.getName(), shadowOf(us).getNextStartedActivity().getComponent().getClassName());
		us.findViewById(R.id.us_footer_goods_layout).performClick();
		assertEquals(MyGoodsActivity.class.getName(), shadowOf(us).getNextStartedActivity().getComponent().getClassName());
		us.findViewById(R.id.us_footer_more_layout).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(us).getNextStartedActivity().getComponent().getClassName());
	}

	// ======== 商店 ========

	@Test
	public void shopShowsTheCategoriesLoadsMoreAndPreviewsAnItem() {
		newGuestUser(true);
		ShopActivity shop = start(ShopActivity.class, new Intent());
		ListView list = shop.findViewById(R.id.shopListView);
		// grid returns null until the first category row shows seven tiles, so waitFor keeps
		// polling until that first page is drawn.
		GridView hair = waitFor(() -> grid(list, 0, 7), 5000);
		// The shop list has one row per category, and four rows are expected.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("头发", ((TextView) list.getChildAt(0).findViewById(R.id.shop_item_title)).getText().toString());
		assertEquals("40", ((TextView) hair.getChildAt(1).findViewById(R.id.shop_item_grid_item_price)).getText().toString());

		// 更多：这一类的全部 8 件，不再有“更多”
		hair.getChildAt(6).findViewById(R.id.grid_item_addmore).performClick();
		hair = waitFor(() -> grid(list, 0, 8), 5000);
		assertEquals("80", ((TextView) hair.getChildAt(7).findViewById(R.id.shop_item_grid_item_price)).getText().toString());

		// 预览：男用户看男款可以买给自己，女款只能送给爱人；服饰穿在人物身上
		ImageLoader.getInstance().clearMemoryCache();
		PopupWindow pop = preview(hair, 1);
		assertEquals("侧分短发", ((TextView) pop.getContentView().findViewById(R.id.pop_name)).getText().toString());
		assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.pop_buy_btn).getVisibility());
		assertEquals(View.GONE, pop.getContentView().findViewById(R.id.pop_send_to_other_btn).getVisibility());
		ImageView image = pop.getContentView().findViewById(R.id.pop_image);
		// A dressed preview is drawn as a LayerDrawable, so the test waits until the plain image
		// is replaced.
		assertTrue(waitFor(() -> image.getDrawable() instanceof LayerDrawable, 5000));
		assertTrue(partsLoaded("HairNear003"));
		pop.dismiss();
		pop = preview(hair, 4);
		// Tile 4 can only be sent: buy is hidden and send is shown.
		assertEquals(View.GONE, pop.getContentView().findViewById(R.id.pop_buy_btn).getVisibility());
		assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.pop_send_to_other_btn).getVisibility());
		pop.dismiss();
		// 不是服饰的物品也有预览，可以买
		((VirtualItem) hair.getAdapter().getItem(2)).setItemType("Consume");
		pop = preview(hair, 2);
		assertEquals("微卷短发", ((TextView) pop.getContentView().findViewById(R.id.pop_name)).getText().toString());
		assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.pop_buy_btn).getVisibility());
	}

	@Test
	public void shopBuysForMeAndSendsToTheLover() {
		newGuestUser(true);
		Lover lover = new Lover(false);
		lover.bindWith(MyApplication.userToken, true);
		// The reload lets the app learn the lover before the send button is used.
		reload();
		ShopActivity shop = start(ShopActivity.class, new Intent());
		GridView hair = waitFor(() -> grid(shop.findViewById(R.id.shopListView), 0, 7), 5000);

		preview(hair, 1).getContentView().findViewById(R.id.pop_buy_btn).performClick();
		// 100 coins minus the 40 shown on tile 1 leaves 60, both on the service and in the title
		// bar.
		assertEquals("操作成功", waitFor(ShadowToast::getTextOfLatestToast, 5000));
		assertEquals(60, coins(MyApplication.userToken));
		assertEquals("Lv1    金币 60", titleBar(shop));
		// items lists the newest first (buy relies on this too), so index 0 is the purchase just
		// made.
		assertEquals(1102, items(MyApplication.userToken, null).get(0).getVirtualItem().getItemId());

		// Reset so that waiting on the latest toast cannot return the previous "操作成功".
		ShadowToast.reset();
		preview(hair, 4).getContentView().findViewById(R.id.pop_send_to_other_btn).performClick();
		assertEquals("操作成功", waitFor(ShadowToast::getTextOfLatestToast, 5000));
		// Sending tile 4 costs the sender 30 more coins (60 to 30). Item 1105 lands in the lover's
		// list, and mine still holds only the one item.
		assertEquals(30, coins(MyApplication.userToken));
		assertEquals("Lv1    金币 30", titleBar(shop));
		assertEquals(1105, items(lover.token, null).get(0).getVirtualItem().getItemId());
		assertEquals(1, items(MyApplication.userToken, null).size());
	}

	@Test
	public void shopChecksTheCoinsAndTheLover() {
		newGuestUser(true);
		ShopActivity shop = start(ShopActivity.class, new Intent());
		GridView hair = waitFor(() -> grid(shop.findViewById(R.id.shopListView), 0, 7), 5000);
		// 没有爱人不能送
		preview(hair, 4).getContentView().findViewById(R.id.pop_send_to_other_btn).performClick();
		assertEquals("还没有绑定爱人，请先完成绑定", waitFor(ShadowToast::getTextOfLatestToast, 5000));

		// 金币不足：应用不发请求
		buy(MyApplication.userToken, 1208);
		reload();
		ShadowToast.reset();
		preview(hair, 1).getContentView().findViewById(R.id.pop_buy_btn).performClick();
		assertEquals("金币不足，无法购买，请充值", waitFor(ShadowToast::getTextOfLatestToast, 5000));
		// Gives any stray request time to reach the service. The unchanged 10 shows the purchase
		// was refused inside the app.
		settle(500);
		assertEquals(10, coins(MyApplication.userToken));
	}

	// ======== 物品 ========

	@Test
	public void myGoodsListsMyItemsAndUsesOne() {
		newGuestUser(true);
		MyGoodsActivity goods = start(MyGoodsActivity.class, new Intent());
		// A new guest owns nothing, so the empty view is shown.
		assertEquals(View.VISIBLE, goods.findViewById(R.id.goods_empty_view).getVisibility());
		buy(MyApplication.userToken, 1101);
		buy(MyApplication.userToken, 1102);
		// A new screen is started because the first one loaded before the two purchases.
		MyGoodsActivity g = start(MyGoodsActivity.class, new Intent());
		GridView grid = g.findViewById(R.id.my_good_gird);
		waitFor(() -> grid.getChildCount() == 2, 5000);
		assertEquals(View.GONE, g.findViewById(R.id.goods_empty_view).getVisibility());
		// Bought items are not worn, so the use mark stays invisible.
		assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.my_goods_grid_item_use).getVisibility());

		// 用较早买的那件：它戴上，人物形象（已用的物品）随之更新
		PopupWindow pop = open(grid, 1);
		assertEquals("清爽短发", ((TextView) pop.getContentView().findViewById(R.id.pop_for_good_name)).getText().toString());
		pop.getContentView().findViewById(R.id.pop_for_good_use).performClick();
		assertEquals("使用成功", waitFor(ShadowToast::getTextOfLatestToast, 5000));
		// The grid is rebuilt after the use. Wait until it again holds two tiles and the second
		// one shows the use mark.
		waitFor(() -> grid.getChildCount() == 2
				&& grid.getChildAt(1).findViewById(R.id.my_goods_grid_item_use).getVisibility() == View.VISIBLE, 5000);
		assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.my_goods_grid_item_use).getVisibility());
		// The app's stored list of used items must now hold only 1101.
		assertTrue(waitFor(() -> itemIds(ShareDataUtil.getUserItemInfos()).equals(Arrays.asList(1101L)), 5000));

		ShadowToast.reset();
		open(grid, 1).getContentView().findViewById(R.id.pop_for_good_use).performClick();
		// Using an item that is already worn is refused with a toast, and the popup stays open, so
		// the test dismisses it.
		assertEquals("该物品正在被使用", waitFor(ShadowToast::getTextOfLatestToast, 5000));
		shownPopup().dismiss();

		// 不是服饰的物品：弹窗显示它的介绍
		((UserItemInfo) ((Map<?, ?>) grid.getAdapter().getItem(0)).get("item")).getVirtualItem().setItemType("Consume");
		assertEquals("成熟稳重的侧分", ((TextView) open(grid, 0).getContentView().findViewById(R.id.pop_for_good_introduction)).getText().toString());
	}

	@Test
	public void oneUsedItemPerSubTypeAndTheLoversItemsApart() {
		newGuestUser(true);
		Lover lover = new Lover(false);
		useItem(lover.token, buy(lover.token, 1105));
		lover.bindWith(MyApplication.userToken, true);
		// 1101 is worn and then 1102. The assert below shows 1102 replacing 1101, while 1301 stays
		// worn next to it.
		long hair1 = buy(MyApplication.userToken, 1101), hair2 = buy(MyApplication.userToken, 1102);
		useItem(MyApplication.userToken, buy(MyApplication.userToken, 1301));
		useItem(MyApplication.userToken, hair1);
		useItem(MyApplication.userToken, hair2);
		reload();
		// A second reload, so the lover's items are fetched now that the lover is known.
		reload();
		// My used items and the lover's used items are kept apart; 1105 appears only in the
		// lover's list.
		assertEquals(Arrays.asList(1301L, 1102L), itemIds(ShareDataUtil.getUserItemInfos()));
		assertEquals(Arrays.asList(1105L), itemIds(ShareDataUtil.getLoverItemInfos()));
	}

	// ======== 变成富翁 ========

	@Test
	public void becomeRichListsTheCoinPacksAndAPurchaseStaysUnpaid() {
		newGuestUser(true);
		ShopActivity shop = start(ShopActivity.class, new Intent());
		shop.findViewById(R.id.tv_wish_help).performClick();
		// The click only queues the intent, so the test starts the coin-pack screen from it.
		BecomeRichActivity rich = start(BecomeRichActivity.class, shadowOf(shop).getNextStartedActivity());
		ListView list = rich.findViewById(R.id.become_rich_list);
		// Four coin packs are expected.
		waitFor(() -> list.getChildCount() == 4, 5000);
		assertTrue(texts(list).containsAll(Arrays.asList("680", "+100", "￥68", "推荐")));

		list.getChildAt(2).findViewById(R.id.become_rich_list_item_cash_btn).performClick();
		// The purchase cannot be paid from the test, so the toast reports it unpaid, and the coins
		// stay at the starting 100 both on the service and in the app.
		assertEquals("支付未完成，金币未到账", waitFor(ShadowToast::getTextOfLatestToast, 5000));
		assertEquals(100, coins(MyApplication.userToken));
		assertEquals(100, MyApplication.userScoreModel.getAqb());
	}

	// ======== 工具 ========

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A condition holding only the token, used by the binding number, binding status and coins
	 * queries.
	 */
	private static UserTokenCond tokenCond(String token) {
		UserTokenCond c = new UserTokenCond();
		c.setUserToken(token);
		return c;
	}

	private static String numberOf(String token) {
		// The binding number is nested one level inside the result.
		return call(LoadServiceTypeEnum.TYPE_QUERY_BINDING_NUMBER, tokenCond(token), BindingNumberResult.class)
				.getBindingNumber().getBindingNumber();
	}

	private static QueryBindingStatusResult status(String token) {
		return call(LoadServiceTypeEnum.TYPE_QUERY_BINDING_STATUS, tokenCond(token), QueryBindingStatusResult.class);
	}

	private static Lover named(Lover l, String nickName) {
		// Sets the nickname through the service and returns the same Lover, so the call can wrap
		// the constructor.
		nickName(l.token, nickName);
		return l;
	}

	/** 在添加恋人界面输入号码并提交，返回提示 */
	private static String ask(LoveBindActivity bind, String number) {
		// Reset first, so that waitFor returns the toast for this submission and not an earlier
		// one.
		ShadowToast.reset();
		((EditText) bind.findViewById(R.id.love_bind_addLover_loverNumber)).setText(number);
		bind.findViewById(R.id.love_bind_addLover_complete_btn).performClick();
		return waitFor(ShadowToast::getTextOfLatestToast, 5000);
	}

	/** 给自己买一件物品，返回新物品的 userItemId */
	private static long buy(String token, long itemId) {
		BuyItemCond c = new BuyItemCond();
		c.setItemId(itemId);
		c.setUserToken(token);
		assertTrue(call(LoadServiceTypeEnum.TYPE_BUY_ITEM, c, WellelixResult.class).isSuccess());
		// A failed purchase stops the test at the assert. Otherwise the newest-first query gives
		// the new item at index 0.
		return items(token, null).get(0).getUserItem().getUserItemId();
	}

	private static void useItem(String token, long userItemId) {
		UseUserItemCond c = new UseUserItemCond();
		c.setUserItemId(userItemId);
		c.setUserToken(token);
		assertTrue(call(LoadServiceTypeEnum.TYPE_USE_USER_ITEM, c, WellelixResult.class).isSuccess());
	}

	private static List<UserItemInfo> items(String token, String isUsed) {
		QueryUserVirtualItemCond c = new QueryUserVirtualItemCond();
		c.setIsUsed(isUsed);
		c.setUserToken(token);
		// Every caller here passes null as isUsed.
		return call(LoadServiceTypeEnum.TYPE_QUERY_USER_GOODS, c, QueryUserVirtualItemInfosResult.class).getUserItemInfo();
	}

	private static int coins(String token) {
		// The coin count these tests compare is the aqb of the score model.
		return call(LoadServiceTypeEnum.TYPE_QUERY_OUR_INFO, tokenCond(token), QueryOurInfoResult.class).getUserScoreModel().getAqb();
	}

	/** 应用按令牌重新取回我们的信息、物品等，直到取回完毕 */
	private static void reload() {
		// getUserDataByToken runs its work on the app's cached thread pool.
		UserUtil.getUserDataByToken(MyApplication.userToken);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) MyApplication.cachedThreadPool;
		// The first settle lets tasks reach the pool. The test then waits until no task runs or
		// waits in the queue, and settles again for the results posted afterwards.
		settle(300);
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 10000);
		settle(300);
	}

	/** 商店第 row 类的物品格子，已有 count 个格子时 */
	private static GridView grid(ListView list, int row, int count) {
		View v = list.getChildAt(row);
		// A row that is not laid out yet is null. Returning null makes waitFor keep polling.
		GridView g = v == null ? null : (GridView) v.findViewById(R.id.shop_item_gird);
		return g != null && g.getChildCount() == count ? g : null;
	}

	/** 点开商店格子里的物品，返回预览弹窗 */
	private static PopupWindow preview(GridView grid, int i) {
		return popup(grid.getChildAt(i).findViewById(R.id.shop_item_grid_item_goodPic));
	}

	/** 点开物品格子里的物品，返回弹窗 */
	private static PopupWindow open(GridView grid, int i) {
		// Opens the tile's popup on the goods screen. preview above does the same for a shop tile.
		return popup(grid.getChildAt(i).findViewById(R.id.my_good_item_lay));
	}

	private static PopupWindow popup(View tile) {
		tile.performClick();
		// Clicks the tile, then polls until a popup is showing and returns it.
		return waitFor(AppTesting::shownPopup, 5000);
	}

	private static String titleBar(Activity a) {
		// The title sits in the custom view of the action bar.
		return ((TextView) a.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString();
	}

	private static List<Long> itemIds(List<UserItemInfo> infos) {
		List<Long> ids = new ArrayList<Long>();
		// Keeps the list's order, so the asserts also check the order the app stores.
		for (UserItemInfo i : infos) {
			ids.add(i.getVirtualItem().getItemId());
		}
		return ids;
	}

	/** 头像是穿上部件的人物形象，不只是默认的底、上、下三层 */
	private static boolean dressed(ImageView head) {
		// Counts the lines of Robolectric's bitmap description. More than four lines is taken to
		// mean parts were drawn over the default layers.
		return shadowOf(((BitmapDrawable) head.getDrawable()).getBitmap()).getDescription().split("\n").length > 4;
	}

	/** 人物形象的部件图已经取回 */
	private static boolean partsLoaded(String part) {
		for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
			// The cache key contains the image path, so the test matches on the part's preview
			// file name.
			if (key.contains("/" + part + "StaticPreview.png")) {
				return true;
			}
		}
		return false;
	}
}
