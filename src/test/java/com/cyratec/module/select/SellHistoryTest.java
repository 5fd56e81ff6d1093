/*
 * Starts logged in as the store's first user and opens the sell tab to check its history. Row 0
 * opens the publish web form, whose link ends with that row's server query. Long-pressing row 0
 * and confirming removes it from the screen and from the user's sellHistory.
 */
package com.cyratec.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellHistoryTest {

    @Rule public final Device device = new Device();

    /** A sell history row opens its publish form; a long-pressed row is deleted. */
    @Test
    public void aSellHistoryRowOpensItsPublishFormAndIsDeleted() throws Exception {
        Store.User user = device.server().store().users.get(0);
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(device.server().store().openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#2", "recycler_view#0");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        assertTrue(device.front().getIntent().getStringExtra("key_web_url")
                .endsWith("/newGaPublish.aspx?gm=21&c=-6&a=2102&srv=210201&b=5"));

        // Deleting this row leaves sellHistory empty, so it was the user's only sell history
        // entry.
        device.steps("back", "recycler_view@0", "btn_dialog_confirm");
        assertFalse(device.shows("口袋农场 > 游戏账号"));
        assertTrue(user.sellHistory.isEmpty());
    }
}
