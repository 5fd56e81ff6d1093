/*
 * Registration screen that checks a phone-number user name and a password entered twice, then
 * registers with the server. On success it stores the returned session id in Contants.SSID and
 * opens the account activation screen. If Contants.isOauthBand was set on entry, the fragment
 * clears it and hides the login shortcut. After a successful registration it then chains
 * GetOauthRegisterTask, which sends the OAuth values from Contants (OauthUid, AccessToken,
 * OauthType) with the new user name before opening activation. Both tasks send the password
 * RSA-encrypted with Contants.RSA_PUBLIC_KEY, then Base64- and URL-encoded. The flag and flag1
 * fields block repeat taps on the login shortcut and the register button for two seconds.
 */
package com.jalsalia.self.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.activity.ActivateAccountActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.entity.SessionEntity;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.XNUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterFragment extends Fragment implements View.OnClickListener {
	public EditText txt_username, et_repwd, et_pwd, et_mail;
	public TextView tv_Title,tv_right;
	public LinearLayout ll_back, ll_confirm, progress;
	public ImageView im_progess;
	public Button btn_register;
	public SharedPreferences sp;
	/**
	 * Latched from Contants.isOauthBand in initMainView; decides whether a successful registration
	 * chains the OAuth bind task.
	 */
	private boolean isOauthValid = false;
	private boolean isLogining = false;
	/**
	 * The st_* values are captured on the UI thread in onClick and read later by the background
	 * tasks.
	 */
	public String st_username, st_pwd, st_repwd, checkType, liststate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.uu898_self_register_fragment,
				container, false);
		// getArguments() must be non-null; liststate and checkType are only passed on to the next
		// activity.
		liststate = getArguments().getString("selfliststate");
		checkType = getArguments().getString("checkType");
		initMainView(rootView);
		return rootView;
	}

	private void initMainView(View rootView) {
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		ll_confirm = (LinearLayout) rootView.findViewById(R.id.ll_confirm);
		ll_confirm.setVisibility(View.VISIBLE);
		ll_confirm.setOnClickListener(this);

		tv_right=(TextView) rootView.findViewById(R.id.tv_right);
		tv_right.setText("登录");
		// The global flag is cleared as soon as it is read, so only this creation of the fragment
		// enters bind mode; in that mode the login shortcut is hidden.
		if (Contants.isOauthBand) {
			isOauthValid = true;
			Contants.isOauthBand = false;
			ll_confirm.setVisibility(View.GONE);
		}



		btn_register = (Button) rootView.findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);

		txt_username = (EditText) rootView.findViewById(R.id.txt_username);
		et_pwd = (EditText) rootView.findViewById(R.id.et_pwd);
		et_repwd = (EditText) rootView.findViewById(R.id.et_repwd);

		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("注册页面");

		im_progess = (ImageView) rootView.findViewById(R.id.im_progress);
		// Uses the image's drawable, which must be an AnimationDrawable or the cast throws; stop
		// then start makes sure the animation runs.
		Drawable d = im_progess.getDrawable();
		AnimationDrawable a = (AnimationDrawable) d;
		a.stop();
		a.start();

        rootView.findViewById(R.id.txtKefu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XNUtil.startSimpleChat(getActivity(), 0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			UU898Activity.isLoginFragment=true;
			startActivity(new Intent(getActivity(),UU898Activity.class));
			break;
		case R.id.ll_confirm:
			// While flag is set, further taps do nothing for 2000 ms until the timer thread clears
			// it and cancels itself; the analytics event below is still logged on every tap.
			if (!flag) {
				flag = true;
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						flag = false;
						timer.cancel();
					}
				}, 2000);
				// Passes the caller's checkType and liststate through with selfstate 1, then
				// finishes the host activity so it is not kept on the back stack.
				startActivity(new Intent(getActivity(), OtherActivity.class)
						.putExtra("checkType", checkType)
						.putExtra("selfliststate", liststate)
						.putExtra("selfstate", 1));
				getActivity().finish();
			}

			MobclickAgent.onEvent(getActivity(), "registLoginEvent");
			break;

		case R.id.btn_register:
			MobclickAgent.onEvent(getActivity(), "registSubmitEvent");
			st_username = txt_username.getText().toString().trim();
			st_repwd = et_repwd.getText().toString().trim();
			st_pwd = et_pwd.getText().toString().trim();
			Logs.debug("st_username:" + st_username);

			// Checks run in order: empty name, phone-number format, empty password, mismatched
			// confirmation, then length 6 to 20 after trim. For example, "12345" with a matching
			// confirmation fails only the length check.
			if (RegExUtil.isNull(st_username)) {
				Toast.makeText(getActivity(), "用户名不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
			if (RegExUtil.checkPhoneNum(st_username)){
				if (RegExUtil.isNull(st_pwd)) {
					Toast.makeText(getActivity(), "密码不能为空！",
							Toast.LENGTH_SHORT).show();
				} else {
					if (RegExUtil.isNull(st_repwd) || !st_repwd.equals(st_pwd)) {
						Toast.makeText(getActivity(), "两次密码不一致！",
								Toast.LENGTH_SHORT).show();
					}else if (st_pwd.length() < 6
							|| st_pwd.length() > 20) {
						Toast.makeText(getActivity(),
								"请输入6到20位字符的密码！", Toast.LENGTH_SHORT)
								.show();
					}else {
						// A second tap within 2000 ms of a started request shows a "try again
						// later" toast instead of sending another registration.
						if (!flag1) {
							flag1 = true;
							final Timer timer = new Timer();
							timer.schedule(new TimerTask() {
								@Override
								public void run() {
									flag1 = false;
									timer.cancel();
								}
							}, 2000);
							new GetRegisterTask().execute();
						}else {
							Toast.makeText(getActivity(), "请稍后再点~", Toast.LENGTH_SHORT)
							.show();
						}
					}
				}

			}else {
				Toast.makeText(getActivity(), "用户名格式不正确！", Toast.LENGTH_SHORT)
				.show();
			}

			}

			break;

		default:
			break;
		}

	}

	/**
	 * flag guards the login shortcut and flag1 the register button; each is cleared 2000 ms after
	 * being set, by a Timer started in onClick.
	 */
	private boolean flag = false;
	private boolean flag1 = false;

	/**
	 * Sends the bind request for the user just registered. Contants.SSID is cleared first and set
	 * only from the response data, so an empty SSID afterwards means failure.
	 */
	class GetOauthRegisterTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {

				result = URLDecoder.decode(result, "UTF-8");
				Gson gson = new Gson();
				Contants.SSID = "";
				

				// Only a non-empty data field is parsed as a SessionEntity; otherwise SSID stays
				// empty and the failure branch below runs.
				if (!GsonHelper.getBaseEntity(result).getData().equals("")) {
					SessionEntity sessionEntity = gson.fromJson(GsonHelper
							.getBaseEntity(result).getData().toString(),
							SessionEntity.class);


					Contants.SSID = sessionEntity.getSSID();

					if (!Contants.SSID.equals("")) {
						try {
							
							Intent intent=new Intent();
							intent.setClass(getActivity(), ActivateAccountActivity.class);
							intent.putExtra("checkType", checkType);
							intent.putExtra("selfliststate", liststate);
							startActivity(intent);
							// Starts activation, then leaves this screen; exceptions from either
							// call are swallowed.
							getActivity().onBackPressed();

						} catch (Exception e) {
						}

					}
				}

				// An empty SSID means the bind failed, so the application's login flag is cleared
				// and the server's message is shown.
				if (Contants.SSID.equals("")) {
					((MobileApplication) getActivity().getApplication()).isLogin = false;
					Toast.makeText(getActivity(),
							GsonHelper.getBaseEntity(result).getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				// Any exception, including a null response failing in decode, also clears the
				// session and the login flag.
				Contants.SSID = "";
				try {
					((MobileApplication) getActivity().getApplication()).isLogin = false;
					Toast.makeText(getActivity(), "注册出错",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			progress.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
			// let progress bar run
			// The username is read from the field again here, on the UI thread, with trim.
			st_username = txt_username.getText().toString().trim();
		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			try {
			
				RestClient restclient = new RestClient(Contants.BASE_URL);
				// Uses the password captured at the last register tap, encrypted the same way as
				// in GetRegisterTask.
				byte[] dataByteArray = st_pwd.getBytes("UTF-8");
				byte[] encryptedDataByteArray = RsaHelper.encryptData(
						dataByteArray, Contants.RSA_PUBLIC_KEY);
				String encryptString = Base64Helper
						.encode(encryptedDataByteArray);
				encryptString = URLEncoder.encode(encryptString);
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("userId", Contants.OauthUid);
				hashMap.put("token", Contants.AccessToken);
				hashMap.put("LoginType", Contants.OauthType);//账号类型
				// Here the chosen user name is sent as "uu898Id", while "userId" carries the OAuth
				// user id.
				hashMap.put("uu898Id", st_username);
				hashMap.put("password", encryptString);
				hashMap.put("uuid",
						((MobileApplication) getActivity().getApplication()).deviceId);
				hashMap.put("decipheringType", "0");

				// RequestJson wraps the map under the "app" and "App0039" codes, and the result is
				// posted as the form field "UU898_APP".
				String msg = RequestJson.transJson("app", "App0039", null,
						null, hashMap);
				Logs.debug("msg:**" + msg);
				restclient.AddParam("UU898_APP", msg);

				restclient.Execute(RestClient.RequestMethod.POST);

				result = restclient.getResponse();

			} catch (UnknownHostException e1) {

				e1.printStackTrace();

			} catch (Exception e1) {

				e1.printStackTrace();
			}
			return result;
		}
	}

	class GetRegisterTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null response from a failed request makes decode throw, so the catch shows the
				// generic registration error.
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug(result);
				// The key from the response is kept globally in Contants.keyCode. The server
				// message is shown only when isNull reports the key empty and checKeyCode also
				// rejects it; otherwise the data is parsed as a session.
				Contants.keyCode = GsonHelper.getBaseEntity(result).getKey();
				if (RegExUtil.isNull(Contants.keyCode)
						&& !RegExUtil.checKeyCode(Contants.keyCode)) {
					Toast.makeText(getActivity(),
							GsonHelper.getBaseEntity(result).getMessage(),
							Toast.LENGTH_SHORT).show();
				} else {

					Gson gson = new Gson();

					SessionEntity sessionEntity = gson.fromJson(GsonHelper
							.getBaseEntity(result).getData().toString(),
							SessionEntity.class);
					Logs.debug("注册成功message" + result);
					Logs.debug("注册Ssid：" + sessionEntity.getSSID());
					// The new session id is stored globally before either branch; in bind mode,
					// the bind task clears it and replaces it with the id from its own response.
					Contants.SSID = sessionEntity.getSSID();
					Logs.debug("Contants.SSID:" + Contants.SSID);
				if(isOauthValid){
					// Returns here, so the bind task's onPostExecute, not this method, hides the
					// spinner.
					new GetOauthRegisterTask().execute();
					return;
				}else {
					try {
						
						Intent intent=new Intent();
						intent.setClass(getActivity(), ActivateAccountActivity.class);
						intent.putExtra("checkType", checkType);
						intent.putExtra("selfliststate", liststate);
						startActivity(intent);
						// Starts activation, then leaves this screen; exceptions from either call
						// are swallowed.
						getActivity().onBackPressed();

					} catch (Exception e) {
					}
				}
				}
			} catch (Exception e) {

				// If the fragment is detached, getActivity() returns null and the toast throws;
				// the inner catch keeps that from escaping onPostExecute.
				try {
					Toast.makeText(getActivity(), "注册出错",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}

			// Hidden on every path except a started bind, whose task hides the progress when done.
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null if encryption or the request throws, which leads to the generic error
			// toast in onPostExecute.
			String response = null;
			try {
				byte[] dataByteArray = st_pwd.getBytes("UTF-8");
				byte[] encryptedDataByteArray = RsaHelper.encryptData(
						dataByteArray, Contants.RSA_PUBLIC_KEY);
				String encryptString = Base64Helper
						.encode(encryptedDataByteArray);
				encryptString = URLEncoder.encode(encryptString);
				
				RestClient client = new RestClient(Contants.BASE_URL);
				
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// The user name is sent as "userId" here; decipheringType "0" is sent in this
				// request and in the bind request.
				hashMap.put("userId", st_username);
				hashMap.put("password", encryptString);
				hashMap.put("decipheringType", "0");
				hashMap.put("uuid",
						((MobileApplication) getActivity().getApplication()).deviceId);
				// RequestJson wraps the map under the "app" and "App0020" codes, and the result is
				// posted as the form field "UU898_APP".
				String msg = RequestJson.transJson("app", "App0020", null,
						null, hashMap);
				Logs.debug("注册msg:" + msg);
				client.AddParam("UU898_APP", msg);

				client.Execute(RestClient.RequestMethod.POST);
				response = client.getResponse();

			} catch (UnknownHostException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}
}
