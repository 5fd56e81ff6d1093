/*
 * Wraps the Ntalker chat client for three tasks: opening a customer-service chat, logging in and
 * reporting an action. An analytics event is recorded when a chat is opened.
 */
package com.jalsalia.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalsalia.constants.Contants;
import com.xiaoneng.menu.Ntalker;

import org.json.JSONObject;

public class XNUtil {
	static String appgoodsinfo_type = "0";
	static String clientgoodsinfo_type = "0";
	static String goods_id = "";
	static String goods_name = "";
	static String goods_price = "";
	static String goods_image = "";
	static String goods_url = "";
	static String goods_showurl = "";

	public static void startSimpleChat(Context context, int type) {
		MobclickAgent.onEvent(context, "moreKefuEvent");

		// The goods fields still hold their empty static defaults, so the chat opens with blank
		// item info.
		JSONObject clientGoodsInfo = Ntalker
				.getInstance()
				.getItemParam("0", "0",
						goods_id, goods_name, goods_price, goods_image,
						goods_url, goods_showurl);
		String _sellerid = Contants.xn_sellerid;
		String _settingid = "";
		String _clientid = "";
		// Type 0 picks the consultation setting and type 1 the recharge and withdrawal setting.
		// Any other type leaves both the setting id and the client name empty.
		if (type == 0) {
			_settingid = Contants.xn_settingid_zixun;
			_clientid = "咨询客服";
		} else if (type == 1) {
			_settingid = Contants.xn_settingid_chongzhi;
			_clientid = "充值提现客服";
		}

		int isSucNum = Ntalker.getInstance().startChat(context, _sellerid,
				_settingid, _clientid, clientGoodsInfo, Contants.xn_erpparam);
		// Ntalker reports success as 0, and any other value is shown as a failure toast and
		// logged.
		if (isSucNum != 0) {
			Toast.makeText(context, "打开聊窗失败", Toast.LENGTH_SHORT).show();
			Log.e("错误码：", isSucNum + "");
		}
	}

	public static void login(Context context) {
		Ntalker.getInstance().login(context, Contants._userid,
				Contants._accountname, "1");
	}

	public static void startAction(Context context, JSONObject ntJSONObject) {
		int result = Ntalker.getInstance().startAction(context, ntJSONObject);
		if (result != 0) {
			Log.e("轨迹log", result + "");
		}
	}
}
