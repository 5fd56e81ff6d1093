// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's "my account" requests (com.jalsalia.self):
 * the message center. Status "0" is success, "1" a missing or expired session, "2" any other
 * failure with its message.
 */
class OldSelfApi {

    private static final String OK = "0";
    private static final String SESSION_INVALID = "1";
    private static final String FAILED = "2";
    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";

    static void register(StubServer server, Store store) {
        // message center: a page of the user's messages, newest first; one message, which it marks read
        server.oldRoute("App0047", OldSelfApi::messages);
        server.oldRoute("App0049", OldSelfApi::message);
    }

    /** Page "pageIndex" (10 a page) of MessageEntity {ID, title, addTime, isViewed}. */
    private static OldAnswer messages(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Store.Message> messages = new ArrayList<>(call.user.messages);
        messages.sort(Comparator.comparing((Store.Message m) -> m.sendTime).reversed());
        List<Object> page = new ArrayList<>();
        for (Store.Message message : page(messages, call.intParam("pageIndex", 1), 10)) {
            page.add(obj("ID", message.id, "title", message.title, "addTime", message.sendTime, "isViewed", message.read));
        }
        return new OldAnswer(OK, "", page);
    }

    /** MessageDetailEntity {title, content, addTime} of "MsgID"; the message counts as read from now on. */
    private static OldAnswer message(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        for (Store.Message message : call.user.messages) {
            if (message.id == call.intParam("MsgID", -1)) {
                message.read = true;
                return new OldAnswer(OK, "", obj("title", message.title, "content", message.content == null ? "" : message.content,
                        "addTime", message.sendTime));
            }
        }
        return new OldAnswer(FAILED, "消息不存在", "");
    }

    /** Page n (from 1) of size rows. */
    static <T> List<T> page(List<T> rows, int n, int size) {
        int from = Math.min(rows.size(), Math.max(0, (n - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
