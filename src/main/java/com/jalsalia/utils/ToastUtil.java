/*
 * Shows short or long toasts on the application context from anywhere, and does nothing when the
 * application instance is null.
 */
package com.jalsalia.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalsalia.MobileApplication;

public class ToastUtil {

	public static void show(String response) {
		Context mContext = MobileApplication.getInstance();
		if (mContext != null) {
			Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLong(String response) {
		Context mContext = MobileApplication.getInstance();
		if (mContext != null) {
			Toast.makeText(mContext, response, Toast.LENGTH_LONG).show();
		}
	}
}
