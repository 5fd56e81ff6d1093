// Stand-in for the old WeChat SDK (not served by Maven Central in this package; WeChat can't be
// had here): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
