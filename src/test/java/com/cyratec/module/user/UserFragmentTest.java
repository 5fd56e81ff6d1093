/*
 * Checks the Me tab's header and order badges against the server's data for demo2024. It then
 * checks that the large ad opens the native recharge page and the small ad opens a web page.
 */
package com.cyratec.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.recharge.RechargeCenterActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Rule public final Device device = new Device();

    @Test
    public void showsTheUsersMoneyAndOrderCountsItsAdsOpenTheirPages() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        // Set before the session opens so the first load of the Me tab already sees it; the badge
        // values asserted below depend on it.
        user.orders.get(1).status = 2;
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4");
        // Nick, usable money, deposit and coins come from the store's demo2024 record; amounts
        // show with a ￥ prefix and the double as Java prints it, such as 50.0.
        assertEquals("demo2024 ￥128.5 ￥50.0 30", device.text("tv_user_nick") + " " + device.text("tv_useful_money") + " "
                + device.text("tv_cash_pledge") + " " + device.text("tv_u_coin"));
        // The badge views are read through their private fields by reflection: the buy badge's
        // text and the sell badge's visibility flag.
        assertEquals("2 true", ReflectionHelpers.getField(device.view("btn_buy_wait_send"), "badgeText") + " "
                + ReflectionHelpers.getField(device.view("btn_sell_wait_send"), "badgeVisible"));

        // The big ad opens the point cards (a native page), the small one a web page.
        device.step("user_big_ad");
        assertTrue(device.front() instanceof RechargeCenterActivity);
        // back leaves the recharge page; the Me tab is chosen again before the small ad is tapped.
        device.steps("back", "bottom_bar#4", "user_small_ad");
        assertTrue(device.front() instanceof WebCommonActivity);
        // The page address points at the stub server, so the ad's target comes from the server's
        // data.
        assertEquals("http://127.0.0.1:18898/web/seller-guide", device.front().getIntent().getStringExtra("key_web_url"));
    }
}
