/*
 * Starts a local server on port 18898 around each test and checks that the home screen shows the
 * hot games it serves, in order. The home is built from the intent of the shell's first tab, so it
 * starts as the shell would start it.
 */
package com.jalsalia.gamecoin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.cyratec.R;
import com.cyratec.server.StubServer;
import com.jalsalia.acticity.UU898Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JalsaLiaCoinActivityTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(18898);
	}

	@After
	public void stopServer() {
		// Stopping after each test frees the port for the next start.
		server.stop();
	}

	@Test
	public void homeShowsTheHotGamesFromTheServer() {
		// The shell's first tab is the home; it is opened from the tab's intent.
		UU898Activity shell = Robolectric.buildActivity(UU898Activity.class).setup().get();
		Intent home = shadowOf(shadowOf(shell.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		JalsaLiaCoinActivity activity = Robolectric.buildActivity(JalsaLiaCoinActivity.class, home).setup().get();

		GridView hot = activity.findViewById(R.id.gv_game_hot);
		long deadline = System.currentTimeMillis() + 10000;
		// The grid fills only after a network reply, so the loop idles the main looper to run
		// posted work and sleeps 50 ms between checks. It gives up after 10 s, and an empty grid
		// then fails the assertion.
		while (hot.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep();
		}
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < hot.getChildCount(); i++) {
			shown.add(((TextView) hot.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
		}
		assertEquals(Arrays.asList("暗影之城", "冰霜纪元", "长风剑歌", "口袋农场"), shown);
	}

	private static void sleep() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the interruption is not lost.
			Thread.currentThread().interrupt();
		}
	}
}
