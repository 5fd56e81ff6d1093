// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's order lists and details (com.jalsalia.self
 * purchase records, order inquiry, my sales), read from the same Store.User.orders as the current
 * generation. The unified status (1 unpaid … 6 refund) is shown in each list's own codes. Status
 * "0" is success, "1" a missing or expired session, "2" any other failure.
 */
class OldOrderApi {

    private static final String OK = "0";
    private static final String SESSION_INVALID = "1";
    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";

    /** Game goods and accounts (GoodsAdapter): the code and name of unified status 1 … 6. */
    private static final int[] GOODS_CODES = {0, 9, 11, 2, 3, 12};
    private static final String[] GOODS_NAMES = {"未支付", "等待卖家处理", "等待转款", "交易成功", "交易失败(其他原因)", "客服处理"};
    /** Point cards (CardAdapter). */
    private static final int[] CARD_CODES = {2, 4, 1, 1, 5, 6};
    private static final String[] CARD_NAMES = {"等待支付", "支付成功", "购买完成", "购买完成", "已取消(支付超时)", "订单失败(其他原因)"};
    /** Phone top-ups (PhoneBuyAdapter). */
    private static final int[] PHONE_CODES = {0, 2, 3, 3, 4, 5};
    private static final String[] PHONE_NAMES = {"等待支付", "已支付", "交易成功", "交易成功", "已取消", "交易失败(其他原因)"};

    static void register(StubServer server, Store store) {
        // lists, "page" from 1 ("pageSize", 20 by default), newest first
        server.oldRoute("App0014", call -> list(store, call, "buyer"));
        server.oldRoute("App0015", call -> cards(store, call));
        server.oldRoute("App0017", call -> phones(store, call));
        server.oldRoute("App0018", call -> selling(store, call));
        server.oldRoute("App0019", call -> list(store, call, "seller"));
        // details of one "orderNo": goods or account (with its log), point card, phone top-up
        server.oldRoute("App0025", call -> goodsDetail(store, call));
        server.oldRoute("App0026", call -> cardDetail(store, call));
        server.oldRoute("App0027", call -> phoneDetail(store, call));
    }

    /** The user's orders on that side of those kinds, newest first. */
    private static List<Store.Order> orders(Call call, String role, String... kinds) {
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order order : call.user.orders) {
            if (order.role.equals(role) && List.of(kinds).contains(order.kind)) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((Store.Order order) -> order.addTime).reversed());
        return OldSelfApi.page(orders, call.intParam("page", 1), call.intParam("pageSize", 20));
    }

    /** CardEntry of the game goods and accounts bought (buyer) or sold (seller). */
    private static OldAnswer list(Store store, Call call, String role) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order order : orders(call, role, "trade", "account")) {
            rows.add(obj("orderNo", order.orderNo, "commodityNo", order.commodityNo, "title", OrderApi.title(store, order),
                    "price", order.amount, "orderNumber", order.count, "status", GOODS_CODES[order.status - 1],
                    "addTime", order.addTime, "payTime", order.payTime));
        }
        return new OldAnswer(OK, "", rows);
    }

    /** CardBuyEntry of the point cards bought. */
    private static OldAnswer cards(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order order : orders(call, "buyer", "card")) {
            rows.add(obj("sequence", order.orderNo, "title", order.title, "price", OldSelfApi.money(order.amount),
                    "status", CARD_CODES[order.status - 1], "tradeTime", order.addTime));
        }
        return new OldAnswer(OK, "", rows);
    }

    /** PhoneBuyEntity of the phone top-ups bought. */
    private static OldAnswer phones(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order order : orders(call, "buyer", "phone")) {
            rows.add(obj("orderNo", order.orderNo, "cardName", order.title, "price", OldSelfApi.money(order.amount),
                    "status", PHONE_CODES[order.status - 1], "addtime", order.addTime));
        }
        return new OldAnswer(OK, "", rows);
    }

    /** CardsellEntry of the user's listings on sale or in trade, newest first. */
    private static OldAnswer selling(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Store.Commodity> listings = new ArrayList<>();
        for (Store.Commodity commodity : store.commodities) {
            if (call.user.userId.equals(commodity.sellerId) && (commodity.status == 1 || commodity.status == 2)) {
                listings.add(commodity);
            }
        }
        listings.sort(Comparator.comparing((Store.Commodity commodity) -> String.valueOf(commodity.addTime)).reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.Commodity commodity : OldSelfApi.page(listings, call.intParam("page", 1), call.intParam("pageSize", 20))) {
            rows.add(obj("commodityNo", commodity.commodityNo, "title", commodity.title, "price", OldSelfApi.money(commodity.price),
                    "number", String.valueOf(commodity.stock), "statusName", commodity.status == 1 ? "出售中" : "交易中",
                    "addtime", commodity.addTime));
        }
        return new OldAnswer(OK, "", rows);
    }

    /** The user's order of that number and kind, or null. */
    private static Store.Order order(Store store, Call call, String... kinds) {
        Store.Order order = store.order(call.user, String.valueOf(call.param("orderNo")));
        return order != null && List.of(kinds).contains(order.kind) ? order : null;
    }

    /** GoodsDetailEntry with ordersLogRecords {addtime, contentText}, oldest first. */
    private static OldAnswer goodsDetail(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        Store.Order order = order(store, call, "trade", "account");
        if (order == null) {
            return new OldAnswer("2", "订单不存在", "");
        }
        List<Object> log = new ArrayList<>();
        for (Object line : OrderApi.timeline(order)) {
            Map<?, ?> row = (Map<?, ?>) line;
            log.add(obj("addtime", row.get("addTime"), "contentText", row.get("contentText")));
        }
        return new OldAnswer(OK, "", obj("orderNo", order.orderNo, "commodityNo", order.commodityNo,
                "title", OrderApi.title(store, order), "price", OldSelfApi.money(order.amount), "number", String.valueOf(order.count),
                "areaServer", OrderApi.serverAndArea(store, order), "gameAccountName", order.account == null ? "" : order.account,
                "otherMoney", "0.00", "status", String.valueOf(GOODS_CODES[order.status - 1]),
                "statusName", GOODS_NAMES[order.status - 1], "ordersLogRecords", log));
    }

    /** A point card order: sequence, point, areaServer, price, status (text), paytime, gameaccount. */
    private static OldAnswer cardDetail(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        Store.Order order = order(store, call, "card");
        if (order == null) {
            return new OldAnswer("2", "订单不存在", "");
        }
        return new OldAnswer(OK, "", obj("sequence", order.orderNo, "title", order.title, "point", order.title.replaceAll("\\D", ""),
                "areaServer", OrderApi.serverAndArea(store, order), "price", OldSelfApi.money(order.amount),
                "status", String.valueOf(CARD_CODES[order.status - 1]), "statusName", CARD_NAMES[order.status - 1],
                "number", String.valueOf(order.count), "paytime", order.payTime == null ? "" : order.payTime,
                "gameaccount", order.account));
    }

    /** A phone top-up order: phone, cardName, price, status (text), parValue, number, type, addTime. */
    private static OldAnswer phoneDetail(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        Store.Order order = order(store, call, "phone");
        if (order == null) {
            return new OldAnswer("2", "订单不存在", "");
        }
        return new OldAnswer(OK, "", obj("orderNo", order.orderNo, "phone", order.account, "cardName", order.title,
                "price", OldSelfApi.money(order.amount), "status", String.valueOf(PHONE_CODES[order.status - 1]),
                "statusName", PHONE_NAMES[order.status - 1], "parValue", order.title.replaceAll("\\D", ""),
                "number", String.valueOf(order.count), "type", "手机充值", "addTime", order.addTime));
    }
}
