/*
 * Runs the same path from login to the seller guarantee's agree button with two certification
 * states. State 3 must open the success screen and set sellerGuarantee on the stored user; state
 * -1 must show a toast, open certification and leave the flag false.
 */
package com.cyratec.module.apply;

import static org.junit.Assert.assertFalse;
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
public class SellerFaithProtectionActivityTest {

    @Rule public final Device device = new Device();

    /**
     * Sets the state before opening the session, launches and taps agree, then returns the stored
     * user so the caller can check the flag. Each test calls it once, since it launches the app.
     */
    private Store.User applyAs(int certifyState) throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        user.certifyState = certifyState;
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_apply",
                "my_apply_ll_seller_credit_guarantee", "seller_faith_protection_ll_agree");
        return user;
    }

    @Test
    public void aCertifiedSellerSignsTheGuarantee() throws Exception {
        Store.User user = applyAs(3);
        assertTrue(device.front() instanceof SellerFaithSuccessActivity);
        assertTrue(user.sellerGuarantee);
    }

    @Test
    public void anUncertifiedSellerIsSentToTheCertification() throws Exception {
        Store.User user = applyAs(-1);
        assertTrue(device.toasts().contains("您还未完成实名认证，请先实名认证"));
        assertTrue(device.front() instanceof CertificationActivity);
        assertFalse(user.sellerGuarantee);
    }
}
