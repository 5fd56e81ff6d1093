/*
 * Exercises the unlock screen that guards the self tab. openTheSelfTabAgain logs in with the
 * gesture 12369 and passes the tab once. It then leaves and returns so the unlock screen is in
 * front. From there, each test draws a pattern or taps the account change and checks which screen
 * follows.
 */
package com.jalsalia.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratec.Device;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.activity.UU898SelfActivity;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnlockGesturePasswordActivityTest {

	@Rule
	public final Device device = new Device();

	/**
	 * Logged in with the gesture 12369; the self tab, left for another screen and come back to,
	 * locks again (back on the home tab), so the next visit asks for the gesture.
	 */
	private void openTheSelfTabAgain() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_modify", "back", "rd_self");
		assertTrue(device.front() instanceof UnlockGesturePasswordActivity);
	}

	@Test
	public void theRightPatternOpensTheGatedTab() throws Exception {
		openTheSelfTabAgain();
		device.step("gesturepwd_unlock_lockview~12369");
		assertTrue(device.front() instanceof UU898SelfActivity);
	}

	@Test
	public void fiveWrongPatternsLockTheScreenForThirtySeconds() throws Exception {
		openTheSelfTabAgain();
		// Two points are too short and give the length toast; each of the five tries of 1478 that
		// follow is a full but wrong pattern.
		device.step("gesturepwd_unlock_lockview~12");
		assertTrue(device.toasts().contains("输入长度不够，请重试"));
		for (int i = 0; i < 5; i++) {
			device.step("gesturepwd_unlock_lockview~1478");
		}
		assertTrue(device.toasts().contains("您已5次输错密码，请30秒后再试"));
		// While locked, even the right pattern leaves the unlock screen in front.
		device.step("gesturepwd_unlock_lockview~12369");
		assertTrue(device.front() instanceof UnlockGesturePasswordActivity);

		// Advancing the main looper's clock by 30 s ends the lockout without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		device.step("gesturepwd_unlock_lockview~12369");
		assertTrue(device.front() instanceof UU898SelfActivity);
	}

	@Test
	public void changingTheAccountClearsTheSessionAndShowsLogin() throws Exception {
		openTheSelfTabAgain();
		device.step("gesturepwd_unlock_change");
		assertTrue(device.front() instanceof OtherActivity);
		assertTrue(device.shows("登录"));
		// Changing account blanks the stored session id and clears the login flag, and the login
		// form opens in OtherActivity.
		assertEquals("", SharedPreferencesUtil.getInstance(device.front()).getValue(Contants.KEY_SSID, null));
		assertFalse(MobileApplication.getInstance().isLogin);
	}
}
