/*
 * Binds a bank card through the fund screens and then changes it. It checks toasts and screen
 * text, and also the user record held in the Store reached through device.server(). The session
 * token is put into SharePHelper before the splash is launched, so the app starts logged in as the
 * user whose record the test reads.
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
public class UserBankActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void aCardIsBoundWithTheTextedCodeThenChanged() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("newbie2025");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_fund", "c_bank",
                "et_true_name=林新", "et_id_card=110101199203040567", "tv_deposit_bank", "recycler_view#3",
                "et_bank_card=6214830000123456", "btn_save", "tv_get_code", "et_code=000000", "btn_next");
        // A fixed wrong code is refused first, so the later success shows the check compares
        // against the code the Store recorded as sent.
        assertTrue(device.toasts().contains("验证码错误"));

        device.steps("et_code=" + store.sentCode("13700137000"), "btn_next");
        assertTrue(device.toasts().contains("绑定成功"));
        // One joined string checks name, ID number, bank id and card number together; bankId 4 is
        // the value expected after the bank list's item 3 was picked.
        assertEquals("林新 110101199203040567 4 6214830000123456", user.accountName + " " + user.idNo + " " + user.bankCard.bankId + " "
                + user.bankCard.accountNo);

        // The change starts from the withdraw screen, reached with back from binding, and saves
        // without any new code.
        device.steps("back", "c_withdraw", "iv_change_bank_card", "tv_bank_name", "recycler_view#1",
                "et_bank_card=6217000000654321", "btn_save");
        assertTrue(device.toasts().contains("修改成功"));
        assertTrue(device.shows("建设银行") && device.shows("6217000000654321"));
    }
}
