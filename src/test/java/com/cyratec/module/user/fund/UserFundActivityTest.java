/*
 * Checks the fund overview for a user whose fingerprint flag and deposit are set in the Store
 * before the session opens, so the values shown come from that Store state.
 */
package com.cyratec.module.user.fund;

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
public class UserFundActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void showsTheBalancesTheFingerprintStateAndTheDeposit() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        // Both fields are set before openSession and launch, so the first load already carries
        // them.
        user.fingerprint = true;
        user.cashPledge = 80;
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_fund");
        // The expected total 208.5 is the 128.5 usable balance plus the 80.0 deposit set above;
        // the deposit shows one decimal place, while the coin count 30 shows none.
        assertEquals("208.5 128.5 80.0 30 已开启", device.text("tv_total_money") + " " + device.text("tv_useful_money")
                + " " + device.text("tv_cash_pledge") + " " + device.text("tv_u_coin") + " " + device.text("tv_finger_status"));

        device.step("c_commodity_deposit_ll");
        assertTrue(device.shows("您当前商品押金是80.0元"));
    }
}
