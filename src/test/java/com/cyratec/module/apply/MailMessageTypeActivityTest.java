/*
 * Opens the message centre of a logged-in user, marks every message read through the title bar and
 * a confirm dialog, then follows an order message to its order's detail page. The token is stored
 * before launch, so the app starts as demo2024. The read state is checked on the stored messages,
 * not on the screen.
 */
package com.cyratec.module.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.account.AccountOrderDetailActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MailMessageTypeActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void allReadThenAnOrderMessageLeadsToItsOrder() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "user_fl_message");
        assertEquals(MailMessageTypeActivity.class, device.front().getClass());
        assertTrue(device.shows("周末交易手续费减半"));
        // The title bar tap asks for confirmation; only after the confirm tap are messages marked
        // read.
        device.steps("title_bar_text", "layout_go_prefect_tv_confirm");
        // allMatch checks each stored message, and would also pass on an empty list.
        assertTrue(user.messages.stream().allMatch(message -> message.read));

        // Order messages, newest first: the order's, then the account's price.
        device.steps("mail_message_rv#3");
        assertEquals(MailMessageListActivity.class, device.front().getClass());
        assertTrue(device.shows("卖家已接单，正在准备账号截图"));
        // The open link leads to order B240501001, the same order used in
        // AccountOrderDetailActivityTest.
        device.steps("message_info_list_info_tv_open");
        assertEquals(AccountOrderDetailActivity.class, device.front().getClass());
        assertTrue(device.shows("B240501001"));
    }
}
