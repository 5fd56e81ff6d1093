/*
 * Long-presses one account row in a server's list, opens its similar accounts and checks the rows
 * by account ID before and after two attribute labels are tapped. Per the test's own comment, the
 * "@2" step is the long press on row 2, while "#n" steps pick a row by index. Tapping labels 0 and
 * 1 adds C1006 at the front and keeps the other three in their order.
 */
package com.cyratec.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.module.commodity.CommodityListActivityTest;
import com.cyratec.module.start.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindSimilarityActivityTest {

    @Rule public final Device device = new Device();

    /** Accounts like a row's: same attributes at a like price, cheapest first; dropped attributes widen it. */
    @Test
    public void similarAccountsShareTheChosenAttributesAtALikePrice() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者, then a long press on 满级战士 坐骑齐全 (760 元)
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "commodity_list_rv_account@2", "account_list_item_similarity");
        assertEquals(FindSimilarityActivity.class, device.front().getClass());
        assertTrue(device.shows("职业：战士") && device.shows("等级：满级"));
        assertEquals(Arrays.asList("C1011", "C1007", "C1002"), rows());
        device.steps("find_similarity_rv_label#0", "find_similarity_rv_label#1");
        assertEquals(Arrays.asList("C1006", "C1011", "C1007", "C1002"), rows());
    }

    /**
     * Reuses the row reader from CommodityListActivityTest on the similarity list, so both tests
     * read rows the same way and compare them as ID lists.
     */
    private List<String> rows() {
        return CommodityListActivityTest.rows(device, "find_similarity_rv");
    }
}
