/*
 * Exercises the game search screen opened from home. Typed words give server suggestions, and
 * tags, the search button, commodity numbers and the logged-in user's own games each open a
 * commodity list or commodity screen. assertList identifies the list screen by the five int extras
 * its intent carries: game, type, area, server and system. Words that were searched stay in the
 * history row until it is emptied through the clear button and its confirm dialog.
 */
package com.cyratec.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.CommodityDetailActivity;
import com.cyratec.module.commodity.CommodityListActivity;
import com.cyratec.module.login.LoginActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchGameActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void suggestionOrRecommendedTagOpensItsCommodityListAndTheWordsStayInHistoryUntilCleared() throws Exception {
        openSearch();
        device.steps("et_search=冰霜 寒冰");
        assertTrue(device.shows("冰霜纪元/华东大区/寒冰谷/游戏账号"));
        // One row per commodity type of that server, in the store's order: the account row.
        device.steps("recycler_view#" + device.server().store().commodityTypes.indexOf(device.server().store().type(-6)));
        assertList(12, -6, 1201, 120101, -999);
        assertEquals("寒冰谷", device.front().getIntent().getStringExtra("key_server_name"));

        device.steps("back", "iv_clear", "official_recommend_rv#1");
        // A recommended tag carries only the game and the type; area and server arrive as 0.
        assertList(21, -6, 0, 0, -999);
        device.steps("back");
        assertEquals(2, ((ViewGroup) device.view("history_search")).getChildCount());
        assertTrue(device.shows("冰霜 寒冰"));
        device.steps("eliminate", "android:button1");
        assertFalse(device.shows("冰霜 寒冰"));
    }

    @Test
    public void searchTakesTheFirstSuggestionElseACommodityTitleElseNothing() throws Exception {
        openSearch();
        // Started intents are counted before the searches. An equal count afterwards shows that
        // neither the empty search nor the unmatched word opened a screen.
        int screens = device.started().size();
        device.steps("tv_search", "et_search=没有这个", "tv_search", "iv_clear");
        assertEquals(screens, device.started().size());
        // Only the word that was searched is kept.
        assertEquals(1, ((ViewGroup) device.view("history_search")).getChildCount());
        device.steps("et_search=农场", "tv_search");
        assertList(21, 1, 2101, 210101, -999);
        device.steps("back", "et_search=史诗", "tv_search");
        assertList(11, -6, 1101, 110101, -999);
    }

    @Test
    public void aCommodityNumberShowsThatCommodityWhichOpensItsDetailOrOrder() throws Exception {
        openSearch();
        // The lowercase c1002 still finds C1002, as the detail's key_commodity_no shows below, so
        // the number lookup does not depend on case.
        device.steps("et_search=c1002");
        assertTrue(device.shows("¥888.0") && device.shows("卖家当前在线"));
        device.steps("linear_layout");
        assertEquals(CommodityDetailActivity.class, device.front().getClass());
        assertEquals("C1002", device.front().getIntent().getStringExtra("key_commodity_no"));
        // A fixed-price commodity is ordered on the site's page, logged in only.
        device.steps("back", "et_search=C1003");
        // The stock is read from the store rather than written out, so a change to the seeded
        // stock does not break the check.
        assertTrue(device.shows("¥50.0") && device.shows(String.valueOf(device.server().store().commodity("C1003").stock)));
        device.steps("dbl_rl");
        assertEquals(LoginActivity.class, device.front().getClass());
    }

    @Test
    public void myGamesBuyOpensTheListOfThatGameTypeAreaAndServer() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        openSearch();
        assertTrue(device.shows("口袋农场/安卓一区/麦田/游戏账号"));
        device.steps("i_want_buy");
        assertList(11, 1, 1101, 110101, -999);
    }

    private void openSearch() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "search_game");
    }

    /**
     * The system extra is read with a default of -999. Passing -999 therefore passes both when the
     * intent carries no system id and when it carries exactly -999.
     */
    private void assertList(int game, int type, int area, int server, int system) {
        Activity list = device.front();
        assertEquals(CommodityListActivity.class, list.getClass());
        Bundle extras = list.getIntent().getExtras();
        assertEquals(game, extras.getInt("key_game_id"));
        assertEquals(type, extras.getInt("key_type_id"));
        assertEquals(area, extras.getInt("key_area_id"));
        assertEquals(server, extras.getInt("key_server_id"));
        assertEquals(system, extras.getInt("key_system_id", -999));
    }
}
