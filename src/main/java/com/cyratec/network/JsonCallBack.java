package com.cyratec.network;

import com.cyratec.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.ResponseBody;

/**
 * Callback of every request to the server. The server answers with the envelope
 * {"status": 1, "code": "0", "message": "", "data": ...}; status 1 is success, and data is parsed
 * into T, the type argument of the (anonymous) subclass: String, Integer, Object, a bean or a
 * List of beans. Any other status arrives in onError as a {@link UUException}, with data parsed
 * into the Response's body when it parses.
 * <p>
 * By default onError shows the error to the user; {@code new JsonCallBack<T>(true)} keeps quiet, for
 * requests that run in the background (update check, polling, optional page parts).
 * <p>
 * Subclasses are anonymous classes inside screens that call the screen's own methods
 * (showLoading, hideLoading, finish, ...) unqualified, so this class declares no other
 * non-private members than the callback methods.
 */
public abstract class JsonCallBack<T> extends AbsCallback<T> {

    private static final int STATUS_SUCCESS = 1;
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    private static final Gson GSON = new Gson();

    private final boolean mQuiet;

    public JsonCallBack() {
        this(false);
    }

    /**
     * @param quiet true when a failure must not be shown to the user
     */
    public JsonCallBack(boolean quiet) {
        mQuiet = quiet;
    }

    /**
     * The envelope's data as T; null when the server sent none.
     */
    protected abstract void onSuccess(T data);

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    /**
     * Runs on the HTTP worker thread.
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
        int status = envelopeInt(envelope, "status");
        Type type = resolveDataType();
        if (status == STATUS_SUCCESS) {
            return parseData(envelope.get("data"), type);
        }
        T data;
        try {
            data = parseData(envelope.get("data"), type);
        } catch (RuntimeException e) {
            data = null;
        }
        throw new UUException(status, envelopeString(envelope, "code"), envelopeString(envelope, "message"), data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        String text;
        if (exception instanceof UUException) {
            UUException uuException = (UUException) exception;
            if (response.body() == null && uuException.data != null) {
                response.setBody((T) uuException.data);
            }
            text = uuException.message;
        } else {
            text = NETWORK_ERROR;
        }
        if (!mQuiet && text != null && !text.isEmpty()) {
            ToastUtil.showToast(text);
        }
    }

    /**
     * T as written in "new JsonCallBack<T>() {...}"; Object when it is not known.
     */
    private Type resolveDataType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != null && cls.getSuperclass() != JsonCallBack.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(argument instanceof TypeVariable)) {
                return argument;
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private T parseData(JsonElement data, Type type) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // An object or list asked for as String is handed over as its JSON text.
        if (type == String.class && !data.isJsonPrimitive()) {
            return (T) data.toString();
        }
        return GSON.fromJson(data, type);
    }

    private static int envelopeInt(JsonObject envelope, String name) {
        JsonElement element = envelope.get(name);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static String envelopeString(JsonObject envelope, String name) {
        JsonElement element = envelope.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
