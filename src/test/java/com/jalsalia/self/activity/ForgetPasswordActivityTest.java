/*
 * Walks the forgotten-password flow from the login screen. The first test shows an unknown user
 * name refused. An SMS code read back from the store then allows a new password, which the store
 * keeps and which logs in at once. The second test verifies with a WeChat code. The email route
 * then refuses an address other than the bound one and sends a code only to the bound address.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.gesturelock.GuideGesturePasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void anSmsCodeLetsANewPasswordBeSetWhichThenLogsIn() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "tv_login_forget", "txt_username=nobody", "btn_next");
		assertTrue(device.toasts().contains("用户名不存在"));

		device.steps("txt_username=demo2024", "btn_next", "bnt_phone");
		// The phone number is shown masked, with only its last four digits visible.
		assertTrue(device.shows("*******8000"));
		Store store = device.server().store();
		device.steps("edit_SMS=" + store.sentCode("13800138000"), "btn_submit",
				"edit_pwd1=New12345", "edit_pwd2=New12345", "but_submit");

		// The login screen opens with the new password and logs in with it.
		assertEquals("New12345", store.user("demo2024").password);
		assertTrue(device.toasts().contains("登录成功"));
		assertTrue(device.front() instanceof GuideGesturePasswordActivity);
	}

	@Test
	public void aWeChatCodeAlsoLeadsToANewPasswordAMailGoesOnlyToTheBoundAddress() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "tv_login_forget", "txt_username=demo2024", "btn_next", "rd_WX");
		// WeChat codes are kept in the store under "wechat:" plus the user name.
		device.steps("edit_Code=" + device.server().store().sentCode("wechat:demo2024"), "btn_submit");
		assertTrue(device.front() instanceof ModifyPwdActivity);

		// Goes back from the new-password screen to the verification choice and tries the email
		// route.
		device.steps("back", "rd_email", "edit_email=other@example.com", "btn_submit");
		assertTrue(device.toasts().contains("邮箱与绑定的安全邮箱不一致"));
		device.steps("edit_email=demo2024@example.com", "btn_submit");
		assertTrue(device.shows("邮件发送成功"));
		assertNotNull(device.server().store().sentCode("demo2024@example.com"));
	}
}
