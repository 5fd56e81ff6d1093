/*
 * Checks the top-up page reached from the Me tab under the Device rule. A logged-in user chooses
 * an amount and tries WeChat and Alipay. Both orders reach the server but stay unpaid, so the
 * balance is unchanged. Device supplies the server, the launch, the id-driven steps and the toasts
 * seen.
 */
package com.cyratec.module.user;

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
public class ChargeActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void topUpOrdersAreMadeButStayUnpaidSoTheBalanceStays() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        // rb_3 chooses the preset amount that the first top-up records as 50.0; the WeChat attempt
        // ends in the failure toast checked below.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_charge", "rb_3", "c_we_chat");
        assertTrue(device.toasts().contains("支付失败"));
        // The Alipay SDK (the real one) answers for itself: not installed, or too soon after the last try.
        device.steps("et_input_money=12.345", "c_ali_pay");

        assertEquals(2, user.topUps.size());
        assertEquals("50.0 unpaid, 12.35 unpaid", user.topUps.get(0).amount + " " + user.topUps.get(0).state + ", "
                + user.topUps.get(1).amount + " " + user.topUps.get(1).state);
        // Unpaid top-ups leave the store's balance of 128.5 untouched.
        assertEquals(128.5, user.money, 0);
    }
}
