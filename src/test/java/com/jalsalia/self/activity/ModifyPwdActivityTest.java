/*
 * Logs in, opens password modification from the self tab and picks phone verification. A wrong SMS
 * code is refused, and only the right one lets a new pay password be set. The store then holds the
 * new pay password, and UU898Activity holds the window.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.acticity.UU898Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void thePayPasswordChangesAfterTheRightSmsCodeOnly() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_modify", "bnt_phone");
		Store store = device.server().store();
		String code = store.sentCode("13800138000");
		// Same code that cannot match: "111111" if the sent code is "000000", else "000000".
		device.steps("edit_SMS=" + (code.equals("000000") ? "111111" : "000000"), "btn_submit");
		assertTrue(device.toasts().contains("验证码错误"));

		device.steps("edit_SMS=" + code, "btn_submit", "edit_pwd1=Pay67890", "edit_pwd2=Pay67890", "but_submit");
		assertTrue(device.toasts().contains("修改提现密码成功!"));
		// Only the pay password changes here; the login password stays as it was.
		assertEquals("Pay67890", store.user("demo2024").payPassword);
		assertTrue(device.window() instanceof UU898Activity);
	}
}
