/*
 * Exercises withdrawing from the usable balance of demo2024, which is 128.5 at start: a refused
 * amount, an immediate payout with its fee, and the path of a user who is not certified.
 * openWithdraw sets the user's certifyState before the session opens and walks to the withdraw
 * screen. It returns the Store record so the tests can check the balance held there.
 */
package com.cyratec.module.user.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.apply.CertificationActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Rule public final Device device = new Device();

    private Store.User openWithdraw(int certifyState) throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        user.certifyState = certifyState;
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_fund", "c_withdraw");
        return user;
    }

    @Test
    public void moreThanTheBalanceIsRefusedAWithdrawalLowersIt() throws Exception {
        Store.User user = openWithdraw(3);
        device.steps("et_money=200", "btn_confirm_get");
        assertTrue(device.toasts().contains("可用余额不足"));
        // The refused request leaves the balance untouched.
        assertEquals(128.5, user.money, 0);

        // 20 of the 50 were topped up and not spent: 2% fee on them, and 1% for paying out at once.
        device.steps("et_money=50", "tv_time_at_once", "btn_confirm_get");
        // Fee worked through: 2% of the 20 unspent top-up is 0.40 and 1% of 50 is 0.50, 0.90 in
        // all, so 49.10 of the 50.00 is paid out.
        assertEquals("中国工商银行*****7890 50.00元 0.90元 49.10元", device.text("with_draw_detail_tv_bank") + " "
                + device.text("with_draw_detail_tv_money") + " " + device.text("with_draw_detail_tv_serviceMoney") + " "
                + device.text("with_draw_detail_tv_real_money"));
        // The balance falls by the full 50, fee included: 128.5 - 50 = 78.5.
        assertEquals(78.5, user.money, 0);
        device.step("back");
        assertTrue(device.shows("可用余额78.5元"));
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationTheUnspentTopUpGoesBackTheWayItCame() throws Exception {
        Store.User user = openWithdraw(-1);
        device.steps("et_money=50", "btn_confirm_get", "btn_dialog_confirm");
        // With certifyState -1, the confirm dialog leads to certification instead of a withdrawal,
        // and the balance stays at 128.5.
        assertTrue(device.front() instanceof CertificationActivity);
        assertEquals(128.5, user.money, 0);

        device.steps("back", "et_money=50", "tv_six_time", "tv_bank_rtn", "btn_dialog_confirm");
        // Only 20 leaves the balance, taking it from 128.5 to 108.5, and the unspent top-up drops
        // to zero.
        assertEquals(108.5, user.money, 0);
        assertEquals(0, user.unspentTopUp, 0);
        device.step("btn_dialog_confirm");
        assertTrue(device.shows("原路退还"));
    }
}
