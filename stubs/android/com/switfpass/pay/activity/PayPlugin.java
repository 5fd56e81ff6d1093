// Stand-in for the SwiftPass payment SDK (not served by Maven Central; payment can't be had
// here): WeChat, which the payment runs through, is not installed, so every payment fails at
// once: the handler registered under key 3 (WeChat results) gets a failure (what 5), never a
// success.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.handle.PayHandlerManager;

public class PayPlugin {

    private static final int WECHAT_RESULT_HANDLER = 3;
    private static final int PAY_FAILED = 5;

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Handler handler = PayHandlerManager.getHandler(WECHAT_RESULT_HANDLER);
        if (handler != null) {
            Message message = handler.obtainMessage(PAY_FAILED, "WeChat is not installed");
            handler.sendMessage(message);
        }
    }
}
