/*
 * Opens a paid account order from the user's purchase list, confirms the purchase and checks that
 * the order advances and the account details are handed over. The session token is stored before
 * launch, so the app starts logged in as demo2024 without the login screen. The order is read from
 * the store only after the confirm tap, because its status check depends on that tap having
 * reached the server.
 */
package com.cyratec.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.order.GetAccountInfoActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountOrderDetailActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void confirmingThePurchaseAfterTheScreenshotsHandsTheAccountOver() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        // Must run before launch so the splash screen already finds a session.
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        // Waiting for delivery: the account paid for.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_user_buy", "tab_layout_buy#2",
                "recycler_view_buy#0");
        assertEquals(AccountOrderDetailActivity.class, device.front().getClass());
        assertEquals("B240501001", device.text("account_order_detail_tv_orderNum"));
        assertEquals("888.00元", device.text("account_order_detail_tv_payMoney"));
        assertTrue(device.shows("客服已完成账号截图"));

        device.steps("account_order_detail_ll_buy");
        Store.Order order = store.order(user, "B240501001");
        // Confirming must have set the stored order's status to 3.
        assertEquals(3, order.status);
        device.steps("account_order_detail_ll_formatGetInfo", "layout_go_prefect_tv_confirm");
        assertEquals(GetAccountInfoActivity.class, device.front().getClass());
        // The info screen must show the partner value held on the same stored order.
        assertTrue(device.text("account_info_tv_accountInfo").contains(order.partner));
    }
}
