/*
 * Opens customer service from home and from Me without logging in, expects the same failure toast
 * each time, and checks the main screen still works afterwards.
 */
package com.cyratec.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.module.home.HomeSearchGameActivity;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeTalkHelperTest {

    @Rule public final Device device = new Device();

    @Test
    public void customerServiceFromHomeAndMeSaysTheChatIsUnavailableAndTheScreenStaysUsable() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "homekefu", "bottom_bar#4", "c_contact");
        // The last two toasts, one for each entry point, must both be the chat-open failure.
        assertEquals(Arrays.asList("打开聊窗失败", "打开聊窗失败"), device.toasts().subList(device.toasts().size() - 2, device.toasts().size()));
        assertEquals(MainActivity.class, device.front().getClass());
        // Reaching search from the home tab shows the failures left the main screen responsive.
        device.steps("bottom_bar#0", "search_game");
        assertEquals(HomeSearchGameActivity.class, device.front().getClass());
    }
}
