package com.cyratec.util;

import android.widget.Toast;

import com.cyratec.app.App;

/**
 * Short toasts on the application context, so a screen that is finishing can still show one. Call
 * on the main thread.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
