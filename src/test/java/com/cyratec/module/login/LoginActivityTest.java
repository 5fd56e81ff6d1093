/*
 * Covers the login screen reached from the Me tab: password login with the server's error message,
 * the image code the screen demands after repeated failures, and WeChat and QQ sign-in on a host
 * without those apps. openLogin ticks the agreement on the splash screen and again on the login
 * screen, because the third-party test shows sign-in is refused until it is ticked. Outcomes are
 * read from toasts, the activity in front and SharePHelper's login flag.
 */
package com.cyratec.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.app.App;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule public final Device device = new Device();

    /** Me tab, avatar: the login screen with its agreement ticked and the seed user's account. */
    private void openLogin() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "cb_login_check",
                "et_input_account=demo2024");
    }

    @Test
    public void wrongPasswordShowsTheServersMessageRightOneLogsIn() throws Exception {
        openLogin();
        device.steps("et_input_pwd=wrong123", "btn_login");
        assertTrue(device.toasts().contains("用户名或密码错误"));
        assertTrue(device.front() instanceof LoginActivity);

        device.steps("et_input_pwd=Demo1234", "btn_login");
        assertTrue(device.front() instanceof MainActivity);
        assertEquals("demo2024", device.text("tv_user_nick"));
        // 128.5 is a value from the seeded user's record, shown on the Me tab once logged in.
        assertTrue(device.shows("128.5"));
    }

    @Test
    public void afterThreeFailuresTheImageCodeIsAskedForAndChecked() throws Exception {
        openLogin();
        // Three failed taps with the same wrong password are enough for the screen to show the
        // image-code row.
        device.steps("et_input_pwd=wrong123", "btn_login", "btn_login", "btn_login");
        assertTrue(device.view("rl_image_check").isShown());

        // The right password alone no longer does; the screen wants the code, the server a right one.
        device.steps("et_input_pwd=Demo1234", "btn_login");
        assertTrue(device.toasts().contains("请输入图片验证码"));
        String shown = device.server().store().captcha(App.getInstance().deviceId);
        // Picks whichever of 0000 and 1111 differs from the real code, so this attempt is certain
        // to be wrong.
        String wrong = shown.equals("0000") ? "1111" : "0000";
        device.steps("et_input_check=" + wrong, "btn_login");
        assertTrue(device.toasts().contains("图形验证码错误"));
        assertTrue(device.front() instanceof LoginActivity);

        // A wrong try uses the code up: the screen asks again and shows a new one.
        device.steps("et_input_check=" + device.server().store().captcha(App.getInstance().deviceId), "btn_login");
        assertTrue(device.front() instanceof MainActivity);
        assertTrue(SharePHelper.getInstance().isLogin());
    }

    @Test
    public void weChatAndQqSignInIsRefusedAndStaysLoggedOut() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "iv_qq");
        assertTrue(device.toasts().contains("请阅读并同意协议"));

        // Both install toasts are expected, even though WeChat is tapped while the agreement is
        // still unticked.
        device.steps("iv_weixin", "cb_login_check", "iv_qq");
        assertTrue(device.toasts().contains("请先安装微信"));
        assertTrue(device.toasts().contains("请先安装QQ"));
        assertTrue(device.front() instanceof LoginActivity);
        assertFalse(SharePHelper.getInstance().isLogin());
    }
}
