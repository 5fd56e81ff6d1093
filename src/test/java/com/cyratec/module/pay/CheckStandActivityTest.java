/*
 * Pays the stored user's unpaid orders through the cashier screen, then checks both the screen and
 * the in-memory store: balance, U-coin and order status, where the assertions show 1 as unpaid and
 * 2 as paid. Most tests start from openUnpaidPurchases, which logs in by token and opens the
 * waiting-for-payment tab, then tap into an order and tick a payment option. When the user's
 * payVerifiedUntil lies in the future, no code is asked for. Otherwise the code the store sent to
 * the phone is read back and typed with typeCode. The user holds 128.5 yuan at the start, and each
 * expected balance is worked from that.
 */
package com.cyratec.module.pay;

import static org.junit.Assert.assertEquals;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.recharge.VideoOrderDetailActivity;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.module.user.buy.UserBuyActivity;
import com.cyratec.module.web.WebChatActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckStandActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void anOrderIsPaidFromTheBalanceAfterTheCodeSentToThePhone() throws Exception {
        Store.User user = openUnpaidPurchases();
        // Waiting for payment, newest first: the membership, 40 yuan.
        device.steps("tv_pay_now");
        assertEquals(CheckStandActivity.class, device.front().getClass());
        assertEquals("￥40.00", device.text("tv_pay_money"));
        device.steps("cb_balance");
        // Typing the code the store sent makes the entry match, so the balance drops 128.5 − 40 =
        // 88.5 and the order turns from 1 to 2.
        typeCode(device.server().store().sentCode(user.phone));
        assertEquals(88.5, user.money, 0.001);
        assertEquals(2, device.server().store().order(user, "V240511002").status);
        // The payment result leads to the order's page.
        assertEquals(VideoOrderDetailActivity.class, device.front().getClass());
        assertEquals("客服正在处理中，请稍后...", device.text("video_order_detail_tv_statusName"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndPaysNothing() throws Exception {
        Store.User user = openUnpaidPurchases();
        device.steps("tv_pay_now", "cb_balance");
        String code = device.server().store().sentCode(user.phone);
        // The typed code differs from the sent one in its first digit. A sent code starting with 0
        // gets 111111 and any other gets 000000, so the mismatch holds whatever code was sent.
        typeCode(code.startsWith("0") ? "111111" : "000000");
        assertEquals("验证码错误，请重新输入", device.text("phone_verify_dialog_tv_result"));
        assertEquals(128.5, user.money, 0.001);
        assertEquals(1, device.server().store().order(user, "V240511002").status);
    }

    @Test
    public void aBalanceShortOfThePriceLeavesTheRestToWeChatWhichNeverPays() throws Exception {
        Store.User user = openUnpaidPurchases();
        // Verified a moment ago: no new code; 10 yuan for a 40 yuan order.
        user.payVerifiedUntil = System.currentTimeMillis() + 60000;
        user.money = 10;
        device.steps("tv_pay_now", "cb_balance", "c_we_pay");
        // Only the newest toast is compared, because earlier steps may have shown others. The
        // balance still reads 10, so the part the balance would cover is not taken when the other
        // channel fails.
        assertEquals("支付失败", device.toasts().get(device.toasts().size() - 1));
        assertEquals(CheckStandActivity.class, device.front().getClass());
        assertEquals(10, user.money, 0.001);
        assertEquals(1, device.server().store().order(user, "V240511002").status);
    }

    @Test
    public void theSitesCashierLinkPaysItsOrderThenTheBuyerTalksToTheSeller() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        user.payVerifiedUntil = System.currentTimeMillis() + 60000;
        device.launch(SplashActivity.class);
        // The home page's third notice links to the cashier of an unpaid order.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "view_flipper#2");
        // The notice jumps straight to the cashier for order B240509004. With the code waived,
        // ticking the balance pays the 50 at once, leaving 128.5 − 50 = 78.5.
        assertEquals("￥50.00", device.text("tv_pay_money"));
        device.steps("cb_balance");
        assertEquals(78.5, user.money, 0.001);
        // A guaranteed trade is delivered in the chat with the seller.
        assertEquals(WebChatActivity.class, device.front().getClass());
        // The chat learns which order it concerns through the key_order_no extra.
        assertEquals("B240509004", device.front().getIntent().getStringExtra("key_order_no"));
    }

    @Test
    public void anOrderPricedInUCoinIsPaidInUCoin() throws Exception {
        Store.User user = openUnpaidPurchases();
        // The second unpaid order, 20 U-coin, paid from its detail.
        device.steps("recycler_view_buy#1", "tv_pay_now");
        assertEquals(UCoinPayActivity.class, device.front().getClass());
        assertEquals("20钻", device.text("tv_pay_coin"));
        device.steps("btn_confirm");
        typeCode(device.server().store().sentCode(user.phone));
        // Paying 20 U-coin leaves 10, so the user held 30 before. The yuan balance stays at 128.5
        // because only U-coin was spent.
        assertEquals(10, user.uCoin);
        assertEquals(128.5, user.money, 0.001);
        assertEquals(2, device.server().store().order(user, "B240510009").status);
    }

    @Test
    public void aPaidPhoneTopUpLeadsToThePhoneOrders() throws Exception {
        Store.User user = openUnpaidPurchases();
        user.payVerifiedUntil = System.currentTimeMillis() + 60000;
        device.steps("title_bar_title_ll", "user_buy_tv_phone_order", "recycler_view_buy_phone#0", "tele_order_detail_ll_pay",
                "cb_balance");
        assertEquals(2, device.server().store().order(user, "P240511002").status);
        // The result opens the purchases; the list below it turned to the phone orders.
        assertEquals(UserBuyActivity.class, device.front().getClass());
        // After two backs the front is again UserBuyActivity, and looking up
        // recycler_view_buy_phone there is the check that this lower page shows phone orders.
        device.steps("back", "back");
        assertEquals(UserBuyActivity.class, device.front().getClass());
        device.view("recycler_view_buy_phone");
    }

    @Test
    public void moreUCoinThanTheTopUpShowsNoBalanceTakenWhenTheBalanceIsTicked() throws Exception {
        Store.User user = openUnpaidPurchases();
        user.payVerifiedUntil = System.currentTimeMillis() + 60000;
        user.uCoin = 50;
        user.money = 0.3;
        // The 49.50 yuan top-up: the U-coin and the little balance leave it short, so it stays unpaid.
        device.steps("title_bar_title_ll", "user_buy_tv_phone_order", "recycler_view_buy_phone#0", "tele_order_detail_ll_pay",
                "cb_u_coin", "cb_balance");
        assertEquals(CheckStandActivity.class, device.front().getClass());
        // With 50 U-coin against 49.50 yuan the coin line reads -50.00. Ticking the balance then
        // takes -0.00 of the 0.3 held, and the order stays at status 1.
        assertEquals("-50.00", device.text("tv_use_coin"));
        assertEquals("-0.00", device.text("tv_use_money"));
        assertEquals(1, device.server().store().order(user, "P240511002").status);
    }

    /** Logged in earlier; Me (which keeps the user id), my purchases, waiting for payment. */
    private Store.User openUnpaidPurchases() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        // tab_layout_buy#1 is the second tab, the waiting-for-payment list, newest first.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_user_buy", "tab_layout_buy#1");
        return user;
    }

    /** The six digits into the verification dialog's boxes; the last one sends the code. */
    private void typeCode(String code) throws Exception {
        // Exactly six boxes, et1 to et6, get one character each. A code shorter than six
        // characters makes charAt throw StringIndexOutOfBoundsException before the last box is
        // filled.
        for (int i = 0; i < 6; i++) {
            device.step("et" + (i + 1) + "=" + code.charAt(i));
        }
    }
}
