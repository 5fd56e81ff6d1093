/*
 * Drives the app from the splash screen through the game, type, area and server pickers to one
 * equipment item's detail page, with the Device rule supplying the simulated server and its store.
 * A session is opened in the store and its token written through SharePHelper before launch, so
 * the cart and buy-now actions run logged in. The checks then follow the interflow pop, the cart
 * screen and the order web page in turn, each relying on the screen the previous steps left in
 * front.
 */
package com.cyratec.module.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.user.ShoppingTrolleyActivity;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailActivityTest {

    @Rule public final Device device = new Device();

    /** An item's detail: the servers it reaches, added to the cart, bought now on the order page. */
    @Test
    public void anItemShowsItsInterflowServersGoesToTheCartAndIsBoughtNow() throws Exception {
        Store.User user = device.server().store().users.get(0);
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(device.server().store().openSession(user));
        device.launch(SplashActivity.class);
        // 暗影之城 → 装备 → 电信一区 → 风语者, then 传说之刃
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "iv_close", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "recycler_view#1", "recycler_view#0");
        assertEquals(CommodityDetailActivity.class, device.front().getClass());
        assertTrue(device.shows("传说之刃 +15 附魔满") && device.shows("320.0元") && device.shows("2件"));
        device.step("c_interflow");
        assertTrue(device.shows("互通区服") && device.shows("月光林地"));

        device.steps("iv_close", "tv_add_trolley", "badge_shopping_trolley");
        assertEquals(ShoppingTrolleyActivity.class, device.front().getClass());
        assertTrue(device.shows("传说之刃 +15 附魔满"));
        device.steps("back", "tv_buy_now");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        // Only the tail of the order URL is compared, the page name and commodity number C1004, so
        // the server's host and port may change without breaking the check.
        assertTrue(device.front().getIntent().getStringExtra("key_web_url").endsWith("/newCreateSingleOrder.aspx?ID=C1004"));
    }
}
