// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: the current generation's endpoints (com.cyratec.network.
 * UURequestExcutor). Each handler returns the envelope's data with the field names and JSON types
 * that the caller's JsonCallBack&lt;T&gt; reads; an endpoint is one {@code server.route(...)} line.
 */
class Api {

    /**
     * The private half of the project's RSA key pair (PKCS#8, Base64). The app encrypts passwords
     * with the public half ("RSA/ECB/PKCS1Padding"); only this server can read them.
     */
    private static final String RSA_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBANDBHfPm9UMK5P94r1ZM+X5qgCnsW0G48R4OFtAvk9QNfmkZh1XtvTN4/L29qnovykhg1mf72PmgUmdAOJG5C4b6/P8CjkaFo+7KAGN5EHbKtawjuWGzaxB85vdd+XEZ6lK6unBLjCPWbRmgt6RJGYuC8fPuvTgiS67kDcDtjPkRAgMBAAECgYAhsAh1Y8AQoaFy2Lby5lkc3XLxUQMpB/9hKkTkM8lXXxYXP9dnNoZh2BRxSjpInY23QGlZPns1TXn+z45Rdds2EoEqAQ/LXuLKPAAmy5jqk96AykGfpVFkIPt2J11DmuTqly72NhTyzNz9iSK1LiF+AX9vBTG20XaZE9yuLnAPQQJBAO/eEYIdTtKmhqpoaN3mrJKSxVvWF8GDq7MuCkSmRPIQlQcflnceVmx+HlWlW6jBp8v0aW3F6gSFVvnOQm31jA8CQQDey1twUzuB2Sr15us3otzjGX5jIi2BLUPPiqpqks9lOUT1/OYZ3xBfGCuOdE8wpEeQUruT7PHdKNkEccrpwIjfAkEAszPTHMRMmS/0N+edQPsPPsoMTFockWSPqGPjI/qcU8Rzski1HvU5WAC5JP9PBTr443UMNwi/lvUPT736/y+NnQJAOywLhxO0FFKXZGQGSOqKfA6DUNT8/PgGsJKFnHSNfLbvJ94ZRvnFoVwMBXPCrIqVLzGp/CnMOw7kRJfsapTmRQJBAJDytofO40UZV9fzeSnGUJS5prypgH9v3VBx0Ul6M6MicwiDaFugl9uWvVCHSb/8aAc7U4MEqcQNkhbZ0PB/cg0=";

    /** Failed logins on one device after which the login needs the image code. */
    private static final int CAPTCHA_AFTER_FAILURES = 3;

    /** Error codes the app's StringUtils reacts to. */
    private static final String CODE_NEED_IMAGE_CODE = "-100002";
    private static final String CODE_LOGIN_FAILED = "-1";

    static void register(StubServer server, Store store) {
        // start and update check
        server.route("/Common/VersionInfo", false, call -> versionInfo(store, call));

        // login
        server.route("/User/isNeedCodeForLogin", false, call -> needImageCode(store, call));
        server.route("/User/getImageCode", false, call -> obj("codeImage", captchaImage(store.newCaptcha(call.deviceId))));
        server.route("/User/userLogin", false, call -> login(store, call));

        // home tab
        server.route("/NewIndex/getNewIndexConfigList1", false, call -> homeConfig(store, call));
        server.route("/NewIndex/getQualityLink", false, call -> store.qualityLink == null ? null
                : obj("title", store.qualityLink.title, "linkUrl", call.url(store.qualityLink.linkUrl)));

        // buy and sell tabs
        server.route("/Commodity/getGameList", false, call -> games(store, call, false));
        server.route("/Commodity/getHotGames", false, call -> games(store, call, true));
        server.route("/UserCenter/GetBuyHistoryGameList", true, call -> history(store, call, call.user.buyHistory));
        server.route("/UserCenter/GetSellHistoryGameList", true, call -> history(store, call, call.user.sellHistory));

        // messages tab and the tab bar's red dot
        server.route("/MessageCenter/GetMsgType", true, call -> messageTypes(store, call.user));
        server.route("/MessageCenter/OrderMsgList", true, call -> orderMessages(store, call));

        // me tab
        server.route("/UserCenter/getUserInfo", true, call -> userInfo(call.user));
        server.route("/UserCenter/OrderCount", true, call -> orderCount(call.user));
        server.route("/NewMessage/GetLastestMsg", true, call -> String.valueOf(unreadMessages(call.user) > 0));
        server.route("/Common/GetPersonalCenterADList", false, call -> ads(store, call));
    }

    // ---- start ----

    /** ResponseModel with "android" (version as the versionCode text, msg, apkUrl, forcedUpdate). */
    private static Object versionInfo(Store store, Call call) {
        Store.Version version = store.version;
        if (version == null) {
            return null;
        }
        return obj("android", obj(
                "version", String.valueOf(version.versionCode),
                "msg", version.message,
                "apkUrl", call.url("/download/" + version.apkFile),
                "forcedUpdate", version.forcedUpdate));
    }

    // ---- login ----

    /** ResponseModel: needImage 1 with a fresh codeImage once the device failed too often. */
    private static Object needImageCode(Store store, Call call) {
        if (store.failedLogins(call.deviceId) < CAPTCHA_AFTER_FAILURES) {
            return obj("needImage", 0);
        }
        return obj("needImage", 1, "codeImage", captchaImage(store.newCaptcha(call.deviceId)));
    }

    /** RequestModel userId (or the phone), password (RSA, Base64), imageCode → ResponseModel token. */
    private static Object login(Store store, Call call) throws ApiError {
        String deviceId = call.deviceId;
        if (store.failedLogins(deviceId) >= CAPTCHA_AFTER_FAILURES
                && !store.checkCaptcha(deviceId, call.param("imageCode"))) {
            throw ApiError.failed(CODE_NEED_IMAGE_CODE, "图形验证码错误");
        }
        String account = call.param("userId");
        Store.User user = null;
        for (Store.User candidate : store.users) {
            if (candidate.userId.equals(account) || candidate.phone != null && candidate.phone.equals(account)) {
                user = candidate;
            }
        }
        String password = decryptPassword(call.param("password"));
        if (user == null || password == null || !password.equals(user.password)) {
            store.loginFailed(deviceId);
            boolean needImage = store.failedLogins(deviceId) >= CAPTCHA_AFTER_FAILURES;
            throw ApiError.failed(needImage ? CODE_NEED_IMAGE_CODE : CODE_LOGIN_FAILED, "用户名或密码错误");
        }
        store.loginSucceeded(deviceId);
        return obj("token", store.openSession(user), "userId", user.userId);
    }

    /** The password the app encrypted with RsaHelper; null when it does not decrypt. */
    static String decryptPassword(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Segments a-g of each digit 0-9, bit 0 = a (top) ... bit 6 = g (middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The code as a PNG in Base64: four seven-segment digits (no fonts needed). */
    static String captchaImage(String code) {
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1F3A5F));
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 10 + i * 27, y = 6, w = 18, h = 16, t = 3;
            int[][] bars = {{x, y, w, t}, {x + w - t, y, t, h}, {x + w - t, y + h, t, h},
                    {x, y + 2 * h - t, w, t}, {x, y + h, t, h}, {x, y, t, h}, {x, y + h - 1, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 1) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---- home ----

    /** List of NewIndexConfigModel: online items of the given showType(s) ("1,3,6") and position. */
    private static Object homeConfig(Store store, Call call) {
        List<String> showTypes = call.param("showType") == null ? null
                : Arrays.asList(call.param("showType").split(","));
        int position = call.intParam("position", -1);
        List<Object> items = new ArrayList<>();
        for (Store.HomeItem item : store.homeConfig) {
            if (item.status != 1 || !item.appShow
                    || showTypes != null && !showTypes.contains(String.valueOf(item.showType))
                    || position != -1 && item.position != position) {
                continue;
            }
            items.add(obj("id", item.id, "showType", item.showType, "title", item.title,
                    "describe", item.describe, "imageUrl", call.url(item.imageUrl),
                    "linkType", item.linkType, "linkUrl", call.url(item.linkUrl),
                    "labelText", item.labelText, "labelImage", call.url(item.labelImage),
                    "status", item.status, "appShow", item.appShow, "h5Show", item.h5Show,
                    "addTime", item.addTime));
        }
        return items;
    }

    // ---- buy / sell ----

    /** List of GameModel for isSy ("0" client, "1" mobile; all when absent), by letter and pinyin. */
    private static Object games(Store store, Call call, boolean hotOnly) {
        int isSy = call.intParam("isSy", -1);
        List<Store.Game> games = new ArrayList<>();
        for (Store.Game game : store.games) {
            if ((isSy == -1 || game.isSy == isSy) && (!hotOnly || game.hot)) {
                games.add(game);
            }
        }
        games.sort(Comparator.comparing((Store.Game g) -> g.firstCharactor).thenComparing(g -> g.pinyin));
        List<Object> result = new ArrayList<>();
        for (Store.Game game : games) {
            result.add(obj("id", game.id, "gameid", game.id, "name", game.name, "gameName", game.name,
                    "pinyin", game.pinyin, "firstCharactor", game.firstCharactor,
                    "gameImage", call.url(game.image), "hot", game.hot ? 1 : 0));
        }
        return result;
    }

    /** List of ResponseModel: the game/type/system/area/server choices with their names. */
    private static Object history(Store store, Call call, List<Store.History> history) {
        List<Object> rows = new ArrayList<>();
        for (Store.History entry : history) {
            Store.Game game = store.game(entry.gameId);
            Store.CommodityType type = store.type(entry.typeId);
            Store.Area area = store.area(entry.areaId);
            Store.Server server = store.server(entry.serverId);
            if (game == null || type == null || area == null || server == null) {
                continue;
            }
            rows.add(obj("gameid", game.id, "gameName", game.name, "images", call.schemeRelative(game.image),
                    "commodityType", type.id, "commodityName", type.name, "businessType", type.businessType,
                    "platforms", entry.platforms, "areaId", area.id, "areaname", area.name,
                    "serverId", server.id, "servername", server.name));
        }
        return rows;
    }

    // ---- messages ----

    /** List of GetMsgTypeModel: each type (0: the whole mailbox) with its unread count and newest unread title. */
    private static Object messageTypes(Store store, Store.User user) {
        List<Object> rows = new ArrayList<>();
        for (Store.MessageType type : store.messageTypes) {
            int unread = 0;
            Store.Message newest = null;
            for (Store.Message message : user.messages) {
                if ((message.msgType == type.msgType || type.msgType == 0) && !message.read) {
                    unread++;
                    if (newest == null || message.sendTime.compareTo(newest.sendTime) > 0) {
                        newest = message;
                    }
                }
            }
            rows.add(obj("msgType", type.msgType, "typeInfo", type.typeInfo, "num", unread,
                    "firstTitle", newest == null ? "" : newest.title));
        }
        return rows;
    }

    /** OrderMsgListModel: a page of the user's order conversations, pinned first, newest first. */
    private static Object orderMessages(Store store, Call call) {
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order order : call.user.orders) {
            if (!order.chat.isEmpty()) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingInt((Store.Order o) -> -o.chatTop)
                .thenComparing(o -> lastLine(o).time, Comparator.reverseOrder()));
        int pageIndex = Math.max(1, call.intParam("pageIndex", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        List<Object> page = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(orders.size(), pageIndex * pageSize); i++) {
            Store.Order order = orders.get(i);
            Store.ChatLine last = lastLine(order);
            Store.Commodity commodity = store.commodity(order.commodityNo);
            Store.CommodityType type = commodity == null ? null : store.type(commodity.typeId);
            int unread = 0;
            for (Store.ChatLine line : order.chat) {
                if (!line.read) {
                    unread++;
                }
            }
            page.add(obj("orderNo", order.orderNo, "title", OrderApi.title(store, order),
                    "lastMsg", last.text, "lastMsgTime", last.time, "msgNum", unread, "isTop", order.chatTop,
                    "senderRole", last.senderRole, "businessType", type == null ? 0 : type.businessType,
                    "role", "buyer".equals(order.role) ? 3 : 4));
        }
        return obj("pageIndex", pageIndex, "pageSize", pageSize, "totalCount", orders.size(),
                "totalPage", (orders.size() + pageSize - 1) / pageSize, "list", page);
    }

    private static Store.ChatLine lastLine(Store.Order order) {
        return order.chat.get(order.chat.size() - 1);
    }

    static int unreadMessages(Store.User user) {
        int unread = 0;
        for (Store.Message message : user.messages) {
            if (!message.read) {
                unread++;
            }
        }
        return unread;
    }

    // ---- me ----

    /** ResponseModel: userId, money, yajin (deposit), uzuan (U-coin), totalMoney, onLine. */
    private static Object userInfo(Store.User user) {
        return obj("userId", user.userId, "money", user.money, "yajin", user.cashPledge, "uzuan", user.uCoin,
                "totalMoney", user.money + user.cashPledge, "onLine", user.onLine);
    }

    /** ResponseModel: buyNumber2/3 (bought, waiting for delivery/confirmation), sellNumber1/2 (sold, to deliver/delivered). */
    private static Object orderCount(Store.User user) {
        int[] buy = new int[7];
        int[] sell = new int[7];
        for (Store.Order order : user.orders) {
            if (!"card".equals(order.kind) && !"phone".equals(order.kind)) {
                ("buyer".equals(order.role) ? buy : sell)[order.status]++;
            }
        }
        return obj("buyNumber2", buy[2], "buyNumber3", buy[3], "sellNumber1", sell[2], "sellNumber2", sell[3]);
    }

    /** ADBean: the first online ad of each position (personalBig, personalLittle, list, listFloat). */
    static Object ads(Store store, Call call) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (JsonObject ad : store.ads) {
            String position = ad.has("position") ? ad.get("position").getAsString() : "";
            if (!ad.has("status") || !"1".equals(ad.get("status").getAsString()) || result.containsKey(position)) {
                continue;
            }
            JsonObject bean = new JsonObject();
            for (Map.Entry<String, JsonElement> field : ad.entrySet()) {
                if (!"position".equals(field.getKey())) {
                    bean.add(field.getKey(), field.getValue());
                }
            }
            for (String link : new String[]{"advertisementUrl", "jumpPage"}) {
                if (bean.has(link) && !bean.get(link).getAsString().isEmpty()) {
                    bean.addProperty(link, call.url(bean.get(link).getAsString()));
                }
            }
            result.put(position, bean);
        }
        return result;
    }

    // ---- helpers ----

    /** An amount of yuan as the apps show it: two decimals ("128.50"). */
    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /** A JSON object from name/value pairs, in order; null values are left out. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }
}
