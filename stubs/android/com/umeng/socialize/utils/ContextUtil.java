// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): the app context that UMShareAPI.init/get was given.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
