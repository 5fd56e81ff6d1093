// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend: the home search's endpoints (HomeSearchGameActivity). A key is
 * found in the store's games, areas, servers, commodity types and commodities; the user's own games
 * are those of the user's buy and sell history.
 */
class HomeApi {

    /** Suggestions shown under the search box at most. */
    private static final int MAX_SUGGESTIONS = 10;

    static void register(StubServer server, Store store) {
        server.route("/NewIndex/getDropSearchKey", false, call -> dropSearchKey(store, call));
        server.route("/NewIndex/getSearchKeyResult", false, call -> searchKeyResult(store, call));
        server.route("/NewIndex/getMyGameList", false, call -> myGames(store, call));
    }

    /**
     * DropSearchKeyModel for key, which it repeats as keyName: a commodity number gives that
     * commodity (isCommodity 1, commodityInfo); other text gives the game/area/server/type choices
     * whose names (or the game's pinyin) hold every word of the key (isCommodity 0, list).
     */
    private static Object dropSearchKey(Store store, Call call) {
        String key = call.param("key") == null ? "" : call.param("key");
        Store.Commodity commodity = store.commodity(key.trim().toUpperCase(Locale.ROOT));
        if (commodity != null) {
            return obj("keyName", key, "isCommodity", 1, "commodityInfo", commodityInfo(store, call, commodity));
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Game game : store.games) {
            for (Store.Area area : game.areas) {
                for (Store.Server server : area.servers) {
                    for (Store.CommodityType type : store.commodityTypes) {
                        String names = game.name + " " + game.pinyin + " " + area.name + " " + server.name + " " + type.name;
                        if (rows.size() < MAX_SUGGESTIONS && holdsWords(names, key)) {
                            rows.add(obj("gameId", game.id, "gameName", game.name, "areaId", area.id,
                                    "areaName", area.name, "serverId", server.id, "serverName", server.name,
                                    "commodityTypeId", type.id, "commodityTypeName", type.name));
                        }
                    }
                }
            }
        }
        return obj("keyName", key, "isCommodity", 0, "list", rows);
    }

    /** SearchKeyResultModel: where the first commodity whose title holds every word of key is sold; none when no title does. */
    private static Object searchKeyResult(Store store, Call call) {
        String key = call.param("key") == null ? "" : call.param("key");
        for (Store.Commodity commodity : store.commodities) {
            Store.Server server = store.server(commodity.serverId);
            Store.CommodityType type = store.type(commodity.typeId);
            if (server != null && type != null && holdsWords(commodity.title, key)) {
                Store.Area area = store.areaOf(server.id);
                Store.Game game = store.gameOf(area.id);
                return obj("gameId", game.id, "gameName", game.name, "areaId", area.id, "areaName", area.name,
                        "serverId", server.id, "serverName", server.name,
                        "commodityTypeId", type.id, "commodityTypeName", type.name);
            }
        }
        return null;
    }

    /**
     * List of MyGameListModel: each game/area/server/type of the logged-in user's buy and sell
     * history once (g game, a area, s server, c commodity type, pf platform name); none when
     * logged out.
     */
    private static Object myGames(Store store, Call call) {
        List<Object> rows = new ArrayList<>();
        if (call.user == null) {
            return rows;
        }
        List<String> seen = new ArrayList<>();
        List<Store.History> history = new ArrayList<>(call.user.buyHistory);
        history.addAll(call.user.sellHistory);
        for (Store.History entry : history) {
            Store.Game game = store.game(entry.gameId);
            Store.Area area = store.area(entry.areaId);
            Store.Server server = store.server(entry.serverId);
            Store.CommodityType type = store.type(entry.typeId);
            String choice = entry.gameId + "/" + entry.areaId + "/" + entry.serverId + "/" + entry.typeId;
            if (game == null || area == null || server == null || type == null || seen.contains(choice)) {
                continue;
            }
            seen.add(choice);
            rows.add(obj("g", game.id, "gn", game.name, "a", area.id, "an", area.name, "s", server.id,
                    "sn", server.name, "c", type.id, "cn", type.name, "platforms", entry.platforms,
                    "pf", entry.platforms == 1 ? "苹果" : entry.platforms == 2 ? "安卓" : ""));
        }
        return rows;
    }

    /** CommodityInfoBean of the search's commodity panel. */
    private static Object commodityInfo(Store store, Call call, Store.Commodity commodity) {
        Store.Server server = store.server(commodity.serverId);
        Store.Area area = server == null ? null : store.areaOf(server.id);
        Store.CommodityType type = store.type(commodity.typeId);
        List<String> images = new ArrayList<>();
        for (String image : commodity.images) {
            images.add(call.schemeRelative(image));
        }
        return obj("commodityNo", commodity.commodityNo, "title", commodity.title, "price", commodity.price,
                "inputType", commodity.inputType, "count", commodity.stock, "commodityUnit", commodity.unit,
                "online", commodity.online, "tagStrList", commodity.tags, "imgList", images,
                "serverId", commodity.serverId, "commodityTypeName", type == null ? "" : type.name,
                "serverAndArea", area == null ? "" : area.name + "/" + server.name);
    }

    /** Whether text holds each word (split at spaces) of key, without regard to case; an empty key holds none. */
    private static boolean holdsWords(String text, String key) {
        String lower = text.toLowerCase(Locale.ROOT);
        String[] words = key.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words[0].isEmpty()) {
            return false;
        }
        for (String word : words) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
