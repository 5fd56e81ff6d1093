/*
 * Builds a JSON-shaped response string by plain string concatenation, without a JSON library.
 * transJson writes the fixed header fields and, when the map has entries, passes the Data body to
 * getData, which writes each map pair as quoted strings.
 */
package com.jalsalia.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestJson {

	// 双引号
	public static String stringColon = "\"";
	// 逗号
	public static String stringComma = ",";

	/**
	 * 转换成自定义json字符串
	 */
	public static String transJson(String Mode, String Type, String Status,
			String Message,
			Map<String, String> nameValuePairs) {
		String requestString = "";
		// An empty map yields "Data":{} directly, because getData on an empty map returns a lone
		// quote character. A null map throws NullPointerException here.
		if (nameValuePairs.size() == 0) {
			requestString += "{" + stringColon + "Mode" + stringColon + ":"
					+ stringColon + Mode + stringColon + stringComma
					+ stringColon + "Type" + stringColon + ":" + stringColon
					+ Type + stringColon + stringComma + stringColon + "Status"
					+ stringColon + ":" + stringColon + Status + stringColon
					+ stringComma + stringColon + "Message" + stringColon + ":"
					+ stringColon + Message + stringColon + stringComma
					+ stringColon + "Key" + stringColon + ":" + stringColon
					+ Mode + stringColon + stringComma + stringColon + "Data"
					+ stringColon + ":" + "{}}";
		} else {
			// Both branches write the same header, and the Key field takes the Mode argument's
			// value.
			requestString += "{" + stringColon + "Mode" + stringColon + ":"
					+ stringColon + Mode + stringColon + stringComma
					+ stringColon + "Type" + stringColon + ":" + stringColon
					+ Type + stringColon + stringComma + stringColon + "Status"
					+ stringColon + ":" + stringColon + Status + stringColon
					+ stringComma + stringColon + "Message" + stringColon + ":"
					+ stringColon + Message + stringColon + stringComma
					+ stringColon + "Key" + stringColon + ":" + stringColon
					+ Mode + stringColon + stringComma + stringColon + "Data"
					+ stringColon + ":" + "{" + getData(nameValuePairs) + "}}";
		}
		return requestString;
	}

	public static String getData(Map<String, String> map) {
		String params = "";
		@SuppressWarnings("rawtypes")
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> entity = (Map.Entry<String, String>) iter
					.next();
			Logs.debug(entity.getKey() + ":" + entity.getValue());
			// The first pair has no leading comma, and each entry leaves its value's closing quote
			// open for the next entry's prefix or the final append to close. For example, {a=1,
			// b=2} gives "a":"1","b":"2", in the map's iteration order.
			if (RegExUtil.isNull(params)) {
				params += stringColon + entity.getKey() + stringColon + ":"
						+ stringColon + entity.getValue();
			} else {
				params += stringColon + stringComma + stringColon
						+ entity.getKey() + stringColon + ":" + stringColon
						+ entity.getValue();
			}
		}
		params += stringColon;
		Logs.debug(params);
		return params;
	}
}
