/*
 * Checks what the splash starts: the guide on first run, and the UU898Activity shell once the
 * guide has been gone through. splashNext builds a fresh splash on each call, so its second call
 * shows the effect of finishing the guide.
 */
package com.jalsalia.acticity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.cyratec.R;
import com.jalsalia.more.activity.GuideActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** The splash waits, then starts the next screen; returns the intent it started. */
	private Intent splashNext() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper's clock by two seconds so the splash's delayed start runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideThenShellAfterIt() {
		Intent first = splashNext();
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());

		// Go through the guide: swipe to the last page and enter the main screen.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
		ViewPager pager = guide.findViewById(R.id.guide_pager);
		// Jumps without animation to the last page, where the entry button is used; idle lets the
		// page change settle before the click.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.iv_guide_left).performClick();
		assertEquals(UU898Activity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// A second splash in the same test now goes straight to the shell.
		assertEquals(UU898Activity.class.getName(), splashNext().getComponent().getClassName());
	}
}
