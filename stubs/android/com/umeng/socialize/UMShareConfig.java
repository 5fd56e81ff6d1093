// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): share and sign-in options, which nothing here can use.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
