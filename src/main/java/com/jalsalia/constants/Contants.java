package com.jalsalia.constants;

import com.jalsalia.entity.SettingsEntity;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.KindEntry;
import com.jalsalia.gamecoin.entity.QQBusinessEntry;
import com.jalsalia.gamecoin.entity.QQMonthEntry;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.gamecoin.entity.TradeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants and the shared session state of the old generation: the endpoint, preference, intent
 * and JSON keys, separators, and the selections and lists the screens hand to each other.
 */
public class Contants {

	/* ---------------- 地址 ---------------- */

	/**
	 * The single JSON endpoint (server_url + "/app"). Contants cannot read resources, so
	 * com.cyratec.app.App.onCreate sets it from the string resource server_url before any screen
	 * runs.
	 */
	public static String BASE_URL;

	/** Web pages of the remote site (not rebuilt here); "SSID=..." and "&&ID=..." are appended. */
	public static final String GAME_BUYURL = "http://user.shop.example/AppGameBuy.aspx?";
	public static final String ZHANGHAO_BUYURL = "http://user.shop.example/AppAccountBuy.aspx?";
	public static final String Game_PAYURL = "http://user.shop.example/AppGamePay.aspx?";
	public static final String SELF_REGURL = "http://user.shop.example/AppPerfectInfo.aspx?";

	/** This project's own RSA public key (X.509, Base64), one key pair for both generations. */
	public static final String RSA_PUBLIC_KEY = com.cyratec.util.RsaHelper.RSA_PUBLIC_KEY;

	/** Customer-service chat ids (placeholders, like the other SDK ids of this generation). */
	public static final String xn_sellerid = "YOUR_NTALKER_SELLER_ID";
	public static final String xn_settingid_zixun = "YOUR_NTALKER_SETTING_ID_CONSULT";
	public static final String xn_settingid_chongzhi = "YOUR_NTALKER_SETTING_ID_RECHARGE";
	public static final String xn_erpparam = "";

	/* ---------------- 本地保存的键 ---------------- */

	public static final String KEY_SSID = "SSID";
	public static final String KEY_TIME = "loginTime";
	public static final String KEY_UID = "accountName";
	public static final String KEY_USERID = "userId";
	public static final String KEY_MONEY = "money";
	public static final String KEY_JIFEN = "jifen";
	public static final String PHONE_TIME = "phoneTime";
	public static final String isFirst = "isFirst";
	public static final String isFirstGesturePwd = "isFirstGesturePwd";
	/** Suffix of the per-session "token opened" key. */
	public static final String _isOpen = "_isOpen";

	/* ---------------- 请求与跳转的键 ---------------- */

	public static final String SSID_KEY = "ssid";
	public static final String KEY_OrderNo = "orderNo";
	public static final String keyword = "keyword";
	public static final String RECHANGE_SUM = "money";

	/* ---------------- 分隔符 ---------------- */

	/** Between the steps of a game path: game > kind > area > server. */
	public static final String arrow = " > ";
	/** Between a label and its value. */
	public static final String aJ = "：";

	/* ---------------- 会话 ---------------- */

	public static String SSID = "";
	/** "" when nobody is logged in ("local" is then used as the key prefix). */
	public static String _userid = "";
	public static String _accountname = "";
	public static String _money = "";
	public static String _conjifen = "";
	public static String keyCode = "";
	public static String AccessToken;
	/** "qq" or "sina". */
	public static String OauthType;
	public static String OauthUid;
	public static String Versions = "";
	/** Server time as text, from the token time check. */
	public static String FWQ_TIME;
	/** Index into the saved "Order" list; -1 is none. */
	public static int BandUser = -1;
	/** Server-to-local clock offset. */
	public static long TIME_MS = 0;
	public static int TIME_SECONDS = 0;

	public static boolean FLAG = false;
	public static boolean ISOUT_TIME = false;
	public static boolean IsEmptyList = false;
	public static boolean IsPerfirmPublish = false;
	public static boolean isShow = false;
	public static boolean isOauthBand = false;
	public static boolean RECHARGE_VLIDITE = false;

	/** Top-up amount suggested when the balance is short. */
	public static boolean hasDefaultValue = false;
	public static double topUpDefaultValue = 0;

	/** Drafts of the sell form. */
	public static String good_price = "";
	public static String good_num = "";
	public static String unit_num = "";
	public static String title = "";

	/* ---------------- 游戏币选择 ---------------- */

	public static GameEntry gameEntry;
	public static KindEntry kindEntry;
	public static AreaEntry areaEntry;
	public static ServerEntry serverEntry;
	public static TradeEntry tradeEntry;

	/** true when the pick at that step changed, so the next step loads its list again. */
	public static boolean gameEntryState = false;
	public static boolean kindEntryState = false;
	public static boolean areaEntryState = false;
	public static boolean serverEntryState = false;
	public static boolean tradeEntryState = false;

	public static ArrayList<GameEntry> gameList;
	/** Kinds and areas of gameEntry. */
	public static List<KindEntry> kindList;
	public static List<AreaEntry> areaList;
	/** Servers of areaEntry. */
	public static List<ServerEntry> serverList;
	public static List<TradeEntry> tradeList;

	public static ArrayList<QQBusinessEntry> qqBusinesslist;
	public static ArrayList<QQMonthEntry> qqMonthlist;

	public static SettingsEntity settings;

	/**
	 * Clears the whole pick (game and every step after it) and the lists loaded for it. The game
	 * list itself does not depend on a pick and is kept.
	 */
	public static void resetGC() {
		gameEntry = null;
		gameEntryState = false;
		kindList = null;
		areaList = null;
		tradeList = null;
		resetKind();
	}

	/** Clears the kind and every step after it. */
	public static void resetKind() {
		kindEntry = null;
		kindEntryState = false;
		resetArea();
	}

	/** Clears the area, every step after it and the servers loaded for it. */
	public static void resetArea() {
		areaEntry = null;
		areaEntryState = false;
		serverList = null;
		resetServer();
	}

	/** Clears the server and the trade type after it. */
	public static void resetServer() {
		serverEntry = null;
		serverEntryState = false;
		tradeEntry = null;
		tradeEntryState = false;
	}
}
