/*
 * Draws gesture patterns on the create screen after a first login and checks the prompts and what
 * gets saved. A "~" step traces digits on a 3×3 grid: digit n is row (n-1)/3, column (n-1)%3, so
 * 1235 is (0,0),(0,1),(0,2),(1,1).
 */
package com.jalsalia.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.constants.Contants;
import com.way.view.LockPatternUtils;
import com.way.view.LockPatternView.Cell;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateGesturePasswordActivityTest {

	@Rule
	public final Device device = new Device();

	@Test
	public void aPatternDrawnTwiceAlikeIsSavedForTheUserTooShortOrUnlikeIsNot() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~123");
		// Three points fall short of the four-point minimum, so nothing is kept.
		assertEquals("至少连接4个点，请重新绘制", device.text("gesturepwd_create_text"));

		device.steps("gesturepwd_create_lockview~1235", "gesturepwd_create_lockview~1236");
		// 1235 and then 1236 differ in the last cell, so the pair is rejected and drawing starts
		// over.
		assertEquals("与上次绘制不一致，请重新绘制", device.text("gesturepwd_create_text"));

		device.step("gesturepwd_create_lockview~1235");
		assertTrue(device.toasts().contains("手势密码设置成功"));
		LockPatternUtils saved = new LockPatternUtils(MobileApplication.getInstance(), Contants.SSID);
		// The saved pattern is read back under the session key; 1235 matches, while 1236, ending
		// on cell (1,2), does not.
		assertTrue(saved.checkPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 1))));
		assertFalse(saved.checkPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2))));
	}
}
