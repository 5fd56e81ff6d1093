/*
 * Buys video memberships from the recharge center's second tab and checks the price, the order and
 * the stock. It also checks that an uncertified buyer is turned away. openVideoTab sets the user's
 * certifyState before logging in by token, so the screens see that state from the start. State 3
 * lets the purchase go on, and -1 leads to the certification screen.
 */
package com.cyratec.module.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoMermberBuyActivityTest {

    @Rule public final Device device = new Device();

    private Store.User openVideoTab(int certifyState) throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        user.certifyState = certifyState;
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "user_big_ad", "tab_layout_recharge#1");
        return user;
    }

    @Test
    public void fromItsLeastNumberOnAMembershipCostsItsWholesalePrice() throws Exception {
        Store.User user = openVideoTab(3);
        // The first site's first membership: 19.80, or 18.50 each from 5 on.
        device.steps("video_member_recharge_rv_type#0", "recycler_view_video_recharge#0", "video_member_buy_tv_increase",
                "video_member_buy_tv_increase", "video_member_buy_tv_increase", "video_member_buy_tv_increase",
                "video_member_buy_ll_goBuy");
        // Four increases bring the count to 5, which reaches the wholesale threshold. The price is
        // therefore 5 × 18.50 = 92.50 rather than 5 × 19.80 = 99.00.
        assertEquals("￥92.50", device.text("tv_pay_money"));
        Store.Order order = user.orders.get(user.orders.size() - 1);
        assertEquals("video 腾讯视频VIP会员 月卡 5 13800138000 1", order.kind + " " + order.title + " " + order.count + " "
                + order.account + " " + order.status);
        // The first film commodity's stock reads 45 once the five are ordered.
        assertEquals(45, device.server().store().filmCommodities.get(0).stock);
    }

    @Test
    public void anUncertifiedBuyerIsSentToTheCertification() throws Exception {
        Store.User user = openVideoTab(-1);
        int orders = user.orders.size();
        device.steps("recycler_view_video_recharge#0", "video_member_buy_ll_goBuy", "btn_dialog_confirm");
        assertTrue(device.front() instanceof com.cyratec.module.apply.CertificationActivity);
        // The order count taken before the taps is unchanged, so no order was created.
        assertEquals(orders, user.orders.size());
    }
}
