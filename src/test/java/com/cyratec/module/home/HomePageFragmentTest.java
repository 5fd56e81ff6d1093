/*
 * Checks the home tab after the splash screen's agreement dialog: which banners, notices, labels
 * and new arrivals the simulated server offers, and where each kind of link leads. Link results
 * are read either from the activity in front or from the intents the Device rule records as
 * started, because the browser link leaves the app and puts no app screen in front. The second
 * test starts a pull-to-refresh and taps the ticker while it runs, to show the ticker still opens
 * the item it displays.
 */
package com.cyratec.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.cyratec.Device;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebCommonActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Rule public final Device device = new Device();

    @Test
    public void homeShowsTheOnlineItemsAndEachLinkTypeReachesItsTarget() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn");
        // Online banners only (the seed's third one is offline), notices, labels, new arrivals.
        assertEquals(2, ((ViewPager) ((ViewGroup) device.view("banner")).getChildAt(0)).getAdapter().getCount());
        assertTrue(device.shows("平台公告"));
        assertTrue(device.shows("游戏账号"));
        assertTrue(device.shows("满级战士 全套史诗装备"));

        // linkType 2: the item's page in the in-app web screen.
        device.steps("new_arrival#0");
        assertEquals(WebCommonActivity.class, device.front().getClass());
        // The URL is compared whole, including the local server port 18898 and the trailing query.
        // Any change in how the link is built fails here.
        assertEquals("http://127.0.0.1:18898/web/commodity/C1002?1=1", device.front().getIntent().getStringExtra("key_web_url"));

        // linkType 3: the browser; linkType 1: the app's own page (here the Me tab).
        device.steps("title_bar_back", "view_flipper#3");
        List<Intent> started = device.started();
        assertEquals(Intent.ACTION_VIEW, started.get(started.size() - 1).getAction());
        assertEquals("https://xinghai.game.example/yuyue", started.get(started.size() - 1).getDataString());
        device.steps("fragment_home_rv_label#3");
        assertEquals(MainActivity.class, device.front().getClass());
        assertTrue(device.shows("联系客服"));
    }

    @Test
    public void tappingTheTickerWhileTheHomeRefreshesOpensTheShownItem() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn");
        ((SmartRefreshLayout) device.view("refresh_layout_user_fragment")).autoRefresh();
        device.steps("view_flipper#3");
        // Only the last recorded intent is read, so starts made earlier in the test don't affect
        // the check.
        List<Intent> started = device.started();
        assertEquals("https://xinghai.game.example/yuyue", started.get(started.size() - 1).getDataString());
    }
}
