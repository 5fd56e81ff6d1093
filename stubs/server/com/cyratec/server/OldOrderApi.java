// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.cyratec.server.Api.money;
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
        // lists, "page" from 1 ("pageSize", 20 by default), newest first: game goods and accounts
        // bought (CardEntry), point cards (CardBuyEntry), phone top-ups (PhoneBuyEntity), listings
        // on sale, goods and accounts sold (CardEntry)
        server.oldRoute("App0014", call -> list(call, "buyer", order -> goodsRow(store, order), "trade", "account"));
        server.oldRoute("App0015", call -> list(call, "buyer", order -> obj("sequence", order.orderNo, "title", order.title,
                "price", money(order.amount), "status", CARD_CODES[order.status - 1], "tradeTime", order.addTime), "card"));
        server.oldRoute("App0017", call -> list(call, "buyer", order -> obj("orderNo", order.orderNo, "cardName", order.title,
                "price", money(order.amount), "status", PHONE_CODES[order.status - 1], "addtime", order.addTime), "phone"));
        server.oldRoute("App0018", call -> selling(store, call));
        server.oldRoute("App0019", call -> list(call, "seller", order -> goodsRow(store, order), "trade", "account"));
        // details of one "orderNo": goods or account (with its log), point card, phone top-up
        server.oldRoute("App0025", call -> detail(call, order -> goodsDetail(store, order), "trade", "account"));
        server.oldRoute("App0026", call -> detail(call, order -> cardDetail(store, order), "card"));
        server.oldRoute("App0027", call -> detail(call, OldOrderApi::phoneDetail, "phone"));
    }

    /** A page of the user's orders on that side of those kinds, newest first, each as row makes it. */
    private static OldAnswer list(Call call, String role, Function<Store.Order, Object> row, String... kinds) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order order : call.user.orders) {
            if (order.role.equals(role) && List.of(kinds).contains(order.kind)) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((Store.Order order) -> order.addTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.Order order : OldSelfApi.page(orders, call.intParam("page", 1), call.intParam("pageSize", 20))) {
            rows.add(row.apply(order));
        }
        return new OldAnswer(OK, "", rows);
    }

    private static Object goodsRow(Store store, Store.Order order) {
        return obj("orderNo", order.orderNo, "commodityNo", order.commodityNo, "title", OrderApi.title(store, order),
                "price", order.amount, "orderNumber", order.count, "status", GOODS_CODES[order.status - 1],
                "addTime", order.addTime, "payTime", order.payTime);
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
            rows.add(obj("commodityNo", commodity.commodityNo, "title", commodity.title, "price", money(commodity.price),
                    "number", String.valueOf(commodity.stock), "statusName", commodity.status == 1 ? "出售中" : "交易中",
                    "addtime", commodity.addTime));
        }
        return new OldAnswer(OK, "", rows);
    }

    /** The user's order "orderNo", if of one of those kinds, as detail makes it. */
    private static OldAnswer detail(Call call, Function<Store.Order, Object> detail, String... kinds) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        for (Store.Order order : call.user.orders) {
            if (order.orderNo.equals(call.param("orderNo")) && List.of(kinds).contains(order.kind)) {
                return new OldAnswer(OK, "", detail.apply(order));
            }
        }
        return new OldAnswer("2", "订单不存在", "");
    }

    /** GoodsDetailEntry with ordersLogRecords {addtime, contentText}, oldest first. */
    private static Object goodsDetail(Store store, Store.Order order) {
        List<Object> log = new ArrayList<>();
        for (Object line : OrderApi.timeline(order)) {
            Map<?, ?> row = (Map<?, ?>) line;
            log.add(obj("addtime", row.get("addTime"), "contentText", row.get("contentText")));
        }
        return obj("orderNo", order.orderNo, "commodityNo", order.commodityNo,
                "title", OrderApi.title(store, order), "price", money(order.amount), "number", String.valueOf(order.count),
                "areaServer", OrderApi.serverAndArea(store, order), "gameAccountName", order.account == null ? "" : order.account,
                "otherMoney", "0.00", "status", String.valueOf(GOODS_CODES[order.status - 1]),
                "statusName", GOODS_NAMES[order.status - 1], "ordersLogRecords", log);
    }

    /** A point card order: sequence, point, areaServer, price, status (text), paytime, gameaccount. */
    private static Object cardDetail(Store store, Store.Order order) {
        return obj("sequence", order.orderNo, "title", order.title, "point", order.title.replaceAll("\\D", ""),
                "areaServer", OrderApi.serverAndArea(store, order), "price", money(order.amount),
                "status", String.valueOf(CARD_CODES[order.status - 1]), "statusName", CARD_NAMES[order.status - 1],
                "number", String.valueOf(order.count), "paytime", order.payTime == null ? "" : order.payTime,
                "gameaccount", order.account);
    }

    /** A phone top-up order: phone, cardName, price, status (text), parValue, number, type, addTime. */
    private static Object phoneDetail(Store.Order order) {
        return obj("orderNo", order.orderNo, "phone", order.account, "cardName", order.title,
                "price", money(order.amount), "status", String.valueOf(PHONE_CODES[order.status - 1]),
                "statusName", PHONE_NAMES[order.status - 1], "parValue", order.title.replaceAll("\\D", ""),
                "number", String.valueOf(order.count), "type", "手机充值", "addTime", order.addTime);
    }
}
