// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: the user's orders (Store.User.orders) as the order screens read
 * them: the buy and sell lists and their search, the trade, account, point-card, phone and video
 * details, the timeline, and what the buyer or seller does with an order. Each screen shows an
 * order's stage (Store.Order.status) in its own numbers, from the tables below.
 */
class OrderApi {

    /** Store.Order.status (1..6) → the status the order lists send and read (0 unpaid ... 10 refunding). */
    private static final int[] LIST_STATUS = {0, 0, 1, 11, 2, -2, 10};
    /** → UserOrder.orderStatus of the detail screens. */
    private static final int[] DETAIL_STATUS = {0, 0, 1, 1, 2, 3, 5};
    /** → the point-card screens' status (2 unpaid, 4 recharging, 1 done, 3 cancelled). */
    private static final int[] CARD_STATUS = {2, 2, 4, 4, 1, 3, 3};
    /** → the phone top-up screens' status (0 unpaid, 1 recharging, 3 done, 4 cancelled). */
    private static final int[] PHONE_STATUS = {0, 0, 1, 1, 3, 4, 4};
    /** → the video membership screen's status (0 unpaid, 1 in hand, 2 done, 3 cancelled). */
    private static final int[] VIDEO_STATUS = {0, 0, 1, 1, 2, 3, 3};

    private static final String[] BUYER_STATUS_NAMES = {"", "等待付款", "等待卖家发货", "卖家已发货，等待确认收货", "交易完成", "交易关闭", "退款中"};
    private static final String[] SELLER_STATUS_NAMES = {"", "等待买家付款", "买家已付款，等待发货", "已发货，等待买家确认", "交易完成", "交易关闭", "退款中"};
    private static final String[] RECHARGE_STATUS_NAMES = {"", "等待支付", "充值中", "充值中", "充值成功", "订单取消", "订单取消"};

    /** The game id the apps give video memberships. */
    static final int VIDEO_GAME_ID = 598;
    /** Days after delivery when the seller gets the money of a trade (accounts: 3 days). */
    private static final int INSPECTION_DAYS = 1;

    static void register(StubServer server, Store store) {
        server.route("/Order/orderList", true, call -> orderList(store, call));
        server.route("/Order/GetMsgNum", true, call -> unreadChats(call));
        server.route("/Order/getOrderStatus", true, call -> where(store, call));
        server.route("/Order/orderInfo", true, call -> detail(store, call, order(store, call)));
        server.route("/Order/orderLogList", true, call -> timeline(order(store, call)));
        server.route("/Order/reBuy", true, call -> reBuy(store, call));
        server.route("/Order/ReceiveCompleted", true, call -> receive(store, call, true));
        server.route("/Order/ReceiveFailed", true, call -> receive(store, call, false));
        server.route("/Order/saveEvaluatePraise", true, call -> evaluate(store, call, "praise"));
        server.route("/Order/saveEvaluateComplain", true, call -> evaluate(store, call, "complain"));
        server.route("/Order/confirmBuy", true, call -> confirmBuy(store, call));
        server.route("/Order/getMessageInfo", true, call -> accountInfo(store, call));
        server.route("/Order/delayOrderInfo", true, call -> delay(store, call));
        server.route("/Card/getCardOrderList", true, call -> rechargeList(store, call, "card"));
        server.route("/Card/getPhoneOrderList", true, call -> rechargeList(store, call, "phone"));
        server.route("/Card/getCardOrderInfo", true, call -> rechargeDetail(store, call, "card"));
        server.route("/Card/getChargeOrderInfo", true, call -> rechargeDetail(store, call, "phone"));
        server.route("/FilmMember/GetFmOrderInfo", true, call -> rechargeDetail(store, call, "video"));
        server.route("/UserCenter/GetBuyHistoryGameListForSearch", true, call -> boughtGames(store, call.user));
    }

    // ---- the order and what it is about ----

    /** The user's order named by the call's orderNo; an error when the user has none of that number. */
    static Store.Order order(Store store, Call call) throws ApiError {
        Store.Order order = store.order(call.user, call.param("orderNo") == null ? "" : call.param("orderNo"));
        if (order == null) {
            throw ApiError.failed("-1", "订单不存在");
        }
        return order;
    }

    static String title(Store store, Store.Order order) {
        Store.Commodity commodity = store.commodity(order.commodityNo);
        return order.title != null || commodity == null ? order.title : commodity.title;
    }

    static Store.Server server(Store store, Store.Order order) {
        Store.Commodity commodity = store.commodity(order.commodityNo);
        return store.server(order.serverId != 0 || commodity == null ? order.serverId : commodity.serverId);
    }

    /** The game of the order: its listing's or the server's game, or the one it names; null for memberships. */
    static Store.Game game(Store store, Store.Order order) {
        Store.Server server = server(store, order);
        return server != null ? store.gameOf(store.areaOf(server.id).id) : store.game(order.gameId);
    }

    static int gameId(Store store, Store.Order order) {
        Store.Game game = game(store, order);
        return "video".equals(order.kind) ? VIDEO_GAME_ID : game == null ? 0 : game.id;
    }

    /** "area/server", or the game's name when the order names no server. */
    static String serverAndArea(Store store, Store.Order order) {
        Store.Server server = server(store, order);
        Store.Game game = game(store, order);
        return server != null ? store.areaOf(server.id).name + "/" + server.name : game == null ? "" : game.name;
    }

    static int typeId(Store store, Store.Order order) {
        Store.Commodity commodity = store.commodity(order.commodityNo);
        return commodity != null ? commodity.typeId : "account".equals(order.kind) ? -6 : 1;
    }

    /** 5 account trade, 4 guaranteed trade (game coins and items, delivered in the chat); 0 other kinds. */
    static int businessType(Store.Order order) {
        return "account".equals(order.kind) ? 5 : "trade".equals(order.kind) ? 4 : 0;
    }

    private static String businessTypeName(Store.Order order) {
        int business = businessType(order);
        return business == 5 ? "帐号交易" : business == 4 ? "担保交易" : "";
    }

    /** The listing's first picture, else the game's ("//host/img/..."; the rows put "http:" before it). */
    private static String image(Store store, Call call, Store.Order order) {
        Store.Commodity commodity = store.commodity(order.commodityNo);
        Store.Game game = game(store, order);
        String path = commodity != null && !commodity.images.isEmpty() ? commodity.images.get(0) : game == null ? null : game.image;
        return path == null ? "" : call.schemeRelative(path);
    }

    static String statusName(Store.Order order) {
        if (!"trade".equals(order.kind) && !"account".equals(order.kind)) {
            return RECHARGE_STATUS_NAMES[order.status];
        }
        if ("account".equals(order.kind) && order.status == 2) {
            return "buyer".equals(order.role) ? "卖家已上传账号截图，请确认购买" : "等待买家确认购买";
        }
        return ("seller".equals(order.role) ? SELLER_STATUS_NAMES : BUYER_STATUS_NAMES)[order.status];
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** UserOrder: one order as a row of the buy or sell list. */
    private static Map<String, Object> row(Store store, Call call, Store.Order order) {
        boolean buyer = "buyer".equals(order.role);
        Store.Server server = server(store, order);
        Store.CommodityType type = store.type(typeId(store, order));
        Map<String, Object> row = obj("orderNo", order.orderNo, "commodityNo", order.commodityNo,
                "title", title(store, order), "images", image(store, call, order),
                "status", LIST_STATUS[order.status], "orderStatus", DETAIL_STATUS[order.status],
                "statusName", statusName(order), "businessType", businessType(order),
                "businessTypeName", businessTypeName(order), "gameId", gameId(store, order),
                "commodityType", typeId(store, order), "commodityTypeName", type == null ? "" : type.name,
                "serverId", server == null ? -1 : server.id, "areaId", server == null ? -1 : store.areaOf(server.id).id,
                "serverAndArea", serverAndArea(store, order), "orderNumber", order.count,
                "price", order.amount / order.count, "totalPrice", order.amount, "addtime", order.addTime,
                "addTime", order.addTime,
                "ifShowRePay", flag(buyer && order.status == 1),
                "ifShowGet", flag(buyer && order.status == 3),
                "ifShowZan", flag(order.status == 4 && order.evaluation == null && businessType(order) != 0),
                "ifShowReBuy", flag(buyer && (order.status == 4 || order.status == 5)),
                "ifShowOther", flag(buyer && order.status == 5),
                "ifShowFh", flag(!buyer && order.status == 2 && businessType(order) == 4),
                "ifShowYszk", flag(!buyer && order.status == 3),
                "extractAccount", flag(buyer && "account".equals(order.kind) && order.status >= 3 && order.status <= 4),
                "roleNameTitle", buyer ? "卖家：" : "买家：", "roleName", order.partner);
        return row;
    }

    // ---- lists ----

    /**
     * UserOrder page of the buy list (type "0": trade, account and membership orders) or the sell
     * list (type "1"), newest first, narrowed by status (-1 all), orderNo or commodityNo text,
     * game, area, server, commodity type and the date window (startTime/endTime "yyyy/MM/dd").
     */
    private static Object orderList(Store store, Call call) {
        String role = "1".equals(call.param("type")) ? "seller" : "buyer";
        List<String> kinds = "buyer".equals(role) ? Arrays.asList("trade", "account", "video") : Arrays.asList("trade", "account");
        int status = call.intParam("status", -1);
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order order : call.user.orders) {
            Store.Server server = server(store, order);
            if (order.role.equals(role) && kinds.contains(order.kind)
                    && (status == -1 || LIST_STATUS[order.status] == status)
                    && contains(order.orderNo, call.param("orderNo")) && contains(order.commodityNo, call.param("commodityNo"))
                    && matches(gameId(store, order), call.intParam("gameId", -1))
                    && matches(server == null ? 0 : store.areaOf(server.id).id, call.intParam("areaId", -1))
                    && matches(server == null ? 0 : server.id, call.intParam("serverId", -1))
                    && matches(typeId(store, order), call.intParam("commodityType", -1))
                    && inWindow(order.addTime, call)) {
                found.add(order);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order order : found) {
            rows.add(row(store, call, order));
        }
        return page(call, rows);
    }

    /** The point-card or phone orders (UserOrder rows: sequence/orderNo, title/cardName, price, time, status). */
    private static Object rechargeList(Store store, Call call, String kind) {
        boolean card = "card".equals(kind);
        int status = call.intParam("status", -1);
        String number = card ? call.param("sequence") : call.param("commodityNo");
        List<Object> rows = new ArrayList<>();
        for (Store.Order order : call.user.orders) {
            int shown = (card ? CARD_STATUS : PHONE_STATUS)[order.status];
            if (kind.equals(order.kind) && (status == -1 || shown == status) && contains(order.orderNo, number)
                    && matches(gameId(store, order), call.intParam("gameId", -1))
                    && matches(order.serverId, call.intParam("serverId", -1)) && inWindow(order.addTime, call)) {
                rows.add(obj("sequence", order.orderNo, "orderNo", order.orderNo, "title", order.title,
                        "cardName", order.title, "price", order.amount, "status", shown,
                        "statusName", RECHARGE_STATUS_NAMES[order.status], "tradeTime", order.addTime,
                        "addTime", order.addTime));
            }
        }
        return page(call, rows);
    }

    /** {list, totalPage} of the rows, newest first, at pageIndex/pageSize. */
    private static Object page(Call call, List<Object> rows) {
        rows.sort(Comparator.comparing((Object row) -> String.valueOf(((Map<?, ?>) row).get("addTime"))).reversed());
        int pageIndex = Math.max(1, call.intParam("pageIndex", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
        return obj("list", rows.subList(from, Math.min(rows.size(), from + pageSize)),
                "totalPage", (rows.size() + pageSize - 1) / pageSize, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || wanted.trim().isEmpty() || value != null && value.toUpperCase().contains(wanted.trim().toUpperCase());
    }

    private static boolean matches(int value, int wanted) {
        return wanted == -1 || wanted == 0 || value == wanted;
    }

    /** Whether the day of time lies within the days of startTime..endTime, when given ("yyyy/MM/dd" or "yyyy-MM-dd", a time may follow). */
    static boolean inWindow(String time, Call call) {
        String day = day(time);
        String start = day(call.param("startTime"));
        String end = day(call.param("endTime"));
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static String day(String time) {
        return time == null ? "" : time.replace('/', '-').substring(0, Math.min(10, time.length()));
    }

    /** List of OrderMessageModel: those of the given orders ("A,B") with chat lines the user has not read. */
    private static Object unreadChats(Call call) {
        List<String> numbers = Arrays.asList(String.valueOf(call.param("orderNo")).split(","));
        List<Object> result = new ArrayList<>();
        for (Store.Order order : call.user.orders) {
            int unread = 0;
            for (Store.ChatLine line : order.chat) {
                unread += line.read ? 0 : 1;
            }
            if (numbers.contains(order.orderNo) && unread > 0) {
                result.add(obj("order", order.orderNo, "msgNum", unread));
            }
        }
        return result;
    }

    /** List of GameModel: the games of the user's purchases, once each. */
    private static Object boughtGames(Store store, Store.User user) {
        Set<Store.Game> games = new LinkedHashSet<>();
        for (Store.Order order : user.orders) {
            Store.Game game = game(store, order);
            if ("buyer".equals(order.role) && game != null) {
                games.add(game);
            }
        }
        List<Object> result = new ArrayList<>();
        for (Store.Game game : games) {
            result.add(obj("id", game.id, "name", game.name));
        }
        return result;
    }

    /**
     * ResponseModel: where the app goes with a paid order (redirectType -1 the chat: a guaranteed
     * trade waiting for delivery; 1 the order list: a recharge under way; 2 the order's detail),
     * with its businessType and gameId. An unpaid order is an error, which the payment result
     * screen asks again about.
     */
    private static Object where(Store store, Call call) throws ApiError {
        Store.Order order = order(store, call);
        if (order.status == 1) {
            throw ApiError.failed("-1", "订单尚未支付");
        }
        boolean recharge = "card".equals(order.kind) || "phone".equals(order.kind);
        int redirect = order.status == 2 && businessType(order) == 4 ? -1 : order.status == 2 && recharge ? 1 : 2;
        return obj("redirectType", redirect, "businessType", businessType(order), "gameId", gameId(store, order),
                "orderNo", order.orderNo);
    }

    // ---- details ----

    /** UserOrder of the trade and account detail screens. */
    private static Object detail(Store store, Call call, Store.Order order) {
        Map<String, Object> detail = row(store, call, order);
        boolean account = "account".equals(order.kind);
        boolean buyer = "buyer".equals(order.role);
        List<String> shots = new ArrayList<>();
        Store.Commodity commodity = store.commodity(order.commodityNo);
        if (account && commodity != null && order.status >= 2) {
            for (String image : commodity.images) {
                shots.add(call.schemeRelative(image));
            }
        }
        detail.putAll(obj("statusName1", order.status == 1 ? "，请尽快付款" : "", "leftTimes", "",
                "tradePosition", serverAndArea(store, order),
                "isSsjt", flag(account && order.status == 2), "isZlyz", flag(account && order.status >= 2),
                "isConfirmBuy", flag(account && buyer && order.status == 2 && !order.confirmed),
                "isShowExtract", flag(account && buyer && order.status == 3), "isLxkf", flag(account && order.status == 6),
                "validateResult", account && order.status >= 2 ? "账号资料验证通过" : "",
                "imageCutResult", shots.isEmpty() ? "" : "客服已完成账号截图，请查看后确认购买", "idImageList", shots,
                "kefuName", "交易客服", "kefuQQ", "800800800", "otherMoney", "0.00元"));
        return detail;
    }

    /** List of UserOrder (contentText, addTime): what happened to the order, oldest first. */
    static List<Object> timeline(Store.Order order) {
        List<Store.OrderLog> log = new ArrayList<>();
        log.add(new Store.OrderLog(order.addTime, "订单已提交"));
        if (order.payTime != null) {
            log.add(new Store.OrderLog(order.payTime, "买家已付款"));
        }
        if (order.deliverTime != null) {
            log.add(new Store.OrderLog(order.deliverTime, "account".equals(order.kind) ? "卖家已交付账号资料" : "卖家已发货"));
        }
        log.addAll(order.log);
        log.sort(Comparator.comparing(line -> line.time));
        List<Object> rows = new ArrayList<>();
        for (Store.OrderLog line : log) {
            rows.add(obj("contentText", line.text, "addTime", line.time));
        }
        return rows;
    }

    /** RechargeBean1 of the point-card, phone and membership detail screens. */
    private static Object rechargeDetail(Store store, Call call, String kind) throws ApiError {
        Store.Order order = order(store, call);
        if (!kind.equals(order.kind)) {
            throw ApiError.failed("-1", "订单不存在");
        }
        int status = ("card".equals(kind) ? CARD_STATUS : "phone".equals(kind) ? PHONE_STATUS : VIDEO_STATUS)[order.status];
        return obj("orderNo", order.orderNo, "sequence", order.orderNo, "status", status, "title", order.title,
                "number", order.count, "price", order.amount, "orderPrice", String.format("%.2f", order.amount),
                "addTime", order.addTime, "paytime", order.payTime == null ? order.addTime : order.payTime,
                "gameAccount", order.account, "phoneNo", order.account, "phone", order.account,
                "areaServer", serverAndArea(store, order),
                "cancelReason", order.cancelReason,
                "stockContent", order.status == 4 && order.delivery != null ? order.delivery : "");
    }

    // ---- what the buyer and seller do ----

    /** The buyer confirms receipt (done) or reports it missing (a refund under way); only for a delivered order. */
    private static Object receive(Store store, Call call, boolean received) throws ApiError {
        Store.Order order = order(store, call);
        if (!"buyer".equals(order.role) || order.status != 3) {
            throw ApiError.failed("-1", "订单当前状态不能" + (received ? "确认收货" : "申诉"));
        }
        order.status = received ? 4 : 6;
        order.log.add(new Store.OrderLog(Store.now(), received ? "买家确认收货，交易完成" : "买家反馈未收到货，客服介入处理，退款中"));
        return null;
    }

    /** Praise, or a complaint with its reason (leixinId 1-4) and a description of 10 characters at least; once per done order. */
    private static Object evaluate(Store store, Call call, String evaluation) throws ApiError {
        Store.Order order = order(store, call);
        if (order.status != 4 || order.evaluation != null) {
            throw ApiError.failed("-1", "该订单不能评价");
        }
        if ("complain".equals(evaluation)) {
            int reason = call.intParam("leixinId", -1);
            if (reason < 1 || reason > 4) {
                throw ApiError.failed("-1", "请选择差评原因");
            }
            if (call.param("content") == null || call.param("content").trim().length() < 10) {
                throw ApiError.failed("-1", "问题描述过短");
            }
        }
        order.evaluation = evaluation;
        order.log.add(new Store.OrderLog(Store.now(), "praise".equals(evaluation) ? "已给对方好评" : "已给对方差评"));
        return obj("orderNo", order.orderNo);
    }

    /** The buyer of an account, having seen the screenshots, buys it: the seller hands the account over. */
    private static Object confirmBuy(Store store, Call call) throws ApiError {
        Store.Order order = order(store, call);
        if (!"account".equals(order.kind) || order.status != 2 || order.confirmed) {
            throw ApiError.failed("-1", "订单当前状态不能确认购买");
        }
        order.confirmed = true;
        order.status = 3;
        order.deliverTime = Store.now();
        if (order.delivery == null) {
            order.delivery = "账号：" + order.partner + "_acc<br>密码：已由客服重置，请及时修改";
        }
        return obj("orderNo", order.orderNo);
    }

    /** UserOrder content (the account's login details) and goToUrl (the page to change them), once delivered. */
    private static Object accountInfo(Store store, Call call) throws ApiError {
        Store.Order order = order(store, call);
        if (!"account".equals(order.kind) || order.delivery == null || order.status < 3) {
            throw ApiError.failed("-1", "卖家尚未交付账号资料");
        }
        return obj("orderNo", order.orderNo, "content", order.delivery, "goToUrl", call.url("/web/account/modify?ID=" + order.orderNo));
    }

    /** ResponseModel paytime (when the seller of a delivered order gets the money) and accountType (where to). */
    private static Object delay(Store store, Call call) throws ApiError {
        Store.Order order = order(store, call);
        if (!"seller".equals(order.role) || order.status != 3 || order.deliverTime == null) {
            throw ApiError.failed("-1", "该订单不在验货期");
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar due = Calendar.getInstance();
            due.setTime(format.parse(order.deliverTime));
            due.add(Calendar.DAY_OF_MONTH, "account".equals(order.kind) ? 3 : INSPECTION_DAYS);
            return obj("paytime", format.format(due.getTime()), "accountType", "账户余额");
        } catch (java.text.ParseException e) {
            throw ApiError.failed("-1", "该订单不在验货期");
        }
    }

    /** Buying again: error code "1" sends the app to the listing's order page; a listing no longer on sale can't be bought. */
    private static Object reBuy(Store store, Call call) throws ApiError {
        Store.Commodity commodity = store.commodity(call.param("commodityNo"));
        if (commodity == null || commodity.stock <= 0) {
            throw ApiError.failed("-200006", "该商品已售出或下架");
        }
        throw ApiError.failed("1", "");
    }
}
