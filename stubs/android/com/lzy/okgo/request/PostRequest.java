// Stand-in for OkGo 3.x (not served by Maven Central): a POST; the body is the JSON given to upJson.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder().url(url).post(RequestBody.create(JSON, json)).build();
    }
}
