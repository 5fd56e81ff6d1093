/*
 * Covers the fund statement: the month sums, re-sending a returned withdrawal to another card, and
 * the date-range picker with its tabs. Each test logs in as demo2024 by putting a fresh session
 * token into SharePHelper before launching the splash.
 */
package com.cyratec.module.user.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFundStatementActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void showsTheMonthsSumsAReturnedWithdrawalTakesANewCard() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("demo2024");
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_fund", "c_fund_statement");
        // The sums are shown with two decimal places after a colon, and at least one withdrawal
        // row must be in the returned state.
        assertTrue(device.shows("总收入: 188.50元") && device.shows("总支出: 80.00元") && device.shows("已退回"));

        device.steps("recycler_view#0", "with_draw_detail_ll_bank_modify", "recycler_view#2",
                "with_draw_detail_et_card_modify=6228480000111122", "with_draw_detail1_sumbit_modify");
        // The card is masked down to its last four digits, 1122 from 6228480000111122, after the
        // bank name picked from list item 2.
        assertEquals("中国农业银行*****1122 30.00元", device.text("with_draw_detail_tv_bank") + " " + device.text("with_draw_detail_tv_money"));
        // Re-submitting sets the first withdrawal back to status 0 and stores the new card as its
        // return account.
        assertEquals("0 6228480000111122", user.withdrawals.get(0).status + " " + user.withdrawals.get(0).backAcc);
    }

    @Test
    public void choosesARangeThenSwitchingTabsListsTheIncomeRows() throws Exception {
        Store store = device.server().store();
        SharePHelper.getInstance().login().putToken(store.openSession(store.user("demo2024")));
        device.launch(SplashActivity.class);
        // Tab 3 is shown, left and shown again after the range is confirmed, so the income rows
        // must appear when switching back, not only on first show.
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_fund", "c_fund_statement",
                "title_bar_right", "btn_submit", "tab_layout#3", "tab_layout#2", "tab_layout#3");
        assertTrue(device.shows("S240420001") && device.shows("出售商品"));
    }
}
