/*
 * Checks that selling without a pay password opens the site's profile web page, and that the
 * page's success URL moves on to selling. Login reuses GCGameBuyActivityTest.loggedIn. The pay
 * password is cleared in the store after login and before the sell entry is tapped.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyratec.Device;
import com.jalsalia.gamecoin.activity.GCGameBuyActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImproveDataActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void sellingWithoutAPayPasswordOpensTheSitesProfilePageWhoseSuccessGoesOnToSell() throws Exception {
		GCGameBuyActivityTest.loggedIn(device);
		device.server().store().user("demo2024").payPassword = null;
		device.step("ll_recharge");
		assertEquals(ImproveDataActivity.class, device.front().getClass());
		WebView page = (WebView) device.view("webview_demo");
		String url = shadowOf(page).getLastLoadedUrl();
		// The URL must be the profile page with a non-empty SSID parameter; on failure the message
		// shows the URL.
		assertTrue(url, url.matches("http://user\\.shop\\.example/AppPerfectInfo\\.aspx\\?SSID=.+"));

		// The site's page, once the profile is complete, goes to its success page: on to selling.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://user.shop.example/AppSuccess.aspx");
		// Reaching the success URL starts WannaSellActivity and finishes the web screen.
		assertEquals(WannaSellActivity.class.getName(), shadowOf(device.front()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(device.front().isFinishing());
	}
}
