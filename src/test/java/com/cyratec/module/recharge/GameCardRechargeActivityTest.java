/*
 * Orders game point cards from the Me tab's big ad, then checks the order that reaches the cashier
 * and its payment from the balance. A second test checks that tapping a list header keeps the
 * recharge center open. The first test picks game, face value, the big-value option, area and
 * server, raises the count once, types the account in a dialog and submits. payVerifiedUntil is
 * set a minute ahead, so ticking the balance pays without a code.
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
public class GameCardRechargeActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void aCardOrderForAServerGoesToTheCashierWhichPaysIt() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        user.payVerifiedUntil = System.currentTimeMillis() + 60000;
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        // The Me tab's big ad opens the point cards; the second game needs an area and a server.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "user_big_ad", "recycler_view#4",
                "game_card_recharge_rv_face_value#0", "game_card_recharge_ll_face_big_zero", "recycler_view#0",
                "recycler_view_server#0", "game_card_recharge_tv_increase", "game_card_recharge_et_recharge_accout",
                "game_card_recharge_et_dialog=frost_hero", "back", "game_card_recharge_bt_recharge");
        assertEquals("￥29.00", device.text("tv_pay_money"));
        // The new order is the last one appended to the user's orders. It is a card order with
        // count 2 after one increase tap, on server 120101, still unpaid at 1.
        Store.Order order = user.orders.get(user.orders.size() - 1);
        assertEquals("card 冰霜纪元点卡 150元 2 frost_hero 120101 1", order.kind + " " + order.title + " " + order.count + " "
                + order.account + " " + order.serverId + " " + order.status);

        device.step("cb_balance");
        assertEquals(2, order.status);
        // Paying 29 yuan leaves 128.5 − 29 = 99.5.
        assertEquals(99.5, user.money, 0.001);
    }

    @Test
    public void tappingALetterHeaderOfTheGameCardListStaysOnTheList() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "user_big_ad", "recycler_view#1");
        assertEquals(RechargeCenterActivity.class, device.front().getClass());
        assertTrue(device.shows("查找游戏"));
    }
}
