// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.ArrayList;
import java.util.List;

import static com.cyratec.server.Api.money;
import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's recharge and phone token (com.jalsalia.
 * recharge, more.view.Verify*). A recharge order is one of the user's orders (Store.User.orders),
 * a phone top-up (phone credit, data, QQ) or a point card waiting for payment; creating one needs
 * the balance to cover it (status "-1" and the shortfall otherwise). Pay-password check (App0030)
 * and balance (App0037) serve every old caller. Status "0" is success unless a code's callers
 * read it otherwise (noted at the handler).
 */
class OldRechargeApi {

    private static final String OK = "0";
    private static final String SESSION_INVALID = "1";
    private static final String FAILED = "2";
    private static final String SHORT_OF_MONEY = "-1";
    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";
    private static final String PHONE = "1[3-9]\\d{9}";

    static void register(StubServer server, Store store) {
        // orders: phone credit (type 1), QQ (type 2), data (type 3); point cards and their options
        server.oldRoute("App0009", call -> order(store, call));
        server.oldRoute("App0069", call -> dataPackages(store, call));
        server.oldRoute("App0011", call -> cardOptions(store, call));
        server.oldRoute("App0005", call -> servers(store, call));
        server.oldRoute("app0012", call -> cardOrder(store, call));
        // pay password set (IsWanShan), balance, top-up through UnionPay
        server.oldRoute("App0030", OldRechargeApi::payPasswordSet);
        server.oldRoute("App0037", OldRechargeApi::balance);
        server.oldRoute("App0062", OldRechargeApi::topUp);
        // phone token: server time, verification codes, binding this device, default verification
        server.oldRoute("App0044", call -> new OldAnswer(OK, "", obj("currentTime", Store.now())));
        server.oldRoute("App0045", call -> sendCode(store, call));
        server.oldRoute("App0040", call -> bind(store, call));
        server.oldRoute("App0054", OldRechargeApi::tokenDefault);
    }

    /**
     * PhoneOrderEntry of a new unpaid order: mobileNumber (phone or QQ number), money (type 1, a
     * face value) or cardID and buyCount (types 2 and 3). _price is the unit price.
     */
    private static OldAnswer order(Store store, Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        String number = call.param("mobileNumber");
        String type = call.param("type");
        String product;
        String name;
        String parValue;
        double price;
        int count = 1;
        if ("1".equals(type) || "3".equals(type)) {
            if (number == null || !number.matches(PHONE)) {
                return new OldAnswer(FAILED, "请输入正确的手机号码", "");
            }
            if ("1".equals(type)) {
                int money = call.intParam("money", 0);
                if (!store.phoneFaceValues.contains(money)) {
                    return new OldAnswer(FAILED, "不支持的充值面额", "");
                }
                product = String.valueOf(money);
                name = "手机话费充值";
                parValue = money + "元";
                price = FundApi.round(money * store.phoneDiscount);
            } else {
                Store.DataPackage found = null;
                for (Store.DataPackage candidate : store.dataPackages) {
                    found = candidate.id.equals(call.param("cardID")) ? candidate : found;
                }
                if (found == null) {
                    return new OldAnswer(FAILED, "请选择流量包", "");
                }
                product = found.id;
                name = found.name;
                parValue = found.name;
                price = found.price;
            }
        } else if ("2".equals(type)) {
            Store.QQService found = null;
            for (Store.QQService candidate : store.qqServices) {
                found = candidate.id.equals(call.param("cardID")) ? candidate : found;
            }
            count = call.intParam("buyCount", 0);
            if (number == null || !number.matches("[1-9]\\d{4,11}")) {
                return new OldAnswer(FAILED, "请输入正确的QQ号码", "");
            }
            if (found == null || count <= 0) {
                return new OldAnswer(FAILED, "请选择QQ业务和数量", "");
            }
            product = found.id;
            name = found.name;
            parValue = count + found.unit;
            price = found.price;
        } else {
            return new OldAnswer(FAILED, "未知的充值类型", "");
        }
        OldAnswer shortOfMoney = checkBalance(user, price * count);
        if (shortOfMoney != null) {
            return shortOfMoney;
        }
        Store.Order order = RechargeApi.newOrder(store, user, "phone", name.equals(parValue) ? name : name + " " + parValue,
                price * count, count, number);
        return new OldAnswer(OK, "", obj("_orderno", order.orderNo, "_cardid", product,
                "_cardname", name, "_parvalue", parValue, "_number", String.valueOf(count),
                "_phone", number, "_price", money(price)));
    }

    /** List of PhoneDataTypeEntity {id, name} for a valid phoneNo. */
    private static OldAnswer dataPackages(Store store, Call call) {
        String phone = call.param("phoneNo");
        if (phone == null || !phone.matches(PHONE)) {
            return new OldAnswer(FAILED, "请输入正确的手机号码", "");
        }
        List<Object> packages = new ArrayList<>();
        for (Store.DataPackage offered : store.dataPackages) {
            packages.add(obj("id", offered.id, "name", offered.name + "（" + money(offered.price) + "元）"));
        }
        return new OldAnswer(OK, "", packages);
    }

    /** The game's point cards {parVal: [{point, marketPrice, IsAreaAndServer}], Area: [{ID, name}]}. */
    private static OldAnswer cardOptions(Store store, Call call) {
        Store.Game game = store.game(call.intParam("gameID", 0));
        if (game == null) {
            return new OldAnswer(FAILED, "没有该游戏", "");
        }
        List<Object> cards = new ArrayList<>();
        for (Store.PointCard card : store.pointCards) {
            if (card.gameId == game.id) {
                cards.add(obj("point", card.point, "marketPrice", money(card.price),
                        "IsAreaAndServer", card.areaServer ? "True" : "False"));
            }
        }
        List<Object> areas = new ArrayList<>();
        for (Store.Area area : game.areas) {
            areas.add(obj("ID", String.valueOf(area.id), "name", area.name));
        }
        return new OldAnswer(OK, "", obj("parVal", cards, "Area", areas));
    }

    /** List of ServerEntry {ID, areaID, name, orderIndex} of the area "id". */
    private static OldAnswer servers(Store store, Call call) {
        int areaId = call.intParam("id", 0);
        Store.Area area = store.area(areaId);
        if (area == null) {
            return new OldAnswer(FAILED, "没有该游戏区", "");
        }
        List<Object> servers = new ArrayList<>();
        for (int i = 0; i < area.servers.size(); i++) {
            Store.Server server = area.servers.get(i);
            servers.add(obj("ID", server.id, "areaID", areaId, "name", server.name, "orderIndex", i));
        }
        return new OldAnswer(OK, "", servers);
    }

    /**
     * GameOrderEntry of a new unpaid point-card order (_status 2): gameID, point, account, and
     * areaID and serverID when the card needs them.
     */
    private static OldAnswer cardOrder(Store store, Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        Store.Game game = store.game(call.intParam("gameID", 0));
        Store.PointCard card = null;
        for (Store.PointCard candidate : store.pointCards) {
            if (game != null && candidate.gameId == game.id && candidate.point == call.intParam("point", 0)) {
                card = candidate;
            }
        }
        String account = call.param("account");
        if (card == null || account == null || account.trim().isEmpty()) {
            return new OldAnswer(FAILED, "请选择游戏、面额并填写游戏账号", "");
        }
        Store.Area area = null;
        Store.Server server = null;
        if (card.areaServer) {
            for (Store.Area candidate : game.areas) {
                area = candidate.id == call.intParam("areaID", 0) ? candidate : area;
            }
            for (Store.Server candidate : area == null ? new ArrayList<Store.Server>() : area.servers) {
                server = candidate.id == call.intParam("serverID", 0) ? candidate : server;
            }
            if (server == null) {
                return new OldAnswer(FAILED, "请选择游戏区服", "");
            }
        }
        OldAnswer shortOfMoney = checkBalance(user, card.price);
        if (shortOfMoney != null) {
            return shortOfMoney;
        }
        Store.Order order = RechargeApi.newOrder(store, user, "card", game.name + " " + card.point + "点卡", card.price, 1,
                account.trim());
        order.gameId = game.id;
        order.serverId = server == null ? 0 : server.id;
        long time = System.currentTimeMillis();
        return new OldAnswer(OK, "", obj("_sequence", order.orderNo, "_gameaccount", order.account,
                "_tradetime", "/Date(" + time + "+0800)/", "_status", 2, "_number", 1, "_serverid", order.serverId,
                "point", card.point, "title", order.title, "price", card.price, "gameID", game.id,
                "gameName", card.areaServer ? game.name : null, "areaName", area == null ? null : area.name,
                "serverName", server == null ? null : server.name));
    }

    /** {IsWanShan: "True"/"False"}: whether the user has a pay password. */
    private static OldAnswer payPasswordSet(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        boolean set = call.user.payPassword != null && !call.user.payPassword.isEmpty();
        return new OldAnswer(OK, "", obj("IsWanShan", set ? "True" : "False"));
    }

    /**
     * RemainMoney {money, jifen} with selCreditStr "yellow,blue" (the self tab's credit marks): the
     * user's finished trades as buyer and as seller.
     */
    private static OldAnswer balance(Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        int bought = 0;
        int sold = 0;
        for (Store.Order order : user.orders) {
            bought += "buyer".equals(order.role) && order.status == 4 ? 1 : 0;
            sold += "seller".equals(order.role) && order.status == 4 ? 1 : 0;
        }
        return new OldAnswer(OK, "", obj("money", money(user.money), "jifen", String.valueOf(user.points),
                "selCreditStr", bought + "," + sold));
    }

    /** {tn}: a UnionPay transaction for a top-up of "money" yuan, kept unpaid on the user. */
    private static OldAnswer topUp(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("money"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return new OldAnswer(FAILED, "请输入正确的充值金额", "");
        }
        Store.TopUp topUp = new Store.TopUp();
        topUp.tn = "TN" + System.currentTimeMillis() + call.user.topUps.size();
        topUp.amount = FundApi.round(amount);
        topUp.state = "unpaid";
        topUp.time = Store.now();
        call.user.topUps.add(topUp);
        return new OldAnswer(OK, "", obj("tn", topUp.tn));
    }

    /**
     * Sends a code to the user (userId, RSA) by mode: 1 SMS to the phone, 3 e-mail, 2 WeChat, where
     * the user sends the code (codeStr) to the official account. SMS answers Status "0|n", n: the
     * codes sent so far (the screen offers a voice code from 2 on).
     */
    private static OldAnswer sendCode(Store store, Call call) {
        Store.User user = encryptedUser(store, call.param("userId"));
        String target = user == null ? null : target(user, call.param("mode"));
        if (target == null) {
            return new OldAnswer(FAILED, "该账号没有可用的验证方式", "");
        }
        String code = store.sendCode(target);
        if ("1".equals(call.param("mode"))) {
            return new OldAnswer(OK + "|" + (call.intParam("counts", 0) + 1), "验证码已发送", "");
        }
        return new OldAnswer(OK, "验证码已发送", "2".equals(call.param("mode")) ? obj("codeStr", code) : "");
    }

    /**
     * Binds the phone token of this device (uuid) to the user (userId, RSA) with the code (CodeKey)
     * sent by mode. The callers read Status "1" with isSuccess "1" as bound.
     */
    private static OldAnswer bind(Store store, Call call) {
        Store.User user = encryptedUser(store, call.param("userId"));
        String target = user == null ? null : target(user, call.param("mode"));
        String uuid = call.param("uuid");
        if (target == null || uuid == null || !store.checkCode(target, call.param("CodeKey"))) {
            return new OldAnswer(FAILED, "验证码错误或已失效", obj("isSuccess", "0"));
        }
        if (!user.tokenDevices.contains(uuid)) {
            user.tokenDevices.add(uuid);
        }
        return new OldAnswer("1", "绑定成功", obj("isSuccess", "1"));
    }

    /** Makes the phone token the default verification (type "1") or not ("0"); Status "1" done, "0" not. */
    private static OldAnswer tokenDefault(Call call) {
        if (call.user == null) {
            return new OldAnswer("0", SESSION_MESSAGE, "");
        }
        call.user.tokenDefault = "1".equals(call.param("type"));
        return new OldAnswer("1", "设置成功", "");
    }

    private static OldAnswer checkBalance(Store.User user, double total) {
        if (user.money >= total) {
            return null;
        }
        return new OldAnswer(SHORT_OF_MONEY, "账户余额不足，还需" + money(total - user.money) + "元，是否充值？",
                obj("price", money(total - user.money)));
    }

    private static Store.User encryptedUser(Store store, String userId) {
        String plain = userId == null ? null : Api.decryptPassword(OldApi.decode(userId));
        return plain == null ? null : store.user(plain);
    }

    /** Where a code of this mode goes: the phone, the e-mail address, or "wechat:" + userId. */
    private static String target(Store.User user, String mode) {
        if ("1".equals(mode)) {
            return user.phone;
        } else if ("3".equals(mode)) {
            return user.email;
        }
        return "2".equals(mode) ? "wechat:" + user.userId : null;
    }
}
