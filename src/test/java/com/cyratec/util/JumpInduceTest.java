/*
 * Feeds uuandroid links into the app, both from outside and from the home quality page, and checks
 * where each one leads. Outside links arrive as an ACTION_VIEW intent aimed at SplashActivity. The
 * page's link is handed to the quality WebView's client, as the WebView would hand it.
 */
package com.cyratec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyratec.Device;
import com.cyratec.R;
import com.cyratec.module.commodity.CommodityListActivity;
import com.cyratec.module.login.LoginActivity;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JumpInduceTest {

    @Rule public final Device device = new Device();

    @Test
    public void anOutsideLinkToALoginGatedPageAsksForLoginFirst() throws Exception {
        // setClass pins the intent to SplashActivity, so no intent-filter matching is involved.
        device.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("uuandroid://whatever/pagePointCard"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        device.steps("cb_login_check", "loading_dialog_agree_btn");
        // With no session token, the gated page stops at login.
        assertEquals(LoginActivity.class, device.front().getClass());
    }

    @Test
    public void anOutsideLinkToATabStartsTheAppOnThatTab() throws Exception {
        // The link posts the sell tab, then the game type "1" (手游) for the tab's picker.
        device.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("uuandroid://whatever/pageIwantSellGameType&type=0"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        device.steps("cb_login_check", "loading_dialog_agree_btn");
        assertEquals(MainActivity.class, device.front().getClass());
        assertTrue(device.view("view_pager_sell").isShown());
        // The mobile-games entry carries uu_blue as its text colour once the link's type is
        // applied.
        assertEquals(device.front().getResources().getColor(R.color.uu_blue),
                ((TextView) device.view("select_game_tv_mobileGames")).getCurrentTextColor());
    }

    @Test
    public void aLinkInTheHomeQualityPageOpensTheCommodityListOfItsChoice() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn");
        WebView quality = (WebView) device.view("web");
        // The home screen loads its quality page on the local site with platform=apk.
        assertEquals("http://127.0.0.1:18898/web/quality?platform=apk", shadowOf(quality).getLastLoadedUrl());

        // The page's link, as the WebView hands it to its client.
        shadowOf(quality).getWebViewClient().shouldOverrideUrlLoading(quality,
                "uuandroid://whatever/pageCommodities&gameId=21&typeId=-6&system=2&areaId=2102&serviceId=210201");
        // Started by the link (the Device follows starts after a person's step).
        Intent list = shadowOf(device.front()).getNextStartedActivity();
        // The link's query values arrive as int extras of CommodityListActivity, each under its
        // own key, including the negative typeId -6.
        assertEquals(CommodityListActivity.class.getName(), list.getComponent().getClassName());
        Bundle extras = list.getExtras();
        assertEquals(21, extras.getInt("key_game_id"));
        assertEquals(-6, extras.getInt("key_type_id"));
        assertEquals(2, extras.getInt("key_system_id"));
        assertEquals(2102, extras.getInt("key_area_id"));
        assertEquals(210201, extras.getInt("key_server_id"));
    }
}
