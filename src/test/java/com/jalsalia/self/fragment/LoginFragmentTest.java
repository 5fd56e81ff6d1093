/*
 * Logs in through the splash and guide screens against the test server's Store and checks the
 * replies to a bad password, a good one and an account not yet activated. After a good login, it
 * checks the session token saved in SharedPreferencesUtil, the saved user id and the application's
 * login flag.
 */
package com.jalsalia.self.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gesturelock.GuideGesturePasswordActivity;
import com.jalsalia.self.activity.ActivateAccountActivity;
import com.jalsalia.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void wrongPasswordShowsTheServersMessageRightOneKeepsTheSession() throws Exception {
		device.launch(SplashActivity.class);
		// The guide's page at index 4 and its left image lead to the login form.
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=wrong123", "btn_login");
		// The toast carries the server's reply text; the form stays open, so the next step only
		// retypes the password.
		assertTrue(device.toasts().contains("用户名或密码错误"));

		device.steps("et_pwd=Demo1234", "btn_login");
		assertTrue(device.front() instanceof GuideGesturePasswordActivity);
		// The session as MobileApplication reads it on the next start.
		String ssid = SharedPreferencesUtil.getInstance(device.front()).getValue(Contants.KEY_SSID, "");
		// The saved ssid is a token the Store maps back to its user.
		assertEquals("demo2024", device.server().store().userByToken(ssid).userId);
		assertEquals("demo2024", SharedPreferencesUtil.getInstance(device.front()).getValue(Contants.KEY_USERID, ""));
		assertTrue(MobileApplication.getInstance().isLogin);
	}

	@Test
	public void anAccountNotActivatedYetIsSentToActivation() throws Exception {
		// The flag is cleared before launch so the login reply reports the account as not
		// activated.
		device.server().store().user("demo2024").activated = false;
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login");
		assertTrue(device.toasts().contains("登录成功，未激活！"));
		assertTrue(device.front() instanceof ActivateAccountActivity);
	}
}
