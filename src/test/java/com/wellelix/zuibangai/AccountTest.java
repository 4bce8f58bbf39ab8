/*
 * Drives the account screens end to end under Robolectric, against the backend that AppTesting
 * starts: registering an e-mail for a guest user, refusing bad input, logging in, setting an
 * account id, changing the password, the option switches, the about and web pages, nickname edits
 * and the WeChat share award. Each test makes a fresh guest user, mostly through more(), then
 * walks the screens with open(), which follows the intent each click starts. Input goes in through
 * the EditTexts. Results are read back from toasts, dialogs, stored preferences and, through
 * ourInfo(), the backend itself. E-mails and ids built from System.nanoTime keep the tests from
 * colliding in the shared backend.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.wellelix.zba.biz.model.cond.UserRegisterCond;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zba.biz.model.result.QueryOurInfoResult;
import com.wellelix.zba.biz.model.result.UserLogonResult;
import com.wellelix.zuibangai.activity.AboutActivity;
import com.wellelix.zuibangai.activity.AccountManagementActivity;
import com.wellelix.zuibangai.activity.ChangePasswordActivity;
import com.wellelix.zuibangai.activity.FreeCoinActivity;
import com.wellelix.zuibangai.activity.LoginActivity;
import com.wellelix.zuibangai.activity.MoreActivity;
import com.wellelix.zuibangai.activity.OptionsActivity;
import com.wellelix.zuibangai.activity.PostActivity;
import com.wellelix.zuibangai.activity.RegisterActivity;
import com.wellelix.zuibangai.activity.UsActivity;
import com.wellelix.zuibangai.activity.WebViewActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.XmlUtils;
import com.wellelix.zuibangai.view.PersonalEditDialog;
import com.wellelix.zuibangai.view.SlideSwitch;
import com.wellelix.zuibangai.wxapi.WXEntryActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Extending AppTesting starts the backend before the first test and supplies waitFor, start and
 * call.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTesting {

	/** A guest user on the Us screen, then More from its footer. */
	private MoreActivity more() {
		// The guest user is made first, so the app already holds a user when UsActivity starts.
		newGuestUser(true);
		UsActivity us = start(UsActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsActivity.class));
		return open(us, R.id.us_footer_more_layout, MoreActivity.class);
	}

	/** Clicks the view and starts the screen that the click starts. */
	private static <A extends Activity> A open(Activity from, int id, Class<A> type) {
		// If the click starts no screen, next is null and the test stops with a
		// NullPointerException on the following line.
		from.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the queue, so each started screen is seen
		// only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// The screen is started from the captured intent, so its extras reach it as they would on
		// a device.
		return start(type, next);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks and waits for the toast the click leads to. */
	private static String toastOf(Activity a, int id) {
		// Earlier toasts are cleared first; otherwise a toast from a previous click would answer
		// at once.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		// Returns null if no toast appears within ten seconds, which fails the caller's
		// assertEquals.
		return waitFor(ShadowToast::getTextOfLatestToast, 10000);
	}

	/** What the backend holds of the user now. */
	private static QueryOurInfoResult ourInfo() {
		// Queries the backend directly with the token the app holds, skipping the screens, so the
		// assertions see what was actually saved.
		UserTokenCond mine = new UserTokenCond();
		mine.setUserToken(MyApplication.userToken);
		return call(LoadServiceTypeEnum.TYPE_QUERY_OUR_INFO, mine, QueryOurInfoResult.class);
	}

	private static String newMail() {
		// nanoTime makes the address new on every run, so the shared backend never refuses it as
		// already registered.
		return "love" + System.nanoTime() + "@example.com";
	}

	/** More, Login, Register: registers the e-mail for the guest user. */
	private RegisterActivity register(MoreActivity more, String mail, String password) {
		// The register screen opens from the login screen's tv_wish_help view.
		RegisterActivity reg = open(open(more, R.id.more_login, LoginActivity.class), R.id.tv_wish_help, RegisterActivity.class);
		type(reg, R.id.register_email, mail);
		type(reg, R.id.register_password, password);
		// The success toast is checked before returning, so callers may assume the e-mail is
		// registered.
		assertEquals("注册成功", toastOf(reg, R.id.register_complete_btn));
		return reg;
	}

	private static String login(LoginActivity login, String mail, String password) {
		type(login, R.id.login_email, mail);
		type(login, R.id.login_password, password);
		return toastOf(login, R.id.login_login_btn);
	}

	@Test
	public void registerBindsAnEmailToTheGuestUser() {
		RegisterActivity reg = register(more(), newMail(), "secret1");
		// After a successful registration the screen closes and the login flag is stored as true;
		// using false as the default makes a missing flag fail.
		assertTrue(reg.isFinishing());
		assertTrue(XmlUtils.getBoolRecord("loginStatus", false));
	}

	@Test
	public void registerChecksTheEmailAndPasswordAndRefusesATakenEmail() {
		String mail = newMail();
		// A second user made on the backend registers the same e-mail first, so the app's attempt
		// later meets a taken address.
		UserRegisterCond other = new UserRegisterCond();
		other.setEmail(mail);
		other.setPassword("secret1");
		other.setUserId(new Lover(false).userId);
		assertTrue(call(LoadServiceTypeEnum.TYPE_REGISTER, other, UserLogonResult.class).isSuccess());
		RegisterActivity reg = open(open(more(), R.id.more_login, LoginActivity.class), R.id.tv_wish_help, RegisterActivity.class);
		// The checks run in this order on one screen: a malformed e-mail, then a five-character
		// password (the message allows 6 to 16), then a valid form with the taken e-mail; each
		// attempt ends at its own toast.
		type(reg, R.id.register_email, "love.example.com");
		type(reg, R.id.register_password, "secret1");
		assertEquals("邮箱格式不正确", toastOf(reg, R.id.register_complete_btn));
		type(reg, R.id.register_email, mail);
		type(reg, R.id.register_password, "12345");
		assertEquals("密码长度不正确（6~16位）", toastOf(reg, R.id.register_complete_btn));
		type(reg, R.id.register_password, "secret2");
		assertEquals("很抱歉，这个email已经注册过了呀~~", toastOf(reg, R.id.register_complete_btn));
		// Every refusal leaves the screen open.
		assertFalse(reg.isFinishing());
	}

	@Test
	public void loginWithTheRegisteredEmailAndPassword() {
		String mail = newMail();
		MoreActivity more = more();
		register(more, mail, "secret1");
		LoginActivity login = open(more, R.id.more_login, LoginActivity.class);
		// A wrong password keeps the login screen open, so the same screen takes the second
		// attempt.
		assertEquals("您输入的密码有误哟~~", login(login, mail, "secret9"));
		assertFalse(login.isFinishing());
		assertEquals("登录成功", login(login, mail, "secret1"));
		assertTrue(login.isFinishing());
		// On success, the user and token are written to shared data under the keys the app reads
		// back.
		assertEquals(MyApplication.userInfo.getUserId(), ShareDataUtil.getUser().getUserId());
		assertEquals(MyApplication.userToken, ShareDataUtil.getObjectByKey(login, "userToken"));
	}

	@Test
	public void setACustomAccountId() {
		AccountManagementActivity manage = open(more(), R.id.more_account_management, AccountManagementActivity.class);
		View save = manage.findViewById(R.id.tv_wish_btn);
		// The save button follows the text: hidden while the field is empty, shown once it holds
		// text.
		type(manage, R.id.account_manage_selfdefine_account, "");
		assertEquals(View.INVISIBLE, save.getVisibility());
		// nanoTime keeps the id unique between runs, so the backend accepts it.
		type(manage, R.id.account_manage_selfdefine_account, "id" + System.nanoTime());
		assertEquals(View.VISIBLE, save.getVisibility());
		assertEquals("请求成功", toastOf(manage, R.id.tv_wish_btn));
	}

	@Test
	public void changeThePasswordThenTheNewOneLogsIn() {
		String mail = newMail();
		MoreActivity more = more();
		register(more, mail, "secret1");
		AccountManagementActivity manage = open(more, R.id.more_account_management, AccountManagementActivity.class);
		// The account screen shows the e-mail that was just registered.
		assertEquals(mail, ((TextView) manage.findViewById(R.id.account_manage_email)).getText().toString());
		ChangePasswordActivity change = open(manage, R.id.account_manage_password_manage_lay, ChangePasswordActivity.class);
		// First a wrong old password, then the right one with a too-short new one, then a valid
		// change; each toast belongs to one stage.
		type(change, R.id.change_password_old, "secret0");
		type(change, R.id.change_password_new, "secret2");
		assertEquals("原密码不正确哟~~", toastOf(change, R.id.change_password_submit));
		type(change, R.id.change_password_old, "secret1");
		type(change, R.id.change_password_new, "abc");
		assertEquals("密码的格式有误哟~~", toastOf(change, R.id.change_password_submit));
		type(change, R.id.change_password_new, "secret2");
		assertEquals("密码修改成功", toastOf(change, R.id.change_password_submit));
		assertTrue(change.isFinishing());
		// The old password must now fail and the new one must log in, which shows the change
		// reached the backend and not just the screen.
		LoginActivity login = open(more, R.id.more_login, LoginActivity.class);
		assertEquals("您输入的密码有误哟~~", login(login, mail, "secret1"));
		assertEquals("登录成功", login(login, mail, "secret2"));
	}

	@Test
	public void optionsSwitchMusicOffAndOnAndSoundEffects() {
		OptionsActivity options = open(more(), R.id.more_options, OptionsActivity.class);
		SlideSwitch music = options.findViewById(R.id.musict_swicth);
		// Music starts on: one tap stores false and a second tap stores true again. The defaults
		// passed to getBoolRecord are the opposite of the expected values, so an unwritten record
		// fails.
		tap(music);
		assertFalse(XmlUtils.getBoolRecord("music_enable", true));
		tap(music);
		assertTrue(XmlUtils.getBoolRecord("music_enable", false));
		// One tap turns sound effects on, so they start off.
		tap(options.findViewById(R.id.sound_effect_swicth));
		assertTrue(XmlUtils.getBoolRecord("sound_effect_enable", false));
	}

	private static void tap(View v) {
		// Sends a down and an up event 50 ms apart at (5, 5) inside the view, driving the switch
		// through its touch handling rather than performClick.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Gives the handlers posted by the switch time to run before the caller reads the
		// preferences.
		settle(100);
	}

	@Test
	public void aboutShowsTheVersion() {
		AboutActivity about = open(more(), R.id.more_about, AboutActivity.class);
		// The text is matched exactly, including the three spaces after the colon.
		assertEquals("版本：   1.6.1", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
	}

	@Test
	public void forgotPasswordPrivacyAndTermsOpenTheBackendPages() throws Exception {
		LoginActivity login = open(more(), R.id.more_login, LoginActivity.class);
		// Each link opens WebViewActivity; the page is fetched from the URL it loaded and checked
		// for its title words.
		assertTrue(page(open(login, R.id.login_forgetPassword, WebViewActivity.class)).contains("找回密码"));
		RegisterActivity reg = open(login, R.id.tv_wish_help, RegisterActivity.class);
		assertTrue(page(open(reg, R.id.register_privacy_policy, WebViewActivity.class)).contains("隐私政策"));
		assertTrue(page(open(reg, R.id.register_tos, WebViewActivity.class)).contains("服务条款"));
	}

	/** The page the web view was given, as the backend serves it. */
	private static String page(WebViewActivity web) throws Exception {
		String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The URL must sit under the app's server address, so the page comes from the test
		// backend.
		assertTrue(url, url.startsWith(MyApplication.serverIp + "/"));
		try (InputStream in = new URL(url).openStream()) {
			// The whole reply is read as UTF-8, so the Chinese title words can match.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void editNicknameAndIntroFromTheUsScreen() {
		newGuestUser(false);
		UsActivity us = start(UsActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsActivity.class));
		// 默认昵称：页面得到焦点时弹出一次修改框；它拿走焦点或被关掉，都不再弹
		Dialog asked = ShadowDialog.getLatestDialog();
		assertTrue(asked instanceof PersonalEditDialog && asked.isShowing());
		us.onWindowFocusChanged(false);
		asked.findViewById(R.id.imgv_close).performClick();
		us.onWindowFocusChanged(true);
		// The latest dialog is still the closed one, so no new dialog was created.
		assertTrue(asked == ShadowDialog.getLatestDialog() && !asked.isShowing());
		// Tapping the profile area opens the edit dialog on demand.
		us.findViewById(R.id.person_layout).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.person_edit_nickname)).setText(" ");
		// A nickname of only a space counts as empty; the error shows in the newest dialog, not
		// inside the edit dialog.
		edit.findViewById(R.id.imgv_right).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("对不起，名称不能为空"));
		((EditText) edit.findViewById(R.id.person_edit_nickname)).setText("小鱼");
		((EditText) edit.findViewById(R.id.personal_sign_edit)).setText("天天开心");
		edit.findViewById(R.id.imgv_right).performClick();
		// The result of waitFor is not asserted here; the checks below show whether the save went
		// through.
		waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功"), 10000);
		assertFalse(edit.isShowing());
		// The Us screen's visible texts must now hold both new values.
		assertTrue(texts(us.getWindow().getDecorView()).containsAll(Arrays.asList("小鱼", "天天开心")));
		// Read from the backend, which shows the nickname was stored there.
		assertEquals("小鱼", ourInfo().getUserInfo().getNickName());
	}

	@Test
	public void theNicknamePopupBeforePostingSavesANickname() {
		newGuestUser(true);
		// An empty nickname makes PostActivity open the nickname popup when it starts.
		MyApplication.userInfo.setNickName("");
		PostActivity post = start(PostActivity.class, new Intent(RuntimeEnvironment.getApplication(), PostActivity.class));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		// While the popup shows, the posting bar stays hidden.
		assertEquals(View.GONE, post.findViewById(R.id.main_bottom_tiezi_layout).getVisibility());
		// Saving with an empty field shows the error text inside the popup.
		content.findViewById(R.id.save_nick_button).performClick();
		assertEquals("对不起。昵称不能为空", ((TextView) content.findViewById(R.id.set_nick_error)).getText().toString());
		((EditText) content.findViewById(R.id.set_nick_edit)).setText("阿狸");
		content.findViewById(R.id.save_nick_button).performClick();
		// Waits for the popup to close, which follows a successful save.
		waitFor(() -> !popup.isShowing(), 10000);
		assertEquals("阿狸", MyApplication.userInfo.getNickName());
		// Once the user has a nickname, the posting bar shows.
		assertEquals(View.VISIBLE, post.findViewById(R.id.main_bottom_tiezi_layout).getVisibility());
		assertEquals("阿狸", ourInfo().getUserInfo().getNickName());
	}

	@Test
	public void aWeChatShareClaimsTheShareAward() {
		newGuestUser(true);
		// The aqb score before the share; the award is expected to add 10 to it.
		int before = ourInfo().getUserScoreModel().getAqb();
		WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// openShare runs with the WeChat entry screen; the test then waits for the
		// FreeCoinActivity it starts with the share flag set.
		UMServiceFactory.getUMSocialService("com.umeng.share").openShare(wx, wx);
		Intent next = waitFor(() -> shadowOf(wx).getNextStartedActivity(), 10000);
		assertEquals(FreeCoinActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra(WXEntryActivity.WECHAT_SHARE_KEY, false));
		// The entry screen finishes after handing over to FreeCoinActivity.
		assertTrue(wx.isFinishing());
		// The probe returns null while the score is unchanged, so waitFor keeps polling the
		// backend; if ten seconds pass with no change, null comes back and unboxing it fails the
		// test.
		assertEquals(before + 10, (int) waitFor(() -> {
			int now = ourInfo().getUserScoreModel().getAqb();
			return now == before ? null : now;
		}, 10000));
	}
}
