/*
 * Drives the app's post features end to end under Robolectric. A guest user bound to a lover sits
 * on the main screen, the native engine bridge invokes a named service with JSON, and each test
 * follows the screen that call opens. Outcomes are checked in the views and toasts the screens
 * show, and again through service calls made with the lover's token, such as unread AddPost
 * messages and post details. Every test must start with onMainScreen, directly or through
 * postScreenWithACameraPhoto, because the engine helper reads started activities from main and the
 * post helpers need lover. Asynchronous work is awaited by polling with a ten-second limit.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Post;
import com.wellelix.zba.biz.model.UnreadMessage;
import com.wellelix.zba.biz.model.cond.AddPostCommentCond;
import com.wellelix.zba.biz.model.cond.AddPostCond;
import com.wellelix.zba.biz.model.cond.QueryPostDetailCond;
import com.wellelix.zba.biz.model.cond.QueryUnreadMessageCond;
import com.wellelix.zba.biz.model.result.PostResult;
import com.wellelix.zba.biz.model.result.QueryPostDetailResult;
import com.wellelix.zba.biz.model.result.UnreadMessagesResult;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.activity.PostActivity;
import com.wellelix.zuibangai.activity.PostDetailActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;
import com.wellelix.zuibangai.util.PersonUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * main and lover are shared by the helpers and reassigned by onMainScreen in every test, so
 * neither may be used before that call.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends AppTesting {

	/**
	 * The activity whose started intents the engine helper reads.
	 */
	private MainActivity main;
	/**
	 * The account that authors posts and comments and reads the user's unread messages; its token
	 * goes on every lover-side call.
	 */
	private Lover lover;

	/** A guest user bound with a lover, on the main screen, which is the top activity. */
	private void onMainScreen() {
		// The returned intent is what main is started with, so the guest user exists before main
		// is created.
		Intent next = newGuestUser(true);
		lover = new Lover(false);
		lover.bindWith(MyApplication.userToken, true);
		main = start(MainActivity.class, next);
		// Registering main as the top running task means code that asks ActivityManager for its
		// tasks finds the app in front.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = main.getComponentName();
		ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(top));
	}

	/** The engine calls one of the app's services; returns the screen it opens. */
	private <A extends Activity> A engine(String service, String json, Class<A> screen) {
		// The service answers by starting an activity from main, which the shadow records instead
		// of launching.
		NativeServiceInvokUtil.doInvork(service, json);
		// getNextStartedActivity removes the recorded intent, so each engine call gets one read; a
		// service that starts nothing leaves opened null and the next line throws.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		// The same intent is replayed into a real lifecycle so the screen receives its extras,
		// such as the postId.
		return start(screen, opened);
	}

	/** A post of the lover's, with one photo. */
	private long loversPost(String text, String photo) {
		AddPostCond c = new AddPostCond();
		c.setPostContent(text);
		c.setPhotos(Arrays.asList(photo));
		c.setUserToken(lover.token);
		// The id the server assigned to the new post, later put into engine JSON as a quoted
		// string.
		return call(LoadServiceTypeEnum.TYPE_ADD_POST, c, PostResult.class).getPost().getPostId();
	}

	private void loversComment(long postId, String text) {
		AddPostCommentCond c = new AddPostCommentCond();
		c.setPostId(postId);
		c.setComment(text);
		c.setUserToken(lover.token);
		call(LoadServiceTypeEnum.REPLY_POST_COMMENT, c, WellelixResult.class);
	}

	/**
	 * Needs no token, so it is static and can run for any post id.
	 */
	private static QueryPostDetailResult detail(long postId) {
		QueryPostDetailCond c = new QueryPostDetailCond();
		c.setPostId(postId);
		return call(LoadServiceTypeEnum.TYPE_POST_DETAIL, c, QueryPostDetailResult.class);
	}

	/** The user's newest post, as the lover learns of it; null before there is one. */
	private Post usersNewPost() {
		QueryUnreadMessageCond c = new QueryUnreadMessageCond();
		// Filters the lover's unread messages to the AddPost type.
		c.setMessageType("AddPost");
		c.setUserToken(lover.token);
		List<UnreadMessage> news = call(LoadServiceTypeEnum.TYPE_QUERY_UNREAD_MESSAGE, c, UnreadMessagesResult.class).getResultList();
		// The first message is taken as the newest; its foreign id is the post id, fetched in full
		// for text, nickname and photos. An empty list gives null, which tests use to prove
		// nothing was posted.
		return news.isEmpty() ? null : detail(news.get(0).getForeignId()).getPost();
	}

	private static Bitmap imageOn(ImageView view) {
		// Gives null for no drawable or a non-bitmap one, so a waitFor on it keeps polling until a
		// bitmap is set.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/** The width of the image the image host serves under this key. */
	private static int hostedWidth(String key) {
		// Any failure, including a decode that yields null and so fails on getWidth, becomes an
		// IllegalStateException carrying the cause.
		try (InputStream in = new URL("http://images.example/" + key).openStream()) {
			return BitmapFactory.decodeStream(in).getWidth();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void aTextPostAsksForANicknameFirstAndRefusesAnEmptyText() {
		onMainScreen();
		MyApplication.userInfo.setNickName(""); // a user who has no nickname yet
		PostActivity post = engine("TOGGLE_PUSH_POST_SERVICE", "{}", PostActivity.class);
		PopupWindow ask = shownPopup();
		assertNotNull(ask);
		// While the nickname popup is up, the post input bar stays hidden; it appears only after
		// the nickname is saved.
		assertEquals(View.GONE, post.findViewById(R.id.main_bottom_tiezi_layout).getVisibility());
		((TextView) ask.getContentView().findViewById(R.id.set_nick_edit)).setText("阿杰");
		ask.getContentView().findViewById(R.id.save_nick_button).performClick();
		waitFor(() -> !ask.isShowing(), 10000);
		assertFalse(ask.isShowing());
		assertEquals(View.VISIBLE, post.findViewById(R.id.main_bottom_tiezi_layout).getVisibility());

		// An empty send must only toast; usersNewPost returning null proves nothing reached the
		// lover.
		post.findViewById(R.id.main_bottom_tiezi_send).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertNull(usersNewPost());

		((TextView) post.findViewById(R.id.main_bottom_tiezi_edit_text)).setText("今天去爬山了");
		post.findViewById(R.id.main_bottom_tiezi_send).performClick();
		// The screen finishes itself after a successful send, so the success toast is read only
		// once that has happened.
		waitFor(post::isFinishing, 10000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		Post sent = usersNewPost();
		assertEquals("今天去爬山了", sent.getPostContent());
		// The post carries the nickname just saved, showing the save landed before the post was
		// made.
		assertEquals("阿杰", sent.getNickName());
	}

	@Test
	public void aPostWithAPhotoIsSentOnceThePhotoIsUploaded() {
		PostActivity post = postScreenWithACameraPhoto();

		((TextView) post.findViewById(R.id.main_bottom_tiezi_edit_text)).setText("山顶的风景");
		post.findViewById(R.id.main_bottom_tiezi_send).performClick();
		Post sent = waitFor(() -> {
			Post p = usersNewPost();
			if (p != null) { // the photo is on the image host by the time the post is
				// 40 is the width of the camera bitmap from postScreenWithACameraPhoto, so the
				// hosted image is that very photo.
				assertEquals(40, hostedWidth(p.getPhotos().get(0).getUrl()));
			}
			return p;
		}, 10000);
		assertEquals("山顶的风景", sent.getPostContent());
		// The stored photo key must be PH, fourteen digits, the user's id and .jpg, with nothing
		// before or after.
		assertTrue(sent.getPhotos().get(0).getUrl().matches("PH\\d{14}" + MyApplication.userInfo.getUserId() + "\\.jpg"));
		waitFor(post::isFinishing, 10000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is gone decodes to no bitmap, as on a device
	public void aPostWhosePhotoCanNoLongerBeReadIsStillSent() {
		PostActivity post = postScreenWithACameraPhoto();
		// selectFilePath is where the post screen keeps the camera photo; assertTrue also proves
		// it was written, and deleting it makes the later read fail while the send must still go
		// through.
		assertTrue(new File(post.selectFilePath).delete());

		((TextView) post.findViewById(R.id.main_bottom_tiezi_edit_text)).setText("照片丢了");
		post.findViewById(R.id.main_bottom_tiezi_send).performClick();
		assertEquals("照片丢了", waitFor(this::usersNewPost, 10000).getPostContent());
		waitFor(post::isFinishing, 10000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	/** A user with a nickname opens the post screen from the engine and takes a 40x30 photo with the camera. */
	private PostActivity postScreenWithACameraPhoto() {
		onMainScreen();
		// nickName returns the updated user info, installed as the current user so the nickname
		// check finds one and no popup is raised.
		MyApplication.userInfo = nickName(MyApplication.userToken, "阿杰").getUserInfo();
		// Reports external storage as mounted for the camera flow that follows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PostActivity post = engine("TOGGLE_PUSH_POST_SERVICE", "{}", PostActivity.class);
		post.findViewById(R.id.main_bottom_tiezi_photo).performClick();
		shownPopup().getContentView().findViewById(R.id.popup_take).performClick();
		// The camera is never launched: the intent the screen asked a result for is answered
		// directly with a 40x30 bitmap in the data extra, the form a camera returns a thumbnail
		// in.
		Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
		shadowOf(post).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		return post;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aHeadPhotoShowsTheFrameHalvesAroundTheFigure() {
		// a figure image is transparent around the figure
		Bitmap head = PersonUtil.genHeadPhoto(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
		// A new ARGB_8888 bitmap is fully transparent, so any colour at these two points, and any
		// difference between them, comes from genHeadPhoto alone.
		assertNotEquals(head.getPixel(150, 108), head.getPixel(150, 308)); // the upper and the lower half
	}

	@Test
	public void theDetailShowsThePostItsPhotoAndItsComments() {
		onMainScreen();
		nickName(lover.token, "小美");
		long id = loversPost("看日落", "PHsunset.jpg");
		loversComment(id, "真美");

		// The engine passes postId as a JSON string; the detail must show the lover's nickname,
		// the post text and the comment.
		PostDetailActivity detail = engine("TO_POST_SERVICE", "{\"postId\":\"" + id + "\"}", PostDetailActivity.class);
		assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("小美", "看日落", "真美")), 10000));
		// The first child of indicate_view holds the photo pages; the photo counts as loaded once
		// its first ImageView carries a bitmap.
		ViewGroup photos = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.indicate_view)).getChildAt(0);
		assertNotNull(waitFor(() -> imageOn((ImageView) photos.getChildAt(0)), 10000));
	}

	@Test
	public void aCommentAndAReplyToItShowOnTheDetail() {
		onMainScreen();
		MyApplication.userInfo = nickName(MyApplication.userToken, "阿杰").getUserInfo();
		long id = loversPost("看日落", "PHsunset.jpg");
		PostDetailActivity detail = engine("TO_POST_SERVICE", "{\"postId\":\"" + id + "\"}", PostDetailActivity.class);
		TextView input = (TextView) detail.findViewById(R.id.post_detail_comment_reply_text);
		View send = detail.findViewById(R.id.post_detail_comment_reply_button);

		// An empty send is refused with a toast before anything goes out.
		send.performClick();
		assertEquals("对不起，不能回复空的信息", ShadowToast.getTextOfLatestToast());

		input.setText("好看");
		send.performClick();
		assertTrue(waitFor(() -> texts(detail.findViewById(R.id.post_detail_comment_list)).contains("好看"), 10000));

		// findViewById returns the reply button of the comment that just appeared; clicking it
		// turns the next send into a reply, shown with the reply marker and the user's nickname
		// before the text.
		detail.findViewById(R.id.post_comment_replay_button).performClick();
		input.setText("谢谢");
		send.performClick();
		assertTrue(waitFor(() -> texts(detail.findViewById(R.id.post_detail_comment_list)).containsAll(Arrays.asList("好看", "回复@阿杰:谢谢")), 10000));
	}

	@Test
	public void aLikeFromTheDetailOrTheEngineCountsOnce() {
		onMainScreen();
		long first = loversPost("看日落", "PHsunset.jpg");
		long second = loversPost("看日出", "PHsunrise.jpg");
		PostDetailActivity detail = engine("TO_POST_SERVICE", "{\"postId\":\"" + first + "\"}", PostDetailActivity.class);
		detail.findViewById(R.id.post_comment_like_icon).performClick();
		// getLikedPosts is the local record of liked ids; waiting on it makes sure the first like
		// finished before the second click.
		waitFor(() -> ShareDataUtil.getLikedPosts().contains(first), 10000);
		detail.findViewById(R.id.post_comment_like_icon).performClick();
		// The second click only toasts that the post is already liked.
		assertEquals("您已经赞过了哦。。", ShadowToast.getTextOfLatestToast());

		// A like sent through the engine, without opening the post's detail.
		NativeServiceInvokUtil.doInvork("UPDATE_LIKE_SERVICE", "{\"postId\":\"" + second + "\"}");
		waitFor(() -> ShareDataUtil.getLikedPosts().contains(second), 10000);
		PostDetailActivity again = engine("TO_POST_SERVICE", "{\"postId\":\"" + second + "\"}", PostDetailActivity.class);
		View liked = again.findViewById(R.id.post_comment_like_icon);
		// The detail of a post already liked through the engine shows its like icon disabled.
		waitFor(() -> !liked.isEnabled(), 10000);
		assertFalse(liked.isEnabled()); // shown as liked: no second like from here
	}

	@Test
	public void aNewIntentShowsAndLikesItsOwnPost() {
		onMainScreen();
		long first = loversPost("看日落", "PHsunset.jpg");
		long second = loversPost("看日出", "PHsunrise.jpg");
		NativeServiceInvokUtil.doInvork("TO_POST_SERVICE", "{\"postId\":\"" + first + "\"}");
		// Built with an ActivityController rather than start, so the same instance can later be
		// given a new intent.
		ActivityController<PostDetailActivity> c = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		PostDetailActivity detail = c.get();
		View like = detail.findViewById(R.id.post_comment_like_icon);
		like.performClick();
		waitFor(() -> ShareDataUtil.getLikedPosts().contains(first), 10000);

		// The new intent carries the second post's id as a string under the extra key id, unlike
		// the engine's postId JSON.
		c.newIntent(new Intent(detail, PostDetailActivity.class).putExtra("id", String.valueOf(second)));
		like.performClick(); // before the second post has loaded
		assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains("看日出"), 10000));
		// The click made before loading must apply to the second post, not the first one already
		// liked.
		assertTrue(waitFor(() -> ShareDataUtil.getLikedPosts().contains(second), 10000));
	}

	@Test
	public void withoutUserInfoLikesAndACommentStillGoOut() {
		onMainScreen();
		long first = loversPost("看日落", "PHsunset.jpg");
		long second = loversPost("看日出", "PHsunrise.jpg");
		MyApplication.userInfo = null; // the user's info is not loaded
		PostDetailActivity detail = engine("TO_POST_SERVICE", "{\"postId\":\"" + first + "\"}", PostDetailActivity.class);
		detail.findViewById(R.id.post_comment_like_icon).performClick();
		// The like, the comment and the engine like below must all go out while userInfo is null.
		assertTrue(waitFor(() -> ShareDataUtil.getLikedPosts().contains(first), 10000));
		((TextView) detail.findViewById(R.id.post_detail_comment_reply_text)).setText("好看");
		detail.findViewById(R.id.post_detail_comment_reply_button).performClick();
		assertTrue(waitFor(() -> texts(detail.findViewById(R.id.post_detail_comment_list)).contains("好看"), 10000));
		NativeServiceInvokUtil.doInvork("UPDATE_LIKE_SERVICE", "{\"postId\":\"" + second + "\"}");
		assertTrue(waitFor(() -> ShareDataUtil.getLikedPosts().contains(second), 10000));
	}

	@Test
	public void aCommentOnAPostThatFailedToLoadGetsTheServersAnswer() {
		onMainScreen();
		// Opens a detail whose post fails to load.
		PostDetailActivity detail = engine("TO_POST_SERVICE", "{\"postId\":\"404\"}", PostDetailActivity.class);
		// Counted after opening, so only toasts from the comment send are waited for, not any from
		// the failed load.
		int toasts = ShadowToast.shownToastCount();
		((TextView) detail.findViewById(R.id.post_detail_comment_reply_text)).setText("沙发");
		detail.findViewById(R.id.post_detail_comment_reply_button).performClick();
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
		// The server's refusal is what the user sees, not a local check.
		assertEquals("抱歉,此消息已被删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aUserWithoutANicknameIsAskedForOneBeforeCommenting() {
		onMainScreen();
		long id = loversPost("看日落", "PHsunset.jpg");
		loversComment(id, "真美");
		MyApplication.userInfo.setNickName("");
		new Instrumentation().setInTouchMode(true); // the user touches the screen
		PostDetailActivity detail = engine("TO_POST_SERVICE", "{\"postId\":\"" + id + "\"}", PostDetailActivity.class);
		// Tapping the input, not sending, is what must raise the nickname popup.
		detail.findViewById(R.id.post_detail_comment_reply_text).performClick();
		assertNotNull(shownPopup());
		// Dismissed so the next check sees a popup raised by the reply button, not this one.
		shownPopup().dismiss();
		detail.findViewById(R.id.post_comment_replay_button).performClick(); // a comment's reply
		assertNotNull(shownPopup());
	}

	@Test
	public void chattingAboutAPostSendsItAsTheReference() {
		onMainScreen();
		long id = loversPost("看日落", "PHsunset.jpg");
		// The engine JSON carries both the post id and its text; the chat screen shows the text as
		// the reference above the input.
		ChatActivity chat = engine("TO_POST_CHAT_SERVICE", "{\"postId\":\"" + id + "\",\"postContent\":\"看日落\"}", ChatActivity.class);
		assertEquals("看日落", ((TextView) chat.findViewById(R.id.chat_input_reference_text)).getText().toString());
		((TextView) chat.findViewById(R.id.main_bottom_chat_edit_text)).setText("我们也去");
		chat.findViewById(R.id.main_bottom_chat_send_text).performClick();
		ImageView photo = waitFor(() -> { // the row's reference, with the post's photo from the server
			ImageView p = (ImageView) chat.findViewById(R.id.chat_list_item_reference_img);
			// Null until the row exists and its image has loaded, which keeps waitFor polling.
			return p != null && imageOn(p) != null ? p : null;
		}, 10000);
		assertNotNull(photo);
		List<String> shown = texts(chat.findViewById(R.id.main_chat_list_view));
		// The list of shown texts is the failure message, so a miss shows what the chat list did
		// contain.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("看日落", "我们也去")));
	}
}
