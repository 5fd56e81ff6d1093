package com.jalsalia.self.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.GuideGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.self.activity.ActivateAccountActivity;
import com.jalsalia.self.activity.ForgetPasswordActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.activity.UU898SelfActivity;
import com.jalsalia.self.entity.SessionEntity;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Login with account and password (App0001; the password RSA-encrypted as on the register
 * screen). The answer's session id is then completed with the user info (App0002) into the
 * session the other screens read: Contants and the saved preferences, the bound-account list
 * "Order" with "BandUser", the 7-day PHONE_TIME window and MobileApplication.isLogin. After that
 * the gesture lock takes over with the caller's "checkType" and "selfliststate" (guide or create
 * when no pattern is saved; otherwise the login counts as an unlock), and this screen closes.
 * An account that is not activated yet goes to the activation screen instead.
 * <p>
 * Arguments: "checkType", "selfliststate", "islogin" (log in at once with the given "userId" and
 * "password", as after a password change). When a QQ/Sina login waits to be bound
 * (Contants.isOauthBand), the account is bound to it through App0039 instead of App0001.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

	public EditText txt_username, et_pwd;
	public TextView tv_Title;
	public LinearLayout ll_back, progress;
	public Button btn_login;
	public String checkType, liststate, st_username, st_pwd;
	private boolean isOauthBind = false;
	private boolean isLogining = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.self_login_fragment, container, false);
		Bundle args = getArguments() == null ? new Bundle() : getArguments();
		checkType = args.getString("checkType");
		if (RegExUtil.isNull(checkType)) {
			checkType = "normal";
		}
		liststate = args.getString("selfliststate");
		initMainView(rootView);

		String userId = args.getString("userId");
		String password = args.getString("password");
		if (!RegExUtil.isNull(userId)) {
			txt_username.setText(userId);
		}
		if (!RegExUtil.isNull(password)) {
			et_pwd.setText(password);
		}
		// After a password change the new credentials log in at once.
		if (args.getBoolean("islogin", false) && !RegExUtil.isNull(userId)
				&& !RegExUtil.isNull(password)) {
			submit();
		}
		return rootView;
	}

	private void initMainView(View rootView) {
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		txt_username = (EditText) rootView.findViewById(R.id.txt_username);
		et_pwd = (EditText) rootView.findViewById(R.id.et_pwd);
		btn_login = (Button) rootView.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		rootView.findViewById(R.id.tv_login_register).setOnClickListener(this);
		rootView.findViewById(R.id.tv_login_forget).setOnClickListener(this);

		// The flag is read once and cleared, so only this screen binds the waiting account.
		if (Contants.isOauthBand) {
			isOauthBind = true;
			Contants.isOauthBand = false;
			tv_Title.setText("绑定账号");
			btn_login.setText("登录并绑定");
		} else {
			tv_Title.setText("登录");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// Leaving a tab gate returns the shell to its home tab.
			if ("owninfo".equals(checkType) || "orderpage".equals(checkType)
					|| "Mobileorder".equals(checkType)) {
				UU898Activity.isLoginFragment = true;
			}
			getActivity().onBackPressed();
			break;
		case R.id.btn_login:
			submit();
			break;
		case R.id.tv_login_register:
			// A waiting QQ/Sina login is bound by the register screen instead.
			Contants.isOauthBand = isOauthBind;
			startActivity(new Intent(getActivity(), OtherActivity.class)
					.putExtra("checkType", checkType)
					.putExtra("selfliststate", liststate)
					.putExtra("selfstate", 2));
			getActivity().finish();
			break;
		case R.id.tv_login_forget:
			startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	private void submit() {
		st_username = txt_username.getText().toString().trim();
		st_pwd = et_pwd.getText().toString().trim();
		if (RegExUtil.isNull(st_username)) {
			Toast.makeText(getActivity(), "用户名不能为空！", Toast.LENGTH_SHORT).show();
		} else if (RegExUtil.isNull(st_pwd)) {
			Toast.makeText(getActivity(), "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (isLogining) {
			Toast.makeText(getActivity(), "正在登录，请稍候~", Toast.LENGTH_SHORT).show();
		} else {
			isLogining = true;
			new LoginTask().execute();
		}
	}

	private String deviceId() {
		return ((MobileApplication) getActivity().getApplication()).deviceId;
	}

	/**
	 * App0001 (or App0039 when binding). Data holds the session id; status "3" means the account
	 * is not activated yet. Anything without a session id shows the server message.
	 */
	class LoginTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// The password is sent as UTF-8 bytes, RSA-encrypted with the public key,
				// Base64-encoded and then URL-encoded, with decipheringType "0".
				byte[] encrypted = RsaHelper.encryptData(st_pwd.getBytes("UTF-8"), Contants.RSA_PUBLIC_KEY);
				String encryptString = URLEncoder.encode(Base64Helper.encode(encrypted), "UTF-8");
				HashMap<String, String> map = new HashMap<String, String>();
				String type;
				if (isOauthBind) {
					map.put("userId", Contants.OauthUid);
					map.put("token", Contants.AccessToken);
					map.put("LoginType", Contants.OauthType);
					map.put("uu898Id", st_username);
					type = "App0039";
				} else {
					map.put("userName", st_username);
					type = "App0001";
				}
				map.put("password", encryptString);
				map.put("decipheringType", "0");
				map.put("uuid", deviceId());
				RestClient client = new RestClient(Contants.BASE_URL);
				client.AddParam("UU898_APP", RequestJson.transJson("app", type, null, null, map));
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			String ssid = null;
			BaseEntity baseEntity = null;
			try {
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("登录：" + message);
				baseEntity = GsonHelper.getBaseEntity(message);
				if (!RegExUtil.isNull(baseEntity.getData())) {
					SessionEntity session = new Gson().fromJson(baseEntity.getData(), SessionEntity.class);
					ssid = session == null ? null : session.getSSID();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (RegExUtil.isNull(ssid)) {
				isLogining = false;
				progress.setVisibility(View.GONE);
				String msg = baseEntity == null ? null : baseEntity.getMessage();
				Toast.makeText(getActivity(), RegExUtil.isNull(msg) ? "登录失败，请稍后重试" : msg,
						Toast.LENGTH_SHORT).show();
				return;
			}
			Contants.SSID = ssid;
			if ("3".equals(baseEntity.getStatus())) {
				// 登录成功，但账号未激活
				progress.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "登录成功，未激活！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(), ActivateAccountActivity.class);
				intent.putExtra("checkType", checkType);
				intent.putExtra("selfliststate", liststate);
				startActivity(intent);
				getActivity().finish();
				return;
			}
			SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants.KEY_SSID, Contants.SSID);
			new GetUserInfoTask().execute();
		}
	}

	/**
	 * App0002 with the new session id; its answer fills the session.
	 */
	class GetUserInfoTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				String msg = RequestJson.transJson("app", "App0002", null, null, map);
				Logs.debug(msg);
				client.AddParam("UU898_APP", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			isLogining = false;
			progress.setVisibility(View.GONE);
			UserEntity userEntity = null;
			try {
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("获取用户信息 ：" + message);
				String data = GsonHelper.getBaseEntity(message).getData();
				if (!RegExUtil.isNull(data)) {
					userEntity = new Gson().fromJson(data, UserEntity.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (userEntity == null || RegExUtil.isNull(userEntity.get_userid())) {
				// Without the user info there is no usable session.
				Toast.makeText(getActivity(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
				Contants.SSID = "";
				SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants.KEY_SSID, Contants.SSID);
				((MobileApplication) getActivity().getApplication()).isLogin = false;
				return;
			}
			saveSession(userEntity);
			Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
			goNext();
			getActivity().finish();
		}
	}

	/**
	 * Stores the logged-in user the way the activation screen does, so the tabs and the token
	 * screens find the same state.
	 */
	private void saveSession(UserEntity userEntity) {
		MobileApplication app = (MobileApplication) getActivity().getApplication();
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getActivity());
		// 切换用户，清空已收推送
		if (app.isLogin) {
			app.pushMsg.clear();
			app.updateShortCut(false);
		}
		Contants._userid = userEntity.get_userid();
		Contants._accountname = userEntity.get_accountname();
		Contants._money = String.valueOf(userEntity.get_money());
		Contants._conjifen = String.valueOf(userEntity.get_conjifen());
		sp.setValue(Contants.KEY_SSID, Contants.SSID);
		sp.setValue(Contants.KEY_TIME, DateUtil.getTimeMillis(null));
		sp.setValue(Contants.KEY_UID, Contants._accountname);
		sp.setValue(Contants.KEY_USERID, Contants._userid);
		sp.setValue(Contants.KEY_MONEY, userEntity.get_money());
		sp.setValue("allmoney", userEntity.get_money());
		sp.setValue(Contants.KEY_JIFEN, userEntity.get_conjifen());
		// The 7-day session window (MobileApplication.isOuttime) starts now.
		sp.setValue(Contants.PHONE_TIME, DateUtil.getNowDate());

		// The account becomes (or stays) an entry of the bound-account list and the current one.
		Gson gson = new Gson();
		ArrayList<OrderEntry> orderList = null;
		try {
			orderList = gson.fromJson(sp.getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
			}.getType());
		} catch (Exception e) {
		}
		if (orderList == null) {
			orderList = new ArrayList<OrderEntry>();
		}
		int index = -1;
		for (int i = 0; i < orderList.size(); i++) {
			if (Contants._userid.equals(orderList.get(i).getUserid())) {
				index = i;
			}
		}
		OrderEntry entry = index >= 0 ? orderList.get(index) : new OrderEntry();
		entry.setUserid(Contants._userid);
		entry.setSsid(Contants.SSID);
		entry.setDifferencesTime(0l);
		entry.setIsBind(app.deviceId != null && app.deviceId.equals(userEntity.get_chkMobileUUID()));
		if (index < 0) {
			orderList.add(entry);
			index = orderList.size() - 1;
		}
		Contants.BandUser = index;
		sp.setValue("BandUser", Contants.BandUser);
		sp.setValue("Order", gson.toJson(orderList));

		app.SSID = Contants.SSID;
		app.isLogin = true;
		Contants.FLAG = true;
		Contants.isShow = true;
		UU898SelfActivity.MLIsFrist = true;
		app.setLockPatternUtils();
	}

	/**
	 * The gesture lock, then the screen the caller asked for ("checkType" as the gesture screens
	 * dispatch it; the logged-out token tab asks for "Mobileorder", which is their "orderpage").
	 */
	private void goNext() {
		String next = "Mobileorder".equals(checkType) ? "orderpage" : checkType;
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getActivity());
		Intent intent;
		if (!MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
			if (sp.getValuesBoolean(Contants.isFirstGesturePwd)) {
				intent = new Intent(getActivity(), GuideGesturePasswordActivity.class);
				sp.setValues(Contants.isFirstGesturePwd, false);
			} else {
				intent = new Intent(getActivity(), CreateGesturePasswordActivity.class);
			}
		} else {
			// The password was just checked, so it counts as an unlock: the unlock screen passes
			// at once and only dispatches.
			sp.setValue("lastUnlockTime", System.currentTimeMillis());
			intent = new Intent(getActivity(), UnlockGesturePasswordActivity.class);
		}
		intent.putExtra("checkType", next);
		intent.putExtra("selfliststate", liststate);
		startActivity(intent);
	}
}
