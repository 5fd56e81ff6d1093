// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's backend: the current generation's account endpoints (register, third-party
 * sign-in, verification codes, finding and changing the password, settings, feedback). Passwords
 * arrive RSA-encrypted ({@link Api#decryptPassword}); codes are kept in the {@link Store}.
 */
class AccountApi {

    /** Registration codes one device may ask for before it needs the image code. */
    private static final int CAPTCHA_AFTER_CODES = 3;
    /** The sendPhoneCode codeType of a registration; the others send to an account's bound phone. */
    private static final String CODE_TYPE_REGISTER = "53";
    private static final String CHECK_TYPE_WECHAT = "2";

    /** Error codes the app's StringUtils reacts to. */
    private static final String CODE_ALREADY_EXIST = "-100001";
    private static final String CODE_NEED_IMAGE_CODE = "-100002";
    private static final String CODE_FAILED = "-1";

    /** Setting types (SettingActivity): 31-33 payment notices, 34-36 delivery notices, 37 auto-confirm. */
    private static final String[] CHOICE_TYPES = {"31", "32", "33", "34", "35", "36", "37"};

    static void register(StubServer server, Store store) {
        // login and register screens
        server.route("/User/AllyHandle/getShowOrHide", false, call -> obj(
                "isShowWechatLogin", store.showWechatLogin ? 1 : 0, "isShowQQLogin", store.showQQLogin ? 1 : 0,
                "isShowWechatPay", store.showWechatPay ? 1 : 0, "isShowAliPay", store.showAliPay ? 1 : 0));
        server.route("/User/isNeedCodeForReg", false, call -> store.codeRequests(call.deviceId) < CAPTCHA_AFTER_CODES
                ? obj("needImage", 0) : obj("needImage", 1, "codeImage", Api.captchaImage(store.newCaptcha(call.deviceId))));
        server.route("/User/sendPhoneCode", false, call -> sendPhoneCode(store, call));
        server.route("/User/sendWechatCode", false, call -> sendWechatCode(store, call));
        server.route("/User/userReg", false, call -> register(store, call));
        server.route("/User/partnerLogin", false, call -> partnerLogin(store, call));

        // find or change the password
        server.route("/User/findPswCheck", false, call -> findPasswordCheck(store, call));
        server.route("/User/findPswCheckCode", false, call -> findPasswordCheckCode(store, call));
        server.route("/User/findPswUpdatePsw", false, call -> findPasswordUpdate(store, call));

        // settings and feedback
        server.route("/UserCenter/GetMobileWeChat", true, call -> obj("isBindMobile", call.user.phone != null,
                "isBindWeChat", call.user.wechatNick != null, "mobile", masked(call.user.phone),
                "weChatNick", call.user.wechatNick));
        server.route("/UserCenter/getUserChoose", true, call -> choices(call.user));
        server.route("/UserCenter/manageUserChoose", true, call -> manageChoice(call));
        server.route("/UserCenter/updateUserOnlineState", true, call -> {
            call.user.onLine = "1".equals(call.param("state"));
            return null;
        });
        server.route("/UserCenter/feedBack", true, call -> feedback(store, call));
    }

    // ---- verification codes ----

    /**
     * RequestModel phone, imageCode, codeType. A registration (53) sends to the new phone, which
     * must be free; any other codeType names an account (userId or phone) in phone and sends to
     * the phone bound to it.
     */
    private static Object sendPhoneCode(Store store, Call call) throws ApiError {
        String phone = call.param("phone");
        if (!CODE_TYPE_REGISTER.equals(call.param("codeType"))) {
            store.sendCode(boundPhone(account(store, phone)));
            return null;
        }
        if (store.codeRequests(call.deviceId) >= CAPTCHA_AFTER_CODES
                && !store.checkCaptcha(call.deviceId, call.param("imageCode"))) {
            throw ApiError.failed(CODE_NEED_IMAGE_CODE, "图形验证码错误");
        }
        freePhone(store, phone);
        store.codeRequested(call.deviceId);
        store.sendCode(phone);
        return null;
    }

    /** RequestModel userId, type: the code goes to the WeChat bound to the account. */
    private static Object sendWechatCode(Store store, Call call) throws ApiError {
        Store.User user = account(store, call.param("userId"));
        if (user.wechatNick == null) {
            throw ApiError.failed(CODE_FAILED, "该账号未绑定微信");
        }
        store.sendCode("wechat:" + user.userId);
        return null;
    }

    // ---- register and third-party sign-in ----

    /**
     * RequestModel phone, password (RSA), phoneCode, and for a third-party sign-in loginType,
     * loginThirdId, loginUnionid (the password then is empty) → ResponseModel token, userId.
     */
    private static Object register(Store store, Call call) throws ApiError {
        String phone = call.param("phone");
        freePhone(store, phone);
        String thirdId = call.param("loginThirdId");
        boolean third = thirdId != null && !thirdId.isEmpty();
        String password = third ? "" : Api.decryptPassword(call.param("password"));
        if (!third) {
            checkPassword(password);
        }
        if (!store.checkCode(phone, call.param("phoneCode"))) {
            throw ApiError.failed(CODE_FAILED, "短信验证码错误");
        }
        Store.User user = new Store.User();
        user.userId = "uu" + phone;
        user.phone = phone;
        user.password = password;
        if (third) {
            user.thirdIds.add(call.param("loginType") + ":" + thirdId);
        }
        store.users.add(user);
        return obj("token", store.openSession(user), "userId", user.userId);
    }

    /** RequestModel loginType, loginThirdId → ResponseModel token when a user is bound, else no token. */
    private static Object partnerLogin(Store store, Call call) {
        String thirdId = call.param("loginType") + ":" + call.param("loginThirdId");
        for (Store.User user : store.users) {
            if (user.thirdIds.contains(thirdId)) {
                return obj("token", store.openSession(user), "userId", user.userId);
            }
        }
        return obj();
    }

    // ---- find or change the password ----

    /** RequestModel userId (an account), imageCode → ResponseModel isBindPhone, isBindWeChat ("1"/"0"), phoneNum, wechatNick. */
    private static Object findPasswordCheck(Store store, Call call) throws ApiError {
        if (!store.checkCaptcha(call.deviceId, call.param("imageCode"))) {
            throw ApiError.failed(CODE_NEED_IMAGE_CODE, "图形验证码错误");
        }
        Store.User user = account(store, call.param("userId"));
        return obj("isBindPhone", user.phone != null ? "1" : "0", "isBindWeChat", user.wechatNick != null ? "1" : "0",
                "phoneNum", masked(user.phone), "wechatNick", user.wechatNick);
    }

    /** RequestModel userId, checkCode, checkType (1 phone, 2 WeChat): a right code allows one new password. */
    private static Object findPasswordCheckCode(Store store, Call call) throws ApiError {
        Store.User user = account(store, call.param("userId"));
        String target = CHECK_TYPE_WECHAT.equals(call.param("checkType")) ? "wechat:" + user.userId : user.phone;
        if (target == null || !store.checkCode(target, call.param("checkCode"))) {
            throw ApiError.failed(CODE_FAILED, "验证码错误");
        }
        store.allowPasswordReset(user.userId);
        return null;
    }

    /** RequestModel userId, password (RSA) → ResponseModel token, userId: the user is logged in. */
    private static Object findPasswordUpdate(Store store, Call call) throws ApiError {
        Store.User user = account(store, call.param("userId"));
        String password = Api.decryptPassword(call.param("password"));
        checkPassword(password);
        if (!store.takePasswordReset(user.userId)) {
            throw ApiError.failed(CODE_FAILED, "请先完成身份验证");
        }
        user.password = password;
        return obj("token", store.openSession(user), "userId", user.userId);
    }

    // ---- settings and feedback ----

    /** List of SetBean (type, value) for each setting type; a choice never made is on, auto-confirm off. */
    private static Object choices(Store.User user) {
        List<Object> rows = new ArrayList<>();
        for (String type : CHOICE_TYPES) {
            String value = user.choices.get(type);
            rows.add(obj("type", type, "value", value != null ? value : "37".equals(type) ? "0" : "1"));
        }
        return rows;
    }

    /** Query type (a setting type), value ("0"/"1"). */
    private static Object manageChoice(Call call) throws ApiError {
        String type = call.param("type");
        String value = call.param("value");
        if (!Arrays.asList(CHOICE_TYPES).contains(type) || !"0".equals(value) && !"1".equals(value)) {
            throw ApiError.failed(CODE_FAILED, "设置项不存在");
        }
        call.user.choices.put(type, value);
        return null;
    }

    /** RequestModel content, phone, qq, degree (1-5). */
    private static Object feedback(Store store, Call call) throws ApiError {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.failed(CODE_FAILED, "请输入意见内容");
        }
        Store.Feedback feedback = new Store.Feedback();
        feedback.userId = call.user.userId;
        feedback.content = content;
        feedback.phone = call.param("phone");
        feedback.qq = call.param("qq");
        feedback.degree = call.intParam("degree", 1);
        store.feedbacks.add(feedback);
        return null;
    }

    // ---- helpers ----

    private static Store.User account(Store store, String account) throws ApiError {
        Store.User user = account == null ? null : store.account(account);
        if (user == null) {
            throw ApiError.failed(CODE_FAILED, "账号不存在");
        }
        return user;
    }

    private static String boundPhone(Store.User user) throws ApiError {
        if (user.phone == null) {
            throw ApiError.failed(CODE_FAILED, "该账号未绑定手机");
        }
        return user.phone;
    }

    /** A phone number that no user has yet. */
    private static void freePhone(Store store, String phone) throws ApiError {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.failed(CODE_FAILED, "手机号格式不正确");
        }
        if (store.account(phone) != null) {
            throw ApiError.failed(CODE_ALREADY_EXIST, "该手机号已注册");
        }
    }

    /** 6-20 letters and digits, both present. */
    private static void checkPassword(String password) throws ApiError {
        if (password == null || !password.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,20}")) {
            throw ApiError.failed(CODE_FAILED, "密码须为6-20位字母和数字的组合");
        }
    }

    /** "13800138000" → "138****8000". */
    private static String masked(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
