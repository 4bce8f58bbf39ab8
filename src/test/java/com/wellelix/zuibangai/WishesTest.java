/*
 * Robolectric tests of the wish screens for two bound users. Each test binds a fresh guest user to
 * a Lover, seeds wishes through call(...), opens WishActivity and drives it by taps, drags and
 * button clicks. Reloads are awaited through the TipHudDiag loading dialog. The summary list holds
 * a score header and one expandable row per group, and each group's rows sit in a nested
 * pull-to-refresh list. The helpers below keep that layout knowledge in one place.
 */
package com.wellelix.zuibangai;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.cond.AddLoveWishCond;
import com.wellelix.zba.biz.model.cond.UpdateLoveWishStatusCond;
import com.wellelix.zba.biz.model.result.ModifyLoveWishResult;
import com.wellelix.zba.biz.model.result.AddLoveWishResult;
import com.wellelix.zuibangai.activity.AddWishActivity;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;
import com.wellelix.zuibangai.view.MyAlertDialog;
import com.wellelix.zuibangai.view.TipHudDiag;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wish screens of two bound users: the app is mine, the lover acts from another phone. The
 * screen is tall enough to show every group's list whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h6000dp")
public class WishesTest extends AppTesting {

	/**
	 * Group indexes. The score header takes child 0 of the groups list, so group g sits at child g
	 * + 1.
	 */
	private static final int MINE = 0, HIS = 1, HISTORY = 2;

	@Test
	public void theSummaryShowsThreeGroupsATappedGroupListsItsWishesAndTheHistoryPages() {
		Lover lover = boundPair();
		wish(lover.token, "X", "给我做饭", 3);
		wish(lover.token, "W", "看电影", 2);
		for (int i = 1; i <= 22; i++) {
			// The lover makes 22 old wishes and applies K to each, which fills the history past
			// one page.
			update(lover.token, wish(lover.token, "X", "旧愿望" + i, 1), "K");
		}
		WishActivity a = open();
		// The lover's X wish is counted in my pending group and the W wish in Ta's group, as the
		// row asserts below confirm.
		assertEquals(asList("我的愿望分：", "10", "我的待实现愿望", "1", "Ta的待实现愿望", "1", "愿望历史", "24"), texts(groups(a)));

		tap(a, MINE);
		tap(a, HIS);
		// A row's texts run in this order: score, content, time, status, then the buttons its
		// status allows.
		assertEquals(asList("3", "给我做饭", "2030-01-01 10:00:00", "等你确认", "聊聊", "讨论", "不同意", "同意"), texts(rows(a, MINE).getChildAt(0)));
		assertEquals("看电影", texts(rows(a, HIS)).get(1));
		tap(a, HISTORY);
		// History shows a first page of 20 rows. An upward drag loads the other 2, and a second
		// drag finds no next page.
		assertEquals(20, rows(a, HISTORY).getChildCount());
		assertTrue(texts(rows(a, HISTORY)).containsAll(asList("旧愿望22", "Ta已撤销")));

		drag(a, -400);
		assertEquals(22, rows(a, HISTORY).getChildCount());
		drag(a, -400);
		assertEquals("没有下一页了", ShadowToast.getTextOfLatestToast());

		wish(lover.token, "X", "陪我跑步", 2);
		drag(a, 400);
		// A wish added meanwhile appears only after a downward pull reloads the summary.
		assertEquals(asList("我的待实现愿望", "2"), texts(groups(a)).subList(2, 4));
	}

	@Test
	public void aTipStaysItsWholeTimeWhenAnEarlierTipEndsMeanwhile() {
		newGuestUser(true);
		AddWishActivity add = start(AddWishActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddWishActivity.class).putExtra("type", 22));
		// The score starts at 3, so the third reduce tries to go below 1 and shows a tip.
		for (int i = 0; i < 3; i++) {
			add.findViewById(R.id.add_wish_reduce).performClick();
		}
		settle(2000);
		add.findViewById(R.id.add_wish_reduce).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		settle(1500);
		// The second tip opens 2000 ms after the first. It must still be showing 1500 ms later,
		// even though the first tip's time has run out in between.
		assertTrue(second.isShowing());
	}

	@Test
	public void addsAWishForMeAndOneForTheLover() {
		boundPair();
		WishActivity a = open();
		a.findViewById(R.id.my_new_wish_bt).performClick();
		WishActivity back = addWish(shadowOf(a).getNextStartedActivity(), "一起去看海", 1);
		// Adding my wish at 3 + 1 = 4 takes my wish score from 10 to 6.
		assertEquals(asList("我的愿望分：", "6", "我的待实现愿望", "1", "Ta的待实现愿望", "0"), texts(groups(back)).subList(0, 6));

		back.findViewById(R.id.his_new_wish_btn).performClick();
		WishActivity again = addWish(shadowOf(back).getNextStartedActivity(), "帮Ta洗碗", 2);
		// A wish for Ta at 3 + 2 = 5 leaves my score at 6, and Ta's pending count rises to 1.
		assertEquals(asList("我的愿望分：", "6", "我的待实现愿望", "1", "Ta的待实现愿望", "1"), texts(groups(again)).subList(0, 6));
		tap(again, HIS);
		assertEquals(asList("5", "帮Ta洗碗"), texts(rows(again, HIS)).subList(0, 2));
	}

	@Test
	public void anAddedWishIsKeptOnThePhone() {
		boundPair();
		WishActivity a = open();
		a.findViewById(R.id.my_new_wish_bt).performClick();
		addWish(shadowOf(a).getNextStartedActivity(), "一起去看海", 1);
		assertEquals("一起去看海", ShareDataUtil.getLoveWishs(a).get(0).getWishContent());
	}

	@Test
	public void addingRefusesEmptyTextAScoreOutsideOneToFiveAnUnboundUserAndAWishAboveMyUsableScore() {
		newGuestUser(true);
		// Waits until the app has loaded status N, so that the bound check in AddWishActivity sees
		// an unbound user.
		waitFor(() -> MyApplication.userBinding != null && "N".equals(MyApplication.userBinding.getBindingStatus()), 20000);
		AddWishActivity add = start(AddWishActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddWishActivity.class).putExtra("type", 22));
		submit(add, "去旅行");
		// An unbound submit opens MyAlertDialog rather than a toast.
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyAlertDialog);
		assertTrue(dialogTexts().contains("还没有绑定爱人"));

		Lover lover = new Lover(false);
		bind(lover);
		submit(add, "");
		assertTrue(dialogTexts().contains("内容不能为空"));
		for (int i = 0; i < 3; i++) {
			add.findViewById(R.id.add_wish_reduce).performClick();
		}
		// From the default 3, three reduces give 2, then 1, then the minimum tip.
		assertTrue(dialogTexts().contains("愿望分最少为1分"));
		for (int i = 0; i < 5; i++) {
			add.findViewById(R.id.add_wish_plus).performClick();
		}
		assertTrue(dialogTexts().contains("愿望分最多为5分"));
		// From 1, five pluses give 2, 3, 4, 5, then the maximum tip, and the score stays at 5.
		assertEquals(asList("5"), texts(add.findViewById(R.id.add_wish_score)));

		// two wishes of 5 from my other phone use up my 10; the app still holds the score it loaded
		add(MyApplication.userToken, "W", "去旅行", 5);
		add(MyApplication.userToken, "W", "去看极光", 5);
		submit(add, "去潜水");
		// The app still holds the score of 10 it loaded, so it sends the wish and shows the
		// service's refusal as a toast.
		assertTrue(waitFor(() -> "增加爱情愿望失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// once the app loads our info again (as at its next start), it refuses the wish itself
		UserUtil.getUserDataByToken(MyApplication.userToken);
		// Polls until the reloaded score model shows no usable wish score.
		waitFor(() -> MyApplication.userScoreModel.getWishScore() == 0, 10000);
		submit(add, "去潜水");
		assertTrue(dialogTexts().contains("愿望分不够！"));
	}

	@Test
	public void iAcceptRefuseAndNegotiateTheLoversWishesThenFulfilCancelAndDelete() {
		Lover lover = boundPair();
		wish(lover.token, "X", "给我做饭", 3);
		wish(lover.token, "X", "陪我跑步", 2);
		wish(lover.token, "W", "看电影", 2);
		WishActivity a = open();
		tap(a, MINE);
		act(a, MINE, "给我做饭", R.id.wish_item_agree);
		// Each act reloads the summary, so the group is tapped again to show its rows.
		tap(a, MINE);
		assertEquals(asList("已接受", "聊聊", "取消", "完成"), texts(row(a, MINE, "给我做饭")).subList(3, 7));
		// ensure marks the accepted wish as done.
		act(a, MINE, "给我做饭", R.id.wish_item_ensure);
		tap(a, MINE);
		act(a, MINE, "陪我跑步", R.id.wish_item_refuse);

		tap(a, HIS);
		row(a, HIS, "看电影").findViewById(R.id.wish_item_discuss).performClick();
		AddWishActivity talk = start(AddWishActivity.class, shadowOf(a).getNextStartedActivity());
		// Discuss opens AddWishActivity for the wish. One plus raises its score from 2 to 3, the
		// score the row shows afterwards.
		talk.findViewById(R.id.add_wish_plus).performClick();
		talk.findViewById(R.id.imgv_right).performClick();
		assertEquals("已提交商议", ShadowToast.getTextOfLatestToast());
		assertTrue(talk.isFinishing());
		settle(1000); // the negotiation goes out after the screen closes
		// Pulling down reloads, so the row shows the negotiated score and status.
		drag(a, 400);
		tap(a, HIS);
		assertEquals(asList("3", "看电影", "2030-01-01 10:00:00", "商讨中", "聊聊", "取消"), texts(row(a, HIS, "看电影")));
		act(a, HIS, "看电影", R.id.wish_item_cancel);

		tap(a, HISTORY);
		// The cancelled, refused and fulfilled wishes are all in history, each with its own status
		// label.
		assertEquals(asList("已撤销", "已拒绝", "已实现"), asList(status(a, "看电影"), status(a, "陪我跑步"), status(a, "给我做饭")));
		row(a, HISTORY, "给我做饭").findViewById(R.id.wish_item_delete).performClick();
		// The positive button of the confirmation dialog carries out the delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		confirmAward();
		tap(a, HISTORY);
		assertNull(row(a, HISTORY, "给我做饭"));
		// Only the other two history rows remain.
		assertEquals(2, rows(a, HISTORY).getChildCount());
	}

	@Test
	public void eachRowShowsOnlyTheButtonsItsStatusAllowsAndARefusedDeleteIsToldToTheUser() {
		Lover lover = boundPair();
		String me = MyApplication.userToken;
		wish(me, "W", "新增的", 1);
		// Each of the seven wishes is brought into its own state by the side shown: F, H or E
		// applied by me or by the lover. The asserts below fix which buttons each state shows.
		update(me, wish(lover.token, "W", "我商议的", 1), "F");
		update(lover.token, wish(me, "W", "Ta接受的", 1), "H");
		wish(lover.token, "X", "Ta许给我的", 1);
		update(lover.token, wish(lover.token, "X", "Ta商议的", 1), "F");
		update(me, wish(lover.token, "W", "我接受的", 1), "H");
		update(me, wish(lover.token, "W", "我拒绝的", 1), "E");
		WishActivity a = open();
		tap(a, MINE);
		tap(a, HIS);
		tap(a, HISTORY);
		assertEquals(asList("新增", "聊聊", "取消"), texts(row(a, MINE, "新增的")).subList(3, 6));
		assertEquals(asList("商讨中", "聊聊", "取消"), texts(row(a, HIS, "我商议的")).subList(3, 6));
		assertEquals(asList("Ta已接受", "聊聊", "取消", "完成"), texts(row(a, MINE, "Ta接受的")).subList(3, 7));
		assertEquals(asList("等你确认", "聊聊", "讨论", "不同意", "同意"), texts(row(a, MINE, "Ta许给我的")).subList(3, 8));
		assertEquals(asList("等你确认", "聊聊", "讨论", "不同意", "同意"), texts(row(a, MINE, "Ta商议的")).subList(3, 8));
		assertEquals(asList("已接受", "聊聊"), texts(row(a, HIS, "我接受的")).subList(3, 5));
		assertEquals(asList("已拒绝", "聊聊"), texts(row(a, HISTORY, "我拒绝的")).subList(3, 5));

		row(a, HIS, "我接受的").findViewById(R.id.wish_item_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deleting an accepted wish is refused by the service. The toast is shown and the loading
		// dialog ends up closed.
		assertTrue(waitFor(() -> "现在不能对这个愿望做这个操作".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aWishRowsChatButtonOpensTheChatWithTheWishAsReference() {
		Lover lover = boundPair();
		long id = wish(lover.token, "X", "给我做饭", 3);
		WishActivity a = open();
		tap(a, MINE);
		row(a, MINE, "给我做饭").findViewById(R.id.wish_item_chat).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		ChatMessageReference ref = (ChatMessageReference) chat.getSerializableExtra("chatReference");
		// The chat intent carries a ChatMessageReference of type LOVE_WISH whose id is the wish's
		// id.
		assertEquals(asList("LOVE_WISH", id), asList(ref.getForeignType(), ref.getForeignId()));
		ChatActivity c = start(ChatActivity.class, chat);
		// The chat screen shows the referenced wish's content in its reference bar.
		assertEquals(asList("给我做饭"), texts(c.findViewById(R.id.chat_input_reference_layout)));
	}

	@Test
	public void aRefusedSummaryIsToldARefusedGroupLoadClosesTheLoadingAndTheScreenLeftAndReopenedLeavesNoReceiver() {
		Lover lover = boundPair();
		wish(lover.token, "X", "给我做饭", 3);
		// Storing a wrong token makes the next summary load come back refused.
		ShareDataUtil.saveObjectByKey("userToken", "expired");
		ActivityController<WishActivity> c = Robolectric.buildActivity(WishActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WishActivity.class)).setup();
		loaded();
		assertEquals("授权已经超时啦，请重新授权噢~", ShadowToast.getTextOfLatestToast());
		// After the refused load, only one row is left in the groups list.
		assertEquals(1, groups(c.get()).getCount());
		ShareDataUtil.saveObjectByKey("userToken", MyApplication.userToken);
		// The valid token is restored and the same activity restarted, which loads again.
		c.pause().stop().start().resume();
		loaded();
		ShareDataUtil.saveObjectByKey("userToken", "expired");
		// A group tap under a wrong token is refused, and loaded checks that the loading dialog
		// still closes.
		groups(c.get()).getChildAt(MINE + 1).findViewById(R.id.wish_bar).performClick();
		loaded();
		ShareDataUtil.saveObjectByKey("userToken", MyApplication.userToken);
		c.pause().stop().destroy();
		// After destroy, no receiver for the award action may remain registered on the
		// application.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.wellelix.zuibangai.confirm_award_dialog_action")).isEmpty());
	}

	/** Me (the app's guest user) and a lover bound to me. */
	private Lover boundPair() {
		newGuestUser(true);
		Lover lover = new Lover(false);
		bind(lover);
		return lover;
	}

	/** The lover asks, I accept; the app reloads our info as it does after a binding. */
	private static void bind(Lover lover) {
		lover.bindWith(MyApplication.userToken, true);
		UserUtil.getUserDataByToken(MyApplication.userToken);
		// Polls for up to 20 s until the app's binding names this lover with status B.
		waitFor(() -> MyApplication.userBinding != null && MyApplication.userBinding.getLoverId() == lover.userId
				&& "B".equals(MyApplication.userBinding.getBindingStatus()), 20000);
	}

	/** A wish added from the phone of the token's holder. */
	private static AddLoveWishResult add(String token, String type, String text, int score) {
		AddLoveWishCond c = new AddLoveWishCond();
		c.setUserToken(token);
		c.setWishType(type);
		c.setWishContent(text);
		c.setWishScore(score);
		// A fixed occurrence time, which the row asserts expect back as the third text.
		c.setOccurrenceTime("2030-01-01 10:00:00");
		return call(LoadServiceTypeEnum.TYPE_ADD_LOVE_WISH, c, AddLoveWishResult.class);
	}

	private static long wish(String token, String type, String text, int score) {
		return add(token, type, text, score).getLoveWishModel().getWish().getWishId();
	}

	private static ModifyLoveWishResult update(String token, long wishId, String op) {
		UpdateLoveWishStatusCond c = new UpdateLoveWishStatusCond();
		c.setUserToken(token);
		c.setLoveWishId(wishId);
		c.setOperationType(op);
		// Status updates are sent with the URL constant rather than a LoadServiceTypeEnum type.
		return call(MyApplication.UpdateWishStatusURL, c, ModifyLoveWishResult.class);
	}

	private static WishActivity open() {
		WishActivity a = start(WishActivity.class, new Intent(RuntimeEnvironment.getApplication(), WishActivity.class));
		loaded();
		return a;
	}

	/** Writes the wish, raises its score, sends it, confirms the award and returns the wish screen opened next. */
	private static WishActivity addWish(Intent intent, String text, int plus) {
		AddWishActivity add = start(AddWishActivity.class, intent);
		for (int i = 0; i < plus; i++) {
			add.findViewById(R.id.add_wish_plus).performClick();
		}
		submit(add, text);
		awardDialog().findViewById(R.id.add_love_record_success_confirm_btn).performClick();
		// Confirming the award closes the add screen; the settle gives it time to finish.
		settle(500);
		assertTrue(add.isFinishing());
		// Opens the wish screen from the intent the add screen started.
		return start(WishActivity.class, shadowOf(add).getNextStartedActivity());
	}

	private static void submit(AddWishActivity add, String text) {
		((EditText) add.findViewById(R.id.add_wish_edit_text)).setText(text);
		add.findViewById(R.id.imgv_right).performClick();
		// A short settle so that any dialog or toast from the click is in place before the caller
		// checks it.
		settle(200);
	}

	/** Confirms the award; the wish screen loads its summary again. */
	private static void confirmAward() {
		awardDialog().findViewById(R.id.add_love_record_success_confirm_btn).performClick();
		loaded();
	}

	/** Waits for the wish screen's load to end (its loading dialog closes). */
	private static void loaded() {
		// The latest dialog must be the TipHudDiag loading dialog, and the load has ended once it
		// is hidden. The test fails after 10 s.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipHudDiag && !ShadowDialog.getLatestDialog().isShowing(), 10000));
	}

	private static List<String> dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static ListView groups(WishActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listv)).getRefreshableView();
	}

	/** The list of a group (below the score header). */
	private static ListView rows(WishActivity a, int group) {
		// The rows of a group live in a nested PullToRefreshListView inside that group's child.
		View g = groups(a).getChildAt(group + 1);
		return ((PullToRefreshListView) g.findViewById(R.id.wish_item_lv)).getRefreshableView();
	}

	private static View row(WishActivity a, int group, String content) {
		ListView rows = rows(a, group);
		// Finds the row by its content text and returns null when no row matches, as the delete
		// check relies on.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains(content)) {
				return rows.getChildAt(i);
			}
		}
		return null;
	}

	private static String status(WishActivity a, String content) {
		// Index 3 of a row's texts is its status label.
		return texts(row(a, HISTORY, content)).get(3);
	}

	/** Taps a group's bar and waits for its list to be shown. */
	private static void tap(WishActivity a, int group) {
		groups(a).getChildAt(group + 1).findViewById(R.id.wish_bar).performClick();
		// Requires a visible parent and at least one row, so tapping an empty group times out.
		assertTrue(waitFor(() -> ((View) rows(a, group).getParent()).getVisibility() == View.VISIBLE
				&& rows(a, group).getChildCount() > 0, 10000));
	}

	/** Clicks a button of a row, confirms the award; the summary is loaded again. */
	private static void act(WishActivity a, int group, String content, int button) {
		row(a, group, content).findViewById(button).performClick();
		confirmAward();
	}

	/** A finger drag on the wish list: dy < 0 pulls up from its end, dy > 0 pulls down from its top. */
	private static void drag(WishActivity a, float dy) {
		View v = a.findViewById(R.id.listv);
		long t = SystemClock.uptimeMillis();
		// The drag starts at the centre of the list.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 10 ms apart, then the release at 120 ms, spread the pull over dy. Example:
		// with dy -400, each step goes up 40 px from the centre.
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
		loaded();
	}
}
