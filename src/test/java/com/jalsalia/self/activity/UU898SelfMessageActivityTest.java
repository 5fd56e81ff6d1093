/*
 * Opens the message center from the self tab's menu and reads a message in its detail. The test
 * then checks that the store marks it read, that the menu's unread count drops from 2 to 1, and
 * that the list row shows 已读 instead of 未读. unreadShownInTheMenu reads the count from the menu
 * row's views.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message center (消息中心) of the self tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class UU898SelfMessageActivityTest {

	@Rule
	public final Device device = new Device();

	/** The count beside the menu's "消息中心". */
	private String unreadShownInTheMenu() {
		// The count is the third child of the menu's first row; a change to that row's layout
		// breaks this index.
		ViewGroup center = (ViewGroup) ((ListView) device.view("android:list")).getChildAt(0);
		return ((TextView) center.getChildAt(2)).getText().toString();
	}

	@Test
	public void aMessageReadInItsDetailNoLongerCountsAsUnread() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "btn_Message");
		assertEquals("2", unreadShownInTheMenu());
		device.step("android:list#0");
		// Five messages are listed, and the first, about order B240501001, is still unread.
		assertEquals(5, ((ListView) device.view("lv_message")).getCount());
		assertEquals("订单B240501001 卖家已接单", device.text("tv_msgTitle"));
		assertEquals("未读", device.text("text_status"));

		device.step("lv_message#0");
		assertEquals(MessageDetailActivity.class, device.front().getClass());
		assertEquals("您购买的满级战士 全套史诗装备卖家已接单，正在准备账号截图。", device.text("tv_content"));
		Store.User user = device.server().store().user("demo2024");
		// Opening the detail alone marks the message read in the store; nothing else is tapped.
		assertTrue(user.messages.get(0).read);

		// Two backs return to the self tab, and reopening the menu reloads the count.
		device.steps("ll_back", "ll_back", "btn_Message");
		assertEquals("1", unreadShownInTheMenu());
		device.step("android:list#0");
		assertEquals("已读", device.text("text_status"));
	}
}
