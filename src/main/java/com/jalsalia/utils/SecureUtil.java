/*
 * Derives a secure code from the current time to the minute, the device id and the lower-cased
 * user id of the selected saved order entry, hashed through MD5Util. Any missing piece makes it
 * return the fallback string instead.
 */
package com.jalsalia.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SecureUtil {

	public static String getSecureCode(Context context) throws ParseException {
		String result = "000000";
		if (context == null) {
			return result;
		}

		String year = "";
		String month = "";
		String day = "";
		String hour = "";
		String min = "";
		String deviceid = "";
		String userid = "";

		String time = DateUtil.getNow2Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.CHINA);
		// The time string must match yyyyMMddHHmmss, or parse throws ParseException. It is then
		// shifted back by Contants.TIME_MS milliseconds and reformatted.
		long serTime = sf.parse(time).getTime();
		long localTime = serTime - Contants.TIME_MS;
		Date localDate = new Date(localTime);
		time = sf.format(localDate);
		// Only year through minute are kept, so every call within the same minute gives the same
		// code.
		year = time.substring(0, 4);
		month = time.substring(4, 6);
		day = time.substring(6, 8);
		hour = time.substring(8, 10);
		min = time.substring(10, 12);
		deviceid = MobileApplication.getInstance().deviceId;

		// 读取本地保存的 OrderEntry 列表
		ArrayList<OrderEntry> Order = null;
		Type type = new TypeToken<ArrayList<OrderEntry>>() {
		}.getType();
		Gson gson = new Gson();
		String listJson = SharedPreferencesUtil.getInstance(context).getValue(
				"Order", "");
		// Gson returns null for the empty default, which leads to the fallback below. The BandUser
		// index is also stored in the static Contants.BandUser, and a non-numeric stored value
		// throws NumberFormatException.
		Order = gson.fromJson(listJson, type);
		Contants.BandUser = Integer.parseInt(SharedPreferencesUtil
				.getInstance(context).getValue("BandUser", "-1"));
		if (Order == null || Contants.BandUser < 0) {
			return result;
		}

		if (Contants.BandUser >= Order.size()) {
			return result;
		}

		OrderEntry oe = Order.get(Contants.BandUser);
		if (oe != null && oe.getUserid() != null) {
			userid = oe.getUserid().toLowerCase(Locale.getDefault());
		} else {
			return result;
		}

		StringBuilder securecode = new StringBuilder();
		securecode.append(year).append(month).append(day).append(hour)
				.append(min).append(deviceid).append(userid);
		result = MD5Util.getInstance().getOrderString(securecode.toString(), 0);
		return result;
	}
}
