/*
 * Gives every test class a running backend and a way to wait for the app's asynchronous work.
 * waitFor is the core: it advances the main looper in 100 ms slices and polls a probe until the
 * probe answers or time runs out. settle, newGuestUser, start and awardDialog are built on it.
 * call posts a cond the way the app does and parses the reply, and Lover uses call to act as a
 * second user. These helpers need the backend, so they run after startBackend.
 */
package com.wellelix.zuibangai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.bestman.biz.model.cond.BaseCond;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.cond.ConfirmBindingCond;
import com.wellelix.zba.biz.model.cond.GenUserCond;
import com.wellelix.zba.biz.model.cond.InitialBindingCond;
import com.wellelix.zba.biz.model.cond.ModifyUserInfoCond;
import com.wellelix.zba.biz.model.cond.UserTokenCond;
import com.wellelix.zba.biz.model.result.BindingNumberResult;
import com.wellelix.zba.biz.model.result.GenUserResult;
import com.wellelix.zba.biz.model.result.UserInfoResult;
import com.wellelix.zuibangai.activity.GuideActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.view.AwardSuccessDialog;

import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Shared support of the app's tests: the backend replacement on the port the build names, the main
 * looper run while the app's background loads finish, a guest user made through GuideActivity, and
 * a lover (a second user) who talks to the backend over the app's protocol.
 */
public abstract class AppTesting {

	/**
	 * Held per loaded copy of this class, so startBackend starts the server once per sandbox
	 * rather than before every test.
	 */
	private static boolean backendUp;

	@Before
	public void startBackend() {
		if (!backendUp) {
			try {
				// The port comes from the system property zuibangai.port.
				BackendServer.start(Integer.getInteger("zuibangai.port"));
			} catch (UncheckedIOException alreadyServedByAnotherSandbox) {
				// the port is taken by the server of another Robolectric sandbox in this JVM
			}
			// Set even when start failed because the port was taken, so later tests don't try
			// again.
			backendUp = true;
		}
	}

	public interface Probe<T> {
		T get();
	}

	/** Runs the main looper until the probe answers (non-null, non-false) or the time runs out. */
	public static <T> T waitFor(Probe<T> probe, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// Each round advances the main looper by 100 ms, so posted callbacks and delayed
			// messages run before the probe looks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T found = probe.get();
			// Returns the last answer even on timeout, and that answer may be null or false, so
			// callers must check it. The deadline is wall-clock: with millis 10000, the loop stops
			// on the first round after ten seconds.
			if ((found != null && !Boolean.FALSE.equals(found)) || System.currentTimeMillis() > end) {
				return found;
			}
			try {
				// The real-time pause lets background threads make progress between rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Interruption is wrapped in an unchecked exception, which ends both the wait and
				// the test.
				throw new IllegalStateException(e);
			}
		}
	}

	/** Lets queued work and background loads finish for a while. */
	public static void settle(long millis) {
		// The probe never answers, so this always runs for the full time.
		waitFor(() -> null, millis);
	}

	/**
	 * A guest user as the launcher makes one: GuideActivity creates it, the sex popup takes the
	 * sex. Returns the intent GuideActivity starts next (MainActivity).
	 */
	public static Intent newGuestUser(boolean male) {
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Waits up to 20 s for GuideActivity's popup to show; a timeout gives null and the next
		// line fails.
		PopupWindow popup = waitFor(AppTesting::shownPopup, 20000);
		popup.getContentView().findViewById(male ? R.id.pop_for_sex_choose_male : R.id.pop_for_sex_choose_female)
				.performClick();
		// GuideActivity starting its next screen marks the end of its work; settle then lets the
		// remaining loads finish.
		Intent next = waitFor(() -> shadowOf(guide).getNextStartedActivity(), 20000);
		settle(500);
		return next;
	}

	/** Starts the activity of the intent, its window gaining focus as on a device (and lets its first loads finish). */
	public static <A extends Activity> A start(Class<A> type, Intent intent) {
		// windowFocusChanged(true) follows setup as it would on a device; screens that act on
		// focus, such as UsActivity's nickname dialog, depend on it.
		A a = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
		// One second for the first loads to come back before the test reads the screen.
		settle(1000);
		return a;
	}

	/** The latest popup window while it shows, else null. */
	public static PopupWindow shownPopup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A popup that was shown and then dismissed is still the latest one, so isShowing is
		// checked to return null in that case.
		return p != null && p.isShowing() ? p : null;
	}

	/** The award dialog, once it shows. */
	public static AwardSuccessDialog awardDialog() {
		return waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Null until an AwardSuccessDialog is the latest dialog and is showing, so waitFor
			// keeps polling until then.
			return d instanceof AwardSuccessDialog && d.isShowing() ? (AwardSuccessDialog) d : null;
		}, 20000);
	}

	/** Sets a nickname as SetNickNamePopubWindow does. */
	public static UserInfoResult nickName(String token, String nick) {
		ModifyUserInfoCond c = new ModifyUserInfoCond();
		c.setNickName(nick);
		c.setUserToken(token);
		// Uses the same request type as the app's nickname popup, so the backend receives what the
		// app would send.
		return call(LoadServiceTypeEnum.TYPE_MODIFY_USER, c, UserInfoResult.class);
	}

	/** Every visible text under the view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Invisible and gone views are skipped along with all their children, so hidden text never
		// counts.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is a TextView, so typed input is collected too; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		// Depth-first: a view's own text comes before its children's, and children go in index
		// order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Sends a cond to the backend the way MyApplication does, and parses the reply. */
	public static <R extends WellelixResult> R call(LoadServiceTypeEnum type, BaseCond cond, Class<R> result) {
		// Uses the request path that the enum holds for this request type.
		return call(type.getRequestUrl(), cond, result);
	}

	public static <R extends WellelixResult> R call(String url, BaseCond cond, Class<R> result) {
		try {
			// The cond is sent as JSON in the single form field requestData, posted to serverIp
			// plus the request path.
			String body = HttpUtil.excuteHttpPost(MyApplication.serverIp + url,
					Collections.singletonList(new BasicNameValuePair("requestData", MyApplication.gson.toJson(cond))));
			// Gson fills the result class from the reply; any failure, in the HTTP call or the
			// parse, is rethrown unchecked.
			return MyApplication.gson.fromJson(body, result);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A second user, on another phone: talks to the backend directly. */
	public static class Lover {
		public final String token;
		public final long userId;

		public Lover(boolean male) {
			GenUserCond gen = new GenUserCond();
			// A new user needs a client version and a platform; the values here are fixed.
			gen.setClientVersion("1.0");
			gen.setPlatform("Android");
			GenUserResult made = call(LoadServiceTypeEnum.TYPE_GEN_USER, gen, GenUserResult.class);
			// The token and id are kept for later calls; every request this lover sends carries
			// the token.
			token = made.getUserToken().getTokenValue();
			userId = made.getUser().getUserId();
			ModifyUserInfoCond sex = new ModifyUserInfoCond();
			sex.setSex(male ? "M" : "F");
			sex.setUserToken(token);
			// The result of the sex update is not checked.
			call(LoadServiceTypeEnum.TYPE_MODIFY_USER, sex, UserInfoResult.class);
		}

		/** Sends a binding request to the holder of myToken, who accepts it when accept is true. */
		public WellelixResult bindWith(String myToken, boolean accept) {
			UserTokenCond mine = new UserTokenCond();
			mine.setUserToken(myToken);
			// First fetches the binding number of the holder of myToken, using that user's own
			// token.
			String number = call(LoadServiceTypeEnum.TYPE_QUERY_BINDING_NUMBER, mine, BindingNumberResult.class)
					.getBindingNumber().getBindingNumber();
			InitialBindingCond ask = new InitialBindingCond();
			ask.setBindingNumber(number);
			ask.setUserToken(token);
			// The lover sends the binding request with that number and its own token.
			WellelixResult asked = call(LoadServiceTypeEnum.TYPE_BINDING_ADD_LOVER, ask, WellelixResult.class);
			// Returns the request's result when not accepting or when the request failed;
			// otherwise the accept step follows.
			if (!accept || !asked.isSuccess()) {
				return asked;
			}
			ConfirmBindingCond yes = new ConfirmBindingCond();
			// The holder of myToken confirms, naming this lover's id.
			yes.setLoverId(userId);
			yes.setUserToken(myToken);
			return call(LoadServiceTypeEnum.TYPE_BINDING_AGREE, yes, WellelixResult.class);
		}
	}
}
