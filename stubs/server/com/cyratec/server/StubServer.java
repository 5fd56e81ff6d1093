// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had. One HTTP server on the loopback port that
 * the app's backend setting names, answering from a {@link Store} seeded from stubs/server/seed.json
 * (relative to the working directory, the project root).
 * <ul>
 * <li>Current generation (UUNetHelper): the path is the request's funcName ("/User/userLogin");
 * POST bodies are the request model as JSON, GET requests carry it as query parameters, and the
 * query of a POST URL counts too. Headers: appid, deviceId, tokenapp (the login token). Every
 * answer is {"status":1,"code":"0","message":"","data":...}; another status is an error whose
 * message the app shows, -99 meaning "not logged in". Handlers: {@link Api}.</li>
 * <li>Old generation (RestClient): POST /app with the form field UU898_APP or uu898_app holding
 * {"Mode","Type":"AppNNNN",...,"Data":{...}}; the answer is the URL-encoded JSON
 * {"Mode","Type","Status","Message","Key","Data"}. Handlers: {@link OldApi}.</li>
 * <li>GET /download/&lt;apkFile of the seed's version&gt;: the update package.</li>
 * <li>GET /img/&lt;name&gt;.png: the seed's pictures, plain placeholders in stubs/server/img.</li>
 * <li>{@link Hub#PATH}: the message hub's long polls and calls. Handlers: {@link Hub}.</li>
 * </ul>
 * The hub's polls wait apart; the other requests are handled one at a time, holding the store's
 * lock, so handlers need no locking.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18898;
    static final String SEED_FILE = "stubs/server/seed.json";

    /** Status of a current-generation answer: 1 success, -99 not logged in, 0 any other error. */
    static final int OK = 1;
    static final int NOT_LOGGED_IN = -99;
    static final int FAILED = 0;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Hub hub;
    private final ExecutorService handlers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stand-in backend");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, OldHandler> oldRoutes = new HashMap<>();
    private final Map<String, OldHandler> oldUploads = new LinkedHashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.hub = new Hub(store);
        Api.register(this, store);
        AccountApi.register(this, store);
        OldApi.register(this, store);
        OldMoreApi.register(this, store);
        HomeApi.register(this, store);
        OrderApi.register(this, store);
        MessageApi.register(this, store);
        PayApi.register(this, store);
        ListingApi.register(this, store);
        OldAccountApi.register(this, store);
        CommodityApi.register(this, store);
        OldRechargeApi.register(this, store);
        FundApi.register(this, store);
        ApplyApi.register(this, store);
        RechargeApi.register(this, store);
        OldGoodsApi.register(this, store);
        OldSelfApi.register(this, store);
        OldOrderApi.register(this, store);
        http.createContext("/", this::serve);
        http.setExecutor(handlers);
    }

    /** Loads stubs/server/seed.json from the working directory and serves on 127.0.0.1:port. */
    public static StubServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(SEED_FILE));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, store);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        handlers.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live data; changes show in the next answers. */
    public Store store() {
        return store;
    }

    /** Runs alone: {@code java ... com.cyratec.server.StubServer [port]} from the project root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + " (seed " + SEED_FILE + ")");
    }

    // ---- routes ----

    /** A current-generation endpoint: returns the envelope's data or throws {@link ApiError}. */
    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An old-generation request code. */
    interface OldHandler {
        OldAnswer handle(Call call);
    }

    private static class Route {
        final boolean needLogin;
        final Handler handler;

        Route(boolean needLogin, Handler handler) {
            this.needLogin = needLogin;
            this.handler = handler;
        }
    }

    /**
     * Adds a current-generation endpoint. Paths match without regard to case, as the app writes
     * some of them in two cases. With needLogin the call's user is never null: a missing or
     * unknown tokenapp is answered with status -99 before the handler runs.
     */
    void route(String path, boolean needLogin, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(needLogin, handler));
    }

    /** Adds an old-generation request code ("App0002"; the case as the app sends it). */
    void oldRoute(String type, OldHandler handler) {
        oldRoutes.put(type, handler);
    }

    /**
     * Adds a multipart upload to the old generation's endpoint (HttpUtils_2), told apart by a form
     * field that only it sends (the goods picture's "CommodityNo", the security card's "cardaccount").
     * Its file parts are in {@link Call#files}.
     */
    void oldUpload(String field, OldHandler handler) {
        oldUploads.put(field, handler);
    }

    /** An error answer: status other than 1, a code, and the message the app shows. */
    static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        static ApiError failed(String code, String message) {
            return new ApiError(FAILED, code, message);
        }
    }

    /** Status, message and data of an old-generation answer. */
    static class OldAnswer {
        final String status;
        final String message;
        final Object data;
        /** The answer's Key; null answers with the request's. */
        String key;

        OldAnswer(String status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        /** The same answer with this Key (the old generation reads a sent verification code there). */
        OldAnswer key(String key) {
            this.key = key;
            return this;
        }
    }

    /** One request as the handlers see it. */
    static class Call {
        /** Query parameters and the body's (or the old request's Data) fields, as text. */
        final Map<String, String> params = new LinkedHashMap<>();
        /** The file parts of a multipart upload (their file names are in params). */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String deviceId = "";
        /** The logged-in user, from tokenapp (current) or the ssid field (old); null if none. */
        Store.User user;
        /** "http://host:port" as the client addressed this server. */
        String base;
        /** The request body as sent (a JSON array stays here only). */
        String body = "";

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A site path of the store as an absolute URL on this server; full URLs stay. */
        String url(String path) {
            if (path == null || path.isEmpty() || path.contains("://")) {
                return path;
            }
            return base + (path.startsWith("/") ? path : "/" + path);
        }

        /** The same URL without its scheme ("//host:port/img/..."), for fields the app prefixes with "http:". */
        String schemeRelative(String path) {
            String url = url(path);
            return url == null || !url.startsWith("http:") ? url : url.substring("http:".length());
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equalsIgnoreCase(Hub.PATH)) {
            try {
                hub.answer(exchange);
            } finally {
                exchange.close();
            }
            return;
        }
        synchronized (store) {
            dispatch(exchange);
            hub.look();
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("/app".equalsIgnoreCase(path) && contentType != null && contentType.startsWith("multipart/form-data")) {
                answerUpload(exchange, contentType, body);
            } else if ("/app".equalsIgnoreCase(path)) {
                answerOld(exchange, new String(body, StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                download(exchange, path.substring("/download/".length()));
            } else if (path.matches("/img/[\\w-]+\\.png") && Files.isRegularFile(Paths.get(SEED_FILE).resolveSibling(path.substring(1)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(SEED_FILE).resolveSibling(path.substring(1))));
            } else {
                answer(exchange, path, new String(body, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Call newCall(HttpExchange exchange) {
        Call call = new Call();
        String host = exchange.getRequestHeaders().getFirst("Host");
        call.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String deviceId = exchange.getRequestHeaders().getFirst("deviceId");
        call.deviceId = deviceId == null ? "" : deviceId;
        call.params.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        return call;
    }

    private void answer(HttpExchange exchange, String path, String body) throws IOException {
        Call call = newCall(exchange);
        Map<String, String> query = new LinkedHashMap<>(call.params);
        call.params.clear();
        String trimmed = body.trim();
        call.body = trimmed;
        if (trimmed.startsWith("{")) {
            call.params.putAll(fields(JsonParser.parseString(trimmed).getAsJsonObject()));
        }
        // The query written into funcName ("?pageIndex=1") counts over the model's defaults.
        call.params.putAll(query);
        call.user = store.userByToken(exchange.getRequestHeaders().getFirst("tokenapp"));

        JsonObject envelope = new JsonObject();
        Route route = routes.get(path.toLowerCase(Locale.ROOT));
        try {
            if (route == null) {
                throw ApiError.failed("404", "接口不存在：" + path);
            }
            if (route.needLogin && call.user == null) {
                throw new ApiError(NOT_LOGGED_IN, String.valueOf(NOT_LOGGED_IN), "请先登录");
            }
            Object data = route.handler.handle(call);
            envelope.addProperty("status", OK);
            envelope.addProperty("code", "0");
            envelope.addProperty("message", "");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void answerOld(HttpExchange exchange, String form) throws IOException {
        Call call = newCall(exchange);
        Map<String, String> fields = parseForm(form);
        String text = fields.containsKey("UU898_APP") ? fields.get("UU898_APP") : fields.get("uu898_app");
        JsonObject request = null;
        try {
            JsonElement parsed = text == null ? null : JsonParser.parseString(text);
            request = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            // answered below as a bad request
        }
        String mode = request == null ? "app" : text(request, "Mode");
        String type = request == null ? "" : text(request, "Type");
        String key = request == null ? "app" : text(request, "Key");

        OldAnswer answer;
        OldHandler handler = oldRoutes.get(type);
        if (request == null) {
            answer = new OldAnswer("1", "请求格式错误", "");
        } else if (handler == null) {
            answer = new OldAnswer("1", "未知的请求类型：" + type, "");
        } else {
            JsonElement data = request.get("Data");
            if (data != null && data.isJsonObject()) {
                call.params.putAll(fields(data.getAsJsonObject()));
            }
            call.user = store.userByToken(call.param("ssid"));
            answer = handler.handle(call);
        }
        sendOld(exchange, mode, type, key, answer);
    }

    /** A multipart upload to the old endpoint: its text parts as params, its files in Call.files. */
    private void answerUpload(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        Call call = newCall(exchange);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            call.params.put(name.group(1), name.group(3) != null ? name.group(3) : new String(bytes, StandardCharsets.UTF_8));
            if (name.group(3) != null) {
                call.files.put(name.group(1), bytes);
            }
        }
        call.user = store.userByToken(call.param("ssid"));
        OldAnswer answer = new OldAnswer("1", "未知的上传", "");
        for (Map.Entry<String, OldHandler> upload : oldUploads.entrySet()) {
            if (call.params.containsKey(upload.getKey())) {
                answer = upload.getValue().handle(call);
                break;
            }
        }
        sendOld(exchange, "app", "", "app", answer);
    }

    private void sendOld(HttpExchange exchange, String mode, String type, String key, OldAnswer answer) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("Mode", mode);
        json.addProperty("Type", type);
        json.addProperty("Status", answer.status);
        json.addProperty("Message", answer.message);
        json.addProperty("Key", answer.key != null ? answer.key : key);
        json.add("Data", GSON.toJsonTree(answer.data));
        String encoded = URLEncoder.encode(GSON.toJson(json), "UTF-8");
        send(exchange, 200, "text/plain; charset=UTF-8", encoded.getBytes(StandardCharsets.UTF_8));
    }

    /** The update package of the seed's version: a few bytes, not a real package. */
    private void download(HttpExchange exchange, String file) throws IOException {
        Store.Version version = store.version;
        if (version == null || !file.equals(version.apkFile)) {
            send(exchange, 404, "text/plain; charset=UTF-8", ("no such file: " + file).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String content = "stand-in update package, version " + version.versionName + " (" + version.versionCode + ")\n";
        send(exchange, 200, "application/vnd.android.package-archive", content.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** "a=1&b=x%20y" → {a=1, b=x y}. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(name), decode(value));
        }
        return result;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** The object's members as text: primitives as written, objects and arrays as JSON; nulls left out. */
    private static Map<String, String> fields(JsonObject object) {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            result.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return result;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
