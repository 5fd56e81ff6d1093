package com.jalsalia.utils;

public class StringUtils {

	/** Same rule as RegExUtil.isNull. */
	public static boolean isNull(String str) {
		return RegExUtil.isNull(str);
	}
}
