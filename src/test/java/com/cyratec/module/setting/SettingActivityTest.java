/*
 * Checks the settings screen against the choices stored for the user. Toggles show and change
 * those choices, and the changes persist in the store across reopening. It also checks cache
 * clearing and the agreement link, and that logout leaves the Me tab logged out. openSettings logs
 * in by token and opens settings from the Me tab, and checked reads a toggle's state. The
 * order-payment notice choices show by text colour, uu_blue meaning selected, rather than by a
 * toggle.
 */
package com.cyratec.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyratec.Device;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.login.LoginActivity;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommon2Activity;
import com.cyratec.server.Store;
import com.cyratec.util.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule public final Device device = new Device();

    /** Logged in earlier, as LoginActivity leaves it; the Me tab's settings. */
    private Store.User openSettings() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_setting");
        return user;
    }

    private boolean checked(String id) {
        return ((CompoundButton) device.view(id)).isChecked();
    }

    @Test
    public void theSwitchesShowAndKeepTheStoredChoices() throws Exception {
        Store.User user = openSettings();
        // Stored: payment notices for guarantee and account orders, no auto-confirm, online.
        int blue = device.front().getResources().getColor(R.color.uu_blue);
        assertTrue(checked("tb_note_pay") && checked("setting_tbtn_switch"));
        assertFalse(checked("setting_tbtn_sure_goods"));
        assertEquals(blue, ((TextView) device.view("setting_tv_account_order_pay")).getCurrentTextColor());
        assertTrue(blue != ((TextView) device.view("setting_tv_consignment_order_pay")).getCurrentTextColor());

        device.steps("setting_ll_consignment_order_pay", "setting_tbtn_sure_goods", "setting_tbtn_switch");
        // After the three taps the store holds "1" under keys 32 and 37, and onLine is false.
        assertEquals("1", user.choices.get("32"));
        assertEquals("1", user.choices.get("37"));
        assertFalse(user.onLine);

        // Going back and reopening settings reads the choices again, so the blue consignment text
        // and the flipped toggles show that the change was kept.
        device.steps("back", "iv_setting");
        assertEquals(blue, ((TextView) device.view("setting_tv_consignment_order_pay")).getCurrentTextColor());
        assertTrue(checked("setting_tbtn_sure_goods"));
        assertFalse(checked("setting_tbtn_switch"));

        device.steps("c_clear_cache");
        assertTrue(device.toasts().contains("清除成功"));
        device.steps("ll_agree2");
        // The agreement page is checked through the last started intent, not the front activity.
        Intent agreement = device.started().get(device.started().size() - 1);
        assertEquals(WebCommon2Activity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra(IntentUtil.Key.KEY_WEB_URL).endsWith("/userProtocol.htm"));
    }

    @Test
    public void logoutShowsTheLoggedOutMeTabWhoseItemsAskForLogin() throws Exception {
        openSettings();
        device.steps("btn_logout");
        assertTrue(device.toasts().contains("已退出登录"));
        assertTrue(device.front() instanceof MainActivity);
        // Logout clears the stored login, so the Me tab shows 请登录 and its items ask for login, as
        // the feedback tap shows.
        assertFalse(SharePHelper.getInstance().isLogin());
        assertEquals("请登录", device.text("tv_user_nick"));

        device.steps("c_feedback");
        assertTrue(device.front() instanceof LoginActivity);
    }
}
