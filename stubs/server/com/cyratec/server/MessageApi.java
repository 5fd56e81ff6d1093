// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's backend: the order chats (Store.Order.chat: opening one, the order's
 * details sent into it, pinning it, a report to customer service) and the mailbox
 * (Store.User.messages by category: counts, pages, marking read).
 */
class MessageApi {

    /** Chat lines' senders. */
    private static final int CUSTOMER_SERVICE = 2;
    private static final int BUYER = 3;
    private static final int SELLER = 4;

    static void register(StubServer server, Store store) {
        server.route("/Order/EsUrl", true, call -> openChat(store, call));
        server.route("/Order/SendOrderInfoToWebChat", true, call -> sendOrderInfo(store, call));
        server.route("/MessageCenter/MsgOrderTop", true, call -> pin(store, call));
        server.route("/MessageCenter/TransferkefuReport", true, call -> report(store, call));
        server.route("/NewMessage/GetNewMsgTypeNumber", true, call -> mailTypes(store, call.user));
        server.route("/NewMessage/GetNewMsgList", true, call -> mailPage(call));
        server.route("/NewMessage/ToSetReadedAll", true, call -> markRead(call));
        server.route("/NewMessage/SetClickedStatus", true, call -> markRead(call));
    }

    // ---- order chats ----

    /** ResponseModel url: the order's chat page on this server. Opening it reads the lines sent so far. */
    private static Object openChat(Store store, Call call) throws ApiError {
        Store.Order order = OrderApi.order(store, call);
        for (Store.ChatLine line : order.chat) {
            line.read = true;
        }
        return obj("url", call.url("/web/chat?orderNo=" + order.orderNo + "&role=" + order.role));
    }

    /** Puts the order's title and price into its chat as the user's line; once, unless isReSend. */
    private static Object sendOrderInfo(Store store, Call call) throws ApiError {
        Store.Order order = OrderApi.order(store, call);
        String text = "订单" + order.orderNo + "：" + OrderApi.title(store, order) + "，" + String.format("%.2f", order.amount) + "元";
        for (Store.ChatLine line : order.chat) {
            if (text.equals(line.text) && !"true".equals(call.param("isReSend"))) {
                return null;
            }
        }
        say(order, "buyer".equals(order.role) ? BUYER : SELLER, text);
        return null;
    }

    /** isTop 1 pins the order's conversation to the top of the messages tab, 0 unpins it. */
    private static Object pin(Store store, Call call) throws ApiError {
        Store.Order order = OrderApi.order(store, call);
        int top = call.intParam("isTop", -1);
        if (top != 0 && top != 1) {
            throw ApiError.failed("-1", "参数错误");
        }
        order.chatTop = top;
        return null;
    }

    /** Hands the report (reportContent) to customer service, who answer in the chat. */
    private static Object report(Store store, Call call) throws ApiError {
        Store.Order order = OrderApi.order(store, call);
        String content = call.param("reportContent");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.failed("-1", "请填写举报内容");
        }
        say(order, CUSTOMER_SERVICE, "已收到您的举报（" + content.trim() + "），客服将尽快处理。");
        return null;
    }

    private static void say(Store.Order order, int sender, String text) {
        Store.ChatLine line = new Store.ChatLine();
        line.senderRole = sender;
        line.text = text;
        line.time = Store.now();
        line.read = true;
        order.chat.add(line);
    }

    // ---- mailbox ----

    /** List of MessageBean: each mailbox category with its unread count and newest unread title. */
    private static Object mailTypes(Store store, Store.User user) {
        List<Object> rows = new ArrayList<>();
        for (Store.MessageType type : store.mailTypes) {
            int unread = 0;
            String newest = "";
            for (Store.Message message : newestFirst(user, type.msgType)) {
                if (!message.read) {
                    newest = unread == 0 ? message.title : newest;
                    unread++;
                }
            }
            rows.add(obj("msgType", type.msgType, "typeInfo", type.typeInfo, "num", unread, "firstTitle", newest));
        }
        return rows;
    }

    /** MessageBean page (list, totalPage) of one category's messages, newest first. */
    private static Object mailPage(Call call) {
        List<Store.Message> messages = newestFirst(call.user, call.intParam("msgType", 0));
        int pageIndex = Math.max(1, call.intParam("pageIndex", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        List<Object> rows = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(messages.size(), pageIndex * pageSize); i++) {
            Store.Message message = messages.get(i);
            rows.add(obj("msgType", message.msgType, "title", message.title, "sendTime", message.sendTime,
                    "content", message.content == null ? "" : message.content, "link", message.link,
                    "linktitle", message.linktitle, "state", message.read ? 1 : 0));
        }
        return obj("list", rows, "totalPage", (messages.size() + pageSize - 1) / pageSize, "pageSize", pageSize);
    }

    /** Marks the category's messages read (msgType; empty: every category). */
    private static Object markRead(Call call) {
        for (Store.Message message : newestFirst(call.user, call.intParam("msgType", 0))) {
            message.read = true;
        }
        return "";
    }

    /** The user's messages of the category (0: all), newest first. */
    private static List<Store.Message> newestFirst(Store.User user, int msgType) {
        List<Store.Message> messages = new ArrayList<>();
        for (Store.Message message : user.messages) {
            if (msgType == 0 || message.msgType == msgType) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((Store.Message m) -> m.sendTime).reversed());
        return messages;
    }
}
