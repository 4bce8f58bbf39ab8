/*
 * Robolectric tests of the chat screen: ChatActivity is reached through the main screen's chat
 * button, and a bound partner (Lover) posts messages to the backend under its own token. The
 * helpers read the screen back through the pull-to-refresh list's adapter. rows() turns each row's
 * content view into text, and tipIcon() reports the send-status drawable. assertRows and assertTip
 * poll before asserting, because loads and sends finish asynchronously. pushNewChat() feeds the
 * app the same broadcast the push SDK would send. Every test calls bound() first, since the other
 * helpers read the lover and main fields it sets.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellelix.zba.biz.model.ChatMessage;
import com.wellelix.zba.biz.model.cond.AddChatMessageCond;
import com.wellelix.zba.biz.model.cond.AddLoveRecordCond;
import com.wellelix.zba.biz.model.cond.AddLoveWishCond;
import com.wellelix.zba.biz.model.cond.AddPostCond;
import com.wellelix.zba.biz.model.cond.QueryChatMessageInfoCond;
import com.wellelix.zba.biz.model.cond.QueryChatMessagesCond;
import com.wellelix.zba.biz.model.result.AddLoveWishResult;
import com.wellelix.zba.biz.model.result.ChatMessageInfoResult;
import com.wellelix.zba.biz.model.result.ChatMessageResult;
import com.wellelix.zba.biz.model.result.LoveRecordAndAwardsResult;
import com.wellelix.zba.biz.model.result.PostResult;
import com.wellelix.zba.biz.model.result.QueryChatMessagesResult;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTesting {

	/**
	 * The partner created by bound(); loverSays() posts with its token, so it is null until
	 * bound() runs.
	 */
	private Lover lover;
	/**
	 * The main screen started by bound(); chatIntent() clicks its chat button, so every chat
	 * helper depends on bound() having run.
	 */
	private MainActivity main;

	/** A guest user bound with a lover, on the main screen. */
	private void bound() {
		// bindWith reads MyApplication.userToken, so the guest user is created before the lover
		// binds.
		Intent next = newGuestUser(false);
		lover = new Lover(true);
		lover.bindWith(MyApplication.userToken, true);
		main = start(MainActivity.class, next);
	}

	/**
	 * Only takes the Intent the chat button started, without building the screen, so a test can
	 * build the activity itself, as the first test does inside the lock.
	 */
	private Intent chatIntent() {
		main.findViewById(R.id.imgV_chat).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private ChatActivity openChat() {
		return start(ChatActivity.class, chatIntent());
	}

	/** The lover sends a text, with a reference when foreignType is set. */
	private ChatMessage loverSays(String text, String foreignType, long foreignId) {
		// Posts straight to the backend as the lover, not through the app. With foreignType null
		// and foreignId 0 the message carries no reference. The stored message is returned so
		// tests can put its id into a push.
		AddChatMessageCond c = new AddChatMessageCond();
		c.setContent(text);
		c.setContentType("TEXT");
		c.setForeignType(foreignType);
		c.setForeignId(foreignId);
		c.setUserToken(lover.token);
		return call(MyApplication.addChatMessageURL, c, ChatMessageResult.class).getChatMessage();
	}

	private static ListView list(ChatActivity chat) {
		// The pull-to-refresh wrapper holds the real ListView, and the adapter is read from that.
		return ((PullToRefreshListView) chat.findViewById(R.id.main_chat_list_view)).getRefreshableView();
	}

	/** The row the list shows at this position. */
	private static View row(ChatActivity chat, int position) {
		// Asks the adapter for a fresh row view instead of reading the list's children, so rows
		// that are not laid out can still be inspected.
		return list(chat).getAdapter().getView(position, null, list(chat));
	}

	/** The message texts of the chat's rows, top to bottom. */
	private static List<String> rows(ChatActivity chat) {
		List<String> out = new ArrayList<String>();
		// The adapter count is read again on every pass, so the loop always goes as far as the
		// list's current size.
		for (int i = 0; i < list(chat).getAdapter().getCount(); i++) {
			out.add(((TextView) row(chat, i).findViewById(R.id.chat_list_item_content)).getText().toString());
		}
		return out;
	}

	/** Waits until the chat shows these messages, top to bottom, and checks it. */
	private static void assertRows(List<String> expected, ChatActivity chat) {
		// Polls first and then asserts, so a timed-out wait still fails with the actual rows in
		// the message.
		waitFor(() -> rows(chat).equals(expected), 10000);
		assertEquals(expected, rows(chat));
	}

	/** Waits until the first row's status icon is this one, and checks it. */
	private static void assertTip(int icon, ChatActivity chat) {
		// Position 0 is the top row, the only one whose status the send tests check.
		waitFor(() -> tipIcon(row(chat, 0)) == icon, 10000);
		assertEquals(icon, tipIcon(row(chat, 0)));
	}

	/** The status icon of a row: a drawable resource id, or 0 when hidden. */
	private static int tipIcon(View row) {
		ImageView tip = (ImageView) row.findViewById(R.id.chat_list_item_tip_icon);
		// A hidden icon counts as 0, so assertTip(0, chat) means the status icon was removed. A
		// shown icon reports the drawable resource it was created from, for example
		// R.drawable.loading20x20 while a send is pending.
		return tip.getVisibility() == View.VISIBLE ? shadowOf(tip.getDrawable()).getCreatedFromResId() : 0;
	}

	/** JPush's notification of a new chat message, as the SDK hands it to the app. */
	private static void pushNewChat(long messageId) {
		// Shaped like the SDK's "notification received" broadcast: the category is the app's
		// package, and the extras JSON names a NewChat message for the Chat menu, with the message
		// id as a string.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		push.addCategory(RuntimeEnvironment.getApplication().getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"NewChat\",\"operateMenu\":\"Chat\",\"foreignId\":\"" + messageId + "\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		// Gives the receiver, and any load it starts, time to run before the caller asserts.
		settle(1000);
	}

	/**
	 * Every call in this class passes 20, 0, 0 and expects every message sent so far.
	 */
	private static QueryChatMessagesCond page(String token, int count, long maxId, long sinceId) {
		QueryChatMessagesCond c = new QueryChatMessagesCond();
		c.setCount(count);
		c.setMaxId(maxId);
		c.setSinceId(sinceId);
		c.setUserToken(token);
		return c;
	}

	private static List<String> contents(QueryChatMessagesCond c) {
		List<String> out = new ArrayList<String>();
		// Queries the backend outside the app, so it checks what the server stored rather than
		// what the screen shows.
		for (ChatMessage m : call(MyApplication.queryChatMesageURL, c, QueryChatMessagesResult.class).getChatMessages()) {
			out.add(m.getContent());
		}
		return out;
	}

	/**
	 * The unread count as the backend reports it for this token.
	 */
	private static long unread(String token) {
		QueryChatMessageInfoCond c = new QueryChatMessageInfoCond();
		c.setUserToken(token);
		return call(MyApplication.query_chat_message_infoURL, c, ChatMessageInfoResult.class).getUnreadCount();
	}

	@Test
	public void openShowsTheStoredMessagesThenTheNewestPage() {
		// The first open stores "first" on the phone. The second open must show that stored copy
		// at once and only afterwards add "second" from the server.
		bound();
		loverSays("first", null, 0);
		assertRows(Arrays.asList("first"), openChat());

		loverSays("second", null, 0);
		Intent again = chatIntent();
		ChatActivity chat;
		// the app's loads wait for this lock: the screen is seen before the server's page arrives
		synchronized (MyApplication.instance) {
			// setup() runs create, start and resume while the lock is held, so a load that waits
			// on the lock cannot have replaced the list yet.
			chat = Robolectric.buildActivity(ChatActivity.class, again).setup().get();
			assertEquals(Arrays.asList("first"), rows(chat));
		}
		// Once the lock is released, the server's page lands and appends "second".
		assertRows(Arrays.asList("first", "second"), chat);
	}

	@Test
	public void theStoredMessagesAreReadBackWhole() {
		bound();
		loverSays("first", null, 0);
		assertRows(Arrays.asList("first"), openChat());
		assertEquals("first", ShareDataUtil.getChatMessage(main).get(0).getContent());
	}

	@Test
	public void sendGoesFromSendingToSucceedAndReachesTheLover() {
		bound();
		ChatActivity chat = openChat();
		TextView input = (TextView) chat.findViewById(R.id.main_bottom_chat_edit_text);
		View send = chat.findViewById(R.id.main_bottom_chat_send_text);

		// A message of spaces only must add no row.
		input.setText("   ");
		send.performClick();
		settle(500);
		assertEquals(Collections.emptyList(), rows(chat));

		input.setText("hello");
		// Holding the lock keeps the send from completing, so the new row and its loading icon can
		// be seen in the sending state.
		synchronized (MyApplication.instance) {
			send.performClick();
			assertEquals(Arrays.asList("hello"), rows(chat));
			assertEquals(R.drawable.loading20x20, tipIcon(row(chat, 0)));
		}
		// After the lock is released the send completes and the icon hides.
		assertTip(0, chat);
		// The lover's own query returns the message, which shows it reached the backend.
		assertEquals(Arrays.asList("hello"), contents(page(lover.token, 20, 0, 0)));
		assertEquals("", input.getText().toString());
	}

	@Test
	public void aFailedSendShowsTheFailIconAndIsSentAgainOnTap() {
		bound();
		ChatActivity chat = openChat();
		// The valid token is kept so it can be restored after the forced failure.
		String token = MyApplication.userToken;
		// Stores an invalid token under "userToken", so the backend refuses the next send;
		// MyApplication.userToken itself is left as it was.
		ShareDataUtil.saveObjectByKey("userToken", "expired");
		((TextView) chat.findViewById(R.id.main_bottom_chat_edit_text)).setText("again");
		chat.findViewById(R.id.main_bottom_chat_send_text).performClick();
		assertTip(R.drawable.message_fail_icon_3x, chat);
		// The refused send reached nothing on the lover's side.
		assertEquals(Collections.emptyList(), contents(page(lover.token, 20, 0, 0)));

		ShareDataUtil.saveObjectByKey("userToken", token);
		((PullToRefreshListView) chat.findViewById(R.id.main_chat_list_view)).setRefreshing(); // pulled down first
		// The refresh runs with the restored token, and the failed message must still be the only
		// row.
		assertRows(Arrays.asList("again"), chat);
		// Tapping the fail icon sends the message again; the icon then hides, and the lover
		// receives the message exactly once.
		row(chat, 0).findViewById(R.id.chat_list_item_tip_icon).performClick();
		assertTip(0, chat);
		assertEquals(Arrays.asList("again"), contents(page(lover.token, 20, 0, 0)));
	}

	@Test
	public void pullingDownLoadsThePageBeforeTheTopRow() {
		bound();
		List<String> all = new ArrayList<String>();
		// m1 is the oldest and m25 the newest of 25 messages.
		for (int i = 1; i <= 25; i++) {
			all.add("m" + i);
			loverSays("m" + i, null, 0);
		}
		ChatActivity chat = openChat();
		// The first page holds the newest 20, m6 to m25, which is all.subList(5, 25).
		assertRows(all.subList(5, 25), chat);

		((PullToRefreshListView) chat.findViewById(R.id.main_chat_list_view)).setRefreshing();
		// Pulling down fetches the 5 older messages above the top row, giving all 25 in order.
		assertRows(all, chat);
	}

	@Test
	public void aPushedMessageShowsInTheOpenChat() {
		bound();
		ChatActivity chat = openChat();
		// "before" is sent after the chat loaded and gets no push, so only the pushed message
		// shows up: the push adds just the message it names.
		loverSays("before", null, 0);
		pushNewChat(loverSays("pushed", null, 0).getChatMessageId());
		assertRows(Arrays.asList("pushed"), chat);
	}

	@Test
	public void aPushedMessageAlreadyShownIsNotShownTwice() {
		bound();
		// The message exists before the chat opens, so the first load already shows it.
		long id = loverSays("hi", null, 0).getChatMessageId();
		ChatActivity chat = openChat();
		assertRows(Arrays.asList("hi"), chat);
		pushNewChat(id); // the push arrives after the chat has loaded the message
		// A duplicate that never appears cannot be polled for, so the test settles and checks
		// once.
		settle(500);
		assertEquals(Arrays.asList("hi"), rows(chat));
	}

	@Test
	public void openingTheChatMarksTheLoversMessagesReadAndTheBadgeGoesDown() {
		bound();
		// Two messages are sent but only the second is pushed; the badge still reads 2, so it
		// counts both unread messages.
		loverSays("one", null, 0);
		pushNewChat(loverSays("two", null, 0).getChatMessageId());
		TextView badge = (TextView) main.findViewById(R.id.unread_message_us);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		openChat();
		// Opening the chat marks the lover's messages read, and both the badge and the backend's
		// unread count (0) reflect it.
		waitFor(() -> badge.getVisibility() == View.INVISIBLE, 10000);
		assertEquals(0, unread(MyApplication.userToken));
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	@Test
	public void aWishAPostAndAMemoryShowAsReferencesWithTextAndPhoto() {
		bound();
		AddLoveWishCond wish = new AddLoveWishCond();
		wish.setWishContent("去海边");
		wish.setWishScore(1);
		wish.setWishType("X");
		wish.setOccurrenceTime("2030-01-01 00:00:00");
		wish.setPhotos(Arrays.asList("PHwish.jpg"));
		wish.setUserToken(lover.token);
		// A wish, a post and a memory are each created by the lover with one photo; their ids
		// become the foreignId of the referencing chat messages.
		long wishId = call(LoadServiceTypeEnum.TYPE_ADD_LOVE_WISH, wish, AddLoveWishResult.class).getLoveWishModel().getWish().getWishId();
		AddPostCond post = new AddPostCond();
		post.setPostContent("今天很开心");
		post.setPhotos(Arrays.asList("PHpost.jpg"));
		post.setUserToken(lover.token);
		long postId = call(LoadServiceTypeEnum.TYPE_ADD_POST, post, PostResult.class).getPost().getPostId();
		AddLoveRecordCond memory = new AddLoveRecordCond();
		memory.setRecordType("C");
		memory.setRecordContent("第一次看电影");
		memory.setOccurrenceTime("2015-05-20");
		memory.setPhotos(Arrays.asList("PHmemory.jpg"));
		memory.setUserToken(lover.token);
		long memoryId = call(LoadServiceTypeEnum.TYPE_ADD_LOVE_RECORD, memory, LoveRecordAndAwardsResult.class).getLoveRecord().getLoveRecordId();
		loverSays("这个愿望", "LOVE_WISH", wishId);
		loverSays("这段回忆", "LOVE_RECORD", memoryId);
		// The wish and memory references arrive with the chat's first load, and the post reference
		// arrives later through a push, so both paths are covered.
		ChatActivity chat = openChat();
		pushNewChat(loverSays("这个帖子", "POST", postId).getChatMessageId());

		assertRows(Arrays.asList("这个愿望", "这段回忆", "这个帖子"), chat);
		// Lets the list lay out its children before they are read.
		settle(500);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			// Reads the list's laid-out children rather than fresh adapter views, because the
			// photo is checked on the views actually shown.
			View reference = list(chat).getChildAt(i).findViewById(R.id.chat_list_item_reference_layout);
			ImageView photo = (ImageView) reference.findViewById(R.id.chat_list_item_reference_img);
			// Waits until the reference photo has a drawable; the assert repeats the check in case
			// the wait ran out.
			waitFor(() -> photo.getDrawable(), 10000);
			assertNotNull(photo.getDrawable());
			shown.addAll(texts(reference));
		}
		// Each reference shows the referenced item's text, in the rows' order: wish, memory, post.
		assertEquals(Arrays.asList("去海边", "第一次看电影", "今天很开心"), shown);
	}
}
