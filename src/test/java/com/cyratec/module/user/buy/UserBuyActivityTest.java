/*
 * Checks the purchase-order screens reached from the Me tab: lists per status tab and per kind,
 * the search by game and date window, confirming receipt and reading account details, and refusing
 * receipt then rating with a complaint. openMeTab logs in through a server session and walks the
 * start. count derives expected totals from the user's orders in the Store, and rows reads the
 * shown adapter's item count, so the two compare the server's data with what the lists hold.
 */
package com.cyratec.module.user.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.order.GetAccountInfoActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserBuyActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void purchasesListByStatusAndKind() throws Exception {
        Store.User user = openMeTab();
        device.steps("c_user_buy");
        // The main list holds buyer orders of kinds trade, account and video; card and phone
        // orders have their own lists below.
        assertEquals(count(user, "trade", "account", "video"), rows("recycler_view_buy"));
        // Waiting for delivery: the account bought and paid for.
        device.steps("tab_layout_buy#2");
        // In the seeded data exactly one purchase falls under this tab.
        assertEquals(1, rows("recycler_view_buy"));
        assertTrue(device.shows("满级战士 全套史诗装备"));

        // The title opens the switch between order kinds; each kind has its own list id and tab
        // layout.
        device.steps("title_bar_title_ll", "user_buy_tv_card_order");
        assertEquals(count(user, "card"), rows("recycler_view_buy_card"));
        device.steps("tab_layout_card#1");
        assertEquals(1, rows("recycler_view_buy_card"));
        assertTrue(device.shows("暗影之城点卡 50元"));

        device.steps("title_bar_title_ll", "user_buy_tv_phone_order");
        assertEquals(count(user, "phone"), rows("recycler_view_buy_phone"));
        device.steps("tab_layout_phone#3");
        assertEquals(1, rows("recycler_view_buy_phone"));
        assertTrue(device.shows("移动话费 100元"));
    }

    @Test
    public void searchFindsThePurchasesOfAGameInTheDateWindow() throws Exception {
        Store.User user = openMeTab();
        // Bought today; the others are older than the month the search covers at first.
        device.server().store().order(user, "B240509004").addTime =
                new java.text.SimpleDateFormat("yyyy-MM-dd 08:00:00").format(new java.util.Date());
        device.steps("c_user_buy", "title_bar_right", "search_order_ll_orderType", "order_type_dialog_ll_common_order", "search_order_ll_game");
        // The games of the user's purchases: 暗影之城, 冰霜纪元, ...; then its area and server, and game coins.
        device.steps("recycler_view#1", "search_order_ll_area", "recycler_view#0", "recycler_view_server#0",
                "search_order_ll_goodsType", "recycler_view#0", "search_order_btn_search");
        assertEquals(UserBuyActivity.class, device.front().getClass());
        // Of all purchases, only the one dated today matches the chosen game, area, server, goods
        // type and window.
        assertEquals(1, rows("recycler_view_buy"));
        assertTrue(device.shows("500万冰晶币"));
        // The search bar clears the search.
        device.steps("user_order_buy_ll_search");
        // The full list returns with the same count as before the search.
        assertEquals(count(user, "trade", "account", "video"), rows("recycler_view_buy"));
    }

    @Test
    public void confirmingReceiptOfAnAccountThenReadingItsLoginDetails() throws Exception {
        Store.User user = openMeTab();
        Store.Order account = device.server().store().order(user, "B240503008");
        device.steps("c_user_buy", "tab_layout_buy#3", "tv_confirm_receive", "btn_dialog_confirm");
        // Confirming moves the order to status 4; the next test shows the same order moving to 6
        // when receipt is refused instead.
        assertEquals(4, account.status);
        assertTrue(device.toasts().contains("交易成功"));
        device.steps("tv_get_info", "layout_go_prefect_tv_confirm");
        assertEquals(GetAccountInfoActivity.class, device.front().getClass());
        // The details page must show the account login name held by the store for this order.
        assertTrue(device.text("account_info_tv_accountInfo").contains("mage_zhou01"));
    }

    @Test
    public void notReceivedStartsARefundAComplaintNeedsItsReason() throws Exception {
        Store.User user = openMeTab();
        Store store = device.server().store();
        device.steps("c_user_buy", "tab_layout_buy#3", "tv_not_receive", "btn_dialog_confirm");
        // Refusing receipt moves the order to status 6, where confirming gave 4.
        assertEquals(6, store.order(user, "B240503008").status);

        // Done: the membership (not rated), then the game coins.
        device.steps("tab_layout_buy#4", "tv_evaluate", "ll_rubbish", "et_message=卖家发货太慢了，等了很久", "btn_commit");
        // A bad rating with text but no reason ticked shows this toast as the latest one.
        assertEquals("请选择差评原因", device.toasts().get(device.toasts().size() - 1));
        device.steps("cb_order_reason", "btn_commit");
        // Once a reason is ticked, the server records the rating on B240502005 as complain.
        assertEquals("complain", store.order(user, "B240502005").evaluation);
    }

    /** Logged in earlier, as LoginActivity leaves it: the start, then the Me tab. */
    private Store.User openMeTab() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4");
        return user;
    }

    private static int count(Store.User user, String... kinds) {
        // Only orders where the user is the buyer count, and kinds match exactly, so count(user)
        // with no kinds returns 0.
        return (int) user.orders.stream().filter(o -> "buyer".equals(o.role) && java.util.Arrays.asList(kinds).contains(o.kind)).count();
    }

    private int rows(String list) {
        // Counts the adapter's items rather than views on screen, so rows scrolled out of view
        // still count; the cast fails if the id is not a RecyclerView.
        return ((RecyclerView) device.view(list)).getAdapter().getItemCount();
    }
}
