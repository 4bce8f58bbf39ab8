/*
 * Robolectric tests of the main screen and what hangs off it. They cover daily sign-in and its
 * cooldown, unread system messages and the unread chat badge, the first-run guide and the promo
 * page. They also cover push notifications, the engine's native service calls through
 * NativeServiceInvokUtil.doInvork, sharing, the ad award, magic icons, back-to-exit and experience
 * levels. Each test starts from newGuestUser and a MainActivity, then acts through views or by
 * calling the backend with call(). Started screens are taken from Robolectric's queue of started
 * activities with next(), which consumes entries, so a test reads screens in the order they were
 * started.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.controller.UMSocialService;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zba.biz.model.cond.AddChatMessageCond;
import com.wellelix.zba.biz.model.cond.AddPostCond;
import com.wellelix.zba.biz.model.cond.QueryUnreadMessageCond;
import com.wellelix.zba.biz.model.cond.UpdateIsReadCond;
import com.wellelix.zba.biz.model.result.ChatMessageResult;
import com.wellelix.zba.biz.model.result.PostResult;
import com.wellelix.zba.biz.model.result.UnreadMessagesResult;
import com.wellelix.zba.common.model.constants.MsgContentConstants;
import com.wellelix.zba.common.model.enums.AwardTypeEnum;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.activity.FreeCoinActivity;
import com.wellelix.zuibangai.activity.FunActivity;
import com.wellelix.zuibangai.activity.GuideActivity;
import com.wellelix.zuibangai.activity.LoveBindActivity;
import com.wellelix.zuibangai.activity.MagicActivity;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.activity.MemoryActivity;
import com.wellelix.zuibangai.activity.MessageUnReadActivity;
import com.wellelix.zuibangai.activity.PostActivity;
import com.wellelix.zuibangai.activity.PostDetailActivity;
import com.wellelix.zuibangai.activity.ShopActivity;
import com.wellelix.zuibangai.activity.ShowGuideActivity;
import com.wellelix.zuibangai.activity.UsActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.UserUtil;
import com.wellelix.zuibangai.view.AwardSuccessDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTesting {

	@Test
	public void signInShowsTheContinuousDaysAndTheAwardInTheTitleBar() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		main.findViewById(R.id.game_view_sign_button).performClick();

		AwardSuccessDialog award = awardDialog();
		// A new user's first sign-in is one continuous day, and the award dialog lists +10.
		assertEquals("已连续签到1天！", award.getSuccessTextView().getText().toString());
		assertTrue(texts(award.getWindow().getDecorView()).contains("+10"));
		// The title bar then shows level 1 and the coin balance after the award, 110.
		assertEquals("Lv1    金币 110", title(main));
	}

	@Test
	public void signInCoolsDownTillTheDayEndsAndTheBackendRefusesASecondOneThatDay() {
		Intent toMain = newGuestUser(false);
		MainActivity main = start(MainActivity.class, toMain);
		View sign = main.findViewById(R.id.game_view_sign_button);
		sign.performClick();
		awardDialog();
		// The button hides after signing and stays hidden on a freshly started main screen, so the
		// cooldown outlives the activity.
		assertNotEquals(View.VISIBLE, sign.getVisibility());
		assertNotEquals(View.VISIBLE, start(MainActivity.class, toMain).findViewById(R.id.game_view_sign_button).getVisibility());

		// signed a day earlier: the cooldown is over and the button shows; the backend still counts today's sign-in
		ShareDataUtil.saveObjectByKey(MyApplication.userToken + "signedTime", System.currentTimeMillis() - 86400000L);
		View again = start(MainActivity.class, toMain).findViewById(R.id.game_view_sign_button);
		assertEquals(View.VISIBLE, again.getVisibility());
		again.performClick();
		// The backend refuses the second sign-in on the same day, and the app shows its failure
		// toast.
		assertEquals("签到失败", waitFor(() -> ShadowToast.getTextOfLatestToast(), 20000));
	}

	@Test
	public void unreadMessagesListTheLoversRequestOpenItsScreenAndAreMarkedRead() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		// The partner's binding request leaves an unread system message for this user.
		new Lover(false).bindWith(MyApplication.userToken, false);
		main.findViewById(R.id.game_view_message_button).performClick();

		MessageUnReadActivity messages = start(MessageUnReadActivity.class, next(MessageUnReadActivity.class));
		ListView list = (ListView) messages.findViewById(R.id.message_un_read_list);
		// populateItems lays out the list's children, so texts() and getChildAt can read them.
		shadowOf(list).populateItems();
		assertTrue(texts(list).containsAll(Arrays.asList(main.getString(R.string.user_bind), MsgContentConstants.LOVER_BINDING)));
		// Tapping the binding message opens LoveBindActivity.
		list.getChildAt(0).findViewById(R.id.msg_list_item).performClick();
		assertEquals(LoveBindActivity.class.getName(), next(LoveBindActivity.class).getComponent().getClassName());
		// Queries the backend with isRead set to "F"; after the list was opened this query must
		// come back empty.
		QueryUnreadMessageCond unread = new QueryUnreadMessageCond();
		unread.setIsRead("F");
		unread.setUserToken(MyApplication.userToken);
		assertTrue(waitFor(() -> call(LoadServiceTypeEnum.TYPE_QUERY_UNREAD_MESSAGE, unread, UnreadMessagesResult.class)
				.getResultList().isEmpty(), 10000));
	}

	@Test
	public void aMessageThatCameSinceTheLastVisitShowsItsUnreadBadge() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		new Lover(false).bindWith(MyApplication.userToken, false);
		// Marks every existing message read on the backend, then opens the list once, so the first
		// binding message predates the last visit.
		UpdateIsReadCond read = new UpdateIsReadCond();
		read.setUserToken(MyApplication.userToken);
		call(LoadServiceTypeEnum.TYPE_UPDATE_IS_READ, read, WellelixResult.class);
		main.findViewById(R.id.game_view_message_button).performClick();
		start(MessageUnReadActivity.class, next(MessageUnReadActivity.class));

		// A second binding request arrives after that visit.
		new Lover(false).bindWith(MyApplication.userToken, false);
		main.findViewById(R.id.game_view_message_button).performClick();
		ListView list = (ListView) start(MessageUnReadActivity.class, next(MessageUnReadActivity.class)).findViewById(R.id.message_un_read_list);
		// The message that came after the visit is in row 0 and shows its badge; the one from
		// before, in row 1, does not.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.badge).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.badge).getVisibility());
	}

	@Test
	public void aNewChatPushSetsTheUnreadChatBadge() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		Lover lover = new Lover(false);
		lover.bindWith(MyApplication.userToken, true);
		AddChatMessageCond say = new AddChatMessageCond();
		say.setContent("晚上一起吃饭吧");
		say.setUserToken(lover.token);
		// The lover's message is posted straight to the backend, so the app learns of it only
		// through the push below.
		call(MyApplication.addChatMessageURL, say, ChatMessageResult.class);

		// This push carries no foreignId, yet the badge reads 1, so the count comes from the
		// backend. The app also rebroadcasts receive_new_chat.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"messageType\":\"NewChat\",\"operateMenu\":\"Chat\"}", null);
		TextView badge = (TextView) main.findViewById(R.id.unread_message_us);
		assertEquals("1", waitFor(() -> badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null, 10000));
		assertTrue(broadcasts().contains("com.wellelix.zuibangai.receive_new_chat"));
	}

	@Test
	public void theStartsLoadsShowTheUnreadChatBadge() {
		Intent toMain = newGuestUser(true);
		Lover lover = new Lover(false);
		lover.bindWith(MyApplication.userToken, true);
		AddChatMessageCond say = new AddChatMessageCond();
		say.setContent("早安");
		say.setUserToken(lover.token);
		call(MyApplication.addChatMessageURL, say, ChatMessageResult.class);

		// Runs the startup check with no screen open. It stores the unread chat count under
		// "unreadChatMessageNum" as a Long, and the main screen started next shows it on its
		// badge.
		UserUtil.checkUserValidate();
		assertTrue(waitFor(() -> Long.valueOf(1).equals(ShareDataUtil.getObjectByKey(RuntimeEnvironment.getApplication(), "unreadChatMessageNum")), 10000));
		TextView badge = (TextView) start(MainActivity.class, toMain).findViewById(R.id.unread_message_us);
		assertEquals("1", waitFor(() -> badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null, 10000));
	}

	@Test
	public void theFirstRunGuideFollowsTheEnginesLoadedReportOnce() {
		Intent toMain = newGuestUser(true);
		MainActivity main = start(MainActivity.class, toMain);
		// Reports that the engine has loaded, as the engine would; only then does the preloading
		// frame hide and the help popup show.
		NativeServiceInvokUtil.doInvork("HIDE_COCOS_FRAME_PRE_SERVICE", "{}");
		settle(300);
		assertEquals(View.GONE, main.findViewById(R.id.cocos_back_frame_pre).getVisibility());
		assertTrue(main.helpPop.isShowing());
		main.helpPop.getContentView().findViewById(R.id.main_pop_close_start_know_btn).performClick();
		ShowGuideActivity guide = start(ShowGuideActivity.class, next(ShowGuideActivity.class));
		List<String> pages = new ArrayList<String>();
		// Taps next until the guide finishes itself, collecting the text of each page; exactly 4
		// pages are expected.
		while (!guide.isFinishing()) {
			pages.add(((TextView) guide.findViewById(R.id.show_guide_text)).getText().toString());
			guide.findViewById(R.id.show_guide_next).performClick();
		}
		assertEquals(4, pages.size());
		settle(300);
		// After the guide closes, the main screen shows its finish popup.
		assertTrue(main.finish_guide_pop.isShowing());

		// A second main screen gets the same report but creates no help popup, so the guide is
		// shown only once.
		MainActivity second = start(MainActivity.class, toMain);
		NativeServiceInvokUtil.doInvork("HIDE_COCOS_FRAME_PRE_SERVICE", "{}");
		settle(300);
		assertNull(second.helpPop);
	}

	@Test
	public void thePromoPageOpensByTheConfigShowsTheImageHostsImageAndLinksWithTheUserId() {
		start(MainActivity.class, newGuestUser(false));
		NativeServiceInvokUtil.doInvork("HIDE_COCOS_FRAME_PRE_SERVICE", "{}");
		// The engine-loaded report is what leads to FunActivity starting; next() fails if it was
		// not started.
		FunActivity fun = start(FunActivity.class, next(FunActivity.class));
		View close = fun.findViewById(R.id.close_lay);
		// The test taps the image only after the close button shows.
		assertTrue(waitFor(() -> close.getVisibility() == View.VISIBLE, 20000));
		fun.findViewById(R.id.activity_image).performClick();
		// Tapping the image opens the link with ACTION_VIEW, and the user's id is appended as the
		// userId query parameter.
		Intent web = shadowOf(fun).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.sample-site.example/activity?userId=" + MyApplication.userInfo.getUserId(),
				web.getDataString());
	}

	@Test
	public void pushesReceivedAndOpenedLeadToTheirBroadcastsWindowsAndScreens() {
		start(MainActivity.class, newGuestUser(true));
		// The binding is confirmed on the backend, so the push below matches the backend's state.
		new Lover(false).bindWith(MyApplication.userToken, true);
		// A BindingConfirmed push for the UserBind menu: the alert becomes the notification text,
		// and push() supplies the title.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"messageType\":\"BindingConfirmed\",\"operateMenu\":\"UserBind\"}",
				MsgContentConstants.LOVER_BINDING_DONE);
		// The receiver rebroadcasts the message type, the operate menu and a "Notification"
		// action.
		assertTrue(broadcasts().containsAll(Arrays.asList("BindingConfirmed", "UserBind", "Notification")));
		// the main screen saves the binding it reads from the backend
		assertTrue(waitFor(() -> "B".equals(ShareDataUtil.getUserBinding().getBindingStatus()), 10000));
		// the main screen's notification window and the floating window
		View floating = null;
		List<String> shown = new ArrayList<String>();
		// Collects the text of every window, because the notification and the floating window are
		// separate windows rather than views of the activity. The floating one is recognised by
		// the title push() sets.
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			shown.addAll(texts(window));
			if (texts(window).contains("绑定成功")) {
				floating = window;
			}
		}
		assertTrue(shown.containsAll(Arrays.asList(RuntimeEnvironment.getApplication().getString(R.string.user_bind),
				MsgContentConstants.LOVER_BINDING_DONE)));
		// Tapping the floating window opens the binding screen.
		floating.performClick();
		assertEquals(LoveBindActivity.class.getName(), next(LoveBindActivity.class).getComponent().getClassName());

		// For an opened notification, the operate menu alone decides which screen starts.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"operateMenu\":\"LoveRecd\"}", null);
		assertEquals(MemoryActivity.class.getName(), next(MemoryActivity.class).getComponent().getClassName());
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"operateMenu\":\"Chat\"}", null);
		assertEquals(ChatActivity.class.getName(), next(ChatActivity.class).getComponent().getClassName());
		// Opening a Chat notification starts the chat and, after it, the main screen; next() drops
		// entries before each match, so these checks must keep this order.
		assertEquals(MainActivity.class.getName(), next(MainActivity.class).getComponent().getClassName());
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"operateMenu\":\"UserItem\"}", null);
		assertEquals(MessageUnReadActivity.class.getName(), next(MessageUnReadActivity.class).getComponent().getClassName());

		// a push without an operate menu gets the main screen's general notification
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"messageType\":\"GotVirtualItem\"}", "Ta送给你一件礼物");
		// The texts are collected again, so only windows present after this push count.
		shown.clear();
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			shown.addAll(texts(window));
		}
		// With no operate menu, the main screen shows its general new-message text.
		assertTrue(shown.contains(RuntimeEnvironment.getApplication().getString(R.string.newmessage)));
	}

	@Test
	public void engineServicesReachTheirScreensViewsAndData() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		// Screen services act only while MainActivity is on top of the task (the next test shows
		// the opposite case), so a task list is set with main on top.
		onTop(main);
		// startedBy reads the next started activity without filtering, so each of these services
		// must start exactly one screen.
		assertEquals(LoveBindActivity.class.getName(), startedBy("BIND_US_SERVICE", "{}"));
		assertEquals(UsActivity.class.getName(), startedBy("TO_US_SERVICE", "{}"));
		assertEquals(PostActivity.class.getName(), startedBy("TOGGLE_PUSH_POST_SERVICE", "{}"));
		NativeServiceInvokUtil.doInvork("TO_POST_SERVICE", "{\"postId\":\"5\"}");
		// The post id reaches PostDetailActivity as the string extra "id".
		assertEquals("5", next(PostDetailActivity.class).getStringExtra("id"));
		NativeServiceInvokUtil.doInvork("TO_POST_CHAT_SERVICE", "{\"postId\":\"5\",\"postContent\":\"周末去看海\"}");
		// The post travels to the chat as a serializable "chatReference" extra carrying the post's
		// text.
		ChatMessageReference ref = (ChatMessageReference) next(ChatActivity.class).getSerializableExtra("chatReference");
		assertEquals("周末去看海", ref.getReferenceText());
		NativeServiceInvokUtil.doInvork("TOGGLE_CHAT_DIALOG_SERVICE", "{}");
		settle(200);
		// The chat opened by the engine is tagged with the source "MainActivity".
		assertEquals("MainActivity", next(ChatActivity.class).getStringExtra("source"));

		// isShow is passed as the string "false" or "true" inside the JSON.
		NativeServiceInvokUtil.doInvork("TOGGLE_MAIN_MENU_SERVICE", "{\"isShow\":\"false\"}");
		assertEquals(View.GONE, main.findViewById(R.id.main_bottom_menu_layout).getVisibility());
		NativeServiceInvokUtil.doInvork("TOGGLE_MAIN_MENU_SERVICE", "{\"isShow\":\"true\"}");
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_menu_layout).getVisibility());
		NativeServiceInvokUtil.doInvork("SHOW_TOAST_SERVICE", "{\"msg\":\"网络不太好\"}");
		// This service shows a dialog rather than a Toast, so the latest dialog's text is read.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("网络不太好"));
		NativeServiceInvokUtil.doInvork("SOCIAL_SHARE_SERVICE", "{\"postContent\":\"周末去看海\"}");
		assertEquals("分享成功", waitFor(() -> ShadowToast.getTextOfLatestToast(), 5000));
		// Sets the in-memory score model directly; the title then shows 345, so the update service
		// reads this model.
		MyApplication.userScoreModel.setAqb(345);
		NativeServiceInvokUtil.doInvork("UPDATE_TITLE_BAR_SERVICE", "{}");
		assertTrue(title(main).endsWith("金币 345"));
		// The request's empty host and userToken come back filled with the app's server address
		// and token.
		String data = NativeServiceInvokUtil.doInvork("LOAD_DATA_SERVICE", "{\"host\":\"\",\"userToken\":\"\"}");
		assertTrue(data.contains("\"host\":\"" + MyApplication.serverIp + "\"") && data.contains(MyApplication.userToken));

		AddPostCond post = new AddPostCond();
		post.setPostContent("今天一起做了饭");
		post.setUserToken(MyApplication.userToken);
		long postId = call(MyApplication.addPostURL, post, PostResult.class).getPost().getPostId();
		// A like sent through the engine puts the post's id into the locally stored liked posts.
		NativeServiceInvokUtil.doInvork("UPDATE_LIKE_SERVICE", "{\"postId\":\"" + postId + "\"}");
		assertTrue(waitFor(() -> ShareDataUtil.getLikedPosts().contains(postId), 10000));
	}

	@Test
	public void engineScreenServicesOpenOnlyOverTheMainScreenAndAnUnknownCodeFails() {
		// No onTop call here, so the task check finds no main screen on top: the service still
		// answers success but starts nothing.
		start(MainActivity.class, newGuestUser(false));
		assertEquals("{\"success\":true}", NativeServiceInvokUtil.doInvork("BIND_US_SERVICE", "{}"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// An unknown service code gets a failure reply with a message instead of an exception.
		assertEquals("{\"success\":false,\"message\":\"无法获取对应的处理器\"}",
				NativeServiceInvokUtil.doInvork("NO_SUCH_SERVICE", "{}"));
	}

	@Test
	public void shareReportsSuccessOnlyWhenThePlatformDoes() {
		start(MainActivity.class, newGuestUser(true));
		// The free-coin screen is started directly, not through the shop.
		FreeCoinActivity coins = start(FreeCoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), FreeCoinActivity.class));
		coins.findViewById(R.id.share_layout).performClick();
		assertEquals("分享成功", waitFor(() -> ShadowToast.getTextOfLatestToast(), 5000));
		// Clears the first success toast, so a null afterwards means the second share showed none.
		ShadowToast.reset();
		// Any status other than 200 must produce no success toast. The field is static, so finally
		// restores 200 for later tests.
		UMSocialService.shareStatusCode = 40000;
		try {
			coins.findViewById(R.id.share_layout).performClick();
			settle(300);
			assertNull(ShadowToast.getTextOfLatestToast());
		} finally {
			UMSocialService.shareStatusCode = 200;
		}
	}

	@Test
	public void anAdLeftAndReturnedToClaimsTheAdAwardAndPurchasesStayUnpaid() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		main.findViewById(R.id.imgV_shop).performClick();
		ShopActivity shop = start(ShopActivity.class, next(ShopActivity.class));
		shop.findViewById(R.id.freecoin).performClick();
		// Built through a controller so the test can drive its lifecycle below.
		ActivityController<FreeCoinActivity> coins = Robolectric.buildActivity(FreeCoinActivity.class, next(FreeCoinActivity.class)).setup();
		settle(200);
		coins.get().findViewById(R.id.adView).performClick();
		// Leaving the screen after tapping the ad and coming back is what claims the award; the
		// lifecycle is replayed in the order Android runs it.
		coins.pause().stop().restart().start().resume();

		assertTrue(texts(awardDialog().getWindow().getDecorView()).contains("+20"));
		// No purchase was made, so the coins_60 product is not a valid purchase.
		assertFalse(coins.get().isValidPurchase("coins_60"));
	}

	@Test
	public void magicIconsUnlockByLevelAndTwoBackPressesExit() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		// Level 5 is saved on the phone before the magic screen opens, and the screen reads it
		// from there.
		UserScoreModel score = ShareDataUtil.getUserScoreModel();
		score.setLevel(5);
		ShareDataUtil.saveUserScoreModel(score);
		UsActivity us = start(UsActivity.class, new Intent(main, UsActivity.class));
		us.findViewById(R.id.us_footer_magic_layout).performClick();
		MagicActivity magic = start(MagicActivity.class, next(MagicActivity.class));
		// At level 5 the stealth and bigger icons show their unlocked drawables, while the chat
		// bubble still shows its locked one.
		assertEquals(R.drawable.magic_view_icon_stealth_3x, background(magic, R.id.steath_imgv));
		assertEquals(R.drawable.magic_view_iconbigger_3x, background(magic, R.id.bigger_imgvs));
		assertEquals(R.drawable.skill_colorful_chatbox_locked_3x, background(magic, R.id.chat_buble));

		// The first back press only warns with a toast and starts nothing.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("在按一次返回，退出Will！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		// The second press exits by starting GuideActivity with EXIT true, which finishes itself
		// as soon as it is created.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = next(GuideActivity.class);
		assertTrue(exit.getBooleanExtra("EXIT", false));
		assertTrue(Robolectric.buildActivity(GuideActivity.class, exit).create().get().isFinishing());
	}

	@Test
	public void anExperienceAwardPastTheNextLevelStartsTheNextLevelsBar() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		// An award of 30 experience for this user, applied through the title-bar update.
		Award exp = new Award();
		exp.setUserId(MyApplication.userInfo.getUserId());
		exp.setAwardType(AwardTypeEnum.EXP);
		exp.setAwardValue(30);
		main.updateTitleBarData(Collections.singletonList(exp), main); // before our info is loaded again
		UserScoreModel score = ShareDataUtil.getUserScoreModel();
		// 30 experience lifts the user to level 2; 30 is kept as the total, and 100 is needed for
		// the next level.
		assertEquals(Arrays.asList(2, 30, 100), Arrays.asList(score.getLevel(), score.getExprienceValue(), score.getExprienceNextLevel()));
		assertEquals(0.125f, score.getExpriencePercent(), 0.001f); // (30 - 20) / (100 - 20)
	}

	/** Sends a JPush broadcast as the push SDK does. */
	private static void push(String action, String extras, String alert) {
		// The alert may be null, as most callers pass it.
		Intent intent = new Intent(action);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		// Every push carries the same title, which the floating-window check looks for.
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "绑定成功");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		settle(200);
	}

	/** The latest started activity of that class (later ones of other classes are passed over). */
	private static Intent next(Class<?> type) {
		Intent i;
		// Pops started intents one by one until one names this class; intents that do not match
		// are consumed and lost.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		// The queue ran dry without a match.
		throw new AssertionError("not started: " + type.getSimpleName());
	}

	private static String startedBy(String code, String json) {
		NativeServiceInvokUtil.doInvork(code, json);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	/** The main screen on top of the task, as the screen services check. */
	private static void onTop(MainActivity main) {
		// A single running task whose top activity is MainActivity, set on the shadow
		// ActivityManager.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(main, MainActivity.class);
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// Every action broadcast since the test began, including the app's own rebroadcasts.
			actions.add(i.getAction());
		}
		return actions;
	}

	private static String title(MainActivity main) {
		// The title sits in the action bar's custom view, not in the activity layout.
		return ((TextView) main.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString();
	}

	private static int background(MagicActivity magic, int id) {
		// The drawable resource the view's background was created from.
		return shadowOf(magic.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
