/*
 * Logs in the seeded demo user, draws a new gesture lock and opens purchase records from the self
 * tab. openRecords holds that shared path, and rows turns the rows laid out in a list into one
 * string. The first test switches between the record tabs, checks each list's entries and order,
 * and opens an unpaid top-up. The second opens an unpaid purchase's detail, its log page and then
 * the payment screen.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratec.Device;
import com.cyratec.R;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.self.fragment.Detail_To_Pay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchase records (购买记录) of the self tab and the order details they open. */
@RunWith(RobolectricTestRunner.class)
public class BuyRecordsActivityTest {

	@Rule
	public final Device device = new Device();

	/**
	 * Every test starts here. The lock pattern is drawn twice, to create it and to confirm it,
	 * before the self tab is reached.
	 */
	private void openRecords() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_buydetail");
	}

	/** Order number and state of each row of the list shown. */
	private String rows(String listId) {
		// Builds "orderNo status;" for each row. Only the children currently laid out are read
		// (getChildCount), not every adapter item, so a long list yields a prefix. That is why the
		// first tab's check uses startsWith while its size comes from getCount.
		StringBuilder rows = new StringBuilder();
		ListView list = (ListView) device.view(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.append(((TextView) row.findViewById(R.id.tv_orderNo)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.tv_status)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void eachTabListsThatKindOfPurchaseNewestFirst() throws Exception {
		openRecords();
		assertEquals(BuyRecordsActivity.class, device.front().getClass());
		assertEquals(8, ((ListView) device.view("lv_Recharge")).getCount());
		assertTrue(rows("lv_Recharge").startsWith("C1003 未支付;C1003 未支付;C1002 等待卖家处理;"));
		device.step("tv_cards");
		// A status can span two lines: the cancelled card order's text carries "\n(支付超时)".
		assertEquals("K240511002 等待支付;K240503001 购买完成;K240418003 已取消\n(支付超时);", rows("lv_Recharge"));
		device.step("tv_phoneQQ");
		assertEquals("P240511002 等待支付;P240504001 交易成功;P240502003 已支付;", rows("lv_Recharge"));
		// An unpaid top-up opens its detail with the pay bar.
		device.step("lv_Recharge#0");
		assertEquals(DetailCommodityActivity.class, device.front().getClass());
		// The detail shows the number that was topped up, and its pay bar ll_topay is visible
		// because the order is unpaid.
		assertTrue(device.shows("13100131000"));
		assertTrue(device.view("ll_topay").isShown());
	}

	@Test
	public void anUnpaidOrderShowsItsLogAndGoesToPayment() throws Exception {
		openRecords();
		device.step("lv_Recharge#1");
		assertEquals(SelfDetailCommActivity.class, device.front().getClass());
		assertEquals("B240509004", device.text("tv_order"));
		assertEquals("未支付", device.text("tv_state"));
		// Page 1 of the pager is the order's log, which holds one entry for this order.
		device.step("mViewPager#1");
		assertEquals(1, ((ListView) device.view("list_order")).getCount());
		// The balance covers it; the lock was drawn moments ago, so no second drawing is asked.
		device.steps("mViewPager#0", "bt_toPay");
		assertEquals(Detail_To_Pay.class, device.front().getClass());
		// Payment carries the order number to Detail_To_Pay as the "orderNo" extra.
		assertEquals("B240509004", device.front().getIntent().getStringExtra("orderNo"));
	}
}
