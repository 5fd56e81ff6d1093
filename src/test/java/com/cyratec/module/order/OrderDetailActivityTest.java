/*
 * Drives the app from the splash screen to a finished game-coin purchase, with a session token
 * already stored, and checks the purchase's detail page, its trade timeline and its buy-again
 * link. Each device.steps id taps a view, and an id with #n picks item n counting from zero, so #1
 * is the second done purchase. The steps share one activity stack, so "back" returns from the
 * timeline to the detail page before tv_re_buy is tapped.
 */
package com.cyratec.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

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
public class OrderDetailActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void aDoneTradeShowsItsDetailAndTimelineAndIsBoughtAgain() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        // Done purchases: the membership, then the game coins.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_user_buy", "tab_layout_buy#4",
                "recycler_view_buy#1");
        assertEquals(OrderDetailActivity.class, device.front().getClass());
        assertEquals("交易完成", device.text("tv_order_status"));
        assertEquals("50.00元", device.text("tv_order_money"));
        assertEquals("买家确认收货，交易完成", device.text("tv_reason"));

        device.steps("c_reason");
        assertEquals(OrderTradeActivity.class, device.front().getClass());
        // Four timeline rows are expected for this trade, one of them the shipped step checked by
        // its text.
        RecyclerView timeline = (RecyclerView) device.view("recycler_view");
        assertEquals(4, timeline.getAdapter().getItemCount());
        assertTrue(device.shows("卖家已发货"));

        device.steps("back", "tv_re_buy");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        assertEquals("http://www.gameshop.example/app/newCreateSingleOrder.aspx?ID=C1003",
                shadowOf((WebView) device.view("web_common_web_view")).getLastLoadedUrl());
    }
}
