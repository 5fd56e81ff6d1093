/*
 * Covers buying game coins once logged in: the buy screen's web page, the links it follows, and
 * the balance and pay-password checks made before it opens. loggedIn is shared with other tests to
 * reach the home logged in. coinsOfAServer then picks down to one server's goods, C1008 then
 * C1001, so position 0 and position 1 name those two.
 */
package com.jalsalia.gamecoin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyratec.Device;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCGameBuyActivityTest {

	@Rule
	public final Device device = new Device();

	/** The old start on a first run, logged in from the home as a person, the gesture lock drawn twice: back on the home. */
	public static void loggedIn(Device device) throws Exception {
		device.launch(SplashActivity.class);
		// The same pattern is drawn twice, so the lock is created and the home shown.
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234",
				"btn_login", "gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369");
	}

	/** Logged in, then the coins of 暗影之城/电信一区/风语者. */
	private void coinsOfAServer() throws Exception {
		loggedIn(device);
		device.steps("ll_game", "lv_gcgame#0", "lv_gcgame#0", "lv_gcgame#0", "lv_gcgame#0");
	}

	@Test
	public void buyingOpensTheSitesBuyPageAndTheHomeRestoresThatSearch() throws Exception {
		coinsOfAServer();
		device.steps("lv_gcgame#1", "btn_buy2");
		assertEquals(GCGameBuyActivity.class, device.front().getClass());
		assertEquals("C1001", device.front().getIntent().getStringExtra("numberNo"));
		WebView page = (WebView) device.view("webview_demo");
		String url = shadowOf(page).getLastLoadedUrl();
		// The buy url carries the session and the item id; the doubled "&&" is matched exactly as
		// the page loads it.
		assertTrue(url, url.matches("http://user\\.shop\\.example/AppGameBuy\\.aspx\\?SSID=[^&]+&&ID=.+"));
		// The site's buy page goes on to its pay page, which the screen opens with the session.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://user.shop.example/AppPay.aspx?ID=B1");
		url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.matches("http://user\\.shop\\.example/AppGamePay\\.aspx\\?SSID=[^&]+&ID=.+"));
		assertNotNull(shadowOf(page).getJavascriptInterface("Android"));
		// A link to another site opens without the app's bridge.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page.html");
		assertNull(shadowOf(page).getJavascriptInterface("Android"));

		device.steps("btn_home");
		// Returning home shows the last path chosen, and ll_orderSearch reopens that path's goods
		// list.
		assertEquals("暗影之城/电信一区/风语者", device.text("tv_reminder"));
		device.step("ll_orderSearch");
		assertEquals(Arrays.asList("C1008", "C1001"), GCActivityTest.goods(device));
	}

	@Test
	public void aShortBalanceOffersATopUpOfTheShortfallAndNoPayPasswordAsksToCompleteTheProfile() throws Exception {
		coinsOfAServer();
		device.steps("lv_gcgame#0", "btn_buy2");
		// Position 0 is C1008. With a balance of 128.50 and an offered top-up of 61.50, its price
		// is 128.50 + 61.50 = 190.00.
		assertTrue(device.shows("余额不足，请充值！（当前余额:128.50￥）"));
		device.step("android:button1");
		assertEquals(OtherActivity.class, device.front().getClass());
		assertEquals("61.50", device.text("et_topup_money"));

		// Clearing the pay password on the server makes the next buy attempt send the user to
		// complete the profile instead.
		device.server().store().user("demo2024").payPassword = null;
		device.steps("back", "btn_buy2");
		assertEquals(ImproveDataActivity.class, device.front().getClass());
	}
}
