/*
 * Follows the buy picker's history from a logged-in start. A stored row opens its commodity list,
 * a finished pick adds a row at the front of the user's buyHistory, and a long-pressed row is
 * removed after confirmation. The user is the store's first, and its history is checked both on
 * screen and in the store. Rows are picked with #n and long-pressed with @n, counting from zero.
 */
package com.cyratec.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.CommodityListActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyHistoryTest {

    @Rule public final Device device = new Device();

    /** A history row opens its list; a finished pick joins the history; a long-pressed row is deleted. */
    @Test
    public void historyRowsAreReusedAddedByAPickAndDeleted() throws Exception {
        Store.User user = device.server().store().users.get(0);
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(device.server().store().openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1");
        assertTrue(device.shows("暗影之城 > 游戏币"));
        device.step("recycler_view#0");
        assertEquals(CommodityListActivity.class, device.front().getClass());
        assertTrue(device.shows("1000万金币 即时到账"));

        // 冰霜纪元 → 游戏币 → 华东大区 → 寒冰谷
        device.steps("back", "iv_close", "recycler_view#4", "recycler_view#0", "recycler_view#1", "recycler_view#1");
        assertTrue(device.shows("500万冰晶币"));
        // The new pick sits at index 0, so the history is kept newest first.
        assertEquals(120101, user.buyHistory.get(0).serverId);

        device.steps("back", "title_bar_text");
        assertTrue(device.shows("冰霜纪元 > 游戏币") && device.shows("暗影之城 > 游戏币"));
        device.steps("recycler_view@1", "btn_dialog_confirm");
        assertFalse(device.shows("暗影之城 > 游戏币"));
        // Of the two rows, only the new pick remains.
        assertEquals(1, user.buyHistory.size());
    }
}
