/*
 * Checks the feedback form reached from the Me tab. Content made only of spaces is refused with a
 * toast, and nothing reaches the server. A filled form is sent, returns to MainActivity, and is
 * stored with the user's id, text, phone, QQ number and rating.
 */
package com.cyratec.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void anEmptyContentIsRefusedASentOneReachesTheServer() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_feedback",
                "et_content=   ", "et_input_account=13800138000", "et_input_account_qq=10001", "btn_confirm");
        assertTrue(device.toasts().contains("请输入意见内容"));
        assertTrue(store.feedbacks.isEmpty());

        // The phone and QQ fields keep their earlier values; only the content and the rb_4 rating
        // are added before sending again.
        device.steps("et_content=希望增加夜间模式", "rb_4", "btn_confirm");
        assertTrue(device.toasts().contains("反馈成功!"));
        assertTrue(device.front() instanceof MainActivity);
        Store.Feedback sent = store.feedbacks.get(0);
        // The rb_4 choice is stored as degree 4, next to the id of the logged-in user.
        assertEquals("demo2024 希望增加夜间模式 13800138000 10001 4",
                sent.userId + " " + sent.content + " " + sent.phone + " " + sent.qq + " " + sent.degree);
    }
}
