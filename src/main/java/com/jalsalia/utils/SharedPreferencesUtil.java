package com.jalsalia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old generation's preference store. Every value set through setValue is kept as text, so an
 * int, long or double reads back with getValue as its String form; null removes the key.
 */
public class SharedPreferencesUtil {

	private static final String FILE_NAME = "jalsalia_prefs";

	private final SharedPreferences sp;

	private SharedPreferencesUtil(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** A light wrapper; Android itself keeps one SharedPreferences per file and application. */
	public static SharedPreferencesUtil getInstance(Context context) {
		return new SharedPreferencesUtil(context);
	}

	public String getValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void setValue(String key, Object value) {
		if (value == null) {
			sp.edit().remove(key).commit();
		} else {
			sp.edit().putString(key, String.valueOf(value)).commit();
		}
	}

	/** Flags default to true: a first run, a first gesture setup, ... until set otherwise. */
	public boolean getValuesBoolean(String key) {
		return sp.getBoolean(key, true);
	}

	public void setValues(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
