/*
 * Runs password reset and password change against the simulated server. The image code is read
 * straight from the store for App's deviceId, and the SMS or WeChat code from what the store
 * recorded as sent, so the flows complete with no real delivery. Each test checks the store's user
 * record as well as the screen the app ends on. A wrong code is built as whichever of two fixed
 * values differs from the real one, so the failure path is taken whatever code the store
 * generated.
 */
package com.cyratec.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.app.App;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.setting.SettingActivity;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Rule public final Device device = new Device();

    /**
     * Read at the moment of the call, so it is taken after the screen that requests the code has
     * opened.
     */
    private String captcha() {
        return device.server().store().captcha(App.getInstance().deviceId);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "tv_forget_pwd");
        device.steps("et_account=demo2024", "et_image_check=" + captcha(), "btn_next", "tv_get_code");
        // The account is shown masked to its first three and last four digits: the phone bound to
        // demo2024.
        assertEquals("138****8000", device.text("tv_account"));
        Store store = device.server().store();
        device.steps("et_code=" + store.sentCode("13800138000"), "btn_next", "et_input_pwd=Newpass88",
                "et_input_re_pwd=Newpass88", "btn_complete");

        // The old password no longer logs in, the new one does; the user is logged in on the Me tab.
        assertEquals("Newpass88", store.user("demo2024").password);
        assertTrue(device.front() instanceof MainActivity);
        assertEquals("demo2024", device.text("tv_user_nick"));
    }

    @Test
    public void theLoggedInUserChangesThePasswordWithTheWeChatCode() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_setting", "c_modify_pass");
        assertEquals("demo2024", device.text("et_account"));
        // tab_layout#1 selects the WeChat channel, whose sent code the store keys as
        // wechat:demo2024 rather than by phone.
        device.steps("et_image_check=" + captcha(), "btn_next", "tab_layout#1", "tv_get_code");
        device.steps("et_code=" + store.sentCode("wechat:demo2024"), "btn_next", "et_input_pwd=Changed99",
                "et_input_re_pwd=Changed99", "btn_complete");
        assertEquals("Changed99", store.user("demo2024").password);
        assertTrue(device.front() instanceof SettingActivity);
    }

    @Test
    public void aWrongImageCodeOrSmsCodeKeepsTheStep() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "tv_forget_pwd");
        device.steps("et_account=13800138000", "et_image_check=" + (captcha().equals("0000") ? "1111" : "0000"), "btn_next");
        assertTrue(device.toasts().contains("图形验证码错误"));
        device.steps("iv_image_check_code");
        device.steps("et_image_check=" + captcha(), "btn_next", "tv_get_code");
        String sent = device.server().store().sentCode("13800138000");
        device.steps("et_code=" + (sent.equals("000000") ? "111111" : "000000"), "btn_next");
        assertTrue(device.toasts().contains("验证码错误"));
        // After a wrong SMS code the get-code button is still shown and the password is still
        // Demo1234, so the failed step changed nothing.
        assertTrue(device.view("tv_get_code").isShown());
        assertEquals("Demo1234", device.server().store().user("demo2024").password);
    }
}
