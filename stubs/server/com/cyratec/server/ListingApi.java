// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend: the user's own listings (the commodities whose sellerId is the
 * user) by state, and putting them on or off the shelf or deleting them.
 */
class ListingApi {

    /** Store.Commodity.status (1..5) → the status the listing tabs send (8 on sale, 3 sold, 2 off the shelf, 7 failed). */
    private static final int[] TAB_STATUS = {0, 8, 8, 3, 2, 7};
    private static final String[] STATUS_NAMES = {"", "出售中", "交易中", "已售出", "已下架", "审核失败"};
    private static final int ON_SALE = 1;
    private static final int OFF_SHELF = 4;

    static void register(StubServer server, Store store) {
        server.route("/UserCenter/userCommotidyList", true, call -> listings(store, call));
        server.route("/UserCenter/operCommoditys", true, call -> operate(store, call));
        server.route("/UserCenter/GetSellHistoryGameListForSearch", true, call -> games(store, call.user));
    }

    private static List<Store.Commodity> own(Store store, Store.User user) {
        List<Store.Commodity> own = new ArrayList<>();
        for (Store.Commodity commodity : store.commodities) {
            if (user.userId.equals(commodity.sellerId)) {
                own.add(commodity);
            }
        }
        return own;
    }

    /**
     * UserPublishCommodity page (list, totalPage) of the user's listings in the tab's status (-1
     * all), game, area, server, type, commodityNo and date window, newest first, with the actions
     * each state allows.
     */
    private static Object listings(Store store, Call call) {
        int status = call.intParam("status", -1);
        List<Store.Commodity> found = new ArrayList<>();
        for (Store.Commodity commodity : own(store, call.user)) {
            String number = call.param("commodityNo");
            if ((status == -1 || TAB_STATUS[commodity.status] == status)
                    && is(call.intParam("gameId", -1), commodity.gameId) && is(call.intParam("areaId", -1), commodity.areaId)
                    && is(call.intParam("serverId", -1), commodity.serverId)
                    && is(call.intParam("commodityType", -1), commodity.typeId)
                    && (number == null || number.isEmpty() || commodity.commodityNo.contains(number.trim().toUpperCase()))
                    && OrderApi.inWindow(commodity.addTime, call)) {
                found.add(commodity);
            }
        }
        found.sort(Comparator.comparing((Store.Commodity c) -> c.addTime).reversed());
        int pageIndex = Math.max(1, call.intParam("pageIndex", 1));
        int pageSize = call.intParam("pageSize", 0) > 0 ? call.intParam("pageSize", 0) : 20;
        List<Object> rows = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            Store.Commodity c = found.get(i);
            Store.Game game = store.game(c.gameId);
            Store.Server server = store.server(c.serverId);
            int business = store.type(c.typeId).businessType == 5 ? 5 : c.business;
            rows.add(obj("commodityNo", c.commodityNo, "title", c.title, "addTime", c.addTime,
                    "statusName", STATUS_NAMES[c.status], "price", c.price, "number", c.stock,
                    "gameAreaAndServer", game.name + "/" + store.area(c.areaId).name + "/" + server.name,
                    "game", String.valueOf(c.gameId), "gameId", String.valueOf(c.gameId), "server", String.valueOf(c.serverId),
                    "images", c.images.isEmpty() ? "" : call.schemeRelative(c.images.get(0)),
                    "businessType", String.valueOf(business),
                    "businessTypeName", business == 5 ? "帐号交易" : business == 4 ? "担保交易" : "寄售交易",
                    "commodityType", String.valueOf(c.typeId),
                    "ifShowJiaoyi", c.status == 2 ? 1 : 0, "tradingNumber", c.status == 2 ? 1 : 0,
                    "ifShowXiajia", c.status == ON_SALE ? 1 : 0, "ifShowShangjia", c.status == OFF_SHELF ? 1 : 0,
                    "ifShowEdit", c.status == ON_SALE || c.status == OFF_SHELF ? 1 : 0,
                    "ifShowEditAgain", c.status == 5 ? 1 : 0, "ifShowFail", c.status == 5 ? 1 : 0,
                    "ifShowShanchu", c.status >= 3 ? 1 : 0));
        }
        return obj("list", rows, "totalPage", (found.size() + pageSize - 1) / pageSize);
    }

    private static boolean is(int wanted, int value) {
        return wanted == -1 || wanted == 0 || wanted == value;
    }

    /**
     * OperateRequest commodityNoList ("A,B") and type: 1 puts listings taken off the shelf back on
     * sale (with stock left), 2 takes listings on sale off the shelf, 3 deletes listings that are
     * sold, off the shelf or failed. All of them or none.
     */
    private static Object operate(Store store, Call call) throws ApiError {
        int type = call.intParam("type", 0);
        List<Store.Commodity> own = own(store, call.user);
        List<Store.Commodity> chosen = new ArrayList<>();
        for (String number : String.valueOf(call.param("commodityNoList")).split(",")) {
            Store.Commodity commodity = store.commodity(number.trim());
            if (commodity == null || !own.contains(commodity)) {
                throw ApiError.failed("-1", "商品" + number + "不存在");
            }
            boolean allowed = type == 1 ? commodity.status == OFF_SHELF && commodity.stock > 0
                    : type == 2 ? commodity.status == ON_SALE : type == 3 && commodity.status >= 3;
            if (!allowed) {
                throw ApiError.failed("-1", "商品" + number + (type == 1 ? "不能上架" : type == 2 ? "不能下架" : "正在出售，不能删除"));
            }
            chosen.add(commodity);
        }
        for (Store.Commodity commodity : chosen) {
            if (type == 3) {
                store.commodities.remove(commodity);
            } else {
                commodity.status = type == 1 ? ON_SALE : OFF_SHELF;
            }
        }
        return null;
    }

    /** List of GameModel: the games of the user's listings and sales, once each. */
    private static Object games(Store store, Store.User user) {
        Set<Store.Game> games = new LinkedHashSet<>();
        for (Store.Commodity commodity : own(store, user)) {
            games.add(store.game(commodity.gameId));
        }
        for (Store.Order order : user.orders) {
            if ("seller".equals(order.role) && OrderApi.game(store, order) != null) {
                games.add(OrderApi.game(store, order));
            }
        }
        List<Object> result = new ArrayList<>();
        for (Store.Game game : games) {
            result.add(obj("id", game.id, "name", game.name));
        }
        return result;
    }
}
