package com.cyratec.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyratec.Device;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.apply.MailMessageListActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.web.WebChatActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a phone-sized screen, as the start command uses, so the conversations show under the categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsFragmentTest {

    @Rule public final Device device = new Device();

    @Test
    public void conversationsPinnedFirstUnpinACategoryIsReadARowOpensItsChat() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#3");
        RecyclerView conversations = (RecyclerView) device.view("order_msg_rv");
        assertEquals(3, conversations.getAdapter().getItemCount());
        // The pinned sale first; unpinned, it goes below the newer conversations.
        assertTrue(device.shows("账号密码发我一下，谢谢。"));
        device.steps("is_roof_placement");
        assertEquals(0, store.order(user, "S240507003").chatTop);
        assertEquals("S240508007", ((OrderMsgAdapter) conversations.getAdapter()).getItem(0).orderNo);

        // Activities: their messages are listed and read.
        device.steps("msg_type_rv#1");
        assertEquals(MailMessageListActivity.class, device.front().getClass());
        assertTrue(device.shows("周末交易手续费减半"));
        assertTrue(user.messages.stream().filter(m -> m.msgType == 2).allMatch(m -> m.read));

        device.steps("back", "order_msg_rv#2");
        assertEquals(WebChatActivity.class, device.front().getClass());
        assertEquals("S240507003", device.front().getIntent().getStringExtra("key_order_no"));
    }

    @Test
    public void aLineAddedToAnOrderChatReachesTheRunningAppThroughTheHub() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "iv_avatar", "cb_login_check",
                "et_input_account=demo2024", "et_input_pwd=Demo1234", "btn_login", "bottom_bar#3", "is_roof_placement");
        Activity main = device.front();
        // The messages tab's red dot (the view over its icon and title): unlit since the start logged out.
        View dot = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(3)).getChildAt(1);
        assertEquals(View.GONE, dot.getVisibility());

        // In the chat of the purchase below the top, a report: customer service answers there.
        device.steps("order_msg_rv#1", "web_chat_tv_report", "cb_contact_attitude", "btn_commit");
        assertEquals(WebChatActivity.class, device.front().getClass());
        // Behind the chat, the dot is lit and the conversations are reloaded: the purchase on top with the new line.
        assertEquals(View.VISIBLE, dot.getVisibility());
        OrderMsgListModel.ListBean top = ((OrderMsgAdapter) ((RecyclerView) main.findViewById(R.id.order_msg_rv)).getAdapter()).getItem(0);
        assertEquals("B240501001", top.orderNo);
        assertTrue(top.lastMsg.contains("使用不文明语言"));
    }
}
