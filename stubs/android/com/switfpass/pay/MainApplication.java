// Stand-in for the SwiftPass payment SDK (not served by Maven Central; payment can't be had
// here): the trade type the app sets for a WeChat in-app payment.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
