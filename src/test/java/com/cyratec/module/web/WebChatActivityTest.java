/*
 * Opens an order chat of demo2024 from the message tab and checks the chat page's address, the
 * read marks, sending the order card and reporting the other side. The Store's order S240507003 is
 * fetched before launch so its chat lines can be checked after each step.
 */
package com.cyratec.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Robolectric's WebView loads nothing: the page's part (its end of loading) is played here as the WebView does it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebChatActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void theOrderChatOpensReadsTheLinesSendsTheOrderAndReportsTheOtherSide() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        Store.Order order = store.order(user, "S240507003");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        // The pinned conversation: an account sold.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#3", "order_msg_rv#0");
        assertEquals(WebChatActivity.class, device.front().getClass());
        assertEquals("联系买家", device.text("title_bar_title"));
        WebView page = (WebView) device.view("web_chat_web_view");
        // The page is addressed by order number and the seller role on the local test server's
        // port.
        assertEquals("http://127.0.0.1:18898/web/chat?orderNo=S240507003&role=seller", shadowOf(page).getLastLoadedUrl());
        // Opening the chat already marks every line of the order's chat as read, before the page
        // has finished.
        assertTrue(order.chat.stream().allMatch(line -> line.read));

        // The report step and the order message checked below follow this call, so it must come
        // before them.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        device.steps("web_chat_tv_report");
        // The last chat line is the order summary: order number, title and price with two
        // decimals.
        assertEquals("订单S240507003：安卓满级农场 稀有作物齐全，168.00元", order.chat.get(order.chat.size() - 1).text);

        device.steps("btn_commit");
        // Committing before any reason is ticked only raises this toast.
        assertEquals("请选择举报原因!", device.toasts().get(device.toasts().size() - 1));
        device.steps("cb_contact_attitude", "btn_commit");
        assertEquals("举报成功！", device.toasts().get(device.toasts().size() - 1));
        // The ticked reason's text ends up in the last chat line.
        assertTrue(order.chat.get(order.chat.size() - 1).text.contains("使用不文明语言"));
    }
}
