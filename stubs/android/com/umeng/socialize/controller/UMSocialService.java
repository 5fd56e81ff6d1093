// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): the old API's service. Every call answers onStart, then onComplete with a failure status
// (not 200) and no data: nobody is ever signed in.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

public class UMSocialService {

    /** Any status but 200 is a failure to the callers. */
    private static final int STATUS_UNAVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final UMDataListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(STATUS_UNAVAILABLE, null);
            }
        });
    }

    public void login(Context context, SHARE_MEDIA platform, SocializeClientListener listener) {
        fail(listener);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeClientListener listener) {
        fail(listener);
    }

    private void fail(final SocializeClientListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(STATUS_UNAVAILABLE, null);
            }
        });
    }
}
