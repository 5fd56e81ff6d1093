// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's request codes (com.jalsalia, the "Type" of
 * the UU898_APP / uu898_app form field), from the same store as the current generation. Status "0"
 * is success; "1" answers a missing or expired session (the "ssid" field is a login token of the
 * store). Data is a JSON object or array as the callers' Gson classes read it, or "" when there is
 * none. A code is one {@code server.oldRoute(...)} line.
 */
class OldApi {

    private static final String OK = "0";
    private static final String SESSION_INVALID = "1";
    private static final String FAILED = "2";
    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";

    static void register(StubServer server, Store store) {
        // login: account (userId or phone) and the RSA password → the session id
        server.oldRoute("App0001", call -> login(store, call));
        // home: hot games (ishot=1) and the game picker's full list (ishot=0)
        server.oldRoute("app0003", call -> new OldAnswer(OK, "", games(store, "1".equals(call.param("ishot")))));
        // user info, message count, phone-token state
        server.oldRoute("App0002", OldApi::userInfo);
        server.oldRoute("App0048", OldApi::messageCount);
        server.oldRoute("App0042", OldApi::phoneToken);
        // update check (GetCheckTask)
        server.oldRoute("App0029", call -> version(store, call));
        // settings: home banners and recharge entries (GetSettingsTask)
        server.oldRoute("App0050", call -> settings(store, call));
    }

    /** SessionEntity SSID for userName and password (RSA, Base64, URL-encoded); the server's message otherwise. */
    private static OldAnswer login(Store store, Call call) {
        Store.User user = store.account(call.param("userName"));
        String password = call.param("password") == null ? null : Api.decryptPassword(decode(call.param("password")));
        if (user == null || password == null || !password.equals(user.password)) {
            return new OldAnswer(FAILED, "用户名或密码错误", "");
        }
        // Status "3": the account is not activated yet (registered here, its SMS code not entered).
        return new OldAnswer(user.activated ? OK : "3", "", obj("SSID", store.openSession(user)));
    }

    /** List of GameEntry: ID (text), name, gameImage (site-relative path), pinyin, firstCharactor. */
    private static Object games(Store store, boolean hotOnly) {
        List<Store.Game> games = new ArrayList<>();
        for (Store.Game game : store.games) {
            if (!hotOnly || game.hot) {
                games.add(game);
            }
        }
        games.sort(Comparator.comparing(g -> g.pinyin));
        List<Object> result = new ArrayList<>();
        for (Store.Game game : games) {
            result.add(obj("ID", String.valueOf(game.id), "name", game.name, "gameImage", game.image,
                    "pinyin", game.pinyin, "firstCharactor", game.firstCharactor));
        }
        return result;
    }

    /**
     * UserEntity. An expired session answers Status "1" with data (isSuccess "false"), which the
     * self tab reads as "show the logged-out panel".
     */
    static OldAnswer userInfo(Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, obj("isSuccess", "false"));
        }
        return new OldAnswer(OK, "", obj("isSuccess", "true", "_userid", user.userId, "_account", user.phone,
                "_accountname", user.accountName, "_money", String.format(Locale.ROOT, "%.2f", user.money),
                "_conjifen", user.points));
    }

    /** UserEntity msgCount (unread messages) and orderCount (orders with unread chat lines), as text. */
    private static OldAnswer messageCount(Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        int orders = 0;
        for (Store.Order order : user.orders) {
            for (Store.ChatLine line : order.chat) {
                if (!line.read) {
                    orders++;
                    break;
                }
            }
        }
        return new OldAnswer(OK, "", obj("msgCount", String.valueOf(Api.unreadMessages(user)),
                "orderCount", String.valueOf(orders)));
    }

    /**
     * MiLingEntity: whether the phone token is on for this device (uuid), and the server time. The
     * status says it too ("1" on, "0" off; VerifyWX reads it), so a missing session answers "2".
     */
    private static OldAnswer phoneToken(Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(FAILED, SESSION_MESSAGE, "");
        }
        boolean open = call.param("uuid") != null && user.tokenDevices.contains(call.param("uuid"));
        return new OldAnswer(open ? "1" : OK, "", obj("isOpenMobileOrder", open ? "1" : "0", "currentTime", Store.now()));
    }

    /** VersionEntity: Url of the package, VersionNo (versionName), Message, IsForced ("1"/"0"). */
    private static OldAnswer version(Store store, Call call) {
        Store.Version version = store.version;
        if (version == null) {
            return new OldAnswer(OK, "", "");
        }
        return new OldAnswer(OK, "", obj("Url", call.url("/download/" + version.apkFile),
                "VersionNo", version.versionName, "Message", version.message,
                "IsForced", version.forcedUpdate ? "1" : "0"));
    }

    /** SettingsEntity: banner (the home page's online banners) and recharge (the entries shown). */
    private static OldAnswer settings(Store store, Call call) {
        List<Object> banners = new ArrayList<>();
        for (Store.HomeItem item : store.homeConfig) {
            if (item.showType == 6 && item.status == 1 && item.appShow) {
                // Links into the current generation's pages (linkType 1) mean nothing here.
                banners.add(obj("title", item.title, "image", call.url(item.imageUrl),
                        "link", item.linkType == 1 ? "" : call.url(item.linkUrl), "action", "0"));
            }
        }
        return new OldAnswer(OK, "", obj("banner", banners, "recharge", store.oldRecharge));
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
