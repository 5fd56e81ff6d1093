package com.cyratec.util.log;

import android.util.Log;

/**
 * Log shortcuts. Messages are written with String.valueOf, so null and any object can be passed.
 */
public class L {

    private static final String TAG = "uu898";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
