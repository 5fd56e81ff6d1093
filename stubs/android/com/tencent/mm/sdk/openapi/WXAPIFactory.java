// Stand-in for the old WeChat SDK (not served by Maven Central in this package; WeChat can't be
// had here): the handle it gives finds no WeChat installed, so registering fails.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }
        };
    }
}
