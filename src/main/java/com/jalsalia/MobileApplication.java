/*
 * Holds app-wide state. At start-up it derives a device id, restores login data from shared
 * preferences into static Contants fields, creates an empty ordered push-message map and syncs the
 * launcher shortcut badge with that map's size. Activities reach it through the static instance,
 * which is set only in onCreate, and read login flags, the shared database handle and the
 * lock-pattern helper from it. isOuttime expires the session after seven days, and transbitmap
 * loads a raw image resource downsampled by a power of two.
 */
package com.jalsalia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.lidroid.xutils.DbUtils;
import com.umeng.analytics.MobclickAgent;
import com.jalsalia.acticity.SplashActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.TimeEntry;
import com.jalsalia.jpush.MyNotificationMsg;
import com.jalsalia.utils.AppShortCutUtil;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.way.view.LockPatternUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MobileApplication extends FrontiaApplication {

	public static boolean isStart = false;
	private static MobileApplication mInstance;
	public boolean isFirst = true;
	public String apkName = null;
	public String deviceId = null;
	public boolean isLogin = false;
	public String SSID = null;
	/**
	 * Pending push message; the base activities show it once, when the resumed activity's class
	 * matches lastActivity, then set it back to null.
	 */
	public static MyNotificationMsg myMsg = null;
	/**
	 * Class name of the last activity paused, written by the base activities' onPause.
	 */
	public static String lastActivity = "";
	public TimeEntry timeEntry = null;
	public String chosenUser;
	/**
	 * Insertion-ordered; its size is the badge count used by updateShortCut.
	 */
	public Map<Integer, MyNotificationMsg> pushMsg = null;
	public String[] accountString;
	
	private DbUtils dbUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		initDeviceId();
		initUserInfo();
		MobclickAgent.setDebugMode(false);// 关闭友盟调试模式
		mInstance = this;
		pushMsg = new LinkedHashMap<Integer, MyNotificationMsg>();
		// Runs last because it reads pushMsg through getInstance(), so both mInstance and pushMsg
		// must already be set; with zero messages it deletes the shortcut.
		updateShortCut(false);
	}
	
	/**
	 * 获取 DbUtils
	 * 只允许有一个 
	 */
	public DbUtils getDB() {
		if (dbUtils == null) {
			dbUtils = DbUtils.create(this);
		} 
		
		return dbUtils;
	}
	
	public void setUserInfo(){
		try {
			Logs.debug("Main==chosenUser:"+this.chosenUser);
			// For example "a:b:t" gives [a, b, t] and "t" is parsed; a null chosenUser or fewer
			// than three fields throws, is ignored, and timeEntry keeps its previous value.
			this.accountString = this.chosenUser.split(":");
			this.timeEntry = DateUtil.getEntryByString(this.accountString[2]);
		} catch (Exception e) {}
	}

	/**
	 * With 3 messages and isClear false the shortcut gets the badge "3"; isClear true or no
	 * messages deletes it.
	 */
	public void updateShortCut(boolean isClear) {

		int num = MobileApplication.getInstance().pushMsg.size();
		if (num > 0 && !isClear) {
			AppShortCutUtil.addNumShortCut(MobileApplication.this,
					SplashActivity.class, true, num + "", false);
		} else {
			AppShortCutUtil.deleteShortCut(MobileApplication.this,
					SplashActivity.class);
		}
	}

	private void initDeviceId() {
		try {
			WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			deviceId = genarelAndroidId();
			Log.i(MobileApplication.class.getSimpleName(), "deviceId:"+deviceId);
			// The Android ID is preferred; only when it is null does the Wi-Fi MAC become the id
			// with colons removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". An exception
			// leaves deviceId as far as it got, possibly null.
			if(deviceId==null){
				deviceId = wm.getConnectionInfo().getMacAddress();
				if (deviceId != null)
					deviceId = deviceId.replaceAll(":", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toast_socket() {
		Toast.makeText(this, "网络超时，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	public void toastMSG(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void toastWrongRequest(String wrongParams) {
		try {
			String uid = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_USERID, "");
			if (uid != null && uid.trim().length() > 0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", uid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static MobileApplication getInstance() {
		return mInstance;
	}

	private LockPatternUtils mLockPatternUtils = null;

	public LockPatternUtils getLockPatternUtils() {
		// A new helper keyed by the current Contants.SSID is built whenever there is none yet or
		// the existing one reports no saved pattern.
		if (null == mLockPatternUtils || !mLockPatternUtils.savedPatternExists()) {
			setLockPatternUtils();
		}

		return mLockPatternUtils;
	}

	public void setLockPatternUtils() {
		mLockPatternUtils = new LockPatternUtils(this, Contants.SSID);
	}

	private void initUserInfo() {
		try {
			String getssid = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_SSID, "");
			// With no stored SSID nothing else is read and isLogin stays false; otherwise the
			// stored values go into Contants and isLogin is set last, so any earlier exception
			// also leaves it false.
			if (RegExUtil.isNull(getssid))
				return;
			String gettime = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_TIME, "");
			String getuser = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_UID, "");
			String getuserid = SharedPreferencesUtil.getInstance(this)
					.getValue(Contants.KEY_USERID, "");
			String getmoney = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_MONEY, "");
			String getjifen = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_JIFEN, "");
			Logs.debug("gettime:" + gettime
					+ "---getuser:" + getuser + "--getmoney:" + getmoney
					+ "---getconjifen:" + getjifen);
			Logs.debug("st2 :" + gettime);
			SSID = getssid;
			Contants.SSID = getssid;
			Contants._userid = getuserid;
			Contants._accountname = getuser;
			Contants._money = getmoney;
			Contants._conjifen = getjifen;
			isLogin = true;
		} catch (Exception e) {
		}
	}

	public boolean isOuttime() {
		boolean isOutTime = false;
		try {
			String NowTime = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.PHONE_TIME, null);
			// No stored stamp returns false and writes nothing; a parse failure also returns
			// false.
			if (RegExUtil.isNull(NowTime))
				return isOutTime;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
			long phone_millionSeconds = sdf.parse(NowTime).getTime();
			// 1000*60*60*24*7 = 604,800,000, which still fits in an int, so this int product does
			// not overflow before widening.
			long millionTime = 1000 * 60 * 60 * 24 * 7;// 7天
			long now_time = sdf.parse(DateUtil.getNowDate()).getTime();
			// Seven days or more since the stamp clears it and the stored SSID and logs out;
			// otherwise the stamp is reset to now, so each check within the week restarts the
			// window.
			if (now_time - phone_millionSeconds >= millionTime) {
				isOutTime = true;
				SharedPreferencesUtil.getInstance(this).setValue(
						Contants.PHONE_TIME, null);
				Contants.SSID = "";
				SharedPreferencesUtil.getInstance(this).setValue(
						Contants.KEY_SSID, Contants.SSID);
				isLogin = false;
				Contants.isShow = false;
			} else {
				SharedPreferencesUtil.getInstance(this).setValue(
						Contants.PHONE_TIME, DateUtil.getNowDate());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isOutTime;
	}

	private String genarelAndroidId() {
		return Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
	}

	public static Bitmap transbitmap(Context context, final int strs) {
		Bitmap bitmap = null;
		// 获得图片的宽高
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		try {
			InputStream fis = context.getResources().openRawResource(strs);
			BitmapFactory.decodeStream(fis, null, opt);
			fis.close();

			// Halves while both halved sides stay at least 300: a 1300x900 image gives scale 2,
			// then stops because 900/2/2 = 225, so the result is about 650x450.
			int scale = 1;
			while (opt.outWidth / scale / 2 >= 300
					&& opt.outHeight / scale / 2 >= 300)
				scale *= 2;
			// 按照刚才获得的比率，缩放图片，读取并返回此图
			BitmapFactory.Options opt2 = new BitmapFactory.Options();
			opt2.inSampleSize = scale;
			fis = context.getResources().openRawResource(strs);
			try {
				bitmap = BitmapFactory.decodeStream(fis, null, opt2);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			fis.close();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null on a missing resource, an I/O error or out-of-memory.
		return bitmap;
	}

	public void ShowToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
