/*
 * Checks the four-tab UU898Activity shell for a logged-out user: labels, switching, the self tab's
 * login panel and the gated phone-token tab. tap() checks a radio button and idles the looper, and
 * currentTab() builds the activity named by the current tab's intent. nextStarted() drains started
 * intents until it finds one for the wanted screen. All three read the shell field, which the test
 * sets first.
 */
package com.jalsalia.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity;
import com.jalsalia.more.activity.UU898MoreActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.activity.UU898SelfActivity;
import com.jalsalia.self.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UU898ActivityTest {

	/**
	 * Set at the start of the test, before any helper runs.
	 */
	private UU898Activity shell;

	/**
	 * Checking the radio button is what switches tabs, and idling runs the resulting work before
	 * any assertion.
	 */
	private void tap(int radio) {
		((RadioButton) shell.findViewById(radio)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the current tab shows, started from the tab's own intent (Robolectric's TabHost keeps it). */
	private Activity currentTab(String tag, Class<? extends Activity> screen) {
		assertEquals(tag, shell.getTabHost().getCurrentTabTag());
		Intent intent = shadowOf(shadowOf(shell.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The tab's screen is built here as a separate activity from that intent and set up so its
		// views can be inspected.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void fourTabsSwitchAndLoggedOutUserIsSentToLogin() {
		shell = Robolectric.buildActivity(UU898Activity.class).setup().get();
		RadioGroup tabs = shell.findViewById(R.id.radioGroup);
		assertEquals(4, tabs.getChildCount());
		String[] labels = {"首页", "手机令牌", "我的", "更多"};
		for (int i = 0; i < 4; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		currentTab("home", JalsaLiaCoinActivity.class);

		tap(R.id.rd_more);
		currentTab("more", UU898MoreActivity.class);

		// The self tab opens for a logged-out user on its login panel.
		tap(R.id.rd_self);
		Activity self = currentTab("self", UU898SelfActivity.class);
		assertEquals(View.VISIBLE, self.findViewById(R.id.RL_unlogin).getVisibility());
		self.findViewById(R.id.bnt_login).performClick();
		// The default of -1 makes the check fail when selfstate is missing.
		assertEquals(1, nextStarted(OtherActivity.class).getIntExtra("selfstate", -1));

		// The phone-token tab is gated: a logged-out user is sent to login and the tab stays.
		tap(R.id.rd_recharge);
		Intent login = nextStarted(OtherActivity.class);
		assertEquals(1, login.getIntExtra("selfstate", -1));
		assertEquals("Mobileorder", login.getStringExtra("checkType"));
		// The tab stays on self, so the gated tab is not selected for a logged-out user.
		assertEquals("self", shell.getTabHost().getCurrentTabTag());
		OtherActivity loginScreen = Robolectric.buildActivity(OtherActivity.class, login).setup().get();
		// The login screen started for the gated tab hosts LoginFragment in fl_in_tab.
		assertTrue(loginScreen.getSupportFragmentManager().findFragmentById(R.id.fl_in_tab) instanceof LoginFragment);

		tap(R.id.rd_home);
		currentTab("home", JalsaLiaCoinActivity.class);
	}

	private Intent nextStarted(Class<?> screen) {
		Intent intent = shadowOf(shell).getNextStartedActivity();
		// Other starts are skipped and consumed from the shadow's queue, so later calls see only
		// what comes after.
		while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
			intent = shadowOf(shell).getNextStartedActivity();
		}
		// Fails with the screen's name when the queue runs out without a match.
		assertTrue("no start of " + screen.getSimpleName(), intent != null);
		return intent;
	}
}
