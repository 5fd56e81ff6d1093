// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): hands out the old API's service.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService();
    }
}
