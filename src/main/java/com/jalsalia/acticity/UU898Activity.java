/*
 * Hosts the app's main screen as a tab container with four child activities: coin home, mobile
 * order, personal center and more, switched by a radio group. Navigation is largely driven by
 * public static flags that are set before this screen resumes; onResume reads each flag, clears
 * it, and moves both the tab and the radio selection. When logged in, choosing the order or
 * personal tab first goes through a gesture-lock unlock or create screen. For the order tab, the
 * app first checks with the server, or offline with cached preferences, whether the mobile order
 * feature is open.
 */
package com.jalsalia.acticity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.jpush.DialogMsgActivity;
import com.jalsalia.more.activity.UU898MoreActivity;
import com.jalsalia.more.entity.MiLingEntity;
import com.jalsalia.recharge.activity.MobileorderActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.activity.UU898SelfActivity;
import com.jalsalia.task.GetSettingsTask;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.XNUtil;
import com.xiaoneng.menu.Ntalker;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * Implements the radio group listener itself, so each radio tap arrives in onCheckedChanged.
 */
public class UU898Activity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Static, so these refer to the views of the most recently created instance.
	 */
	public static TabHost tabHost;
	public static RadioGroup radioGroup;

	/**
	 * isValidate and isSelfCheck must both be true for onResume to select the self tab.
	 */
	public static boolean isValidate = false;
	public static boolean isSelfCheck = false;
	/**
	 * isOrderCheck and isMobileorderActivity must both be true for onResume to select tab index 1.
	 */
	public static boolean isOrderCheck = false;
	public static boolean isLoginFragment = false;
	public static boolean isMobileorderActivity = false;

	/**
	 * When true, onResume sets action to "dopublish" and returns to tab 0.
	 */
	public static boolean isRepublish = false;

	/**
	 * The tags below also serve as tab indicators; home, orderpage, self and more name the added
	 * tabs.
	 */
	public String home = "home";
	public String recharge = "recharge";
	public String self = "self";
	public String more = "more";
	public String orderpage = "orderpage";
	public String orderbind = "orderbind";
	public String nologin = "nologin";

	/**
	 * Used as an index into both the tab list and the radio group's children, so their orders must
	 * match.
	 */
	public int selectIndex = 0;

	/**
	 * Taken from the "isLogin" intent extra in onCreate; when true, the first onResume opens the
	 * login screen and clears it.
	 */
	public boolean          isLogin            = false;

	/**
	 * With CLEAR_TOP plus SINGLE_TOP, an existing instance in the task is reused: activities above
	 * it finish and it receives onNewIntent instead of being recreated.
	 */
	public static void goMainActivityFromActivity(Activity activity) {
		Intent intent = new Intent(activity, UU898Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Only logs; setIntent is not called, so the "Tab" and "isLogin" extras of a reused instance's
	 * new intent are never read.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logs.debug("onNewIntent");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uu898_activity);

		ExitApplication.getInstance().addActivity(this);

		tabHost = getTabHost();

		TabHost.TabSpec tSpecHome = tabHost
				.newTabSpec(home)
				.setIndicator(home)
				.setContent(new Intent(this, JalsaLiaCoinActivity.class));

		TabHost.TabSpec tSpecrecharge = tabHost
				.newTabSpec(orderpage)
				.setIndicator(orderpage)
				.setContent(new Intent(this, MobileorderActivity.class));

		TabHost.TabSpec tSpecself = tabHost.newTabSpec(self).setIndicator(self)
				.setContent(new Intent(this, UU898SelfActivity.class));

		TabHost.TabSpec tSpecmore = tabHost.newTabSpec(more).setIndicator(more)
				.setContent(new Intent(this, UU898MoreActivity.class));

		// Insertion order fixes the indexes: 0 home, 1 orderpage, 2 self, 3 more, which the
		// selectIndex values in onResume rely on.
		tabHost.addTab(tSpecHome);
		tabHost.addTab(tSpecrecharge);
		tabHost.addTab(tSpecself);
		tabHost.addTab(tSpecmore);

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);

		String tab = getIntent().getStringExtra("Tab");

		// A "Tab" extra of "0" adds a further self tab whose intent carries CLEAR_TOP, then
		// selects it by tag.
		if ("0".equals(tab)) {
			TabHost.TabSpec tSpectemo = tabHost
					.newTabSpec(self)
					.setIndicator(self)
					.setContent(
							new Intent(this, UU898SelfActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			tabHost.addTab(tSpectemo);
			tabHost.setCurrentTabByTag(self);

		}
		
		
		isLogin = getIntent().getBooleanExtra("isLogin", false);

		new GetSettingsTask(this).execute();

		// 启动百度推送服务
		PushManager.startWork(getApplicationContext(),
				0,  "YOUR_BAIDU_PUSH_API_KEY");

		// The log branches treat 0 as successful SDK initialisation and any other value as
		// failure.
		int kfinit = Ntalker.getInstance().initSDK(this, siteid, sdkkey);
		if (kfinit == 0) {
			Log.e("初始化SDK", "初始化SDK成功");
		} else {
			Log.e("初始化SDK", "初始化SDK失败");
		}
		Ntalker.getInstance().enableDebug(true);
		
		// JSONObject.put can throw; any exception here is swallowed so onCreate still completes.
		try {
			JSONObject ntjson = new JSONObject();
			ntjson.put("ttl", "首页");
			ntjson.put("url", "");
			ntjson.put("isvip", "0");
			ntjson.put("userlevel", "1");
			ntjson.put("orderid", "");
			ntjson.put("orderprice", "");
			ntjson.put("ref", "");
			ntjson.put("ntalkerparam", "");
			XNUtil.startAction(this,ntjson);
		} catch (Exception e) {

		}
	}
	/**
	 * Instance field initialisers run during construction, before onCreate, so initSDK already
	 * sees these values.
	 */
	private String siteid = "YOUR_NTALKER_SITE_ID";
	private String sdkkey ="YOUR_NTALKER_SDK_KEY";
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Ntalker.getInstance().destroyInstance(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		Logs.debug("登录成功--主页");
		// Refreshes the shared empty-list flag from preferences on every resume.
		Contants.IsEmptyList = SharedPreferencesUtil
				.getInstance(UU898Activity.this).getValuesBoolean(
						"IsEmptyList");
		try {
			MobclickAgent.onResume(this);

			// A pending push message is shown at most once: it is marked shown and the reference
			// cleared. NEW_TASK is set on the dialog intent.
			if (MobileApplication.myMsg != null) {
				if (!MobileApplication.myMsg.isShow()) {
					MobileApplication.myMsg.setShow(true);
					Intent i = new Intent(UU898Activity.this,
							DialogMsgActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("title", MobileApplication.myMsg.getTitle());
					i.putExtra("msg", MobileApplication.myMsg.getMsg());
					i.putExtra("type", MobileApplication.myMsg.getType());
					i.putExtra("url", MobileApplication.myMsg.getUrl());
					startActivity(i);
					MobileApplication.myMsg = null;
				}
			}
		} catch (Exception e) {

		}

		// The flag blocks run in this order, so a later one overrides an earlier selection. For
		// example, isRepublish together with isOrderCheck and isMobileorderActivity ends on tab 1.
		if (isRepublish) {
			isRepublish = false;

			
			
			
			action = "dopublish";
			
			
			selectIndex = 0;
			tabHost.setCurrentTab(selectIndex);
			RadioButton radioButton = (RadioButton) radioGroup
					.getChildAt(selectIndex);
			radioButton.setChecked(true);
		}

		if (isLoginFragment) {
			isLoginFragment = false;
			selectIndex = 0;
			tabHost.setCurrentTab(selectIndex);
			RadioButton radioButton = (RadioButton) radioGroup
					.getChildAt(selectIndex);
			radioButton.setChecked(true);
		}

		if (isOrderCheck) {
			isOrderCheck = false;

			if (isMobileorderActivity) {
				isMobileorderActivity = false;
				selectIndex = 1;
				tabHost.setCurrentTab(selectIndex);
				RadioButton radioButton = (RadioButton) radioGroup
						.getChildAt(selectIndex);
				radioButton.setChecked(true);
			}
		}

		if (isSelfCheck) {
			isSelfCheck = false;

			if (isValidate) {
				isValidate = false;
				tabHost.setCurrentTabByTag(self);
			}

		}
		if(isLogin){
			isLogin = false;
			startActivity(new Intent(this, OtherActivity.class).putExtra(
					"selfstate", 1));
			
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(this);

			// Compares against this class's own name, so lastActivity is recorded only when the
			// running class is a subclass.
			if (!getClass().getName().equals(
					"com.jalsalia.acticity.UU898Activity")) {
				MobileApplication.lastActivity = getClass().getName();
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.rd_home: // 换充币页面
			selectIndex = 0;
			MobclickAgent.onEvent(UU898Activity.this, "navBtnHomeEvent");
			tabHost.setCurrentTabByTag(home);
			break;
		// The order tab is not selected here; selection happens later in onResume once
		// isOrderCheck and isMobileorderActivity are both set.
		case R.id.rd_recharge: // 换充值页面

			((MobileApplication) getApplication()).isOuttime();

			selectIndex = 1;

			MobclickAgent.onEvent(UU898Activity.this, "navBtnPurCenterEvent");

			isOrderCheck = true;
			// Logged-out users go to the login screen with checkType "Mobileorder" instead of the
			// order tab.
			if (!((MobileApplication) getApplication()).isLogin) {
				startActivity(new Intent(this, OtherActivity.class).putExtra(
						"selfstate", 1).putExtra("checkType", "Mobileorder"));
			} else {
				// Online, the server decides via IsMiLingTask; offline, the cached "BandUser"
				// index and "Order" list decide.
				if (CheckNet.isConnect(this))
					new IsMiLingTask().execute("");
				else {
					// offline: decide from the locally cached order list
					Contants.BandUser = Integer.parseInt(SharedPreferencesUtil
							.getInstance(UU898Activity.this).getValue(
									"BandUser", "-1"));
					ArrayList<OrderEntry> orderEntry = new Gson().fromJson(
							SharedPreferencesUtil.getInstance(
									UU898Activity.this).getValue(
									"Order", null),
							new TypeToken<ArrayList<OrderEntry>>() {
							}.getType());
					// Gson returns null when no "Order" is stored. Suppose BandUser is 2 with two
					// cached entries: it is out of range, so the gesture lock opens. With BandUser
					// 0 and that entry unbound, the order tab is shown directly.
					if (orderEntry == null || Contants.BandUser < 0
							|| Contants.BandUser >= orderEntry.size()
							|| orderEntry.get(Contants.BandUser).isIsBind()) {

						// An existing gesture pattern leads to unlocking. Otherwise the lock is
						// cleared and a new pattern is created; checkType tells that screen which
						// flow follows.
						if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
							Intent intent = new Intent();
							intent.setClass(UU898Activity.this,
									UnlockGesturePasswordActivity.class);
							intent.putExtra("checkType", "orderpage");
							startActivity(intent);

						} else {
							MobileApplication.getInstance().getLockPatternUtils()
									.clearLock();

							Intent intent = new Intent();
							intent.setClass(UU898Activity.this,
									CreateGesturePasswordActivity.class);
							intent.putExtra("checkType", "orderpage");
							startActivity(intent);

						}
					} else {
						// Sets the second order flag and re-runs onResume directly, so the tab
						// switches to index 1 now.
						isMobileorderActivity = true;
						this.onResume();
					}

				}

			}

			break;
		// Logged-out users see the self tab at once; logged-in users must pass the gesture lock
		// with checkType "owninfo".
		case R.id.rd_self: // 换个人中心
			((MobileApplication) getApplication()).isOuttime();
			isSelfCheck = true;
			if (!((MobileApplication) getApplication()).isLogin) {
				MobclickAgent.onEvent(UU898Activity.this, "navBtnMyEvent");
				tabHost.setCurrentTabByTag(self);
			} else {
				if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
					Intent intent = new Intent();
					intent.setClass(UU898Activity.this,
							UnlockGesturePasswordActivity.class);
					intent.putExtra("checkType", "owninfo");
					startActivity(intent);

				} else {
					MobileApplication.getInstance().getLockPatternUtils().clearLock();

					Intent intent = new Intent();
					intent.setClass(UU898Activity.this,
							CreateGesturePasswordActivity.class);
					intent.putExtra("checkType", "owninfo");
					startActivity(intent);

				}
			}

			break;
		case R.id.rd_more: // 换更多
			MobclickAgent.onEvent(UU898Activity.this, "navBtnMoreEvent");
			tabHost.setCurrentTabByTag(more);
			break;
		}

	}

	/**
	 * Posts request App0042 with the session id and device uuid, then routes the order tap based
	 * on the returned data.
	 */
	class IsMiLingTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// If doInBackground returned null, decoding throws and the catch only prints the
				// trace, leaving the tab unchanged.
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);
				Gson gson = new Gson();
				BaseEntity baseEntity = GsonHelper.getBaseEntity(result);
				String data = baseEntity.getData().toString();
				MiLingEntity miLingEntity = gson.fromJson(data,
						MiLingEntity.class);
				// Empty data shows the server message and sends the user to the login screen.
				if (TextUtils.isEmpty(data)) {
					Toast.makeText(getApplicationContext(),
							baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(UU898Activity.this,
							OtherActivity.class).putExtra("selfstate", 1)
							.putExtra("checkType", "Mobileorder"));
				} else {
					// "1" means the feature is open, so the gesture lock follows. Any other value
					// shows the order tab directly by setting the flag and re-running onResume.
					if ("1".equals(miLingEntity
							.getIsOpenMobileOrder())) {
						Logs.debug("本手机已开通");
						if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
							Intent intent = new Intent();
							intent.setClass(UU898Activity.this,
									UnlockGesturePasswordActivity.class);
							intent.putExtra("checkType", "orderpage");
							startActivity(intent);

						} else {
							MobileApplication.getInstance().getLockPatternUtils().clearLock();

							Intent intent = new Intent();
							intent.setClass(UU898Activity.this,
									CreateGesturePasswordActivity.class);
							intent.putExtra("checkType", "orderpage");
							startActivity(intent);

						}
					} else {
						// 未开通手机密令
						Logs.debug("未开通手机密令");
						isMobileorderActivity = true;
						UU898Activity.this.onResume();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;

			// Loads the session id into the shared constant; an empty value is only logged and the
			// request is still sent.
			Contants.SSID = SharedPreferencesUtil.getInstance(
					UU898Activity.this).getValue(Contants.KEY_SSID, null);

			if (RegExUtil.isNull(Contants.SSID)) {

				Logs.debug("SSID为空！！！" + Contants.SSID);

			}
			try {

				RestClient rest = new RestClient(Contants.BASE_URL);
				HashMap<String, String> Data = new HashMap<String, String>();
				Data.put(Contants.SSID_KEY, Contants.SSID);

				Data.put("uuid",
						((MobileApplication) getApplication()).deviceId);

				String jsonData = RequestJson.transJson("app", "App0042",
						null, null, Data);

				Logs.debug(jsonData);

				// The JSON built by RequestJson is posted under the "UU898_APP" parameter.
				rest.AddParam("UU898_APP", jsonData);

				rest.Execute(RestClient.RequestMethod.POST);

				result = rest.getResponse();

			} catch (ConnectTimeoutException e2) {
				result = null;
				e2.printStackTrace();
			} catch (Exception e) {
				result = null;
				e.printStackTrace();
			}

			return result;
		}

	}
	/**
	 * Starts as "normal" and becomes "dopublish" when onResume consumes isRepublish.
	 */
	public  String action = "normal";
	

}
