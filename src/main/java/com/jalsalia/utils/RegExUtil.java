package com.jalsalia.utils;

/**
 * Checks on text typed by the user or sent by the server. The phone and code formats are the
 * same rules as com.cyratec.util.StringUtils.
 */
public class RegExUtil {

	/**
	 * true for null, blank text and the text "null" (what a JSON null turns into through
	 * GsonHelper).
	 */
	public static boolean isNull(String str) {
		if (str == null) {
			return true;
		}
		String s = str.trim();
		return s.length() == 0 || "null".equalsIgnoreCase(s);
	}

	/** Mainland mobile number: 11 digits, starting with 1 and then 3 to 9. */
	public static boolean checkPhoneNum(String phone) {
		return com.cyratec.util.StringUtils.isPoneNumber(phone);
	}

	/** Verification code: 6 digits. */
	public static boolean checKeyCode(String keyCode) {
		return com.cyratec.util.StringUtils.isSixNumber(keyCode);
	}
}
