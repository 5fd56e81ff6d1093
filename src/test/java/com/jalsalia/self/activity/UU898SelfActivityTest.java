package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self tab (我的UU898): the account's figures, its menu's customer service. */
@RunWith(RobolectricTestRunner.class)
public class UU898SelfActivityTest {

	@Rule
	public final Device device = new Device();

	private void loggedIn() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369");
	}

	@Test
	public void myAccountShowsTheMaskedIdBalancePointsAndFinishedTrades() throws Exception {
		Store.User user = device.server().store().user("demo2024");
		user.money = 256.3;
		user.points = 88;
		// A purchase waiting for confirmation is confirmed: five finished purchases and one finished sale.
		user.orders.stream().filter(order -> order.orderNo.equals("B240428002")).findFirst().get().status = 4;
		loggedIn();
		// From home's masked account id; no token on this device yet, so the tab offers to bind it.
		device.step("ll_userID");
		assertEquals(UU898SelfActivity.class, device.front().getClass());
		assertTrue(device.shows("是否绑定手机密保？"));
		device.step("android:button2");
		assertEquals("de***24", device.text("text_username"));
		assertEquals("账户余额：256.30元", device.text("text_money"));
		assertEquals("积分：88分", device.text("text_jifen"));
		assertEquals(6, ((AdapterView<?>) device.view("lv_buyer_orange")).getAdapter().getCount());
	}

	@Test
	public void customerServiceIsReportedUnavailableAndTheTabStays() throws Exception {
		loggedIn();
		device.steps("rd_self", "android:button2", "btn_Message", "android:list#1");
		assertTrue(device.toasts().contains("打开聊窗失败"));
		assertEquals(UU898SelfActivity.class, device.front().getClass());
	}
}
