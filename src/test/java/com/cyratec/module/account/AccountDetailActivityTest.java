/*
 * Drives the app from the splash screen into one account's detail page and checks buying,
 * favouriting and unfavouriting against the server's store. The first stored user is read before
 * launch so that favourite changes made through the screen can be checked on its favorites set.
 * Buying before login must open the login screen; after login the same button opens a web page
 * whose URL carries the account's ID.
 */
package com.cyratec.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.module.login.LoginActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {

    @Rule public final Device device = new Device();

    /** An account's detail: buying asks for login first, then favourite, unfavourite and the order page. */
    @Test
    public void anAccountIsFavouritedUnfavouritedAndBoughtAfterLogin() throws Exception {
        // The favorites assertions below read this user, so it has to be the one the later login
        // steps sign in as.
        Store.User user = device.server().store().users.get(0);
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者, then 60级法师 坐骑齐全
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "commodity_list_rv_account#1");
        assertEquals(AccountDetailActivity.class, device.front().getClass());
        assertTrue(device.shows("暗影之城/电信一区/风语者") && device.shows("职业：法师") && device.shows("¥ 420"));

        // No session exists yet, so this tap must route to login rather than to the order page.
        device.step("account_detail_ll_goPay");
        assertEquals(LoginActivity.class, device.front().getClass());
        // After login the detail page is back in front, so the collect tap here acts on the same
        // account.
        device.steps("cb_login_check", "et_input_account=demo2024", "et_input_pwd=Demo1234", "btn_login",
                "account_detail_ll_collect");
        assertEquals("已收藏", device.text("account_detail_tv_collect"));
        assertTrue(user.favorites.contains("C1006"));
        // A second tap on the same control reverses the first, both in the label and in the store.
        device.step("account_detail_ll_collect");
        assertEquals("收藏", device.text("account_detail_tv_collect"));
        assertFalse(user.favorites.contains("C1006"));

        device.step("account_detail_ll_goPay");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        // The order URL ends with C1006, the same ID the favourites used.
        assertTrue(device.front().getIntent().getStringExtra("key_web_url").endsWith("/newCreateAccountOrder.aspx?ID=C1006"));
    }
}
