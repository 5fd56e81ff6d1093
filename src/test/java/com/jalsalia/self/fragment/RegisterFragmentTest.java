/*
 * Registers through the splash and guide screens: a phone number already in the Store is refused
 * with the server's message. A new number creates a user who is not yet activated and has the
 * typed password, and the activation screen opens.
 */
package com.jalsalia.self.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.self.activity.ActivateAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void aTakenNumberShowsTheServersMessageANewOneOpensActivation() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "rd_self", "bnt_register",
				"txt_username=13800138000", "et_pwd=Abc12345", "et_repwd=Abc12345", "btn_register");
		assertTrue(device.toasts().contains("该手机号已注册"));

		// The screen takes no second tap within two seconds (a java.util.Timer, in real time).
		Thread.sleep(2000);
		// Only the number changes; both password fields keep the text typed before.
		device.steps("txt_username=13900139000", "btn_register");
		assertTrue(device.front() instanceof ActivateAccountActivity);
		Store.User user = device.server().store().user("13900139000");
		// The Store keeps the password exactly as typed.
		assertEquals("Abc12345", user.password);
		assertFalse(user.activated);
	}
}
