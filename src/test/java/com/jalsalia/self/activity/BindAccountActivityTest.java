package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding the bank card withdrawals go to (绑定银行信息), offered by a withdrawal without one. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void aCardIsBoundWithTheSmsCodeOnlyAndThenWithdrawalsGoToIt() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "ll_TiXian01");
		assertTrue(device.toasts().contains("请先绑定提现银行卡"));
		assertEquals(BindAccountActivity.class, device.front().getClass());
		assertEquals("演示用户", device.text("tv_name"));

		device.steps("ll_bank_name", "lv_money#1", "sp_bank_province#2", "sp_bank_city#2", "et_cash_num=6217001234567890123",
				"btn_GetCode");
		Store store = device.server().store();
		String code = store.sentCode("13800138000");
		// The screen takes no second tap within two seconds (a java.util.Timer, in real time).
		Thread.sleep(2000);
		device.steps("ed_Verification=" + (code.equals("000000") ? "111111" : "000000"), "layout_form_btns");
		assertTrue(device.toasts().contains("验证码错误或已失效"));
		Store.User user = store.user("demo2024");
		assertNull(user.bankCard);

		Thread.sleep(2000);
		device.steps("ed_Verification=" + code, "layout_form_btns");
		assertTrue(device.toasts().contains("绑定成功！"));
		assertEquals(2, user.bankCard.bankId);
		assertEquals(4403, user.bankCard.cityId);
		// Back on home (the self tab locks again once left); unlocked, the withdrawal shows the card.
		device.steps("rd_self", "gesturepwd_unlock_lockview~12369", "ll_TiXian01");
		assertEquals("中国建设银行", device.text("tv_bank_name"));
		assertEquals("尾号0123", device.text("tv_account_end"));
	}
}
