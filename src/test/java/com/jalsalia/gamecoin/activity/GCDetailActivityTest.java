/*
 * Checks a listed item's detail screen from two sides: a buyer browsing to it, and its seller
 * managing it from their sales list. Store data is changed on the server before launch, so the
 * screens fetch the altered record. Each test then compares the shown text, and the store's
 * record, after each action.
 */
package com.jalsalia.gamecoin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.self.activity.SellingActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCDetailActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void aListedItemShowsItsGoodsTheSellersTradesAndItsPictures() throws Exception {
		// Listed by the seed user, who has finished one trade as a seller and seen one closed.
		device.server().store().commodity("C2001").sellerId = "demo2024";

		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "ll_game", "lv_gcgame#1", "lv_gcgame#1", "lv_gcgame#0", "lv_gcgame#1");
		assertEquals(Arrays.asList("C2001"), GCActivityTest.goods(device));
		device.step("lv_gcgame#0");
		assertEquals("霜语法杖 +12", device.text("tv_title"));
		assertEquals("260.00元", device.text("tv_price"));
		assertEquals("冰霜纪元/华东大区/雪原城", device.text("tv_address"));
		assertEquals("装备", device.text("tv_type"));

		device.step("rg_nav_content#1");
		// The second tab shows the seller's trades: one finished out of two ended gives 1 / (1 +
		// 1) = 50%.
		assertEquals("1", device.text("tv_cjbs"));
		assertEquals("50%", device.text("tv_cjl"));

		device.steps("rg_nav_content#0", "iv_ad");
		assertEquals(ImageDetailActivity.class, device.front().getClass());
		// Both picture urls travel in the "urls" extra, and they match the two children of
		// layout_advs.
		assertEquals(Arrays.asList("img/commodity.png", "img/commodity.png"), device.front().getIntent().getStringArrayListExtra("urls"));
		assertEquals(2, ((ViewGroup) device.view("layout_advs")).getChildCount());
	}

	@Test
	public void theSellerGivesTheirListingANewPriceTakesItOffSaleAndDeletesItFromTheList() throws Exception {
		Store store = device.server().store();
		store.commodity("C2001").sellerId = "demo2024";
		GCGameBuyActivityTest.loggedIn(device);
		// My sales, on sale: C1012, C2001, C1005 (newest first).
		device.steps("rd_self", "android:button2", "line_selldetail", "list_ongoing#1");
		assertEquals("C2001", device.front().getIntent().getStringExtra("detail"));
		device.steps("btn_more", "android:list#1", "edt_price=300", "btn_sure");
		assertEquals("300.00元", device.text("tv_price"));

		device.step("btn_buy3");
		assertTrue(device.toasts().contains("商品已下架"));
		// Taking it off sale sets the stored status to 4 but keeps the record.
		assertEquals(4, store.commodity("C2001").status);

		device.steps("btn_more", "android:list#2", "btn_sure");
		assertEquals(null, store.commodity("C2001"));
		assertEquals(SellingActivity.class, device.front().getClass());
		// Deleting removes the record and returns to the sales list, down from three rows to two.
		assertEquals(2, ((ListView) device.view("list_ongoing")).getCount());
	}
}
