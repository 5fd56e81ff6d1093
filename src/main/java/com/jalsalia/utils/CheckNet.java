package com.jalsalia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyratec.util.JustifyIsNetWork;

/**
 * Network state and the installed version.
 */
public class CheckNet {

	/** true when a network is connected (as com.cyratec.util.JustifyIsNetWork decides). */
	public static boolean isConnect(Context context) {
		return context != null && JustifyIsNetWork.isConnectInternet(context);
	}

	/** The installed versionName, "" when it cannot be read. */
	public static String getversionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * true when the server's version is newer than the installed one, comparing the dotted parts
	 * as numbers ("2.10" is newer than "2.9"; a missing part counts as 0).
	 */
	public static boolean needUpdate(String serverVersion, Context context) {
		if (RegExUtil.isNull(serverVersion)) {
			return false;
		}
		String[] server = serverVersion.trim().split("\\.");
		String[] local = getversionName(context).trim().split("\\.");
		int n = Math.max(server.length, local.length);
		for (int i = 0; i < n; i++) {
			int s = i < server.length ? toNumber(server[i]) : 0;
			int l = i < local.length ? toNumber(local[i]) : 0;
			if (s != l) {
				return s > l;
			}
		}
		return false;
	}

	/** The leading digits of a version part ("3beta" is 3); 0 without any. */
	private static int toNumber(String part) {
		int value = 0;
		for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			value = value * 10 + (part.charAt(i) - '0');
		}
		return value;
	}
}
