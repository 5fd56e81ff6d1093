package com.cyratec.module.commodity.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation (iat) result of the speech SDK.
 */
public class JsonParser {

    /**
     * A result is {"ws":[{"cw":[{"w":"词"}, ...]}, ...]}: one entry per word, each with its
     * candidates. The first candidate of every word is joined, e.g. "我想" + "买" gives "我想买".
     * Text that is not such a result gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (JSONException | NullPointerException e) {
            return "";
        }
        return text.toString();
    }
}
