// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): the old API's settings.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.QZoneSsoHandler;

public class SocializeConfig {

    public void setQZoneSsoHandler(QZoneSsoHandler handler) {
    }
}
