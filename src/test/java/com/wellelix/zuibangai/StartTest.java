/*
 * Robolectric tests of the app's first start. One test runs a new guest user through to the main
 * screen, then checks the stored token, the stored sex and the four tab labels. The other test
 * leaves the guide screen before its delay and checks that no popup, user or token appears.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellelix.zuibangai.activity.GuideActivity;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.util.ShareDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTesting {

	@Test
	public void firstStartMakesAGuestUserAsksTheSexAndOpensTheMainScreen() {
		// The intent returned here is the one the app starts next. With false, the stored sex
		// comes out as F, as the asserts below check.
		Intent next = newGuestUser(false);

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(MyApplication.userToken);
		assertEquals("F", ShareDataUtil.getObjectByKey(RuntimeEnvironment.getApplication(), "userSex"));
		assertEquals("F", MyApplication.userInfo.getSex());
		MainActivity main = start(MainActivity.class, next);
		assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("回忆", "爱聊", "商店", "广场")));
	}

	@Test
	public void leavingTheGuideBeforeItsDelayMakesNoUserAndAsksNothing() {
		Robolectric.buildActivity(GuideActivity.class).setup().pause().stop().destroy();
		// Waits well past the guide's delay, so any postponed step that still ran would have left
		// a popup or a stored token.
		settle(5000);
		assertNull(shownPopup());
		assertNull(ShareDataUtil.getObjectByKey(RuntimeEnvironment.getApplication(), "userToken"));
	}
}
