// Stand-in for OkGo 3.x (not served by Maven Central): turns the raw OkHttp response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {

    /** Called on the worker thread that received the response. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
