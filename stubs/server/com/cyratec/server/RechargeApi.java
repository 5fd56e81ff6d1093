// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's backend: the current generation's recharge centre, point cards (the
 * store's pointCards, shared with the old generation), phone credit (the store's face values at
 * its phone discount) and video memberships.
 */
class RechargeApi {

    private static final String CODE_FAILED = "-1";
    private static final String PHONE = "1[3-9]\\d{9}";
    private static final int MAX_CARDS = 10;

    static void register(StubServer server, Store store) {
        // point cards
        server.route("/Card/getHotGame", false, call -> cardGames(store, call));
        server.route("/Card/getCardPriceList", true, call -> {
            int gameId = call.intParam("gameId", -1);
            List<Object> cards = new ArrayList<>();
            for (int i = 0; i < store.pointCards.size(); i++) {
                Store.PointCard card = store.pointCards.get(i);
                if (card.gameId == gameId) {
                    cards.add(obj("id", i, "point", card.point, "price", card.price,
                            "isAreaAndServer", card.areaServer ? 1 : 0, "title", store.game(gameId).name + " " + card.point + "点"));
                }
            }
            return cards;
        });
        server.route("/Card/getCardCZList", true, call -> recentAccounts(call.user, "card", "gameAccount"));
        server.route("/Card/createCardOrder", true, call -> obj("orderNo", cardOrder(store, call).orderNo));

        // phone credit
        server.route("/card/getOperator", true, call -> obj("phoneNo", call.param("phoneNo"), "provice", "",
                "operatorName", operator(store, call.param("phoneNo")).name));
        server.route("/card/getCommodity", true, call -> {
            List<Object> list = new ArrayList<>();
            for (int face : store.phoneFaceValues) {
                list.add(obj("id", face, "faceValue", face, "name", face + "元话费"));
            }
            return list;
        });
        server.route("/card/getSellPrice", true, call -> {
            if (store.phoneOperators.stream().noneMatch(operator -> operator.name.equals(call.param("operatorName")))) {
                throw ApiError.failed(CODE_FAILED, "暂不支持该运营商");
            }
            List<Object> prices = new ArrayList<>();
            for (JsonElement id : JsonParser.parseString(call.body).getAsJsonArray()) {
                prices.add(obj("commodityId", id.getAsInt(), "sellPrice", phonePrice(store, id.getAsInt())));
            }
            return prices;
        });
        server.route("/Card/getPhoneCZList", true, call -> recentAccounts(call.user, "phone", "phoneNo"));
        server.route("/card/createPhoneOrder", true, call -> {
            FundApi.needCertified(call.user);
            int face = call.intParam("commodityId", 0);
            String phone = call.param("phoneNo");
            String operator = operator(store, phone).name;
            return newOrder(store, call.user, "phone", operator.substring(2) + "话费 " + face + "元", phonePrice(store, face), 1, phone).orderNo;
        });

        // video memberships
        server.route("/FilmMember/GetFmServerList", true, call -> {
            List<Object> sites = new ArrayList<>();
            for (Store.FilmServer site : store.filmServers) {
                sites.add(obj("id", site.id, "name", site.name));
            }
            return sites;
        });
        server.route("/FilmMember/GetFmCommodityList", true, call -> films(store, call));
        server.route("/FilmMember/GetCommodityInfo", true, call -> {
            Store.FilmCommodity film = film(store, call.param("commodityNo"));
            return obj("commodityNo", film.commodityNo, "title", film.title, "price", film.price,
                    "wholesaleprice", film.wholesalePrice, "wholesaleminnum", film.wholesaleMin, "number", film.stock);
        });
        server.route("/FilmMember/CreateFmOrder", true, call -> filmOrder(store, call).orderNo);
    }

    // ---- orders ----

    /**
     * RequestModel gameId, point, buyCount (1-10), account, areaId, serverId (-1: none) → a point-card
     * order waiting for payment.
     */
    private static Store.Order cardOrder(Store store, Call call) throws ApiError {
        FundApi.needCertified(call.user);
        int gameId = call.intParam("gameId", -1);
        int point = call.intParam("point", -1);
        int count = call.intParam("buyCount", 1);
        Store.PointCard card = null;
        for (Store.PointCard candidate : store.pointCards) {
            card = candidate.gameId == gameId && candidate.point == point ? candidate : card;
        }
        String account = call.param("account") == null ? "" : call.param("account").trim();
        int serverId = call.intParam("serverId", -1);
        Store.Area area = store.areaOf(serverId);
        if (card == null) {
            throw ApiError.failed(CODE_FAILED, "请选择充值的面值");
        }
        if (count < 1 || count > MAX_CARDS) {
            throw ApiError.failed(CODE_FAILED, "单次最多只能购买10件!");
        }
        if (account.isEmpty()) {
            throw ApiError.failed(CODE_FAILED, "输入要充值的账号");
        }
        if (serverId != -1 && (area == null || store.gameOf(area.id).id != gameId)) {
            throw ApiError.failed(CODE_FAILED, "请选择服务器");
        }
        Store.Order order = newOrder(store, call.user, "card", store.game(gameId).name + "点卡 " + point + "元",
                card.price * count, count, account);
        order.gameId = gameId;
        order.serverId = Math.max(0, serverId);
        return order;
    }

    /**
     * RequestModel commodityNo, number, remark (the phone to notify; the user's own when empty) → a
     * membership order at the retail price, or the wholesale price from its least number on.
     */
    private static Store.Order filmOrder(Store store, Call call) throws ApiError {
        FundApi.needCertified(call.user);
        Store.FilmCommodity film = film(store, call.param("commodityNo"));
        int number = call.intParam("number", 1);
        if (number < 1 || number > film.stock) {
            throw ApiError.failed(CODE_FAILED, "库存不足");
        }
        double price = film.wholesalePrice > 0 && number >= film.wholesaleMin ? film.wholesalePrice : film.price;
        String notify = call.param("remark") == null || call.param("remark").trim().isEmpty() ? call.user.phone : call.param("remark").trim();
        film.stock -= number;
        return newOrder(store, call.user, "video", film.title, price * number, number, notify);
    }

    /** A purchase of the user waiting for payment, in the user's orders (where the cashier and the order lists find it). */
    static Store.Order newOrder(Store store, Store.User user, String kind, String title, double amount, int count,
                                        String account) {
        Store.Order order = new Store.Order();
        order.orderNo = store.newNumber("card".equals(kind) ? "K" : "phone".equals(kind) ? "P" : "V");
        order.role = "buyer";
        order.kind = kind;
        order.status = 1;
        order.title = title;
        order.amount = FundApi.round(amount);
        order.count = count;
        order.account = account;
        order.addTime = Store.now();
        user.orders.add(order);
        return order;
    }

    /** List of RechargeBean: the accounts (or numbers) the user's orders of a kind recharged, newest first, each once. */
    private static Object recentAccounts(Store.User user, String kind, String field) {
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order order : user.orders) {
            if (kind.equals(order.kind)) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((Store.Order order) -> order.addTime).reversed());
        List<String> seen = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (Store.Order order : orders) {
            if (!seen.contains(order.account)) {
                seen.add(order.account);
                list.add(obj(field, order.account));
            }
        }
        return list;
    }

    /** List of GameModel: the games with point cards, by letter, hot ones marked. */
    private static Object cardGames(Store store, Call call) {
        List<Store.Game> games = new ArrayList<>();
        for (Store.PointCard card : store.pointCards) {
            Store.Game game = store.game(card.gameId);
            if (game != null && !games.contains(game)) {
                games.add(game);
            }
        }
        games.sort(Comparator.comparing((Store.Game g) -> g.firstCharactor).thenComparing(g -> g.pinyin));
        List<Object> list = new ArrayList<>();
        for (Store.Game game : games) {
            list.add(obj("id", game.id, "gameid", game.id, "name", game.name, "gameName", game.name, "pinyin", game.pinyin,
                    "firstCharactor", game.firstCharactor, "hot", game.hot ? 1 : 0, "gameImage", call.url(game.image)));
        }
        return list;
    }

    /** The operator of a phone number; an error for a number that is not a phone's. */
    static Store.PhoneOperator operator(Store store, String phone) throws ApiError {
        if (phone == null || !phone.matches(PHONE)) {
            throw ApiError.failed(CODE_FAILED, "请输入正确的手机号码");
        }
        for (Store.PhoneOperator operator : store.phoneOperators) {
            if (operator.prefixes.contains(phone.substring(0, 3))) {
                return operator;
            }
        }
        throw ApiError.failed(CODE_FAILED, "暂不支持该号段");
    }

    /** A face value's price at the phone discount; an error for a face value not sold. */
    static double phonePrice(Store store, int face) throws ApiError {
        if (!store.phoneFaceValues.contains(face)) {
            throw ApiError.failed(CODE_FAILED, "该面值暂不可充");
        }
        return FundApi.round(face * store.phoneDiscount);
    }

    /** RechargeBean1: a page of a site's memberships (all sites without serverid); pageSize is the page count. */
    private static Object films(Store store, Call call) {
        int site = call.intParam("serverid", -1);
        List<Object> films = new ArrayList<>();
        for (Store.FilmCommodity film : store.filmCommodities) {
            if (site == -1 || film.serverId == site) {
                films.add(obj("commodityNo", film.commodityNo, "title", film.title, "lbltitle", film.label,
                        "price", film.price, "image", film.image));
            }
        }
        int pageIndex = Math.max(1, call.intParam("pageIndex", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.min(films.size(), (pageIndex - 1) * pageSize);
        return obj("pageSize", (films.size() + pageSize - 1) / pageSize, "imgprefix", call.base,
                "list", films.subList(from, Math.min(films.size(), from + pageSize)));
    }

    static Store.FilmCommodity film(Store store, String commodityNo) throws ApiError {
        for (Store.FilmCommodity film : store.filmCommodities) {
            if (film.commodityNo.equals(commodityNo)) {
                return film;
            }
        }
        throw ApiError.failed(CODE_FAILED, "商品不存在");
    }
}
