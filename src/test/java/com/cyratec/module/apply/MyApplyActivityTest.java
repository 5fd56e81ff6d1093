/*
 * Puts demo2024 into certify state 4 with a refusal reason, opens certification from the apply
 * page and expects the reason and a re-upload option; it then goes back and opens the seller
 * guarantee agreement.
 */
package com.cyratec.module.apply;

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
public class MyApplyActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void showsTheCertificationsStateAndTheGuaranteesAgreement() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        // Set before the session opens and the app launches, so the certification screen reads
        // this state.
        user.certifyState = 4;
        user.refuseTitle = "证件照片不清晰";
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_apply", "my_apply_ll_certification");
        assertTrue(device.shows("证件照片不清晰") && device.shows("重新上传"));

        // "back" returns to the apply page so its guarantee entry can be tapped.
        device.steps("back", "my_apply_ll_seller_credit_guarantee");
        assertTrue(device.shows("卖家诚信保障协议"));
    }
}
