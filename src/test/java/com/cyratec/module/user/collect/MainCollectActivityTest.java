/*
 * Checks the favourites list from the Me tab against the server's data. For a logged-in user it
 * opens one favourite, removes one and clears the rest, and each change must show in the Store's
 * favourites for that user. A favourite saved while logged out is listed from the device and
 * reaches the server's list when the user logs in through the real form.
 */
package com.cyratec.module.user.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.account.AccountDetailActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainCollectActivityTest {

    @Rule public final Device device = new Device();

    /** The user's favourites, newest first: one opens its detail, one is removed, then all are cleared. */
    @Test
    public void favouritesAreOpenedRemovedOneByOneAndCleared() throws Exception {
        Store.User user = device.server().store().users.get(0);
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(device.server().store().openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_collect");
        assertTrue(device.shows("满级战士 已售出") && device.shows("交易完成") && device.shows("满级战士 全套史诗装备"));
        // Row 1 opens its detail page, which shows the item as already collected.
        device.step("recycler_view_main_collect#1");
        assertEquals(AccountDetailActivity.class, device.front().getClass());
        assertEquals("已收藏", device.text("account_detail_tv_collect"));

        // After going back, row 0 is removed through the prompt's confirm, leaving only C1002 on
        // the server.
        device.steps("back", "recycler_view_main_collect@0", "layout_go_prefect_tv_confirm");
        assertFalse(device.shows("满级战士 已售出"));
        assertEquals(Arrays.asList("C1002"), user.favorites);
        // The title action clears the remaining favourites after the same confirm prompt.
        device.steps("title_bar_text", "layout_go_prefect_tv_confirm");
        assertFalse(device.shows("满级战士 全套史诗装备"));
        assertTrue(user.favorites.isEmpty());
    }

    /** A favourite saved while logged out is listed from the device, and goes to the user's favourites at login. */
    @Test
    public void aFavouriteSavedLoggedOutIsListedAndSentAtLogin() throws Exception {
        Store.User user = device.server().store().users.get(0);
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者, 60级法师 坐骑齐全 as a favourite
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "commodity_list_rv_account@1", "account_list_item_collect");
        // No session exists at this point, so the save succeeds without any login.
        assertTrue(device.toasts().contains("收藏成功!"));
        device.steps("back", "bottom_bar#4", "c_collect");
        assertTrue(device.shows("60级法师 坐骑齐全"));
        // Listed from the device only: the server's favourites do not hold C1006 yet.
        assertFalse(user.favorites.contains("C1006"));

        // The login goes through the real form, ticking the agreement box first, and then reopens
        // the favourites.
        device.steps("back", "iv_avatar", "cb_login_check", "et_input_account=demo2024", "et_input_pwd=Demo1234",
                "btn_login", "c_collect");
        // After login the saved C1006 is on the server, and the list shows it next to the user's
        // existing favourite.
        assertTrue(user.favorites.contains("C1006"));
        assertTrue(device.shows("60级法师 坐骑齐全") && device.shows("满级战士 全套史诗装备"));
    }
}
