/*
 * Places each kind of recharge order after login: phone credit, data packages, game point cards,
 * QQ coins and balance top-ups. It also covers the purchase records and the balance and
 * pay-password checks. orderOnPayPage takes the user's newest order from the store and confirms
 * the order screen handed it to Detail_To_Pay. That screen loads the named pay page with type 0
 * and the session, and the order is expected to have status 1 there.
 */
package com.jalsalia.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.self.activity.DetailCommodityActivity;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.fragment.Detail_To_Pay;
import com.unionpay.uppay.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UU898RechargeActivityTest {

	@Rule
	public final Device device = new Device();

	/** The old generation's start on a first run, login as a person, the gesture lock drawn twice. */
	private Store.User loggedIn() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234",
				"btn_login", "gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369");
		return device.server().store().user("demo2024");
	}

	/** The last order of the user, after the order screen has handed it to the pay page. */
	private Store.Order orderOnPayPage(Store.User user, String page) {
		// Relies on the store appending orders, so the last entry is the one just placed.
		Store.Order order = user.orders.get(user.orders.size() - 1);
		assertEquals(Detail_To_Pay.class, device.front().getClass());
		assertEquals(order.orderNo, device.front().getIntent().getStringExtra("orderNo"));
		String url = shadowOf((WebView) device.view("webview_demo")).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://user.shop.example/" + page + "?type=0&SSID="));
		assertEquals(1, order.status);
		return order;
	}

	@Test
	public void phoneCreditOrderGoesToItsPayPageAndTheNumberIsRemembered() throws Exception {
		Store.User user = loggedIn();
		// grd_datas position 3 gives a title ending in 50元 and an amount of 49.0.
		device.steps("ll_Recharge", "txt_phonenum=13912345678", "grd_datas#3", "btn_phonesubmit");
		Store.Order order = orderOnPayPage(user, "AppChargePay.aspx");
		assertEquals("phone", order.kind);
		assertEquals("13912345678", order.account);
		assertEquals("手机话费充值 50元", order.title);
		assertEquals(49.0, order.amount, 0);

		// A wrong number is refused by the screen; the number history (local database) offers the last one.
		device.steps("back", "txt_phonenum=1391234567", "btn_phonesubmit");
		assertTrue(device.toasts().contains("请输入正确的手机号码！"));
		assertEquals(order, user.orders.get(user.orders.size() - 1));
		// The picker button offers the remembered number, and confirming fills it back in.
		device.steps("img_phonenum", "android:button1");
		assertEquals("13912345678", device.text("txt_phonenum"));
	}

	@Test
	public void dataPackageOfTheNumberIsOrdered() throws Exception {
		Store.User user = loggedIn();
		// The spinner's choice is confirmed through a dialog; both the order's title and its
		// amount, 9.80 here, come from it.
		device.steps("ll_recharge_data", "txt_phonenum=13800138000", "data_spinner", "android:button1");
		assertEquals("全国流量100M（9.80元）", device.text("data_spinner"));
		device.step("btn_phonesubmit");
		Store.Order order = orderOnPayPage(user, "AppChargePay.aspx");
		assertEquals("phone", order.kind);
		assertEquals("全国流量100M", order.title);
		assertEquals(9.8, order.amount, 0);
	}

	@Test
	public void pointCardOfAGameAreaAndServerIsOrdered() throws Exception {
		Store.User user = loggedIn();
		// Choices are made in order through dialogs: game, amount, zone, then server. Only after
		// them is the game account typed into txt_phonenum.
		device.steps("ll_Recharge", "rg_nav_content#2", "txt_gamename", "lv_gcgame#1", "txt_gamemoney", "android:button1",
				"txt_gamezone", "android:button1", "txt_gameservice", "android:button1", "txt_phonenum=player01",
				"btn_gamesubmit");
		Store.Order order = orderOnPayPage(user, "AppCardPay.aspx");
		assertEquals("card", order.kind);
		assertEquals("player01", order.account);
		assertEquals("冰霜纪元 150点卡", order.title);
		// The chosen server's id is sent with the order along with the account and price.
		assertEquals(120101, order.serverId);
		assertEquals(14.5, order.amount, 0);
	}

	@Test
	public void qqCoinsAreOrderedWithTheOptionsFromTheAssets() throws Exception {
		Store.User user = loggedIn();
		device.steps("ll_Recharge", "rg_nav_content#3", "txt_phonenum=12345678", "txt_qqserver", "android:button1",
				"txt_qqmoney", "android:button1", "btn_qserversubmit");
		Store.Order order = orderOnPayPage(user, "AppChargePay.aspx");
		assertEquals("phone", order.kind);
		assertEquals("12345678", order.account);
		assertEquals("Q币 5个", order.title);
		// The count is the number of coins, 5, matching the title.
		assertEquals(5, order.count);
	}

	@Test
	public void placedOrdersComeFirstInThePurchaseRecordsWaitingForPaymentAndOpen() throws Exception {
		Store.User user = loggedIn();
		device.steps("ll_Recharge", "txt_phonenum=15012345678", "grd_datas#2", "btn_phonesubmit", "back");
		// The first order's number is taken before the second is placed, so the two can be told
		// apart later.
		String phone = user.orders.get(user.orders.size() - 1).orderNo;
		device.steps("rg_nav_content#2", "txt_gamename", "lv_gcgame#1", "txt_gamemoney", "android:button1",
				"txt_gamezone", "android:button1", "txt_gameservice", "android:button1", "txt_phonenum=player01",
				"btn_gamesubmit", "back", "back", "back", "rd_self", "android:button2", "line_buydetail", "tv_phoneQQ");
		String card = user.orders.get(user.orders.size() - 1).orderNo;
		// Each records list opens with the newest order at position 0, still waiting for payment.
		assertEquals(phone + " 等待支付", device.text("tv_orderNo") + " " + device.text("tv_status"));
		device.step("lv_Recharge#0");
		assertEquals(DetailCommodityActivity.class, device.front().getClass());
		assertTrue(device.shows(phone) && device.shows("15012345678") && device.shows("等待支付"));
		device.steps("back", "tv_cards");
		assertEquals(card + " 等待支付", device.text("tv_orderNo") + " " + device.text("tv_status"));
		device.step("lv_Recharge#0");
		// Card records show the order's zone and server.
		assertTrue(device.shows(card) && device.shows("华东大区/寒冰谷"));
	}

	@Test
	public void balanceTopUpAsksUnionPayWhoseStandInLeavesItUnpaid() throws Exception {
		Store.User user = loggedIn();
		device.steps("rd_self", "ll_recharge01");
		assertTrue(device.shows("账户余额：128.50元"));
		device.steps("et_topup_money=50", "btn_topup_submit");
		// The top-up is stored unpaid with its tn value, which the UnionPay pay screen receives in
		// the "tn" extra.
		Store.TopUp topUp = user.topUps.get(0);
		assertEquals(50.0, topUp.amount, 0);
		assertEquals("unpaid", topUp.state);
		Intent pay = device.started().get(device.started().size() - 1);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(topUp.tn, pay.getStringExtra("tn"));
		// The balance stays 128.5 because no payment went through, and the screen reports failure.
		assertEquals(128.5, user.money, 0);
		assertTrue(device.shows("支付失败！"));
		device.step("android:button2");
		assertEquals(OtherActivity.class, device.front().getClass());
	}

	@Test
	public void shortBalanceOffersATopUpOfTheShortfallAndNoPayPasswordAsksToCompleteTheProfile() throws Exception {
		Store.User user = loggedIn();
		int orders = user.orders.size();
		device.steps("ll_Recharge", "txt_phonenum=13800138000", "grd_datas#5", "btn_phonesubmit");
		// With a balance of 128.50 and 165.50 still needed, position 5 costs 128.50 + 165.50 =
		// 294.00.
		assertTrue(device.shows("账户余额不足，还需165.50元"));
		device.step("android:button1");
		assertEquals(OtherActivity.class, device.front().getClass());
		assertEquals("165.50", device.text("et_topup_money"));
		// Offering the top-up places no order, so the count is unchanged.
		assertEquals(orders, user.orders.size());

		// With no pay password, the next order asks to complete the profile, and confirming opens
		// ImproveDataActivity.
		user.payPassword = null;
		device.steps("back", "grd_datas#0", "btn_phonesubmit");
		assertTrue(device.shows("未设置支付密码，是否完善资料？"));
		device.step("android:button1");
		assertEquals(ImproveDataActivity.class, device.front().getClass());
	}
}
