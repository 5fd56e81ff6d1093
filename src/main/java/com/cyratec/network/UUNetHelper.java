package com.cyratec.network;

import android.util.Base64;

import com.cyratec.R;
import com.cyratec.app.App;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.request.RequestModel;
import com.cyratec.third.OkGoHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Sends the requests of UURequestExcutor to the backend. The URL is the backend setting
 * (string resource server_url) followed by funcName, which may already carry a query
 * ("/Order/getOrderStatus?orderNo=A1"). Every request carries the headers appid and deviceId;
 * a request that needs login, and any request while logged in, also carries tokenapp, the login
 * token (so the server knows who browses), and the server answers status -99 when a request that
 * needs login has it missing or no longer valid. tag is the OkGo cancel tag (UURequestExcutor.cancel).
 * <ul>
 * <li>commonRequest: POST, the model as a JSON object (Gson field names); the page model's
 * pageIndex/pageSize are added to it. A File field is sent as its content in Base64.</li>
 * <li>commonListRequest: POST, the list as a JSON array; the model's fields ride in the query.</li>
 * <li>commonGetRequest / commonGetMapRequest: GET, the model's fields (and the map's entries, and
 * the page model's) as query parameters.</li>
 * </ul>
 */
public class UUNetHelper {

    private static final String APP_ID = "12";
    private static final String HEADER_APP_ID = "appid";
    private static final String HEADER_DEVICE_ID = "deviceId";
    private static final String HEADER_TOKEN = "tokenapp";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(File.class, new FileContentAdapter())
            .create();

    /**
     * Sets up OkGo; must run before the first request.
     */
    public static void init() {
        OkGoHelper.getInstance().initOkGo(App.getInstance());
    }

    public static <T> void commonRequest(String tag, String funcName, JsonCallBack<T> callBack) {
        commonRequest(tag, funcName, false, null, null, callBack);
    }

    public static <T> void commonRequest(String tag, String funcName, boolean needLogin, JsonCallBack<T> callBack) {
        commonRequest(tag, funcName, needLogin, null, null, callBack);
    }

    public static <T> void commonRequest(String tag, String funcName, boolean needLogin, Object model, JsonCallBack<T> callBack) {
        commonRequest(tag, funcName, needLogin, model, null, callBack);
    }

    /**
     * POST of model (null: an empty object) as JSON, with page's pageIndex and pageSize in it when
     * page is given.
     */
    public static <T> void commonRequest(String tag, String funcName, boolean needLogin, Object model,
                                         RequestModel.PageModel page, JsonCallBack<T> callBack) {
        JsonObject body = toJsonObject(model);
        if (page != null) {
            for (Map.Entry<String, JsonElement> entry : toJsonObject(page).entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        headers(OkGo.<T>post(url(funcName)), needLogin)
                .tag(tag)
                .upJson(body.toString())
                .execute(callBack);
    }

    /**
     * POST of list as a JSON array, with model's fields as query parameters.
     */
    public static <T> void commonListRequest(String tag, String funcName, boolean needLogin, Object model,
                                             List<Integer> list, JsonCallBack<T> callBack) {
        HttpUrl.Builder url = HttpUrl.get(url(funcName)).newBuilder();
        for (Map.Entry<String, String> param : queryParams(model).entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        headers(OkGo.<T>post(url.build().toString()), needLogin)
                .tag(tag)
                .upJson(GSON.toJson(list))
                .execute(callBack);
    }

    /**
     * GET with model's fields and page's pageIndex/pageSize as query parameters.
     */
    public static <T> void commonGetRequest(String tag, String funcName, boolean needLogin, Object model,
                                            RequestModel.PageModel page, JsonCallBack<T> callBack) {
        commonGetMapRequest(tag, funcName, needLogin, model, null, page, callBack);
    }

    /**
     * GET with model's fields, then fieldMap's entries, then page's pageIndex/pageSize as query
     * parameters.
     */
    public static <T> void commonGetMapRequest(String tag, String funcName, boolean needLogin, Object model,
                                               Map<String, String> fieldMap, RequestModel.PageModel page,
                                               JsonCallBack<T> callBack) {
        headers(OkGo.<T>get(url(funcName)), needLogin)
                .tag(tag)
                .params(queryParams(model))
                .params(fieldMap)
                .params(queryParams(page))
                .execute(callBack);
    }

    private static String url(String funcName) {
        return App.getInstance().getString(R.string.server_url) + funcName;
    }

    private static <R extends Request> R headers(R request, boolean needLogin) {
        String deviceId = App.getInstance().deviceId;
        request.headers(HEADER_APP_ID, APP_ID);
        request.headers(HEADER_DEVICE_ID, deviceId == null ? "" : deviceId);
        if (needLogin || SharePHelper.getInstance().isLogin()) {
            request.headers(HEADER_TOKEN, SharePHelper.getInstance().getToken());
        }
        return request;
    }

    private static JsonObject toJsonObject(Object model) {
        if (model == null) {
            return new JsonObject();
        }
        return GSON.toJsonTree(model).getAsJsonObject();
    }

    /**
     * The model's non-null fields as text: numbers and booleans as written in JSON ("5", "1.5",
     * "true"), lists and objects as their JSON.
     */
    private static Map<String, String> queryParams(Object model) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : toJsonObject(model).entrySet()) {
            JsonElement value = entry.getValue();
            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return params;
    }

    /**
     * Files in a model (RequestModel.left/right, for uploads) travel as their content in Base64.
     */
    private static class FileContentAdapter extends TypeAdapter<File> {
        @Override
        public void write(JsonWriter out, File file) throws IOException {
            if (file == null) {
                out.nullValue();
                return;
            }
            byte[] content = new byte[(int) file.length()];
            try (InputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < content.length) {
                    int n = in.read(content, read, content.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            }
            out.value(Base64.encodeToString(content, Base64.NO_WRAP));
        }

        @Override
        public File read(JsonReader in) throws IOException {
            throw new UnsupportedOperationException("files are only sent");
        }
    }
}
