package com.cyratec.module.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.bean.GoodsTypeBean;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.network.response.CommodityModel;
import com.cyratec.server.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommodityListActivityTest {

    @Rule public final Device device = new Device();

    /** A server's game coins: retail offer on top, sorted by price, filtered by price, a filter matching nothing. */
    @Test
    public void aServersCoinsAreSortedFilteredAndAnEmptyFilterShowsTheEmptyState() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏币 → 电信一区 → 风语者
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#0",
                "recycler_view#1", "recycler_view#1");
        assertTrue(device.shows("1元=12.5万金币"));
        assertEquals(list("C1001", "C1008"), rows("recycler_view"));

        device.steps("tab_price", "recycler_view#2");
        assertTrue(device.shows("价格最高"));
        assertEquals(list("C1008", "C1001"), rows("recycler_view"));

        device.steps("tab_select", "et_min_price=150", "tv_confirm");
        assertEquals(list("C1008"), rows("recycler_view"));
        device.steps("tab_select", "et_min_price=1000", "tv_confirm");
        assertTrue(device.view("commodity_list_ll_select").isShown());
        assertFalse(device.shows("2000万金币 寄售"));
    }

    /** Accounts: the list's ads show; the filter screen's attribute, hero, service and special type narrow the list. */
    @Test
    public void accountFiltersOfTheFilterScreenNarrowTheList() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#2",
                "recycler_view#1", "recycler_view#1");
        assertEquals(list("C1002", "C1006", "C1007", "C1011"), rows("commodity_list_rv_account"));
        assertTrue(device.view("commodity_list_iv_bootom_ad").isShown() && device.view("commodity_list_rl_float_ad").isShown());

        // 职业 战士, hero 火法, service 可赔付, special type 坐骑
        device.steps("tab_select", "check_box", "recycler_view_hero#1", "recycler_view_goods_service#0",
                "recycler_view_goods_type#1", "tv_confirm");
        assertEquals(list("C1007"), rows("commodity_list_rv_account"));
    }

    /** The filter screen's special types: a third-level type picked and tapped again is no longer marked. */
    @Test
    public void aThirdLevelTypeTappedAgainIsDeselected() throws Exception {
        Store.SpecialType sword = new Store.SpecialType();
        sword.id = "12";
        sword.name = "长剑";
        sword.parentId = "11";
        device.server().store().game(11).specialTypes.add(sword);
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者, then 武器 → 单手剑 → 长剑, twice
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "tab_select", "recycler_view_goods_type#0",
                "recycler_view_goods_type_child#0", "recycler_view_goods_type_child#0");
        GoodsTypeBean shown = (GoodsTypeBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) device.view(
                "recycler_view_goods_type_child")).getAdapter()).getItem(0);
        assertEquals("长剑", shown.name);
        assertTrue(shown.isSelected);
        device.step("recycler_view_goods_type_child#0");
        assertFalse(shown.isSelected);
    }

    /** The area and type pops change the list; a type without goods there offers the types that have some. */
    @Test
    public void popsChangeTheListAndATypeWithoutGoodsOffersOthers() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 装备 → 电信一区 → 风语者
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#1",
                "recycler_view#1", "recycler_view#1");
        assertEquals(list("C1004"), rows("recycler_view"));
        device.steps("tab_area", "recycler_view_server#2");
        assertEquals(list("C1009"), rows("recycler_view"));

        device.steps("tab_type", "recycler_view#2");
        assertTrue(device.shows("暂时没有商品，看看"));
        assertEquals("装备", device.text("commodity_list_tv_typeOne"));
        device.step("commodity_list_tv_typeOne");
        assertEquals(list("C1009"), rows("recycler_view"));
    }

    /** A row's actions: add to the cart (then the button opens the cart), favourite. */
    @Test
    public void aRowIsAddedToTheCartAndFavourited() throws Exception {
        Store.User user = device.server().store().users.get(0);
        // Logged in earlier, as LoginActivity leaves it.
        SharePHelper.getInstance().login().putToken(device.server().store().openSession(user));
        device.launch(SplashActivity.class);
        // 暗影之城 → 装备 → 电信一区 → 风语者
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "iv_close", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "recycler_view#1", "recycler_view@0", "item_commodity_ll_add_car");
        assertTrue(device.toasts().contains("添加成功"));
        assertEquals("C1004", user.cart.get(user.cart.size() - 1).commodityNo);
        device.steps("recycler_view@0", "item_commodity_ll_collect");
        assertTrue(device.toasts().contains("收藏成功"));
        assertTrue(user.favorites.contains("C1004"));
        device.steps("recycler_view@0", "item_commodity_ll_add_car");
        assertEquals(com.cyratec.module.user.ShoppingTrolleyActivity.class, device.front().getClass());
    }

    static List<String> list(String... numbers) {
        return java.util.Arrays.asList(numbers);
    }

    List<String> rows(String list) {
        return rows(device, list);
    }

    /** The commodity numbers of the shown rows of that list. */
    public static List<String> rows(Device device, String list) {
        List<String> numbers = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) device.view(list)).getAdapter()).getData()) {
            numbers.add(((CommodityModel) row).commodityNo);
        }
        return numbers;
    }
}
