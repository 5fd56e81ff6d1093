/*
 * Opens order inquiry from the home tab after login and goes through its tabs: the seller's
 * listings, sold orders, and bought orders of each kind. Counts come from the adapter through
 * getCount, while rows reads only the rows laid out. An unpaid point card opens its detail with
 * the pay bar. A sold order opens the seller's detail.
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order inquiry (订单查询) from the home tab: the seller's and the buyer's tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrderInquireActivityTest {

	@Rule
	public final Device device = new Device();

	/** The number shown and the state of each row. */
	private String rows() {
		// Each row's tv_order text carries its own label: "商品编号：" on listings and "订单号：" on
		// orders.
		StringBuilder rows = new StringBuilder();
		ListView list = (ListView) device.view("lv_gcgame");
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.append(((TextView) row.findViewById(R.id.tv_order)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.tv_status)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void sellerAndBuyerTabsListTheUsersListingsAndOrders() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369", "ll_Lottery");
		assertEquals(OrderInquireActivity.class, device.front().getClass());
		// The default tab lists the listings: C1012 on sale and C1005 in trade.
		assertEquals("商品编号：C1012 出售中;商品编号：C1005 交易中;", rows());
		device.step("btn_orders_sold");
		assertEquals(6, ((ListView) device.view("lv_gcgame")).getCount());
		// Of the six sold orders, only the first row is compared, by cutting a prefix the length
		// of the expected text.
		assertEquals("订单号：S240508007 等待卖家处理;", rows().substring(0, "订单号：S240508007 等待卖家处理;".length()));
		device.step("btn_orders_buy");
		assertEquals(8, ((ListView) device.view("lv_gcgame")).getCount());
		device.step("btn_orders_buyCard");
		assertEquals(3, ((ListView) device.view("lv_gcgame")).getCount());
		// An unpaid point card opens its detail with the pay bar.
		device.step("lv_gcgame#0");
		assertEquals(DetailCommodityActivity.class, device.front().getClass());
		assertTrue(device.shows("K240511002"));
		assertTrue(device.view("ll_topay").isShown());
		// ll_back returns to the inquiry screen, so the next tab can be picked.
		device.step("ll_back");
		device.step("btn_orders_buyQQ");
		assertEquals(3, ((ListView) device.view("lv_gcgame")).getCount());
		// A sold order opens its detail for the seller.
		device.steps("btn_orders_sell", "btn_orders_sold", "lv_gcgame#0");
		assertEquals(SelfDetailCommActivity.class, device.front().getClass());
		assertEquals("S240508007", device.text("tv_order"));
	}
}
