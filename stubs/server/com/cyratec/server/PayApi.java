// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

/**
 * Stand-in for the app's backend: the cashier. An unpaid order (of any kind) of the buyer is paid
 * from the user's money and U-coin (1 U-coin counts 1 yuan) after a verification code sent to the
 * bound phone or WeChat; a right code spares the codes for 30 minutes. WeChat and Alipay payments
 * are services that can't be had: their answer starts the payment SDK, whose stand-in never pays.
 */
class PayApi {

    private static final long VERIFIED_MS = 30 * 60 * 1000L;
    /** vMode of a code sent to the phone / to WeChat. */
    private static final String BY_PHONE = "2";
    private static final String BY_WECHAT = "3";
    /** The code CheckStandActivity reads as "verified, but the money is short". */
    private static final String CODE_SHORT_OF_MONEY = "-500005";

    static void register(StubServer server, Store store) {
        server.route("/Order/getPayOrderInfo", true, call -> payInfo(store, call));
        server.route("/Order/payOrderBalance", true, call -> payFromAccount(store, call));
        server.route("/Order/payOrderPartner", true, call -> payByPartner(store, call));
    }

    /** The user's unpaid order named by orderNo; an error when there is none to pay. */
    private static Store.Order unpaid(Store store, Call call) throws ApiError {
        Store.Order order = OrderApi.order(store, call);
        if (!"buyer".equals(order.role) || order.status != 1) {
            throw ApiError.failed("-1", "订单状态已改变，无需支付");
        }
        return order;
    }

    /** OrderInfo: the price, the user's money and U-coin, the bound phone and WeChat, and whether a code is needed. */
    private static Object payInfo(Store store, Call call) throws ApiError {
        Store.Order order = unpaid(store, call);
        Store.User user = call.user;
        String phone = user.phone == null ? null : user.phone.substring(0, 3) + "****" + user.phone.substring(7);
        return obj("orderNo", order.orderNo, "orderPrice", order.amount, "userMoney", user.money,
                "userUZuan", user.uCoin, "uzuanPrice", order.uzuanPrice, "isOnlyZuan", order.uzuanPrice > 0,
                "isBindMobile", user.phone != null, "isBindWechat", user.wechatNick != null,
                "phoneNum", phone, "wechatNick", user.wechatNick, "isFinger", false,
                "isValid", user.payVerifiedUntil > System.currentTimeMillis(), "defaultValidateWay", BY_PHONE,
                "payType", call.param("type"));
    }

    /**
     * RequestModel orderNo, payCode, vMode, useBalance, useUzuan: pays the order from the user's
     * U-coin (first) and money. A U-coin order takes its uzuanPrice in U-coin. When they don't
     * cover the price, nothing is paid (the code still counts).
     */
    private static Object payFromAccount(Store store, Call call) throws ApiError {
        Store.Order order = unpaid(store, call);
        Store.User user = call.user;
        verify(user, call.param("vMode"), call.param("payCode"), store);
        if (order.uzuanPrice > 0) {
            if (user.uCoin < order.uzuanPrice) {
                throw ApiError.failed(CODE_SHORT_OF_MONEY, "U钻不足，无法支付");
            }
            user.uCoin -= order.uzuanPrice;
        } else {
            int coin = "1".equals(call.param("useUzuan")) ? Math.min(user.uCoin, (int) order.amount) : 0;
            double money = "1".equals(call.param("useBalance")) ? Math.min(user.money, order.amount - coin) : 0;
            if (coin + money < order.amount - 0.005) {
                throw ApiError.failed(CODE_SHORT_OF_MONEY,
                        String.format("余额不足，还需支付%.2f元，请选择微信或支付宝支付", order.amount - coin - money));
            }
            user.uCoin -= coin;
            user.money = FundApi.round(user.money - money);
        }
        order.status = 2;
        order.payTime = Store.now();
        return obj("orderNo", order.orderNo);
    }

    /** A right code (or one given in the last 30 minutes) lets the payment go on. */
    private static void verify(Store.User user, String vMode, String code, Store store) throws ApiError {
        if (user.payVerifiedUntil > System.currentTimeMillis()) {
            return;
        }
        String target = BY_PHONE.equals(vMode) ? user.phone : BY_WECHAT.equals(vMode) ? "wechat:" + user.userId : null;
        if (target == null || !store.checkCode(target, code)) {
            throw ApiError.failed("-1", "验证码错误，请重新输入");
        }
        user.payVerifiedUntil = System.currentTimeMillis() + VERIFIED_MS;
    }

    /** ResponseModel token and services (WeChat, payType 14) or tradeNo (Alipay, 13) of the part still to pay. */
    private static Object payByPartner(Store store, Call call) throws ApiError {
        Store.Order order = unpaid(store, call);
        String tradeNo = "T" + order.orderNo + System.currentTimeMillis() % 100000;
        return obj("token", "14".equals(call.param("payType")) ? tradeNo : null, "services", "pay.weixin.app",
                "tradeNo", tradeNo);
    }
}
