/*
 * Runs the sell picker without a stored session. It checks that the last step asks for login and
 * that, once logged in, one more tap on item 0 opens the publish web form. The form's link must
 * end with the picked game, area and server in its query.
 */
package com.cyratec.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.module.login.LoginActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSellFragmentTest {

    @Rule public final Device device = new Device();

    /** The sell picker's last step asks for login, then opens the publish form of the picked account server. */
    @Test
    public void aFinishedSellPickOpensThePublishFormAfterLogin() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#2", "recycler_view#2", "recycler_view#2",
                "recycler_view#0", "recycler_view#0");
        assertEquals(LoginActivity.class, device.front().getClass());
        device.steps("cb_login_check", "et_input_account=demo2024", "et_input_pwd=Demo1234", "btn_login", "recycler_view#0");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        assertTrue(device.front().getIntent().getStringExtra("key_web_url")
                .endsWith("/newGaPublish.aspx?gm=11&c=-6&a=1101&srv=110101&b=5"));
    }
}
