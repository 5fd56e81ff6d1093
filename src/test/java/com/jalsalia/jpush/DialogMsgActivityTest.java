/*
 * Starts the push message dialog directly with a title, message, type and link, checks the two
 * texts, then follows the link into the web screen.
 */
package com.jalsalia.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyratec.Device;
import com.jalsalia.gamecoin.activity.AdvsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogMsgActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void showsTheGivenMessageAndOpensItsLink() throws Exception {
		// As the screens' onResume starts it for a waiting pushed message (nothing in the tree sets one).
		device.launch(new Intent(RuntimeEnvironment.getApplication(), DialogMsgActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("title", "周末活动").putExtra("msg", "周末交易手续费减半")
				.putExtra("type", "1").putExtra("url", "http://m.shop.example/event"));
		assertEquals("周末活动", device.text("tv_push_title"));
		assertEquals("周末交易手续费减半", device.text("tv_push_msg"));
		device.step("btn_push_view");
		assertTrue(device.front() instanceof AdvsActivity);
		// The link from the "url" extra is loaded unchanged.
		assertEquals("http://m.shop.example/event", shadowOf((WebView) device.view("result_webview")).getLastLoadedUrl());
	}
}
