// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.cyratec.server.Api.money;
import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's goods (com.jalsalia.gamecoin, the sell
 * screens of com.jalsalia.self) from the same Store.commodities as the current generation. Goods
 * kinds are the store's commodity types under their old ids (CommodityType.kindId). A seller's
 * own goods carry Commodity.sellerId; publishing adds goods, which then show in both generations'
 * lists. Status "0" is success unless a code's callers read it otherwise (noted at the handler).
 */
class OldGoodsApi {

    private static final String OK = "0";
    private static final String SESSION_INVALID = "1";
    private static final String FAILED = "2";
    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";
    private static final int PAGE_SIZE = 20;
    /** The longest a listing may be published for, in days. */
    private static final int MAX_DAYS = 30;

    static void register(StubServer server, Store store) {
        // buy: areas and kinds of a game, the goods search, one goods' detail
        server.oldRoute("App0004", call -> areas(store, call));
        server.oldRoute("App0006", call -> kinds(store, call));
        server.oldRoute("App0008", call -> goods(store, call));
        server.oldRoute("App0024", call -> detail(store, call));
        // the seller's own goods: on/off sale, may the price change, new price, delete
        server.oldRoute("App0036", call -> shelf(store, call));
        server.oldRoute("App0082", call -> mayChangePrice(store, call));
        server.oldRoute("App0083", call -> changePrice(store, call));
        server.oldRoute("App0084", call -> delete(store, call));
        // sell: the publish screen's reference data and number, its pictures, publishing
        server.oldRoute("App0051", call -> sellInfo(store, call));
        server.oldUpload("CommodityNo", call -> upload(store, call));
        server.oldRoute("App0052", call -> publish(store, call));
    }

    /** List of AreaEntry {ID (text), name} of the game "id". */
    private static OldAnswer areas(Store store, Call call) {
        Store.Game game = store.game(call.intParam("id", 0));
        if (game == null) {
            return new OldAnswer(FAILED, "没有该游戏", "");
        }
        List<Object> areas = new ArrayList<>();
        for (Store.Area area : game.areas) {
            areas.add(obj("ID", String.valueOf(area.id), "name", area.name));
        }
        return new OldAnswer(OK, "", areas);
    }

    /** List of KindEntry {ID (old kind id), name}: the kinds the game "id" trades. */
    private static OldAnswer kinds(Store store, Call call) {
        Store.Game game = store.game(call.intParam("id", 0));
        if (game == null) {
            return new OldAnswer(FAILED, "没有该游戏", "");
        }
        List<Object> kinds = new ArrayList<>();
        for (Store.CommodityType type : store.commodityTypes) {
            if (game.types.contains(type.id)) {
                kinds.add(obj("ID", type.kindId, "name", type.name));
            }
        }
        return new OldAnswer(OK, "", kinds);
    }

    /**
     * List of GoodsEntry: page "page" (20 a page) of the goods on sale of gameid, and kindid,
     * areaid, serverid when given, whose title holds keyword, in orderIndex: 0 newest, 1 price
     * down, 2 price up, 4 seller's credit (business) down, 5 unit price up.
     */
    private static OldAnswer goods(Store store, Call call) {
        int game = call.intParam("gameid", 0);
        Store.CommodityType kind = kind(store, call.intParam("kindid", 0));
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
        List<Store.Commodity> found = new ArrayList<>();
        for (Store.Commodity commodity : store.commodities) {
            if (commodity.gameId == game && CommodityApi.canBuy(commodity)
                    && (call.intParam("kindid", 0) == 0 || kind != null && commodity.typeId == kind.id)
                    && is(call.intParam("areaid", 0), commodity.areaId) && is(call.intParam("serverid", 0), commodity.serverId)
                    && commodity.title.contains(keyword)) {
                found.add(commodity);
            }
        }
        switch (call.intParam("orderIndex", 0)) {
            case 1:
                found.sort(Comparator.comparingDouble((Store.Commodity c) -> c.price).reversed());
                break;
            case 2:
                found.sort(Comparator.comparingDouble(c -> c.price));
                break;
            case 4:
                found.sort(Comparator.comparingInt((Store.Commodity c) -> c.business).reversed());
                break;
            case 5:
                found.sort(Comparator.comparingDouble(c -> c.amount > 0 ? c.price / c.amount : c.price));
                break;
            default:
                found.sort(Comparator.comparing((Store.Commodity c) -> c.addTime).reversed());
                break;
        }
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Store.Commodity commodity = found.get(i);
            Store.CommodityType type = store.type(commodity.typeId);
            rows.add(obj("commodityNo", commodity.commodityNo, "title", commodity.title, "price", money(commodity.price),
                    "number", String.valueOf(commodity.stock), "businessType", commodity.business,
                    "commodityTypeName", type.name, "inputType", type.inputType, "gameName", store.game(commodity.gameId).name,
                    "areaName", store.area(commodity.areaId).name, "serverName", store.server(commodity.serverId).name,
                    "scale", scale(commodity), "scaleByJin", commodity.amount > 0
                            ? money(commodity.price / commodity.amount) + "元/" + commodity.unit : ""));
        }
        return new OldAnswer(OK, "", rows);
    }

    /**
     * GoodsDetailEntry of commodityNo: ids of game, area, server and kind (the home's "last
     * search" keeps them), the place as text, price, stock, days left ("0" when past its
     * deadline), the seller's status (1 on sale, 2 taken off, 3 in trade or sold), the pictures
     * ("|"-separated site paths), the seller's credit mark (its business) and the finished and
     * closed trades of the seller (sel*) and of the user looking (con*).
     */
    private static OldAnswer detail(Store store, Call call) {
        Store.Commodity commodity = store.commodity(String.valueOf(call.param("commodityNo")));
        if (commodity == null) {
            return new OldAnswer(FAILED, "该商品不存在或已删除", "");
        }
        Store.CommodityType type = store.type(commodity.typeId);
        int[] sold = trades(store.user(String.valueOf(commodity.sellerId)), "seller");
        int[] bought = trades(call.user, "buyer");
        return new OldAnswer(OK, "", obj("commodityNo", commodity.commodityNo, "title", commodity.title,
                "game", String.valueOf(commodity.gameId), "area", String.valueOf(commodity.areaId),
                "server", String.valueOf(commodity.serverId), "commoditytype", String.valueOf(type.kindId),
                "commoditytypeName", type.name, "areaServer", CommodityApi.place(store, commodity), "price", money(commodity.price),
                "singlePrice", scale(commodity), "number", String.valueOf(commodity.stock), "leftTime", daysLeft(commodity),
                "status", commodity.status == 4 ? 2 : commodity.status == 1 ? 1 : 3,
                "statusName", commodity.status == 4 ? "已下架" : commodity.status == 1 ? "出售中" : commodity.status == 2 ? "交易中" : "已售出",
                "remark", commodity.remark == null ? "" : commodity.remark, "images", String.join("|", commodity.images),
                "creditImg", String.valueOf(commodity.business),
                "selCompleteCount", String.valueOf(sold[0]), "selCanselCount", String.valueOf(sold[1]),
                "selPercent", percent(sold), "selCreditStr", sold[0] + ",0",
                "conCompleteCount", String.valueOf(bought[0]), "conCanselCount", String.valueOf(bought[1]),
                "conPercent", percent(bought), "conCreditStr", bought[0] + ",0"));
    }

    // ---- the seller's own goods ----

    /**
     * Puts the seller's goods on sale (status 1) or takes them off (2, the store's 4); message as
     * the app shows it. Goods in trade or sold stay as they are.
     */
    private static OldAnswer shelf(Store store, Call call) {
        Object[] found = own(store, call);
        if (found[0] != null) {
            return (OldAnswer) found[0];
        }
        Store.Commodity commodity = (Store.Commodity) found[1];
        String status = call.param("status");
        if (commodity.status != 1 && commodity.status != 4 || !"1".equals(status) && !"2".equals(status)) {
            return new OldAnswer(FAILED, "该商品正在交易或已售出，不能上下架", "");
        }
        commodity.status = "2".equals(status) ? 4 : 1;
        return new OldAnswer(OK, commodity.status == 4 ? "商品已下架" : "商品已上架", "");
    }

    /** Status "0" when the user's goods may get a new price: not in trade, not sold. */
    private static OldAnswer mayChangePrice(Store store, Call call) {
        Object[] found = own(store, call);
        if (found[0] != null) {
            return (OldAnswer) found[0];
        }
        if (((Store.Commodity) found[1]).status != 1 && ((Store.Commodity) found[1]).status != 4) {
            return new OldAnswer(FAILED, "该商品正在交易或已售出，不能修改价格", "");
        }
        return new OldAnswer(OK, "", "");
    }

    /** The new price of the user's goods; the message is the goods number, which the app reloads. */
    private static OldAnswer changePrice(Store store, Call call) {
        OldAnswer refused = mayChangePrice(store, call);
        if (!OK.equals(refused.status)) {
            return refused;
        }
        Store.Commodity commodity = store.commodity(call.param("commodityNo"));
        double price;
        try {
            price = Double.parseDouble(call.param("price"));
        } catch (RuntimeException e) {
            price = 0;
        }
        if (!(price > 0)) {
            return new OldAnswer(FAILED, "请输入正确的价格", "");
        }
        commodity.price = FundApi.round(price);
        return new OldAnswer(OK, commodity.commodityNo, "");
    }

    /** Deletes the user's goods unless an order was placed for them. */
    private static OldAnswer delete(Store store, Call call) {
        Object[] found = own(store, call);
        if (found[0] != null) {
            return (OldAnswer) found[0];
        }
        Store.Commodity commodity = (Store.Commodity) found[1];
        for (Store.User user : store.users) {
            for (Store.Order order : user.orders) {
                if (commodity.commodityNo.equals(order.commodityNo)) {
                    return new OldAnswer(FAILED, "该商品已有订单，不能删除", "");
                }
            }
        }
        store.commodities.remove(commodity);
        return new OldAnswer(OK, "删除成功", "");
    }

    /** {refusal, null} or {null, the logged-in user's goods commodityNo}. */
    private static Object[] own(Store store, Call call) {
        if (call.user == null) {
            return new Object[]{new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, ""), null};
        }
        Store.Commodity commodity = store.commodity(String.valueOf(call.param("commodityNo")));
        if (commodity == null) {
            return new Object[]{new OldAnswer(FAILED, "该商品不存在或已删除", ""), null};
        }
        if (!call.user.userId.equals(commodity.sellerId)) {
            return new Object[]{new OldAnswer(FAILED, "只能管理自己发布的商品", ""), null};
        }
        return new Object[]{null, commodity};
    }

    // ---- sell ----

    /**
     * SellInfoEntry for publishing on serverID of gameID: a new goods number (kept as the
     * seller's draft), the units the game's goods of kindID (coins when none is sent) are sold in
     * (the first is the default; the kind's name, or 金 for coins, while there are none), the
     * best rate of that kind on that server as the reference, the longest period and the
     * protection choice (on, may be changed).
     */
    private static OldAnswer sellInfo(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        Store.Area area = store.areaOf(call.intParam("serverID", 0));
        if (area == null || store.gameOf(area.id).id != call.intParam("gameID", 0)) {
            return new OldAnswer(FAILED, "请选择游戏区服", "");
        }
        Store.CommodityType type = kind(store, call.param("kindID") == null ? -3 : call.intParam("kindID", 0));
        Set<String> units = new LinkedHashSet<>();
        Store.Commodity best = null;
        for (Store.Commodity commodity : store.commodities) {
            if (commodity.gameId == store.gameOf(area.id).id && commodity.amount > 0 && type != null && commodity.typeId == type.id) {
                units.add(commodity.unit);
                if (commodity.serverId == call.intParam("serverID", 0) && CommodityApi.canBuy(commodity)
                        && (best == null || commodity.amount / commodity.price > best.amount / best.price)) {
                    best = commodity;
                }
            }
        }
        if (units.isEmpty()) {
            units.add(type == null || type.kindId == -3 ? "金" : type.name);
        }
        List<Object> gameUnits = new ArrayList<>();
        for (String unit : units) {
            gameUnits.add(obj("unitValue", unit, "unitText", unit, "isDefault", gameUnits.isEmpty()));
        }
        String commodityNo = nextNumber(store);
        Store.Draft draft = new Store.Draft();
        draft.seller = call.user.userId;
        store.drafts.put(commodityNo, draft);
        return new OldAnswer(OK, "", obj("commodityNo", commodityNo, "gameUnits", gameUnits, "MaxDays", MAX_DAYS,
                "ischecked", true, "isdisabled", true, "frames", new ArrayList<>(),
                "proportion", best == null ? "该区服暂无参考价" : "参考价：<font color='#FF6801'>" + scale(best) + "</font>"));
    }

    /**
     * A picture (multipart "image") for the user's draft CommodityNo: Status "0" with the message
     * "0|" + its site path, which the app sends back in App0052's Images.
     */
    private static OldAnswer upload(Store store, Call call) {
        Store.Draft draft = store.drafts.get(String.valueOf(call.param("CommodityNo")));
        byte[] image = call.files.get("image");
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        } else if (draft == null || !draft.seller.equals(call.user.userId)) {
            return new OldAnswer(FAILED, "商品编号无效", "");
        } else if (image == null || image.length == 0) {
            return new OldAnswer(FAILED, "请选择图片", "");
        }
        String name = call.param("image");
        String path = "img/" + call.param("CommodityNo").toLowerCase(Locale.ROOT) + "-" + (draft.images.size() + 1)
                + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        draft.images.add(path);
        return new OldAnswer(OK, "0|" + path, "");
    }

    /**
     * Publishes goods on serverID: kindID (the coin form sends none), title, price (10 or more),
     * number (1 to 100 pieces), deadline (days), coinCount and coinUnit (coins sold for the
     * price), the game account (accountInfo, or a quick listing's accountNo) and, for the draft
     * commodityNo, its uploaded Images ("path$&path$&"). The callers read Status "1" as
     * published, with CardsellEntry data.
     */
    private static OldAnswer publish(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        Store.Area area = store.areaOf(call.intParam("serverID", 0));
        Store.CommodityType type = kind(store, call.param("kindID") == null ? -3 : call.intParam("kindID", 0));
        double price = number(call.param("price"));
        int pieces = call.intParam("number", 0);
        int days = call.intParam("deadline", 0);
        double coins = number(call.param("coinCount"));
        String title = call.param("title") == null ? "" : call.param("title").trim();
        if (area == null || type == null || !store.gameOf(area.id).types.contains(type.id)) {
            return new OldAnswer(FAILED, "该游戏区服不能出售此类物品", "");
        } else if (title.isEmpty() || !(price >= 10) || pieces < 1 || pieces > 100 || days < 1 || days > MAX_DAYS
                || type.inputType == 0 && !(coins > 0)) {
            return new OldAnswer(FAILED, "请完整填写商品信息", "");
        } else if (!"1".equals(call.param("quick")) && !hasAccount(call.param("accountInfo"))) {
            return new OldAnswer(FAILED, "请填写游戏账号信息", "");
        }
        Store.Draft draft = store.drafts.get(String.valueOf(call.param("commodityNo")));
        boolean own = draft != null && draft.seller.equals(call.user.userId);
        Store.Commodity commodity = new Store.Commodity();
        commodity.commodityNo = own ? call.param("commodityNo") : nextNumber(store);
        commodity.typeId = type.id;
        commodity.title = title;
        commodity.gameId = store.gameOf(area.id).id;
        commodity.areaId = area.id;
        commodity.serverId = call.intParam("serverID", 0);
        commodity.price = FundApi.round(price);
        commodity.stock = pieces;
        commodity.inputType = type.inputType;
        if (type.inputType == 0) {
            commodity.amount = coins;
            commodity.unit = call.param("coinUnit");
        }
        commodity.business = 3;
        commodity.sellerId = call.user.userId;
        String images = call.param("Images");
        for (String image : own && images != null ? images.split("\\$&") : new String[0]) {
            if (draft.images.contains(image)) {
                commodity.images.add(image);
            }
        }
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DAY_OF_MONTH, days);
        commodity.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        commodity.deadline = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(deadline.getTime());
        store.commodities.add(commodity);
        store.drafts.remove(commodity.commodityNo);
        return new OldAnswer("1", "发布成功", obj("commodityNo", commodity.commodityNo, "title", commodity.title,
                "price", money(commodity.price), "number", String.valueOf(commodity.stock), "addtime", commodity.addTime,
                "statusName", "出售中"));
    }

    // ---- helpers ----

    /** The commodity type of an old kind id; null if none. */
    private static Store.CommodityType kind(Store store, int kindId) {
        for (Store.CommodityType type : store.commodityTypes) {
            if (type.kindId == kindId) {
                return type;
            }
        }
        return null;
    }

    private static boolean is(int wanted, int value) {
        return wanted == 0 || wanted == value;
    }

    /** Finished (status 4) and closed (5) trades of listings by the user in the role; none for null. */
    private static int[] trades(Store.User user, String role) {
        int[] counts = new int[2];
        for (Store.Order order : user == null ? new ArrayList<Store.Order>() : user.orders) {
            boolean trade = role.equals(order.role) && order.commodityNo != null;
            counts[0] += trade && order.status == 4 ? 1 : 0;
            counts[1] += trade && order.status == 5 ? 1 : 0;
        }
        return counts;
    }

    private static String percent(int[] counts) {
        return String.valueOf(counts[0] + counts[1] == 0 ? 0 : counts[0] * 100 / (counts[0] + counts[1]));
    }

    /** Whole days until the deadline, "0" once it has passed; goods without one don't run out. */
    private static String daysLeft(Store.Commodity commodity) {
        if (commodity.deadline == null) {
            return "长期有效";
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(commodity.deadline);
            long days = (end.getTime() - System.currentTimeMillis() + 86399999L) / 86400000L;
            return String.valueOf(Math.max(0, days));
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    /** "C" and one more than the highest number of the goods and drafts. */
    private static String nextNumber(Store store) {
        int highest = 0;
        List<String> numbers = new ArrayList<>(store.drafts.keySet());
        for (Store.Commodity commodity : store.commodities) {
            numbers.add(commodity.commodityNo);
        }
        for (String number : numbers) {
            highest = Math.max(highest, Integer.parseInt(number.substring(1)));
        }
        return "C" + (highest + 1);
    }

    private static boolean hasAccount(String accountInfo) {
        try {
            JsonElement gameAccount = JsonParser.parseString(accountInfo).getAsJsonObject().get("gameAccount");
            return gameAccount != null && !gameAccount.getAsString().trim().isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Coins: "1元=10.00万金币"; other goods: "". */
    private static String scale(Store.Commodity commodity) {
        return commodity.amount > 0 ? "1元=" + money(commodity.amount / commodity.price) + commodity.unit : "";
    }
}
