package com.jalsalia.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

	/** Parses a JSON object; null when the text is null or not an object. */
	public static JSONObject str2json(String str) {
		if (str == null) {
			return null;
		}
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
