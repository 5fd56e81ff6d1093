/*
 * Opens three kinds of purchase detail from the purchases page and checks what each one shows,
 * switching the kind through the title bar's menu. Each list is newest first and #n picks item n
 * from zero, so #0 is the newest and #1 the one after it. After each detail the test presses back
 * and reopens the title menu, because every pick starts from the purchases page.
 */
package com.cyratec.module.recharge;

import static org.junit.Assert.assertEquals;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The membership, point-card and phone top-up order details, from my purchases. */
@RunWith(RobolectricTestRunner.class)
public class RechargeOrderDetailTest {

    @Rule public final Device device = new Device();

    @Test
    public void membershipCardAndPhoneOrdersShowTheirState() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        // Done purchases, newest first: the membership.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_user_buy", "tab_layout_buy#4",
                "recycler_view_buy#0");
        assertEquals(VideoOrderDetailActivity.class, device.front().getClass());
        assertEquals("VIP-8H2K-Q9ZT", device.text("video_order_detail_tv_cdk"));

        // Point cards, newest first: the unpaid one, then the recharged one.
        device.steps("back", "title_bar_title_ll", "user_buy_tv_card_order", "recycler_view_buy_card#1");
        assertEquals(GameCardDetailActivity.class, device.front().getClass());
        assertEquals("充值成功", device.text("game_card_detail_iv_status_name"));
        // The recharged card's detail shows the game account the card went to.
        assertEquals("frost_player", device.text("game_card_detail_tv_account"));

        device.steps("back", "title_bar_title_ll", "user_buy_tv_phone_order", "recycler_view_buy_phone#0");
        assertEquals(TeleOrderDetailActivity.class, device.front().getClass());
        // The status 等待支付 (waiting for payment) is why the pay bar is expected to be found next.
        assertEquals("等待支付", device.text("tele_order_detail_tv_statusName"));
        assertEquals("13100131000", device.text("tele_order_detail_tv_phoneNum"));
        // Unpaid: the pay bar shows.
        device.view("tele_order_detail_ll_pay");
    }
}
