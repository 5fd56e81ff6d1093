/*
 * Checks the app's web screens: a home link opened in WebCommonActivity with the session token as
 * a header, a link to another host opened without it, the registration agreement and the privacy
 * policy. Because the shadow WebView loads nothing, the tests drive its history, title callback
 * and link handling themselves. What was requested is read back through ShadowWebView.
 */
package com.cyratec.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView loads nothing: the page's part (its title, a followed link) is played here as the WebView does it. */
@RunWith(RobolectricTestRunner.class)
public class WebCommonActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void sitePageLoadsWithTheLoginShowsItsTitleGoesBackAndHandsAppLinksOn() throws Exception {
        Store store = device.server().store();
        String token = store.openSession(store.user("demo2024"));
        SharePHelper.getInstance().login().putToken(token);
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "new_arrival#1");
        Activity web = device.front();
        WebView page = (WebView) device.view("web_common_web_view");
        ShadowWebView shadow = shadowOf(page);
        // The app appends ?1=1 to the linked address; the second test expects the same suffix on
        // another host.
        assertEquals("http://127.0.0.1:18898/web/commodity/C1005?1=1", shadow.getLastLoadedUrl());
        // The token travels in the tokenapp request header, and the next test expects no such
        // header for another host.
        assertEquals(token, shadow.getLastAdditionalHttpHeaders().get("tokenapp"));
        // The load is added to the shadow's history by hand, so the back step below has a first
        // page to return to.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(page, "商品详情");
        assertEquals("商品详情", device.text("title_bar_title"));

        // A link of the site loads in the page; back steps back to the first page, then closes the screen.
        WebViewClient client = shadow.getWebViewClient();
        String next = "http://127.0.0.1:18898/web/commodity/C1005/pictures";
        // false means the WebView loads the site link itself; pushing it into history makes
        // canGoBack true for the back step.
        assertFalse(client.shouldOverrideUrlLoading(page, next));
        shadow.pushEntryToHistory(next);
        device.steps("title_bar_back");
        // One back returns to the first page and keeps the same activity in front, leaving no
        // further history.
        assertEquals(web, device.front());
        assertFalse(page.canGoBack());

        // An app link to a main tab closes the web screen on that tab.
        assertTrue(client.shouldOverrideUrlLoading(page, "uuandroid://whatever/pageIwantSell"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aHomeLinkToAnotherHostOpensWithoutTheLogin() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        // The second new arrival links to a game's own site.
        store.homeConfig.stream().filter(item -> item.id == 11).findFirst().get().linkUrl = "https://xinghai.game.example/yuyue";
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "new_arrival#1");
        ShadowWebView shadow = shadowOf((WebView) device.view("web_common_web_view"));
        assertEquals("https://xinghai.game.example/yuyue?1=1", shadow.getLastLoadedUrl());
        // No tokenapp header is sent for a host other than the local site.
        assertNull(shadow.getLastAdditionalHttpHeaders().get("tokenapp"));
    }

    @Test
    public void registrationShowsTheUserAgreement() throws Exception {
        // No token is put into SharePHelper here, so the path through Me runs logged out.
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "title_bar_text", "tv_protocol");
        assertEquals(WebRegisterProtocolActivity.class, device.front().getClass());
        assertEquals("用户协议", device.text("title_bar_title"));
        // The agreement is a fixed page address outside the local site.
        assertEquals("http://html.portal.example/protocol/userProtocol.htm",
                shadowOf((WebView) device.view("web_register_protocol_web_view")).getLastLoadedUrl());
    }

    @Test
    public void settingsShowThePrivacyPolicyUnderItsTitle() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_setting", "ll_agree1");
        assertEquals(WebCommon2Activity.class, device.front().getClass());
        WebView page = (WebView) device.view("web_common2_web_view");
        assertEquals("http://html.app.example/protocol/userProtocol_yinsi.htm", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "隐私政策");
        assertEquals("隐私政策", device.text("title_bar_title"));
        // Back closes the policy screen and returns to the settings screen, which is checked by
        // simple name.
        device.steps("title_bar_back");
        assertEquals("SettingActivity", device.front().getClass().getSimpleName());
    }
}
