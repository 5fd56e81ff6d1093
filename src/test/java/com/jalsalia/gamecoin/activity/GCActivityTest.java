/*
 * Drives the game-coin browsing screens from the app's first start and checks which goods each
 * choice lists. It reads the goods through the list's adapter rather than the drawn rows. One test
 * picks game, kind, area and server in turn and watches the breadcrumb grow. The other opens a
 * game's whole goods list, flips its sort and runs searches. Each step string names a view id,
 * with "#n" picking a list position and "=" typing text.
 */
package com.jalsalia.gamecoin.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyratec.Device;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.gamecoin.adapter.GoodsAdapter;
import com.jalsalia.gamecoin.entity.GoodsEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCActivityTest {

	@Rule
	public final Device device = new Device();

	/** The goods numbers of the shown goods list. */
	public static List<String> goods(Device device) {
		List<String> numbers = new ArrayList<>();
		// Assumes lv_gcgame holds a GoodsAdapter, so it only works once goods rather than games or
		// servers are listed; with another adapter the cast throws. Reading gameList gives every
		// entry, not just the rows on screen.
		for (GoodsEntry entry : ((GoodsAdapter) ((ListView) device.view("lv_gcgame")).getAdapter()).gameList) {
			numbers.add(entry.getCommodityNo());
		}
		return numbers;
	}

	@Test
	public void gameKindAreaAndServerPickedInTurnListTheirGoods() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "ll_game", "lv_gcgame#0");
		assertEquals("暗影之城", device.text("tv_nav"));
		device.steps("lv_gcgame#0", "lv_gcgame#0");
		assertEquals("暗影之城 > 游戏币 > 电信一区", device.text("tv_nav"));
		device.step("lv_gcgame#0");
		assertEquals(GCResultActivity.class, device.front().getClass());
		assertEquals(Arrays.asList("C1008", "C1001"), goods(device));
		assertEquals(true, device.shows("1元=10.53万金币"));
	}

	@Test
	public void aGamesGoodsAreSortedAndSearchedAndAKeywordMatchingNothingShowsTheEmptyState() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "ll_gameSearch", "lv_gcgame#0", "ll_confirm");
		assertEquals(Arrays.asList("C1007", "C1006", "C1004", "C1009", "C1002", "C1008", "C1001"), goods(device));
		device.step("lv_order_unit");
		// One tap on lv_order_unit reorders the same seven goods; the search below follows a
		// second tap.
		assertEquals(Arrays.asList("C1002", "C1007", "C1006", "C1004", "C1008", "C1009", "C1001"), goods(device));
		device.steps("lv_order_unit", "et_search=满级", "btn_search");
		assertEquals(Arrays.asList("C1007", "C1002"), goods(device));
		device.steps("et_search=没有这件", "btn_search");
		// A keyword that matches nothing shows lv_message in place of results.
		assertEquals(true, device.view("lv_message").isShown());
	}
}
