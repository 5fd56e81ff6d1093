package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing (提现) to the bound bank card. */
@RunWith(RobolectricTestRunner.class)
public class CheckCashActivityTest {

	@Rule
	public final Device device = new Device();

	private Store.User withACard() {
		Store.User user = device.server().store().user("demo2024");
		user.bankCard = new Store.BankCard();
		user.bankCard.bankId = 4;
		user.bankCard.cityId = 4403;
		user.bankCard.accountNo = "6225880123456789";
		return user;
	}

	private void openWithdraw() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "ll_TiXian01");
	}

	@Test
	public void moreThanTheBalanceIsRefusedAWithdrawalLowersItAndIsInTheStatement() throws Exception {
		Store.User user = withACard();
		openWithdraw();
		assertEquals("招商银行", device.text("tv_bank_name"));
		assertEquals("尾号6789", device.text("tv_account_end"));
		assertEquals("128.50", device.text("tv_overage_large"));

		device.steps("et_cash_num=200", "layout_form_btns");
		assertEquals(View.VISIBLE, device.view("tv_reminder").getVisibility());
		assertEquals(CheckCashActivity.class, device.front().getClass());

		// The screen takes no second tap within two seconds (a java.util.Timer, in real time).
		Thread.sleep(2000);
		device.steps("et_cash_num=100", "layout_form_btns", "btn_sure", "et_paycode=Pay12345", "btn_sure");
		assertTrue(device.toasts().contains("实际到账金额100.00元,正在处理中"));
		assertEquals(28.5, user.money, 0.001);
		// The self tab goes on to the statement's withdrawals.
		assertEquals(FundsDetailsActivity.class, device.front().getClass());
		assertTrue(device.shows("TX" + new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date()) + "1006"));
		assertTrue(device.shows("￥100.0"));
		assertTrue(device.shows("处理中"));
	}

	@Test
	public void aWrongPayPasswordWithdrawsNothingAndAFlaggedAccountPaysTheFee() throws Exception {
		Store.User user = withACard();
		user.cashOutFlagged = true;
		openWithdraw();
		device.steps("et_cash_num=50", "layout_form_btns");
		assertEquals("2.00", device.text("txt_1"));
		assertEquals("48.00", device.text("txt_2"));
		device.steps("btn_sure", "et_paycode=Wrong123", "btn_sure");
		assertTrue(device.toasts().contains("支付密码错误"));
		assertEquals(128.5, user.money, 0.001);

		Thread.sleep(2000);
		device.steps("layout_form_btns", "btn_sure", "et_paycode=Pay12345", "btn_sure");
		assertTrue(device.toasts().contains("实际到账金额48.00元,正在处理中"));
		assertEquals(78.5, user.money, 0.001);
	}
}
