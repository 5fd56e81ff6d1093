/*
 * Walks the selling flow on a Robolectric device against the Store behind device.server(): log in,
 * open selling, pick four list rows, fill the account form, then finish the publish screen that
 * the picks lead to. Each step names a view id; an entry with '=' gives a field its text (nothing
 * after '=' leaves it empty), and '#n' picks list row n. Each test first meets a form check's
 * toast, then publishes. It then checks that the newest commodity in the Store carries the typed
 * values and that the detail screen opens for its number. Last, it checks that the buying list for
 * that choice shows it.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.gamecoin.activity.GCActivityTest;
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.gamecoin.activity.GCGameBuyActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WannaSellActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void equipmentWithAPhotoIsPublishedAfterTheAgreementAndThenListed() throws Exception {
		GCGameBuyActivityTest.loggedIn(device);
		// Four list picks follow the two menu taps; the fourth decides which publish screen opens,
		// as the class checks below show.
		device.steps("ll_recharge", "ll_sell_game", "lv_gcgame#1", "lv_gcgame#1", "lv_gcgame#0", "lv_gcgame#1");
		assertEquals("雪原城", device.text("tv_sell_server"));
		device.steps("et_sell_account=player01", "et_sell_password=Secret12", "et_sell_role=冰霜法师", "btn_sell_next");
		// Equipment leads to SellPublishEquipActivity, whose breadcrumb joins game, area and
		// server with ' > '.
		assertEquals(SellPublishEquipActivity.class, device.front().getClass());
		assertEquals("冰霜纪元 > 华东大区 > 雪原城", device.text("tv_g_a_s"));

		// The forms keep the last price and counts typed (Contants); a person clears them.
		device.steps("et_title=冰霜护符", "tv_sell_protocol", "ck_about_yajin", "ll_back", "et_good_price=",
				"btn_sell_confirm");
		// The protocol is opened, its box ticked and the page left, so the agreement check passes
		// and the empty price is the check that fails.
		assertTrue(device.toasts().contains("商品价格不能为空"));

		// A photo picked in the system's picker is uploaded for the goods number of the screen.
		device.steps("image1", "album_pic");
		// The newest started intent is the picker request; receiveResult needs that same intent to
		// route the result to the activity that asked.
		Intent pick = device.started().get(device.started().size() - 1);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A real 4x4 PNG in the activity's cache dir gives the returned Uri a file that can be
		// read and uploaded.
		File photo = new File(device.front().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(device.front()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		device.steps("et_good_price=120", "et_good_num=1", "btn_sell_confirm");

		Store store = device.server().store();
		// The newest entry in store.commodities is taken as the one this flow just published.
		Store.Commodity published = store.commodities.get(store.commodities.size() - 1);
		assertEquals(GCDetailActivity.class, device.front().getClass());
		assertEquals(published.commodityNo, device.front().getIntent().getStringExtra("detail"));
		assertEquals("demo2024", published.sellerId);
		// The screen appends its fixed selling note to the typed title.
		assertEquals("冰霜护符★安全赔付，找回立刻赔★", published.title);
		assertEquals(120.0, published.price, 0);
		// One photo gives one image path, built from the lowercased commodity number and index 1.
		assertEquals(Arrays.asList("img/" + published.commodityNo.toLowerCase() + "-1.jpg"), published.images);
		// The detail screen opens in the seller's own view, offering to take the goods down.
		assertEquals("商品已上架，点击下架", device.text("btn_buy2"));

		device.steps("back", "ll_game", "lv_gcgame#1", "lv_gcgame#1", "lv_gcgame#0", "lv_gcgame#1");
		// On the buying side the new listing comes ahead of the seeded C2001.
		assertEquals(Arrays.asList(published.commodityNo, "C2001"), GCActivityTest.goods(device));
	}

	@Test
	public void blueSaltShellsOfGame207PassTheFormsChecksAndAreThenListed() throws Exception {
		GCGameBuyActivityTest.loggedIn(device);
		device.steps("ll_recharge", "ll_sell_game", "lv_gcgame#4", "lv_gcgame#0", "lv_gcgame#0", "lv_gcgame#0",
				"et_sell_account=player07", "et_sell_password=Secret12", "et_sell_role=海风", "btn_sell_next");
		assertEquals(SellPublishLanyanbeiActivity.class, device.front().getClass());
		assertEquals("蓝海物语 > 珊瑚一区 > 白沙湾", device.text("tv_g_a_s"));
		// The price unit shows the name of the chosen goods type.
		assertEquals("蓝盐贝", device.text("sp_price_unit"));

		device.step("btn_sell_confirm");
		// With no agreement ticked, confirming stops at the agreement toast before any field is
		// checked.
		assertTrue(device.toasts().contains("请确定同意UU898服务协议"));
		device.steps("tv_sell_protocol", "ck_about_yajin", "ll_back", "et_unit_num=", "btn_sell_confirm");
		assertTrue(device.toasts().contains("单件数量不能为空"));
		device.steps("et_unit_num=500", "et_good_price=50", "et_good_num=2", "btn_sell_confirm");

		Store store = device.server().store();
		Store.Commodity published = store.commodities.get(store.commodities.size() - 1);
		assertEquals(GCDetailActivity.class, device.front().getClass());
		assertEquals(published.commodityNo, device.front().getIntent().getStringExtra("detail"));
		assertEquals("蓝盐贝", store.type(published.typeId).name);
		// The title is built from the price and the unit count as doubles, so 50 and 500 read 50.0
		// and 500.0, followed by the type name and a fixed note.
		assertEquals("50.0元=500.0蓝盐贝〓安全快捷，款到即发，24小时服务〓", published.title);
		// Stock is the count typed into et_good_num, here 2.
		assertEquals(2, published.stock);

		device.steps("back", "ll_game", "lv_gcgame#4", "lv_gcgame#2", "lv_gcgame#0", "lv_gcgame#0");
		// Only the new commodity is listed for that buying choice.
		assertEquals(Arrays.asList(published.commodityNo), GCActivityTest.goods(device));
	}
}
