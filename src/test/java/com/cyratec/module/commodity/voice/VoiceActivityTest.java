package com.cyratec.module.commodity.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.R;
import com.cyratec.module.commodity.CommodityListActivity;
import com.cyratec.module.start.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    @Rule public final Device device = new Device();

    /** Speech has no recogniser here: the screen says so, and typed words still search the list. */
    @Test
    public void withoutARecogniserTypedWordsSearchTheList() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏币 → 电信一区 → 风语者, then the voice search
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#0",
                "recycler_view#1", "recycler_view#1", "search_cv", "et_search=");
        // The voice button shows with the on-screen keyboard, which the host does not draw: tapped as shown.
        device.front().findViewById(R.id.btn_startspeech).performClick();
        device.step("et_search=");
        assertTrue(device.shows("语音识别不可用"));
        assertTrue(device.toasts().contains("初始化失败 "));
        device.steps("back", "et_search=寄售", "iv_more");
        assertEquals(CommodityListActivity.class, device.front().getClass());
        assertTrue(device.shows("2000万金币 寄售"));
        assertFalse(device.shows("1000万金币 即时到账"));
    }
}
