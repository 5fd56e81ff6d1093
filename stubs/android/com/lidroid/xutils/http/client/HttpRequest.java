// Stand-in for xUtils 2 (not served by Maven Central): holds the HTTP method that
// HttpUtils_2.send is called with.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
