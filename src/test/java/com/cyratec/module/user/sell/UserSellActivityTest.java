/*
 * Walks the seller side of demo2024's orders from Me through the status tabs. Starting delivery
 * opens the order chat, the delivered tab shows when the money arrives, and a finished order is
 * praised. Results are checked against the order records in the Store.
 */
package com.cyratec.module.user.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebChatActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSellActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void salesByStatusShipInTheChatInspectionPeriodAndPraise() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_user_sell");
        // Before any tab is picked, the list holds as many rows as demo2024 has orders with role
        // seller.
        assertEquals(user.orders.stream().filter(o -> "seller".equals(o.role)).count(),
                ((RecyclerView) device.view("recycler_view_sell")).getAdapter().getItemCount());

        // To deliver: the game coins are delivered in the chat with the buyer.
        device.steps("tab_layout#1", "tv_start_send");
        assertEquals(WebChatActivity.class, device.front().getClass());
        assertEquals("S240508007", device.front().getIntent().getStringExtra("key_order_no"));
        // The default passed is true, so this passes only when the extra is present and false,
        // meaning the chat is opened as the seller.
        assertFalse(device.front().getIntent().getBooleanExtra("key_chat_buyer", true));

        // Delivered: the money comes a day after delivery.
        device.steps("back", "tab_layout#2", "tv_check_time");
        // The date and time come from the order data in the Store, and the text is matched in
        // full.
        assertTrue(device.shows("订单货款将于2024-05-07 16:00:00转账至您的账户余额"));

        device.steps("ll_confirm", "tab_layout#3", "tv_evaluate", "ll_good_service");
        // Confirming, then rating from tab 3, stores praise as the evaluation of order S240430005.
        assertEquals("praise", store.order(user, "S240430005").evaluation);
    }
}
