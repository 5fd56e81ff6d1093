package com.jalsalia.utils;

import android.util.Base64;

public class Base64Helper {

	/** Standard Base64 on one line (callers URL-encode it when it goes into a URL). */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
