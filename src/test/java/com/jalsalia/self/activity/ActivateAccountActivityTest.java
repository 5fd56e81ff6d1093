/*
 * Registers a new phone account through the guide and register screens, then drives the activation
 * screen against the store. A code that differs from the one sent is refused with a toast. After
 * the main looper idles sixty seconds, a new code is asked for, it differs from the first, and it
 * activates the account. Success shows on the store's user record, on the static user id and in
 * the gesture-lock guide that comes to the front.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gesturelock.GuideGesturePasswordActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivateAccountActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void aWrongCodeIsRefusedANewSmsCodeActivates() throws Exception {
		String phone = "13900139000";
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "rd_self", "bnt_register",
				"txt_username=" + phone, "et_pwd=Abc12345", "et_repwd=Abc12345", "btn_register");
		Store store = device.server().store();
		String first = store.sentCode(phone);
		// Picks a code that cannot match: if the sent code is "000000" it types "111111",
		// otherwise "000000".
		device.steps("edit_activate=" + (first.equals("000000") ? "111111" : "000000"), "but_submit");
		assertTrue(device.toasts().contains("验证码不正确"));

		// A minute later a new code can be asked for (App0022).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		device.step("but_acquire");
		String second = store.sentCode(phone);
		// The resend must issue a fresh code, or the later success would not show that the resend
		// worked.
		assertNotEquals(first, second);
		device.steps("edit_activate=" + second, "but_submit");

		assertTrue(device.toasts().contains("激活成功"));
		assertTrue(store.user(phone).activated);
		// Activation also signs the user in: the static user id becomes the phone number.
		assertEquals(phone, Contants._userid);
		assertTrue(device.front() instanceof GuideGesturePasswordActivity);
	}
}
