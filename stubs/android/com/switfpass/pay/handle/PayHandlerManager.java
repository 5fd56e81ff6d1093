// Stand-in for the SwiftPass payment SDK (not served by Maven Central; payment can't be had
// here): keeps the handlers, by key, that payment results are sent to.
package com.switfpass.pay.handle;

import android.os.Handler;
import android.util.SparseArray;

public class PayHandlerManager {

    private static final SparseArray<Handler> HANDLERS = new SparseArray<Handler>();

    public static void registerHandler(int key, Handler handler) {
        HANDLERS.put(key, handler);
    }

    public static Handler getHandler(int key) {
        return HANDLERS.get(key);
    }
}
