// Stand-in for Baidu Push (not served by Maven Central; the push service can't be had here):
// starting the push work does nothing, so no message ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
