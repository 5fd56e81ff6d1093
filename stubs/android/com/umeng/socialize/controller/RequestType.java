// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): the old API's kind of service.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
