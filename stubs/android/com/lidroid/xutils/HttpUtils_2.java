// Stand-in for the app's HttpUtils_2 beside xUtils 2 (not served by Maven Central): sends the
// params as a multipart/form-data POST through OkHttp on a worker thread and calls the callback
// on the main thread: onStart before sending, then onSuccess with the body of a 2xx answer or
// onFailure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        callBack.onStart();
        Request request = new Request.Builder()
                .url(url)
                .method(method.name(), body(params))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final String result = body;
                final boolean successful = code >= 200 && code < 300;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successful) {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        } else {
                            callBack.onFailure(new HttpException(message), message);
                        }
                    }
                });
            }
        });
    }

    private static RequestBody body(RequestParams params) {
        if (params.getBodyParams().isEmpty() && params.getFileParams().isEmpty()) {
            return new FormBody.Builder().build();
        }
        // Form fields without files go out as multipart/form-data in this stub, whereas xUtils 2
        // RequestParams sends fields URL-encoded and uses a multipart body only when files are
        // added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        return builder.build();
    }
}
