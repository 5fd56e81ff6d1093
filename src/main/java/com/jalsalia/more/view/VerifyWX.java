/*
 * Lets a signed-in user fetch a code from the server, copy it to the clipboard and then confirm a
 * binding. The getCode button runs GetWXlTask, which fills the read-only field, and the succeed
 * button runs SubmitWXTask. When the server accepts the binding, the stored order entry at index
 * BandUser is marked bound and a dialog offers to run SetOrderTask or return to UU898Activity. The
 * tasks share state through static Contants fields (_userid, SSID, BandUser) and the "Order" and
 * "BandUser" shared preferences, so those values must be stored before the buttons are used.
 */
package com.jalsalia.more.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;

public class VerifyWX extends Activity implements View.OnClickListener {

	private Button bnt_copy;
	private Button bnt_fail;
	private Button bnt_succeed;
	private Button getCode;
	private EditText edit_Code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_wx);
		init();
	}

	private void init() {
		edit_Code = (EditText) findViewById(R.id.edit_Code);
		// The field takes no focus, so the user cannot type into it; its text comes only from a
		// successful GetWXlTask and is read back by the copy button.
		edit_Code.setFocusable(false);
		bnt_copy = (Button) findViewById(R.id.bnt_copy);
		bnt_copy.setOnClickListener(this);
		getCode = (Button) findViewById(R.id.getCode);
		getCode.setOnClickListener(this);

		bnt_succeed = (Button) findViewById(R.id.bnt_succeed);
		bnt_succeed.setOnClickListener(this);

		bnt_fail = (Button) findViewById(R.id.bnt_fail);
		bnt_fail.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled; other keys return false without
		// calling the superclass.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The static flag is set before starting UU898Activity, and this screen finishes so it
			// is not left on the back stack.
			UU898Activity.isLoginFragment = true;
			startActivity(new Intent(this,UU898Activity.class));
			finish();
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getCode:
			// The user id is cached in the static Contants._userid because
			// GetWXlTask.doInBackground reads it from there, so it must be set before execute.
			Contants._userid = SharedPreferencesUtil.getInstance(VerifyWX.this)
					.getValue(Contants.KEY_USERID, null);
			if (RegExUtil.isNull(Contants._userid)) {
				Toast.makeText(VerifyWX.this, "用户名不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The empty string argument is ignored by doInBackground.
				new GetWXlTask().execute("");
			}
			break;
		case R.id.bnt_copy:
			// copy trims the text, so the clipboard holds the code without surrounding spaces even
			// if the field has them.
			copy(edit_Code.getText().toString(), VerifyWX.this);
			Toast.makeText(VerifyWX.this, "复制成功！", Toast.LENGTH_SHORT).show();
			Logs.debug("复制内容：" + edit_Code.getText().toString());
			break;
		case R.id.bnt_succeed:
			new SubmitWXTask().execute("");
			break;
		case R.id.bnt_fail:
			// The fail button only shows a toast and sends no request; the user must press getCode
			// again.
			Toast.makeText(VerifyWX.this, "请重新获取！", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	public void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}

	class GetWXlTask extends AsyncTask<String, String, String> {

		// onPostExecute is run in the UI thread and is given the return value
		// from doInBackground
		// It runs after the network request completes.
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String WX = null;
			try {
				// A null result from a failed request makes decode throw. The catch then shows a
				// failure toast.
				WX = URLDecoder.decode(result, "UTF-8");
				Logs.debug("WX:" + WX);
				BaseEntity e = new Gson()
						.fromJson(WX, BaseEntity.class);
				// An empty data value shows the server's message instead of parsing a user; a null
				// data value makes toString throw, which the catch turns into a failure toast.
				if (!"".equals(e.getData().toString())) {
					UserEntity entry = new Gson().fromJson(GsonHelper.getBaseEntity(WX)
							.getData().toString(), UserEntity.class);
					// In this response, status "0" means success, while SubmitWXTask and
					// SetOrderTask treat "1" as success.
					if ("0".equals(e.getStatus())) {
						Toast.makeText(VerifyWX.this, "获取成功！",
								Toast.LENGTH_SHORT).show();
						edit_Code.setText(entry.getCodeStr());
					} else {
						Toast.makeText(VerifyWX.this, "获取失败！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(VerifyWX.this, e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				Toast.makeText(VerifyWX.this, "获取失败！",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String content = null;
			try {
				// The user id is encoded as UTF-8 bytes, RSA-encrypted with the public key,
				// Base64-encoded and then URL-encoded, so the '+', '/' and '=' characters of
				// Base64 survive as a parameter value.
				byte[] keyBytes = Contants._userid.getBytes("UTF-8");
				byte[] encryptedData = RsaHelper.encryptData(keyBytes,
						Contants.RSA_PUBLIC_KEY);
				String encryptedDataStr = Base64Helper
						.encode(encryptedData);
				encryptedDataStr = URLEncoder.encode(encryptedDataStr, "UTF-8");
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> mapParams = new HashMap<String, String>();
				// The device id comes from the application object and is sent with each request of
				// the first two tasks.
				mapParams.put("uuid", ((MobileApplication) getApplication()).deviceId);
				mapParams.put("userId", encryptedDataStr);
				mapParams.put("mode", "2");
				mapParams.put("decipheringType", "0");
				String jsonResult = RequestJson.transJson(
						"app", "App0045",
						null, null, mapParams);
				Logs.debug(jsonResult);
				// The whole JSON request travels as one POST parameter named UU898_APP.
				restclient.AddParam("UU898_APP", jsonResult);
				restclient.Execute(RestClient.RequestMethod.POST);
				content = restclient.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return content;
		}

		// onPreExecute used to setup the AsyncTask.
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}

	class SubmitWXTask extends AsyncTask<String, String, String> {

		// onPostExecute is run in the UI thread and is given the return value
		// from doInBackground
		// It runs after the network request completes.
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String SubmitWX = null;
			try {
				SubmitWX = URLDecoder.decode(result, "UTF-8");
				Logs.debug("WX:" + SubmitWX);
				BaseEntity e = new Gson().fromJson(SubmitWX,
						BaseEntity.class);
				// Status "1" means the binding was accepted; any other status only shows a failure
				// toast.
				if ("1".equals(e.getStatus())) {
					// The "Order" preference holds a JSON array of OrderEntry; when it is missing,
					// Gson returns null and an empty list is used.
					ArrayList<OrderEntry> entrys = new Gson()
					.fromJson(SharedPreferencesUtil.getInstance(
							VerifyWX.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>(){}.getType());
					// BandUser defaults to "-1". For example, with a value of "2" and three stored
					// entries, entry 2 is marked bound; with only two entries, or with -1, nothing
					// is marked. A non-numeric value throws and ends in the catch below.
					Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(
							VerifyWX.this).getValue("BandUser", "-1"));
					if( entrys==null){
						entrys = new ArrayList<OrderEntry>();
					}
					if (Contants.BandUser >= 0 && Contants.BandUser < entrys.size()) {
						entrys.get(Contants.BandUser).setIsBind(true);
					}
					// The list is written back even when nothing changed, so a missing preference
					// becomes an empty JSON array.
					SharedPreferencesUtil.getInstance(
							VerifyWX.this).setValue("Order",new Gson().toJson(entrys));
					Toast.makeText(VerifyWX.this, "绑定成功！",
							Toast.LENGTH_SHORT).show();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							VerifyWX.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder.setMessage("是否设置手机密令为默认验证方式？");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							new SetOrderTask().execute("");
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							startActivity(new Intent(VerifyWX.this, UU898Activity.class));
							finish();
						}
					});
					// The dialog cannot be dismissed by back or outside touch, so the user must
					// pick either SetOrderTask or the return to UU898Activity.
					builder.setCancelable(false);
					builder.create().show();
				} else {
					Toast.makeText(VerifyWX.this, "绑定失败！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e1) {
				// Failures here are only printed; unlike the other tasks, no toast is shown.
				e1.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String content = null;
			// The SSID is loaded into the static field before the request; a null value is only
			// logged and the request is still sent with it.
			Contants.SSID = SharedPreferencesUtil.getInstance(VerifyWX.this)
					.getValue(Contants.KEY_SSID, null);
			if (RegExUtil.isNull(Contants.SSID)) {
				Logs.debug("SSID为空！！！" + Contants.SSID);
			}
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> mapParams1 = new HashMap<String, String>();
				mapParams1.put(Contants.SSID_KEY, Contants.SSID);
				mapParams1.put("uuid", ((MobileApplication) getApplication()).deviceId);
				String jsonResult1 = RequestJson.transJson(
						"app", "App0042",
						null, null, mapParams1);
				Logs.debug(jsonResult1);
				restclient.AddParam("UU898_APP", jsonResult1);
				restclient.Execute(RestClient.RequestMethod.POST);
				content = restclient.getResponse();

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return content;
		}

		// onPreExecute used to setup the AsyncTask.
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}

	class SetOrderTask extends AsyncTask<String, String, String> {

		// onPostExecute is run in the UI thread and is given the return value
		// from doInBackground
		// It runs after the network request completes.
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String WX = null;
			try {
				// A null result from a failed request makes decode throw, so the catch shows the
				// failure toast.
				WX = URLDecoder.decode(result, "UTF-8");
				BaseEntity e = GsonHelper.getBaseEntity(WX);
				String state = e.getStatus().toString();
				// Only "1" shows success, opens UU898Activity and finishes; "0" shows a failure
				// toast, and any other status shows nothing and leaves this screen open.
				if ( state.equals("1")) {
					Toast.makeText(VerifyWX.this, "设置成功！",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(VerifyWX.this, UU898Activity.class));
					finish();
				} else if( state.equals("0") ){
					Toast.makeText(VerifyWX.this, "设置失败！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(VerifyWX.this, "设置失败！",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String content = null;
			try {
				// The SSID sent here is taken from the stored order entry at index BandUser,
				// overwriting Contants.SSID, not from the KEY_SSID preference.
				Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(
						VerifyWX.this).getValue("BandUser", "-1"));
				ArrayList<OrderEntry> entrys = new Gson()
				.fromJson(SharedPreferencesUtil.getInstance(
						VerifyWX.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>(){}.getType());
				// A BandUser of -1, an index beyond the list, or a missing "Order" preference
				// throws here, so content stays null.
				Contants.SSID = entrys.get(Contants.BandUser).getSsid();
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> mapParams = new HashMap<String, String>();
				mapParams.put(Contants.SSID_KEY, Contants.SSID);
				// The type value "1" is sent with the SSID to set the default verification mode.
				mapParams.put("type", "1");
				String jsonResult1 = RequestJson.transJson(
						"app", "App0054",
						null, null, mapParams);
				Logs.debug(jsonResult1);
				restclient.AddParam("UU898_APP", jsonResult1);
				restclient.Execute(RestClient.RequestMethod.POST);
				content = restclient.getResponse();

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return content;
		}

		// onPreExecute used to setup the AsyncTask.
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}
}
