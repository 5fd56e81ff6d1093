// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's account requests. Registering (App0020)
 * and activating with an SMS code (App0022 sends one, App0021 checks it), and the password
 * screens: the account's bound channels (App0072), a code by SMS (App0073/App0074), e-mail
 * (App0075) or WeChat (App0076), then a new login password (App0077) or pay password (App0085).
 * A code the old app compares itself travels in the answer's Key. These screens read status "1"
 * as success and "0" as failure; the register and activation screens read "0" as success.
 */
class OldAccountApi {

    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";

    static void register(StubServer server, Store store) {
        // A passed verification → "userId:login" or "userId:pay", the change it allows once.
        Map<String, String> tickets = new HashMap<>();
        server.oldRoute("App0020", call -> register(store, call));
        server.oldRoute("App0022", call -> sendActivationCode(store, call));
        server.oldRoute("App0021", call -> activate(store, call));
        server.oldRoute("App0072", call -> channels(store, call));
        server.oldRoute("App0073", call -> sendSms(store, call));
        server.oldRoute("App0074", call -> {
            Store.User user = store.account(call.param("userId"));
            return passed(tickets, user, call, user != null && store.checkCode(user.phone, call.param("phoneCode")));
        });
        server.oldRoute("App0075", call -> sendMail(store, call));
        server.oldRoute("App0076", call -> {
            Store.User user = store.account(call.param("userId"));
            return passed(tickets, user, call, user != null && store.checkCode("wechat:" + user.userId, call.param("wecode")));
        });
        server.oldRoute("App0077", call -> newPassword(store, tickets, call, "login"));
        server.oldRoute("App0085", call -> newPassword(store, tickets, call, "pay"));
    }

    /** A new account: userId and phone the number given; the SMS code sent goes back in Key. */
    private static OldAnswer register(Store store, Call call) {
        String phone = call.param("userId");
        String password = call.param("password") == null ? null
                : Api.decryptPassword(OldApi.decode(call.param("password")));
        if (phone == null || password == null) {
            return new OldAnswer("2", "注册信息不完整", "").key("");
        }
        if (store.account(phone) != null) {
            return new OldAnswer("2", "该手机号已注册", "").key("");
        }
        Store.User user = new Store.User();
        user.userId = phone;
        user.phone = phone;
        user.accountName = phone;
        user.password = password;
        user.activated = false;
        store.users.add(user);
        String code = store.sendCode(phone);
        return new OldAnswer("0", "注册成功，验证码已发送至您的手机", obj("SSID", store.openSession(user))).key(code);
    }

    /** Status "0|n" (n: codes sent so far, from "counts"); the code in Key. */
    private static OldAnswer sendActivationCode(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer("1", SESSION_MESSAGE, "").key("");
        }
        String code = store.sendCode(call.user.phone);
        return new OldAnswer("0|" + (call.intParam("counts", 0) + 1), "验证码已发送至您的手机", "").key(code);
    }

    /** The code ("key") sent to the session's phone activates the account; answers its UserEntity. */
    private static OldAnswer activate(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer("1", SESSION_MESSAGE, "");
        }
        if (!store.checkCode(call.user.phone, call.param("key"))) {
            return new OldAnswer("2", "验证码错误", "");
        }
        call.user.activated = true;
        return OldApi.userInfo(call);
    }

    /** ForgetTypeBean of the account "userID" (userId or phone); a bound WeChat gets a code now. */
    private static OldAnswer channels(Store store, Call call) {
        Store.User user = store.account(call.param("userID"));
        if (user == null) {
            return new OldAnswer("0", "用户名不存在", "");
        }
        if (user.wechatNick != null) {
            store.sendCode("wechat:" + user.userId);
        }
        return new OldAnswer("1", "", obj("isBindPhone", bound(user.phone), "isBindEmail", bound(user.email),
                "isBindWX", bound(user.wechatNick), "phone", user.phone, "wx", user.wechatNick));
    }

    private static OldAnswer sendSms(Store store, Call call) {
        Store.User user = store.account(call.param("userId"));
        if (user == null || user.phone == null) {
            return new OldAnswer("0", "尚未绑定手机", "");
        }
        store.sendCode(user.phone);
        return new OldAnswer("1|" + (call.intParam("counts", 0) + 1), "验证码已发送", "");
    }

    /** The address must be the bound one; the mail's link carries the code sent. */
    private static OldAnswer sendMail(Store store, Call call) {
        Store.User user = store.account(call.param("userId"));
        String email = call.param("email");
        if (user == null || user.email == null || !user.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
            return new OldAnswer("0", "邮箱与绑定的安全邮箱不一致", "");
        }
        store.sendCode(user.email);
        return new OldAnswer("1", "", "");
    }

    /** A right code: status "1" and, as the message, the ticket the new password is sent with. */
    private static OldAnswer passed(Map<String, String> tickets, Store.User user, Call call, boolean right) {
        if (!right) {
            return new OldAnswer("0", "验证码错误", "");
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, user.userId + ":" + ("2".equals(call.param("type")) ? "pay" : "login"));
        return new OldAnswer("1", ticket, "");
    }

    private static OldAnswer newPassword(Store store, Map<String, String> tickets, Call call, String kind) {
        Store.User user = store.account(call.param("userId"));
        String password = call.param("pwdNew1");
        if (user == null || !(user.userId + ":" + kind).equals(tickets.get(call.param("code")))) {
            return new OldAnswer("0", "验证已失效，请重新验证", "");
        }
        if (password == null || password.length() < 6 || password.length() > 20 || !password.equals(call.param("pwdNew2"))) {
            return new OldAnswer("0", "请输入两次相同的6到20位密码", "");
        }
        tickets.remove(call.param("code"));
        if ("pay".equals(kind)) {
            user.payPassword = password;
        } else {
            user.password = password;
        }
        return new OldAnswer("1", "密码修改成功", "");
    }

    private static String bound(String value) {
        return value == null || value.isEmpty() ? "0" : "1";
    }
}
