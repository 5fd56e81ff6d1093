/*
 * Checks turning fingerprint payment on and off from the Me tab's fund settings. Turning it on
 * takes a verification code, which the test reads back from the server's sentCode under the user's
 * wechat key. Turning it off takes one tap on the toggle with no code.
 */
package com.cyratec.module.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void turnsOnWithTheWeChatCodeAndOffAtOnce() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_fund", "c_finger", "tb_fingerprint",
                "tab_layout#1", "tv_get_code");
        // The code is read from the server in a separate step, after tv_get_code has asked for one
        // to be sent.
        device.steps("et_code=" + store.sentCode("wechat:demo2024"), "btn_next");
        assertTrue(device.toasts().contains("开启成功"));
        // Both the server's flag and the on-screen toggle must agree after enabling.
        assertTrue(user.fingerprint && ((ToggleButton) device.view("tb_fingerprint")).isChecked());

        // A single tap on the toggle turns it off with no code step.
        device.step("tb_fingerprint");
        assertTrue(device.toasts().contains("关闭成功"));
        assertFalse(user.fingerprint);
    }
}
