/*
 * Marks listing C1012 with status 3 in the store before launch, then opens my sales from the self
 * tab. The on-sale list must hold only C1005 and the closed list six orders. Tapping the on-sale
 * row opens GCDetailActivity with "C1005" as its "detail" extra.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyratec.Device;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.gamecoin.activity.GCDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My sales (我的出售) of the self tab: listings on sale, orders sold. */
@RunWith(RobolectricTestRunner.class)
public class SellingActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void listsWhatIsOnSaleAndWhatWasSoldAndOpensTheSellersDetail() throws Exception {
		// Must precede launch so the lists load with the change.
		device.server().store().commodity("C1012").status = 3;
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_selldetail");
		assertEquals(SellingActivity.class, device.front().getClass());
		// C1012 was sold meanwhile: only C1005, in trade, is left.
		assertEquals(1, ((ListView) device.view("list_ongoing")).getCount());
		device.step("text2");
		assertEquals(6, ((ListView) device.view("list_close")).getCount());
		// text1 goes back to the on-sale tab before its row is tapped.
		device.steps("text1", "list_ongoing#0");
		assertEquals(GCDetailActivity.class, device.front().getClass());
		assertEquals("C1005", device.front().getIntent().getStringExtra("detail"));
	}
}
