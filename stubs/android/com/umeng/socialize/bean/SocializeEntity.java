// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): the old API's session data handed to SocializeClientListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
