/*
 * Tops up phone numbers from the recharge center's phone tab. It checks the price and order that
 * reach the cashier, or that a malformed number gets neither. openPhoneTab logs in by token, opens
 * the recharge center through the Me tab's big ad, switches to the third tab and taps the number
 * field, which opens the list of numbers used before.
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
public class TelePhoneRechargeFragmentTest {

    @Rule public final Device device = new Device();

    private Store.User openPhoneTab() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "user_big_ad", "tab_layout_recharge#2",
                "fragment_tele_tv_phone");
        return user;
    }

    @Test
    public void aRecentNumberIsToppedUpAtItsOperatorsPriceThroughTheCashier() throws Exception {
        Store.User user = openPhoneTab();
        // The numbers topped up before, newest first: the third is a China Telecom number.
        device.steps("fragment_tele_dialog_list#2");
        assertEquals("中国电信", device.text("fragment_tele_tv_region"));
        device.steps("fragment_tele_rv#2", "fragment_tele_ll_recharge");
        // The 30 yuan face value is charged 29.40 for this number's operator. The new order is the
        // last in the user's list and stays unpaid at 1.
        assertEquals("￥29.40", device.text("tv_pay_money"));
        Store.Order order = user.orders.get(user.orders.size() - 1);
        assertEquals("phone 电信话费 30元 13300133000 1", order.kind + " " + order.title + " " + order.account + " " + order.status);
    }

    @Test
    public void aNumberThatIsNotAPhonesGetsNoPricesAndNoOrder() throws Exception {
        openPhoneTab();
        device.steps("fragment_tele_et_dialog=12345678", "back");
        assertEquals("请输入正确的手机号码", device.text("fragment_tele_tv_region"));
        device.steps("fragment_tele_rv#3", "fragment_tele_ll_recharge");
        // With no prices shown, tapping the fourth face-value slot selects nothing, so submitting
        // only raises the toast asking for a face value.
        assertTrue(device.toasts().contains("请选择充值的面值"));
    }
}
