package com.jalsalia.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity;
import com.jalsalia.utils.MD5Util;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The phone token tab (手机令牌), the accounts it holds and binding it to an account. */
@RunWith(RobolectricTestRunner.class)
public class MobileorderActivityTest {

	@Rule
	public final Device device = new Device();

	private final String deviceId = MobileApplication.getInstance().deviceId;

	/** The old generation's start on a first run, login as a person, the gesture lock drawn twice. */
	private Store.User loggedIn(String userId, String password) throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=" + userId, "et_pwd=" + password,
				"btn_login", "gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369");
		return device.server().store().user(userId);
	}

	/** The token's code for the minute of the given time: this device, the bound account. */
	private String code(long time, String userId) {
		String minute = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(time - Contants.TIME_MS));
		return MD5Util.getInstance().getOrderString(minute + deviceId + userId, 0);
	}

	@Test
	public void tokenIsBoundToTheAccountBySmsCodeAndAWrongCodeIsRefused() throws Exception {
		Store.User user = loggedIn("demo2024", "Demo1234");
		device.steps("rd_recharge", "ll_GoBind", "ll_verify_sms", "bnt_phone");
		String code = device.server().store().sentCode("13800138000");
		device.steps("edit_SMS=" + ("000000".equals(code) ? "111111" : "000000"), "btn_phonesubmit");
		assertTrue(device.toasts().contains("验证码错误或已失效"));
		assertTrue(user.tokenDevices.isEmpty());

		device.steps("edit_SMS=" + code, "btn_phonesubmit");
		assertTrue(device.toasts().contains("绑定成功！"));
		assertEquals(Collections.singletonList(deviceId), user.tokenDevices);
		// Made the default verification, then the token tab shows the account's code.
		device.step("android:button1");
		assertTrue(user.tokenDefault);
		assertEquals(MobileorderActivity.class, device.front().getClass());
		assertEquals("绑定账号：demo2024", device.text("tv_band"));
	}

	@Test
	public void eMailCodeBindsTooAndWeChatCodeCannotBeReceivedHere() throws Exception {
		Store.User user = loggedIn("demo2024", "Demo1234");
		// The WeChat way shows a code to send to the official account, which no stand-in receives.
		device.steps("rd_recharge", "ll_GoBind", "ll_verify_wx", "getCode");
		assertEquals(device.server().store().sentCode("wechat:demo2024"), device.text("edit_Code"));
		device.step("bnt_succeed");
		assertTrue(device.toasts().contains("绑定失败！"));
		assertTrue(user.tokenDevices.isEmpty());

		device.steps("back", "rd_recharge", "ll_GoBind", "ll_verify_email", "bnt_phone");
		device.steps("edit_Email=" + device.server().store().sentCode("demo2024@example.com"), "btn_phonesubmit");
		assertTrue(device.toasts().contains("绑定成功！"));
		assertEquals(Collections.singletonList(deviceId), user.tokenDevices);
	}

	@Test
	public void tokenShowsTheCodeOfThisMinuteForThisDeviceAndAccount() throws Exception {
		Store.User user = loggedIn("demo2024", "Demo1234");
		user.tokenDevices.add(deviceId);
		long before = System.currentTimeMillis();
		device.step("rd_recharge");
		MobileorderActivity token = (MobileorderActivity) device.front();
		// The screen's own thread posts five decoy frames 100 ms apart, then the code.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		StringBuilder shown = new StringBuilder();
		for (int image : token.adapter.imageList) {
			shown.append(Arrays.asList(Arrays.stream(token.imageList).boxed().toArray()).indexOf(image));
		}
		String expected = code(System.currentTimeMillis(), "demo2024");
		assertTrue(shown + " vs " + expected, shown.toString().equals(expected) || shown.toString().equals(code(before, "demo2024")));
		assertTrue(device.text("update_time").endsWith("秒后更新"));
		device.step("check_timer");
		assertTrue(device.toasts().contains("校准成功"));
	}

	@Test
	public void accountsOfTheTokenAreSwitchedAndRemoved() throws Exception {
		Store.User other = new Store.User();
		other.userId = "player88";
		other.password = "Player888";
		other.phone = "13900139000";
		device.server().store().users.add(other);
		other.tokenDefault = true;
		loggedIn("demo2024", "Demo1234");
		// A second account is added to the list by logging in to it; it becomes the current one.
		device.steps("rd_self", "btn_manage", "ll_user_add", "txt_username=player88", "et_pwd=Player888", "btn_login",
				"gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369");
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(device.front());
		assertEquals("1", prefs.getValue("BandUser", "-1"));

		device.steps("rd_self", "btn_manage");
		assertTrue(device.shows("demo2024"));
		assertTrue(device.shows("player88"));
		device.steps("lv_user#0", "android:button1");
		assertEquals("0", prefs.getValue("BandUser", "-1"));
		assertEquals("demo2024", Contants._userid);

		device.steps("rd_self", "btn_manage", "ll_confirm", "text_delete", "android:button1");
		assertTrue(device.toasts().contains("删除成功！"));
		assertFalse(prefs.getValue("Order", "").contains("demo2024"));
		// The list's new current account is no longer verified by default by the token; home is shown.
		assertFalse(other.tokenDefault);
		assertEquals(JalsaLiaCoinActivity.class, device.front().getClass());
	}
}
