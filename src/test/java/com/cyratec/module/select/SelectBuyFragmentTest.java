/*
 * Walks the buy picker step by step for a mobile game and checks that the resulting commodity list
 * is filtered by the chosen system. It also checks that the game page keeps its inner fragments
 * through a trip to the login screen. No session is stored, so tapping title_bar_text leads to
 * login.
 */
package com.cyratec.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cyratec.Device;
import com.cyratec.module.commodity.CommodityListActivity;
import com.cyratec.module.start.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectBuyFragmentTest {

    @Rule public final Device device = new Device();

    /** Mobile game → system → type → area → server: the list shows that server's accounts. */
    @Test
    public void aMobileGamePickedStepByStepOpensItsServersCommodities() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "select_game_tv_mobileGames",
                "recycler_view#2");
        // 口袋农场 has iOS and Android areas, so the system step comes first: 全部, 苹果, 安卓.
        assertTrue(device.shows("苹果") && device.shows("安卓"));
        // System #2 is 安卓 in the order 全部, 苹果, 安卓, followed by item 1 at each of the type, area
        // and server steps.
        device.steps("recycler_view#2", "recycler_view#1", "recycler_view#1", "recycler_view#1");
        assertEquals(CommodityListActivity.class, device.front().getClass());
        assertTrue(device.shows("安卓满级农场 稀有作物齐全"));
        assertFalse(device.shows("满级农场 苹果区"));
    }

    /** The game page keeps its two lists when the screen comes back (here from the login screen). */
    @Test
    public void theGamePageKeepsItsListsOnResume() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1");
        List<Fragment> lists = gameLists();
        assertEquals(2, lists.size());
        device.steps("title_bar_text", "back");
        // List.equals compares element by element and Fragment equality is identity, so this
        // passes only if the page keeps the very fragments it had.
        assertEquals(lists, gameLists());
    }

    private List<Fragment> gameLists() {
        for (Fragment tab : ((FragmentActivity) device.front()).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof SelectGameFragment) {
                    // The fragments are copied into a new list so the later comparison is against
                    // this moment's fragments, not a list that changes with the manager.
                    return new ArrayList<>(page.getChildFragmentManager().getFragments());
                }
            }
        }
        // This is null when no SelectGameFragment is attached, and the caller then fails on
        // size().
        return null;
    }
}
