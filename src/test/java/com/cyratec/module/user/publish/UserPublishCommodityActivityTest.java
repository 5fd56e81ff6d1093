/*
 * Manages the listings of demo2024 from Me. It takes one off sale, puts off-shelf listings back in
 * bulk, re-edits a rejected one in the web publisher, is refused when deleting one on sale, and
 * searches by game. Tests read the list size from the RecyclerView adapter through rows() and
 * check each listing's status directly on the Store's commodities.
 */
package com.cyratec.module.user.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPublishCommodityActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void listingsTakenOffPutBackAndTheFailedOneReEdited() throws Exception {
        Store store = openListings();
        assertEquals(5, rows());
        // Newest first: the coins on sale.
        device.steps("tv_down_shelf");
        // Status 4 is what the Store holds after the off-shelf tap, and status 1 after the bulk
        // put-back below.
        assertEquals(4, store.commodity("C1012").status);

        // Off the shelf: both back on sale at once.
        device.steps("tab_layout#2");
        // The off-shelf tab lists two listings, the one just taken off among them.
        assertEquals(2, rows());
        device.steps("user_publish_commodity_tv_right", "cb_all_select", "c_up_shelf");
        assertEquals(1, store.commodity("C1012").status);
        assertEquals(1, store.commodity("C1013").status);

        device.steps("user_publish_commodity_tv_right", "tab_layout#3", "tv_fail");
        // The failed tab's tv_fail shows the rejection reason kept for that listing, and
        // confirming opens the web publisher for it.
        assertEquals("账号截图与描述不符，请重新上传截图", device.text("layout_go_prefect_tv_title"));
        device.steps("layout_go_prefect_tv_confirm");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        // Matched by suffix so the host is not fixed here; the query carries C1014's id along with
        // its other fields.
        assertTrue(device.front().getIntent().getStringExtra("key_web_url").endsWith("/newGaPublish.aspx?ID=C1014&gm=22&srv=220101&c=-6"));
    }

    @Test
    public void aListingOnSaleIsNotDeletedAndTheSearchNarrowsByGame() throws Exception {
        Store store = openListings();
        device.steps("user_publish_commodity_tv_right", "cb_all_select", "c_delete");
        // Selecting all and deleting is refused because of the listing on sale. The last toast
        // names it, and the Store still holds all five of the seller's listings.
        assertEquals("商品C1012正在出售，不能删除", device.toasts().get(device.toasts().size() - 1));
        assertEquals(5, store.commodities.stream().filter(c -> "demo2024".equals(c.sellerId)).count());

        // Listed today: the search's first window is the last month.
        store.commodity("C1012").addTime = new java.text.SimpleDateFormat("yyyy-MM-dd 08:00:00").format(new java.util.Date());
        device.steps("user_publish_commodity_tv_right", "user_publish_commodity_iv_search", "search_goods_ll_game");
        // The games of the user's listings: 口袋农场, 萌宠大作战.
        device.steps("recycler_view#1", "search_goods_btn_search");
        // Only one listing matches the game picked at item 1.
        assertEquals(1, rows());
        assertTrue(device.shows("100万萌宠金币"));
    }

    /** Logged in earlier; Me, my listings. */
    private Store openListings() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_publish_commodity");
        return store;
    }

    /**
     * Reads the adapter count at call time, so it reflects the tab currently shown.
     */
    private int rows() {
        return ((RecyclerView) device.view("recycler_view")).getAdapter().getItemCount();
    }
}
