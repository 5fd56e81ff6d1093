// Stand-in for OkGo 3.x (not served by Maven Central): a request under construction (url, tag,
// headers, params). execute() sends it through OkGo's OkHttpClient: onStart on the main thread,
// convertResponse on the OkHttp worker thread, then onSuccess or onError and onFinish on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Only url, tag, headers and params are kept here, while OkGo's Request also takes per-request
 * settings such as cacheMode and retryCount.
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    /** The OkHttp request, tagged with this request's tag so that OkGo.cancelTag finds it. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        OkGo.runOnUiThread(() -> {
            callback.onStart(this);
            Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
            } catch (Throwable e) {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
                return;
            }
            enqueue(call, callback, OkGo.getInstance().getRetryCount());
        });
    }

    private void enqueue(Call call, final Callback<T> callback, final int retriesLeft) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) {
                    // A cancelled request reports no result, only its end.
                    OkGo.runOnUiThread(callback::onFinish);
                    return;
                }
                if (retriesLeft > 0) {
                    enqueue(c.clone(), callback, retriesLeft - 1);
                    return;
                }
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message() + " (" + raw.request().url() + ")");
                    }
                    result = Response.success(callback.convertResponse(raw));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    raw.close();
                }
                if (c.isCanceled()) {
                    OkGo.runOnUiThread(callback::onFinish);
                    return;
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.runOnUiThread(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
