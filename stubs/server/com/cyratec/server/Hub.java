// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the message hub at {@link #PATH}, which tells a logged-in app
 * what the store adds for its user while it runs, over a plain long-polling protocol of its own
 * (the app's SignalA stand-in, stubs/android/com/zsoft/signala, speaks it). The requests carry the
 * API's headers; tokenapp names the connection and its user (an unknown token is answered 401).
 * <ul>
 * <li>GET ?connect=true: the token's connection starts, counting what the store holds for its
 * user as seen, and is answered at once.</li>
 * <li>GET: waits up to {@link #WAIT_MS} for messages for the connection and answers them, a JSON
 * object a line, or nothing: {"orderNo","text"} for a line added to one of the user's order
 * conversations, {"msgType","title"} for a site message added for the user.</li>
 * <li>POST {"hub":"uuAppHub","method","args"}: Ping answers the server's time; others are 404.</li>
 * </ul>
 * Its lock is the store's: the server's other requests run holding it, then call {@link #look}.
 */
class Hub {

    static final String PATH = "/signalra";
    private static final long WAIT_MS = 25000;

    private final Store store;
    /** The connections by token. */
    private final Map<String, Connection> connections = new HashMap<>();

    /** A connection's user, the chat lines (by order) and site messages of theirs it has seen, and what waits for its next poll. */
    private static class Connection {
        final Store.User user;
        final Map<Store.Order, Integer> lines = new HashMap<>();
        int messages;
        final List<String> queue = new ArrayList<>();

        Connection(Store.User user) {
            this.user = user;
        }
    }

    Hub(Store store) {
        this.store = store;
    }

    /** Queues what the store has added for each connected user since the last look and wakes their polls. Holds the store's lock. */
    void look() {
        for (Connection connection : connections.values()) {
            see(connection, true);
        }
        store.notifyAll();
    }

    /** Counts the user's chat lines and site messages as seen; with tell, queues a message for each new one. */
    private static void see(Connection connection, boolean tell) {
        for (Store.Order order : connection.user.orders) {
            Integer seen = connection.lines.put(order, order.chat.size());
            for (int i = seen == null ? 0 : seen; tell && i < order.chat.size(); i++) {
                connection.queue.add(StubServer.GSON.toJson(obj("orderNo", order.orderNo, "text", order.chat.get(i).text)));
            }
        }
        List<Store.Message> messages = connection.user.messages;
        for (int i = connection.messages; tell && i < messages.size(); i++) {
            connection.queue.add(StubServer.GSON.toJson(obj("msgType", messages.get(i).msgType, "title", messages.get(i).title)));
        }
        connection.messages = messages.size();
    }

    void answer(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("tokenapp");
        String body = new String(StubServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        int code = 200;
        String answer = "";
        synchronized (store) {
            Store.User user = store.userByToken(token);
            Connection connection = connections.get(token);
            if (user == null) {
                connections.remove(token);
                code = 401;
                answer = "请先登录";
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject call = JsonParser.parseString(body).getAsJsonObject();
                boolean ping = "uuAppHub".equals(call.get("hub").getAsString()) && "Ping".equals(call.get("method").getAsString());
                code = ping ? 200 : 404;
                answer = ping ? Store.now() : "没有这个方法：" + call.get("hub").getAsString() + "." + call.get("method").getAsString();
            } else if ("connect=true".equals(exchange.getRequestURI().getQuery())) {
                connection = new Connection(user);
                see(connection, false);
                connections.put(token, connection);
            } else if (connection == null) {
                code = 401;
                answer = "未连接";
            } else {
                long end = System.currentTimeMillis() + WAIT_MS;
                try {
                    while (connection.queue.isEmpty() && System.currentTimeMillis() < end) {
                        store.wait(Math.max(1, end - System.currentTimeMillis()));
                    }
                } catch (InterruptedException e) {
                    // the server stops: the poll is closed unanswered
                    return;
                }
                answer = String.join("\n", connection.queue);
                connection.queue.clear();
            }
        }
        StubServer.send(exchange, code, "text/plain; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }
}
