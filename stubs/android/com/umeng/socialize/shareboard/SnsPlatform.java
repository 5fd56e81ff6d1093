// Stand-in for Umeng U-Share (not served by Maven Central; sharing and sign-in through QQ,
// WeChat or Weibo can't be had here): an entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
