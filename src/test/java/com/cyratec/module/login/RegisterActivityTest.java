/*
 * Covers registration by phone with an SMS code, the case of a phone already registered, and
 * registration for a third-party sign-in. The SMS code is read from the store's record of codes
 * sent to that number. Each test checks the new or existing account in the store as well as the
 * screen. The third-party case launches ThirdRegisterActivity directly with the nickname, type and
 * id extras, skips the login screen, and expects wx:openid-1 to be bound to the new account.
 */
package com.cyratec.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyratec.Device;
import com.cyratec.app.App;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebRegisterProtocolActivity;
import com.cyratec.server.Store;
import com.cyratec.util.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule public final Device device = new Device();

    private void openRegister() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "tv_quick_login");
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAndIsLoggedIn() throws Exception {
        openRegister();
        device.steps("tv_protocol");
        // The protocol page is checked from the last started intent's component, not from the
        // activity in front.
        assertEquals(WebRegisterProtocolActivity.class.getName(), last().getComponent().getClassName());
        device.steps("back", "et_input_account=13912345678", "et_input_pwd=Abc12345", "tv_get_check_code");
        Store store = device.server().store();
        device.steps("et_input_check=" + store.sentCode("13912345678"), "btn_register");
        assertTrue(device.shows("注册成功"));

        // The success dialog counts down and closes the screens: the Me tab shows the new user.
        device.steps("tv_timer");
        assertTrue(device.front() instanceof MainActivity);
        Store.User user = store.account("13912345678");
        // The nickname field is expected to show the new account's userId.
        assertEquals(user.userId, device.text("tv_user_nick"));
        assertEquals("Abc12345", user.password);
    }

    @Test
    public void aRegisteredPhoneIsOfferedTheLogin() throws Exception {
        openRegister();
        device.steps("et_input_account=13800138000", "et_input_pwd=Abc12345", "tv_get_check_code");
        assertTrue(device.shows("该手机号已注册"));
        device.steps("btn_dialog_confirm");
        assertTrue(device.front() instanceof LoginActivity);
        // The login screen receives the phone number, so the user does not type it again.
        assertEquals("13800138000", device.text("et_input_account"));
    }

    @Test
    public void aThirdPartyRegistrationBindsItsSignInToTheNewUser() throws Exception {
        // What UMengShareHelper starts for a WeChat user the server does not know yet.
        device.launch(new Intent(App.getInstance(), ThirdRegisterActivity.class)
                .putExtra(IntentUtil.Key.THIRD_NICK_NAME, "微信用户").putExtra(IntentUtil.Key.THIRD_TYPE, "wx")
                .putExtra(IntentUtil.Key.THIRD_ID, "openid-1"));
        device.steps("et_input_account=13912345000", "tv_get_check_code");
        Store store = device.server().store();
        device.steps("et_input_check=" + store.sentCode("13912345000"), "btn_register");
        assertTrue(device.shows("注册成功"));
        assertEquals("[wx:openid-1]", store.account("13912345000").thirdIds.toString());
    }

    /**
     * Returns the most recently started intent; on an empty list the get call throws
     * IndexOutOfBoundsException.
     */
    private Intent last() {
        return device.started().get(device.started().size() - 1);
    }
}
