package com.cyratec.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class ShoppingTrolleyActivityTest {

    @Rule public final Device device = new Device();

    /** The server's cart: quantity, delete, nothing selected is not checked out, the rest goes to the order page. */
    @Test
    public void theCartsQuantitiesChangeARowIsDeletedAndTheRestIsCheckedOut() throws Exception {
        Store.User user = device.server().store().users.get(0);
        device.server().store().commodity("C1001").price = 100.5;
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(device.server().store().openSession(user));
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏币 → 电信一区 → 风语者, then the cart from the list's menu
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "iv_close", "recycler_view#2",
                "recycler_view#0", "recycler_view#1", "recycler_view#1", "iv_more", "c_shopping");
        assertEquals(ShoppingTrolleyActivity.class, device.front().getClass());
        // 1000万金币 100.5 元 × 2, 2000万金币 190 元 × 1
        assertEquals("共计：391.0元", device.text("tv_total_money"));
        device.step("tv_increase");
        assertEquals("3", device.text("tv_buy_count"));
        assertEquals("共计：491.5元", device.text("tv_total_money"));
        assertEquals(3, user.cart.get(0).number);

        device.steps("title_bar_text", "cb_select", "tv_settle_trolley");
        assertFalse(device.shows("2000万金币 寄售"));
        assertEquals(1, user.cart.size());
        // Still editing after the reload: the button deletes.
        assertEquals("删除", device.text("tv_settle_trolley"));

        device.steps("title_bar_text", "cb_all_select", "tv_settle_trolley");
        assertEquals("结算(0)", device.text("tv_settle_trolley"));
        assertEquals(ShoppingTrolleyActivity.class, device.front().getClass());
        device.steps("cb_all_select", "tv_settle_trolley");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        assertTrue(device.front().getIntent().getStringExtra("key_web_url").endsWith("/newCreateSingleOrder.aspx?ID=C1001&c=3"));
    }
}
