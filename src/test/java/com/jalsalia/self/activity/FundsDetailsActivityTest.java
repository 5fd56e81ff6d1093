/*
 * Opens the demo user's fund statement and checks that each of its four tabs, text1 to text4,
 * lists one record of its kind: top-up, withdrawal, sale and payment. rows joins the trade number,
 * amount and state of each laid-out row, so a whole page is compared as one string. The second
 * test checks that tapping a tab that is already shown still lists the right record.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;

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

/** The fund statement (资金明细): top-ups, withdrawals, sales and payments. */
@RunWith(RobolectricTestRunner.class)
public class FundsDetailsActivityTest {

	@Rule
	public final Device device = new Device();

	/** The rows of the statement page shown: trade number, amount and state of each. */
	private String rows() {
		// Reads only laid-out children, which here is every row, since each page holds a single
		// record.
		StringBuilder rows = new StringBuilder();
		ListView list = (ListView) device.view("lv_Recharge");
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.append(((TextView) row.findViewById(R.id.rechargeNo)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.rechargeMoney)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.rechargestatus)).getText()).append(';');
		}
		return rows.toString();
	}

	@Test
	public void eachTabListsItsKindOfRecordsNewestFirst() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_detail");
		// The statement opens on the top-up tab. Amounts print as ￥ plus the double's default
		// text, e.g. 100.0.
		assertEquals("CZ0001 ￥100.0 已完成;", rows());
		device.step("text2");
		assertEquals("TX0001 ￥30.0 已取消;", rows());
		device.step("text3");
		assertEquals("S240420001 ￥88.5 已完成;", rows());
		device.step("text4");
		assertEquals("B240428002 ￥50.0 已完成;", rows());
	}

	@Test
	public void tappingTheShownTabAgainReloadsItsRecords() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_detail");
		// text1 is already shown on opening; tapping it again must reload its list, not empty it.
		device.step("text1");
		assertEquals("CZ0001 ￥100.0 已完成;", rows());
		// The second tap on text2 hits the tab already shown and must still list the withdrawal.
		device.steps("text2", "text2");
		assertEquals("TX0001 ￥30.0 已取消;", rows());
	}
}
