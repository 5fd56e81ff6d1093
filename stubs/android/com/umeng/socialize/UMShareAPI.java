// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): no platform app is installed, and a sign-in answers onError, never onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static void init(Context context, String appKey) {
        ContextUtil.setContext(context.getApplicationContext());
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " sign-in is not available"));
            }
        });
    }

    /** Nothing is ever started for a result, so there is nothing to receive. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
