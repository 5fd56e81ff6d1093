// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): the old API's QQ sign-in handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
