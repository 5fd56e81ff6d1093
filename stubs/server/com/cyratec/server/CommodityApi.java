// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: the buy and sell pickers' types, areas and servers, the
 * commodity list with its filters, commodity details, the cart and the favourites, all answered
 * from the store's commodities (Store.Commodity) and each user's cart and favourites.
 */
class CommodityApi {

    /** The app's "nothing chosen" id. */
    private static final int ALL = -1;
    private static final String CODE_FAILED = "-1";
    /** More than the stock was asked for (the app reads this code). */
    private static final String CODE_OVER_STOCK = "-200006";

    static void register(StubServer server, Store store) {
        // picker steps and history
        server.route("/Commodity/getCommodityTypeList", false, call -> types(store, call));
        server.route("/Commodity/getAreaList", false, call -> areas(store, call));
        server.route("/Commodity/getServerList", false, call -> servers(store, call));
        server.route("/UserCenter/DelHistoryGame", true, call -> deleteHistory(call));

        // commodity list and its filters
        server.route("/Common/GetCommodityADList", false, call -> Api.ads(store, call));
        server.route("/Commodity/getRetailTop", false, call -> retailTop(store, call));
        server.route("/Commodity/getCommodityList", false, call -> commodityList(store, call));
        server.route("/Commodity/getDailyCommodityStatistics", false, call -> statistics(store, call));
        server.route("/Commodity/getAccountFilter", false, call -> accountFilter(store, call));
        server.route("/Commodity/getCommoditySevice", false, call -> services(store));
        server.route("/Commodity/getHeroList", false, call -> heroes(store, call));
        server.route("/Commodity/getSpecialType", false, call -> specialTypes(store, call));
        server.route("/Commodity/commodityInfo", false, call -> detail(store, call));

        // cart
        server.route("/Order/UpdateCommNumber", true, call -> updateCart(store, call));
        server.route("/Order/GetUserCartInfo", true, call -> cart(store, call));
        server.route("/Order/RemoveCartItems", true, call -> removeFromCart(call));
        server.route("/Order/ToCheckOut", true, call -> checkOut(store, call));

        // favourites
        server.route("/AppMyFavorite/AddMyFavorite", true, call -> addFavorite(store, call));
        server.route("/AppMyFavorite/DelMyFavorite", true, call -> deleteFavorite(call));
        server.route("/AppMyFavorite/GetMyFavoriteList", true, call -> favorites(store, call, call.user.favorites));
        server.route("/AppMyFavorite/GetMyFavoriteListNoUserID", false,
                call -> favorites(store, call, numbers(call.param("commodityNo"), ";")));
    }

    // ---- picker ----

    /** List of ResponseModel: the types the game trades (all types for an unknown game). */
    private static Object types(Store store, Call call) {
        Store.Game game = store.game(call.intParam("gameId", ALL));
        List<Object> rows = new ArrayList<>();
        for (Store.CommodityType type : store.commodityTypes) {
            if (game == null || game.types.contains(type.id)) {
                rows.add(obj("id", type.id, "name", type.name, "businessType", type.businessType, "isAllServer", 0));
            }
        }
        return rows;
    }

    /** List of ResponseModel: the game's areas with their platforms. */
    private static Object areas(Store store, Call call) throws ApiError {
        List<Object> rows = new ArrayList<>();
        for (Store.Area area : game(store, call.intParam("gameId", ALL)).areas) {
            rows.add(obj("id", area.id, "name", area.name, "platforms", area.platforms));
        }
        return rows;
    }

    private static Object servers(Store store, Call call) throws ApiError {
        Store.Area area = store.area(call.intParam("areaId", ALL));
        if (area == null) {
            throw ApiError.failed(CODE_FAILED, "游戏大区不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Server server : area.servers) {
            rows.add(obj("id", server.id, "name", server.name));
        }
        return rows;
    }

    /** Removes the user's buy (type 2) or sell (type 1) history rows of that server and type. */
    private static Object deleteHistory(Call call) throws ApiError {
        List<Store.History> history = "1".equals(call.param("type")) ? call.user.sellHistory : call.user.buyHistory;
        int server = call.intParam("server", 0);
        int type = call.intParam("commodityType", 0);
        if (!history.removeIf(entry -> entry.serverId == server && entry.typeId == type)) {
            throw ApiError.failed(CODE_FAILED, "记录不存在");
        }
        return null;
    }

    /** The buy history gains the server and type just viewed, newest first, once each. */
    private static void addBuyHistory(Store store, Store.User user, int gameId, int typeId, int serverId) {
        Store.Game game = store.game(gameId);
        Store.Server server = store.server(serverId);
        if (user == null || game == null || server == null || store.type(typeId) == null) {
            return;
        }
        Store.Area area = areaOf(game, serverId);
        user.buyHistory.removeIf(entry -> entry.serverId == serverId && entry.typeId == typeId);
        Store.History entry = new Store.History();
        entry.gameId = gameId;
        entry.typeId = typeId;
        entry.platforms = area.platforms;
        entry.areaId = area.id;
        entry.serverId = serverId;
        user.buyHistory.add(0, entry);
    }

    // ---- commodity list ----

    /** CommodityHeaderModel: the site's coin offers for the game, type and server. */
    private static Object retailTop(Store store, Call call) {
        int server = call.intParam("serverid", ALL);
        List<Object> rows = new ArrayList<>();
        for (Store.Retail retail : store.retail) {
            if (retail.gameId == call.intParam("gameid", ALL) && retail.typeId == call.intParam("ctypeid", ALL)
                    && (server == ALL || retail.serverId == server)) {
                rows.add(obj("configId", retail.configId, "scale", retail.scale, "itemScale", 0, "unitText", retail.unitText,
                        "minNumber", retail.minNumber, "maxNumber", retail.maxNumber));
            }
        }
        return obj("list", obj("datas", rows));
    }

    /**
     * CommodityModel: one page (p, ps) of the commodities that match game gm, type c, area,
     * server srv, platform pfId, keyword key, price range "min_max", trade mode b, attributes sx
     * ("1a1|2-2a1": attribute 1 is 1 or 2, attribute 2 is 1), heroes ("101,102"), specialType,
     * services (item=value) and likePrice (within half of it either way), in order o (1 price up,
     * 2 price down, 5 unit price up, 14 newest). A logged-in user's buy history gains the server.
     */
    private static Object commodityList(Store store, Call call) {
        int gameId = call.intParam("gm", ALL);
        int typeId = call.intParam("c", ALL);
        int serverId = call.intParam("srv", ALL);
        List<Store.Commodity> found = new ArrayList<>();
        for (Store.Commodity commodity : store.commodities) {
            if (matches(store, commodity, call)) {
                found.add(commodity);
            }
        }
        switch (call.intParam("o", ALL)) {
            case 1:
                found.sort(Comparator.comparingDouble(c -> c.price));
                break;
            case 2:
                found.sort(Comparator.comparingDouble((Store.Commodity c) -> c.price).reversed());
                break;
            case 5:
                found.sort(Comparator.comparingDouble(c -> c.amount > 0 ? c.price / c.amount : c.price));
                break;
            case 14:
                found.sort(Comparator.comparing((Store.Commodity c) -> c.addTime).reversed());
                break;
            default:
                break;
        }
        if (call.param("likePrice") == null) {
            addBuyHistory(store, call.user, gameId, typeId, serverId);
        }
        int page = Math.max(1, call.intParam("p", 1));
        int size = Math.max(1, call.intParam("ps", 20));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(listRow(store, call, found.get(i)));
        }
        Store.CommodityType type = store.type(typeId);
        return obj("totalPage", (found.size() + size - 1) / size, "isShowDanjia", type != null && type.inputType == 0 ? 1 : 0,
                "list", rows);
    }

    private static boolean matches(Store store, Store.Commodity commodity, Call call) {
        Store.Game game = store.game(commodity.gameId);
        Store.Area area = areaOf(game, commodity.serverId);
        if (commodity.status > 3 || !is(call.intParam("gm", ALL), commodity.gameId) || !is(call.intParam("c", ALL), commodity.typeId)
                || !is(call.intParam("area", ALL), commodity.areaId) || !is(call.intParam("srv", ALL), commodity.serverId)
                || !is(call.intParam("pfId", ALL), area.platforms) || !is(call.intParam("b", ALL), commodity.business)) {
            return false;
        }
        String key = call.param("key");
        if (key != null && !key.isEmpty() && !commodity.title.contains(key)) {
            return false;
        }
        String price = call.param("price");
        if (price != null && price.contains("_")) {
            String[] range = price.split("_", -1);
            if (!range[0].isEmpty() && commodity.price < Double.parseDouble(range[0])
                    || !range[1].isEmpty() && commodity.price > Double.parseDouble(range[1])) {
                return false;
            }
        }
        String likePrice = call.param("likePrice");
        if (likePrice != null && !likePrice.isEmpty()
                && Math.abs(commodity.price - Double.parseDouble(likePrice)) > Double.parseDouble(likePrice) / 2) {
            return false;
        }
        String sx = call.param("sx");
        for (String group : sx == null || sx.isEmpty() ? new String[0] : sx.split("-")) {
            String[] parts = group.split("a", 2);
            Integer value = commodity.options.get(parts[0]);
            if (value == null || !Arrays.asList(parts[1].split("\\|")).contains(String.valueOf(value))) {
                return false;
            }
        }
        for (String hero : numbers(call.param("heros"), ",")) {
            if (!commodity.heroes.contains(Integer.valueOf(hero))) {
                return false;
            }
        }
        String special = call.param("specialType");
        if (special != null && !special.isEmpty() && !"-1".equals(special) && !isUnder(game, commodity.specialType, special)) {
            return false;
        }
        for (Store.CommodityService service : store.commodityServices) {
            if (service.value.equals(call.param(service.item)) && !commodity.services.contains(service.item)) {
                return false;
            }
        }
        return true;
    }

    private static boolean is(int wanted, int value) {
        return wanted == ALL || wanted == value;
    }

    /** Whether special type id is ancestor, or is itself. */
    private static boolean isUnder(Store.Game game, String id, String ancestor) {
        while (id != null && !"-1".equals(id)) {
            if (id.equals(ancestor)) {
                return true;
            }
            String current = id;
            id = null;
            for (Store.SpecialType type : game.specialTypes) {
                if (type.id.equals(current)) {
                    id = type.parentId;
                }
            }
        }
        return false;
    }

    /** One CommodityModel row. */
    private static Object listRow(Store store, Call call, Store.Commodity commodity) {
        boolean account = isAccount(commodity);
        List<Object> options = new ArrayList<>();
        for (Object[] option : options(store, commodity)) {
            options.add(obj("itemId", Integer.valueOf((String) option[0]), "itemName", option[1] + "：",
                    "optionValue", option[2], "optionName", option[3]));
        }
        return obj("commodityNo", commodity.commodityNo, "title", commodity.title, "price", money(commodity.price),
                "images", commodity.images.isEmpty() ? "" : call.url(commodity.images.get(0)),
                "gameAreaServer", place(store, commodity), "scale", scale(commodity), "stock", String.valueOf(commodity.stock),
                "stockStatus", statusName(commodity), "inputType", store.type(commodity.typeId).inputType,
                "isShowFavorite", "1", "isShowLike", account ? "1" : "0", "isShowCart", account ? "0" : "1",
                "isShowBuy", canBuy(commodity) ? "1" : "0",
                "isShowCompensate", commodity.services.contains("s1") ? "1" : "0",
                "isShowPicture", commodity.images.isEmpty() ? "0" : "1", "optionList", options);
    }

    /** SInfo: 0 the type has goods here, 1 only other types have (listed), 2 the game has none here. */
    private static Object statistics(Store store, Call call) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Store.Commodity commodity : store.commodities) {
            if (commodity.gameId == call.intParam("gameId", ALL) && is(call.intParam("areaId", ALL), commodity.areaId)
                    && is(call.intParam("serverId", ALL), commodity.serverId) && canBuy(commodity)) {
                counts.merge(commodity.typeId, 1, Integer::sum);
            }
        }
        if (counts.containsKey(call.intParam("commodityType", ALL))) {
            return obj("existsCommodity", 0);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.CommodityType type : store.commodityTypes) {
            if (counts.containsKey(type.id)) {
                rows.add(obj("gameId", call.intParam("gameId", ALL), "gameName", store.game(call.intParam("gameId", ALL)).name,
                        "commodityType", type.id, "commodityTypeName", type.name, "commodityCount", counts.get(type.id),
                        "businessType", type.businessType, "areaID", call.intParam("areaId", ALL),
                        "serverID", call.intParam("serverId", ALL)));
            }
        }
        return obj("existsCommodity", rows.isEmpty() ? 2 : 1, "statisticsList", rows);
    }

    // ---- filter screen ----

    /** List of FilterModel: the account attributes of the game, each with its options. */
    private static Object accountFilter(Store store, Call call) throws ApiError {
        Store.Game game = game(store, call.intParam("gameId", ALL));
        List<Object> rows = new ArrayList<>();
        if (call.intParam("commodityType", ALL) == -6) {
            for (Store.Attribute attribute : game.attributes) {
                List<Object> filters = new ArrayList<>();
                for (Store.Named option : attribute.options) {
                    filters.add(obj("optionValue", option.id, "optionName", option.name));
                }
                rows.add(obj("itemId", attribute.itemId, "name", attribute.name, "filters", filters));
            }
        }
        return rows;
    }

    private static Object services(Store store) {
        List<Object> rows = new ArrayList<>();
        for (Store.CommodityService service : store.commodityServices) {
            rows.add(obj("item", service.item, "value", service.value, "title", service.title));
        }
        return rows;
    }

    private static Object heroes(Store store, Call call) throws ApiError {
        List<Object> rows = new ArrayList<>();
        for (Store.Named hero : game(store, call.intParam("gameId", ALL)).heroes) {
            rows.add(obj("id", hero.id, "name", hero.name));
        }
        return rows;
    }

    /** List of GoodsTypeBean: the special types under spTypeId ("-1": the top ones). */
    private static Object specialTypes(Store store, Call call) throws ApiError {
        String parent = call.param("spTypeId") == null ? "-1" : call.param("spTypeId");
        List<Object> rows = new ArrayList<>();
        for (Store.SpecialType type : game(store, call.intParam("gameId", ALL)).specialTypes) {
            if (type.parentId.equals(parent)) {
                rows.add(obj("id", type.id, "name", type.name, "gameId", call.intParam("gameId", ALL),
                        "commodityType", call.intParam("commodityType", ALL)));
            }
        }
        return rows;
    }

    // ---- detail ----

    /** CommodityDetailModel of commodityNo; isFavorite and cartCount for the logged-in user. */
    private static Object detail(Store store, Call call) throws ApiError {
        Store.Commodity commodity = commodity(store, call.param("commodityNo"));
        Store.Game game = store.game(commodity.gameId);
        List<String> images = new ArrayList<>();
        for (String image : commodity.images) {
            images.add(call.schemeRelative(image));
        }
        List<Object> options = new ArrayList<>();
        List<Object> optionItems = new ArrayList<>();
        for (Object[] option : options(store, commodity)) {
            options.add(obj("itemId", option[0], "optionValue", String.valueOf(option[2]), "optionName", option[1] + "：" + option[3]));
            optionItems.add(obj("itemName", option[1], "optionName", option[3]));
        }
        List<Object> tags = new ArrayList<>();
        for (Store.CommodityService service : store.commodityServices) {
            if (commodity.services.contains(service.item)) {
                tags.add(obj("title", service.title));
            }
        }
        List<String> interflow = new ArrayList<>();
        for (int id : store.server(commodity.serverId).interflow) {
            interflow.add(store.server(id).name);
        }
        Store.User user = call.user;
        return obj("commodityNo", commodity.commodityNo, "title", commodity.title, "price", commodity.price,
                "imgList", images, "commodityRemark", commodity.remark, "commodityTypeName", store.type(commodity.typeId).name,
                "serverAndArea", place(store, commodity), "commodityUnit", scale(commodity), "count", commodity.stock,
                "inputType", store.type(commodity.typeId).inputType, "canBuy", canBuy(commodity),
                "statusInfo", canBuy(commodity) ? null : "该商品" + statusName(commodity),
                "isFavorite", user != null && user.favorites.contains(commodity.commodityNo) ? "1" : "0",
                "serverId", commodity.serverId, "unionServerList", String.join(",", interflow),
                "uzuanPrice", commodity.uzuanPrice, "checkInfo", commodity.checkInfo, "cartCount", user == null ? 0 : user.cart.size(), "creditImg", tags,
                "issyGame", game.isSy == 1, "optionList", options, "optionListItem", optionItems,
                "deadtimeFormat", commodity.deadline, "commodityInfoUrl", call.url("/web/commodity/" + commodity.commodityNo));
    }

    // ---- cart ----

    /** Changes the quantity of commodityno in the cart by commoditynumber ("+1", "-1", "3"). */
    private static Object updateCart(Store store, Call call) throws ApiError {
        Store.Commodity commodity = commodity(store, call.param("commodityno"));
        if (!canBuy(commodity) || isAccount(commodity)) {
            throw ApiError.failed(CODE_FAILED, "该商品不能加入购物车");
        }
        Store.CartItem item = cartItem(call.user, commodity.commodityNo);
        int number = (item == null ? 0 : item.number) + call.intParam("commoditynumber", 0);
        if (number < 1) {
            throw ApiError.failed(CODE_FAILED, "数量不能小于1");
        }
        if (number > commodity.stock) {
            throw ApiError.failed(CODE_OVER_STOCK, "已达到最大库存");
        }
        if (item == null) {
            item = new Store.CartItem();
            item.commodityNo = commodity.commodityNo;
            call.user.cart.add(item);
        }
        item.number = number;
        return obj("choicenumber", number, "number", commodity.stock, "cartCount", call.user.cart.size());
    }

    /** TrolleyModel: the cart's goods of server serverid (-1: all), buyable ones and the others. */
    private static Object cart(Store store, Call call) {
        int serverId = call.intParam("serverid", ALL);
        List<Object> canBuy = new ArrayList<>();
        List<Object> notBuy = new ArrayList<>();
        for (Store.CartItem item : call.user.cart) {
            Store.Commodity commodity = store.commodity(item.commodityNo);
            if (commodity == null || !is(serverId, commodity.serverId)) {
                continue;
            }
            boolean buyable = canBuy(commodity) && item.number <= commodity.stock;
            (buyable ? canBuy : notBuy).add(obj("commodityNo", commodity.commodityNo, "title", commodity.title,
                    "price", commodity.price, "choicenumber", item.number, "number", commodity.stock,
                    "gameid", commodity.gameId, "status", commodity.status, "proportion", scale(commodity),
                    "statusInfo", buyable ? "" : "库存不足或已下架"));
        }
        Store.Server server = store.server(serverId);
        return obj("serverlist", Arrays.asList(obj("title", server == null ? "全部区服" : server.name)),
                "canbuydata", canBuy, "notbuydata", notBuy);
    }

    private static Object removeFromCart(Call call) {
        Set<String> numbers = new HashSet<>(numbers(call.param("commoditiesnos"), "\\|"));
        call.user.cart.removeIf(item -> numbers.contains(item.commodityNo));
        return null;
    }

    /** Checks that every commodity of commoditiesnos is in the cart and can be bought as chosen. */
    private static Object checkOut(Store store, Call call) throws ApiError {
        List<String> numbers = numbers(call.param("commoditiesnos"), "\\|");
        if (numbers.isEmpty()) {
            throw ApiError.failed(CODE_FAILED, "请选择要结算的商品");
        }
        for (String number : numbers) {
            Store.CartItem item = cartItem(call.user, number);
            Store.Commodity commodity = store.commodity(number);
            if (item == null || commodity == null || !canBuy(commodity) || item.number > commodity.stock) {
                throw ApiError.failed(CODE_FAILED, "商品" + number + "库存不足或已下架");
            }
        }
        return numbers;
    }

    private static Store.CartItem cartItem(Store.User user, String commodityNo) {
        for (Store.CartItem item : user.cart) {
            if (item.commodityNo.equals(commodityNo)) {
                return item;
            }
        }
        return null;
    }

    // ---- favourites ----

    /** Adds commodityNo, or each of "A;B;" (the favourites saved while logged out). */
    private static Object addFavorite(Store store, Call call) throws ApiError {
        for (String number : numbers(call.param("commodityNo"), ";")) {
            commodity(store, number);
            if (!call.user.favorites.contains(number)) {
                call.user.favorites.add(number);
            }
        }
        return null;
    }

    /** type 1 removes commodityNo, type 0 clears all. */
    private static Object deleteFavorite(Call call) {
        if ("0".equals(call.param("type"))) {
            call.user.favorites.clear();
        } else {
            call.user.favorites.remove(call.param("commodityNo"));
        }
        return null;
    }

    /** CollectBean: a page (PageIndex, PageSize) of the favourites, newest first. */
    private static Object favorites(Store store, Call call, List<String> numbers) {
        List<String> newest = new ArrayList<>(numbers);
        Collections.reverse(newest);
        int page = Math.max(1, call.intParam("PageIndex", 1));
        int size = Math.max(1, call.intParam("PageSize", 20));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(newest.size(), page * size); i++) {
            Store.Commodity commodity = store.commodity(newest.get(i));
            if (commodity == null) {
                continue;
            }
            String image = commodity.images.isEmpty() ? "" : call.url(commodity.images.get(0));
            rows.add(obj("nShowStatus", canBuy(commodity) ? 1 : 0, "images", image, "firstImages", image,
                    "title", commodity.title, "price", money(commodity.price), "commodityNo", commodity.commodityNo,
                    "commodityType", String.valueOf(commodity.typeId), "areaName", store.area(commodity.areaId).name,
                    "serverName", store.server(commodity.serverId).name, "cStatusName", statusName(commodity)));
        }
        return obj("totalPage", (newest.size() + size - 1) / size, "list", rows);
    }

    // ---- helpers ----

    private static Store.Game game(Store store, int id) throws ApiError {
        Store.Game game = store.game(id);
        if (game == null) {
            throw ApiError.failed(CODE_FAILED, "游戏不存在");
        }
        return game;
    }

    private static Store.Commodity commodity(Store store, String commodityNo) throws ApiError {
        Store.Commodity commodity = commodityNo == null ? null : store.commodity(commodityNo);
        if (commodity == null) {
            throw ApiError.failed(CODE_FAILED, "商品不存在");
        }
        return commodity;
    }

    private static Store.Area areaOf(Store.Game game, int serverId) {
        for (Store.Area area : game.areas) {
            for (Store.Server server : area.servers) {
                if (server.id == serverId) {
                    return area;
                }
            }
        }
        return null;
    }

    private static boolean isAccount(Store.Commodity commodity) {
        return commodity.typeId == -6;
    }

    static boolean canBuy(Store.Commodity commodity) {
        return commodity.status == 1 && commodity.stock > 0;
    }

    private static String statusName(Store.Commodity commodity) {
        return commodity.status == 3 ? "交易完成" : commodity.status == 2 ? "正在交易" : "在售";
    }

    /** "game/area/server". */
    static String place(Store store, Store.Commodity commodity) {
        return store.game(commodity.gameId).name + "/" + store.area(commodity.areaId).name + "/"
                + store.server(commodity.serverId).name;
    }

    /** Game coins: "1元=10万金币"; other goods: "". */
    private static String scale(Store.Commodity commodity) {
        return commodity.amount > 0 ? "1元=" + money(commodity.amount / commodity.price) + commodity.unit : "";
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100d);
    }

    /** The account's attributes: {itemId, attribute name, option value, option name}. */
    private static List<Object[]> options(Store store, Store.Commodity commodity) {
        List<Object[]> options = new ArrayList<>();
        for (Store.Attribute attribute : store.game(commodity.gameId).attributes) {
            Integer value = commodity.options.get(attribute.itemId);
            for (Store.Named option : attribute.options) {
                if (value != null && option.id == value) {
                    options.add(new Object[]{attribute.itemId, attribute.name, value, option.name});
                }
            }
        }
        return options;
    }

    /** The non-empty parts of text split at separator (a regex). */
    private static List<String> numbers(String text, String separator) {
        List<String> parts = new ArrayList<>();
        for (String part : text == null ? new String[0] : text.split(separator)) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }
}
