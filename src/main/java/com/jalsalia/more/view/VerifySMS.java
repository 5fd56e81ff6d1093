/*
 * Lets a user request a verification code (by SMS, or by voice once the server reports two or more
 * sends) and submit it to bind the phone, then optionally make it the default verification method.
 * A click on bnt_phone runs GetSMSTask, which posts the encrypted user id and the current send
 * count, and a leading server status of "0" starts a 60-second countdown that blocks further
 * requests. A click on btn_phonesubmit runs SubmitSMSTask with the typed code, and on success it
 * marks the stored order entry as bound and asks whether to run SetOrderTask. The tasks share
 * Contants._userid, Contants.BandUser, the saved "Order" preference list and the sendCount,
 * IsClick and flag fields.
 */
package com.jalsalia.more.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;

public class VerifySMS extends Activity implements
		InputMethodRelativeLayout.OnSizeChangedListenner,	View.OnClickListener {
	private EditText edit_SMS;
	private Button btn_phonesubmit; // 提交
	private Button bnt_phone; // 获取验证码
	/**
	 * Trimmed code captured on the UI thread at submit time and read later by SubmitSMSTask on its
	 * background thread.
	 */
	private String txt_SMS;// 内容
	/**
	 * False while the 60-second countdown runs; get-code clicks are ignored until the countdown's
	 * onFinish sets it back to true.
	 */
	private boolean IsClick = true;

	/**
	 * Layout that reports keyboard show and hide through onSizeChange.
	 */
	private InputMethodRelativeLayout input;
	/**
	 * The progress overlay is visible only while SubmitSMSTask runs.
	 */
	private LinearLayout ll_room, progress;
	private ImageView im_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_sms);
		init();
	}

	private void init() {
		input = (InputMethodRelativeLayout) findViewById(R.id.input);
		input.setOnSizeChangedListenner(this);
		ll_room = (LinearLayout) findViewById(R.id.ll_room);
		edit_SMS = (EditText) findViewById(R.id.edit_SMS);
		btn_phonesubmit = (Button) findViewById(R.id.btn_phonesubmit);
		btn_phonesubmit.setOnClickListener(this);

		bnt_phone = (Button) findViewById(R.id.bnt_phone);
		bnt_phone.setOnClickListener(this);

		progress = (LinearLayout) findViewById(R.id.progress);
		im_progress = (ImageView) findViewById(R.id.im_progress);

		// The cast assumes the image holds an AnimationDrawable; stopping before starting makes
		// the frame animation run from its first frame.
		Drawable d = im_progress.getDrawable();
		AnimationDrawable animationDrawable = ((AnimationDrawable) d);
		animationDrawable.stop();
		animationDrawable.start();
	}

	@Override
	public void onSizeChange(boolean shown, int w, int h) {
		if (shown) {
			input.setPadding(0, -10, 0, 0);
			ll_room.setVisibility(View.GONE);
		} else {
			input.setPadding(0, 0, 0, 0);
			ll_room.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_phonesubmit:
			// The input is trimmed before the emptiness check.
			txt_SMS = edit_SMS.getText().toString().trim();
			if (!RegExUtil.isNull(txt_SMS)) {
				new SubmitSMSTask().execute("");
			} else {
				Toast.makeText(VerifySMS.this, "验证码不能为空！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bnt_phone:
			// The user id is reloaded from preferences into the shared static that both request
			// tasks encrypt, so a missing key leaves it null and stops here.
			Contants._userid = SharedPreferencesUtil.getInstance(this)
					.getValue(Contants.KEY_USERID, null);
			if (RegExUtil.isNull(Contants._userid)) {

				Toast.makeText(VerifySMS.this, "用户名不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// During the countdown, clicks are dropped without any toast.
			if (!IsClick) {
				return;
			}
			// A two-second debounce. For example, a click at 0 s sends a request, a click at 1 s
			// gets the "try later" toast, and a click at 2.5 s is let through again if the
			// countdown never started.
			if (!flag) {
				flag = true;
				final Timer timer = new Timer();
				// Runs on the Timer's own thread, clears the debounce and then cancels that Timer
				// so its thread ends.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						flag = false;
						timer.cancel();
					}
				}, 2000);
				new GetSMSTask().execute("");
			} else {
				Toast.makeText(VerifySMS.this, "请稍后再点~",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks do not touch the buttons after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not auto-repeats, is handled: it sets the login flag, opens
		// UU898Activity and closes this screen. Other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			UU898Activity.isLoginFragment = true;
			startActivity(new Intent(VerifySMS.this, UU898Activity.class));
			finish();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Ticks once per second for 60 s, and the label uses integer division, so 59400 ms left shows
	 * "(59s)". onFinish restores the label chosen by sendCount and re-enables requests.
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			bnt_phone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.verify_rigth_unclik));
			bnt_phone.setText("(" + millisUntilFinished / 1000 + "s)后重新获取");
		}

		@Override
		public void onFinish() {
			setBtnText();
			IsClick = true;
			bnt_phone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.verify_rigth_sel));
		}
	};
	/**
	 * Debounce flag, set on the UI thread and cleared on a Timer thread.
	 */
	private boolean flag = false;

	class GetSMSTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// Responses come URL-encoded. Any exception here, including a null result from a
				// failed request, is logged and a failure toast is shown.
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("SMS:" + result);
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(result,
						BaseEntity.class);
				// Status has the form "code|count". For example, "0|2" sets sendCount to 2,
				// switches the label to the voice code and starts the countdown, while any other
				// leading code only shows the server message.
				String[] status = baseEntity.getStatus().split("\\|");
				if (status.length > 1) {
					sendCount = Integer.parseInt(status[1]);
				}
				setBtnText();
				if ("0".equals(status[0])) {
					Toast.makeText(VerifySMS.this,
							baseEntity.getMessage(),
							Toast.LENGTH_SHORT).show();
					// Guards against restarting a countdown that is already running.
					if (IsClick) {
						timer.start();
						IsClick = false;
					}

				} else {
					Toast.makeText(VerifySMS.this,
							baseEntity.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(VerifySMS.this, "获取失败！",
						Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The user id's UTF-8 bytes are RSA-encrypted with the public key, then Base64- and
			// URL-encoded. Together with the device id and the current sendCount, they are sent as
			// JSON in the UU898_APP parameter for App0045. Any exception is printed and null is
			// returned, which then fails in onPostExecute.
			String Result = null;
			try {
				byte[] keyData = Contants._userid.getBytes("UTF-8");
				keyData = RsaHelper.encryptData(keyData,
						Contants.RSA_PUBLIC_KEY);
				String userId = URLEncoder.encode(
						Base64Helper.encode(keyData), "UTF-8");
				RestClient rClient = new RestClient(
						Contants.BASE_URL);

				Map<String, String> content = new HashMap<String, String>();
				content.put("uuid",
						((MobileApplication) getApplication()).deviceId);
				content.put("userId", userId);
				content.put("mode", "1");
				content.put("decipheringType", "0");
				content.put("counts", sendCount + "");
				String JSON = RequestJson.transJson("app", "App0045",
						null, null, content);
				Logs.debug(JSON);
				rClient.AddParam("UU898_APP", JSON);
				rClient.Execute(RestClient.RequestMethod.POST);
				Result = rClient.getResponse();

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Result;
		}

	}

	class SubmitSMSTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("SMS0.0:" + result);
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(result,
						BaseEntity.class);
				// The data field is parsed separately as a UserEntity, and binding proceeds only
				// when both the outer status and IsSuccess are "1".
				UserEntity userEntity = gson.fromJson(GsonHelper
						.getBaseEntity(result).getData()
						.toString(), UserEntity.class);
				if ("1".equals(baseEntity.getStatus())) {
					if ("1".equals(userEntity.getIsSuccess())) {
						// The saved "Order" list is null when the key is absent, so it is replaced
						// with an empty list before indexing.
						ArrayList<OrderEntry> list = gson
								.fromJson(
										SharedPreferencesUtil
												.getInstance(
														VerifySMS.this)
												.getValue("Order",
														null),
										new TypeToken<ArrayList<OrderEntry>>() {
										}.getType());
						// BandUser defaults to -1, and only an index inside the list marks an
						// entry bound. For example, -1, or 3 with two entries, leaves the list
						// unchanged but it is still saved.
						Contants.BandUser = Integer
								.parseInt(SharedPreferencesUtil
										.getInstance(VerifySMS.this)
										.getValue("BandUser", "-1"));
						if (list == null) {
							list = new ArrayList<OrderEntry>();
						}
						if (Contants.BandUser >= 0
								&& Contants.BandUser < list.size()) {
							list.get(Contants.BandUser).setIsBind(true);
						}
						Logs.debug(list);
						Toast.makeText(VerifySMS.this, "绑定成功！",
								Toast.LENGTH_SHORT).show();
						UU898Activity.isMobileorderActivity = true;
						UU898Activity.isOrderCheck = true;
						SharedPreferencesUtil.getInstance(
								VerifySMS.this).setValue("Order",
								gson.toJson(list));
						// The dialog cannot be dismissed without a choice. Confirm runs
						// SetOrderTask, and cancel returns to UU898Activity.
						AlertDialog.Builder builder = new AlertDialog.Builder(VerifySMS.this, 5);
						builder.setMessage("是否设置手机密令为默认验证方式？");
						builder.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										new SetOrderTask()
												.execute("");
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										startActivity(new Intent(
												VerifySMS.this,
												UU898Activity.class));
										finish();
									}
								});
						builder.setCancelable(false);
						builder.create().show();
					} else {
						Toast.makeText(VerifySMS.this,
								baseEntity.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(VerifySMS.this,
							baseEntity.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Placed outside the try so the overlay is hidden on every path, including parse
			// failures.
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Encodes the user id the same way as GetSMSTask, but sends the typed code as CodeKey
			// to App0040.
			String Result = null;
			try {
				byte[] keyData = Contants._userid.getBytes("UTF-8");
				keyData = RsaHelper.encryptData(keyData,
						Contants.RSA_PUBLIC_KEY);
				String userId = URLEncoder.encode(
						Base64Helper.encode(keyData), "UTF-8");
				RestClient rClient = new RestClient(
						Contants.BASE_URL);
				Map<String, String> content = new HashMap<String, String>();
				content.put("uuid",
						((MobileApplication) getApplication()).deviceId);
				content.put("userId", userId);
				content.put("mode", "1");
				content.put("CodeKey", txt_SMS);
				content.put("decipheringType", "0");

				String JSON = RequestJson.transJson("app", "App0040",
						null, null, content);
				Logs.debug(JSON);
				rClient.AddParam("UU898_APP", JSON);
				rClient.Execute(RestClient.RequestMethod.POST);
				Result = rClient.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Result;
		}
	}

	/**
	 * Sets the bound entry's verification default on the server, and is started only from the
	 * confirm button of the binding dialog.
	 */
	class SetOrderTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				String IsSuccess = GsonHelper.getBaseEntity(result)
						.getStatus().toString();
				// Status "1" shows success and leaves the screen; "0" shows a failure toast; any
				// other status gives no feedback, and an exception shows the failure toast.
				if (IsSuccess.equals("1")) {
					Toast.makeText(VerifySMS.this, "设置成功！", Toast.LENGTH_SHORT)
							.show();
					startActivity(new Intent(VerifySMS.this,
							UU898Activity.class));
					finish();
				} else if (IsSuccess.equals("0")) {
					Toast.makeText(VerifySMS.this, "设置失败！", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(VerifySMS.this, "设置失败！",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String Result = null;
			try {
				// Re-reads the BandUser index and the "Order" list that SubmitSMSTask saved, to
				// find the bound entry's ssid. A missing list or an out-of-range index throws, is
				// caught, and returns null.
				Contants.BandUser = Integer
						.parseInt(SharedPreferencesUtil
								.getInstance(VerifySMS.this).getValue(
										"BandUser", "-1"));
				Gson gson = new Gson();
				ArrayList<OrderEntry> IsBand = gson
						.fromJson(
								SharedPreferencesUtil.getInstance(
										VerifySMS.this).getValue(
										"Order", null),
								new TypeToken<ArrayList<OrderEntry>>() {
								}.getType());
				Contants.SSID = IsBand.get(Contants.BandUser).getSsid();
				RestClient rClient = new RestClient(
						Contants.BASE_URL);
				Map<String, String> content = new HashMap<String, String>();
				content.put(Contants.SSID_KEY, Contants.SSID);
				// Type "1" is sent with the ssid to App0054.
				content.put("type", "1");
				String JSON = RequestJson.transJson("app", "App0054",
						null, null, content);
				Logs.debug(JSON);
				rClient.AddParam("UU898_APP", JSON);
				rClient.Execute(RestClient.RequestMethod.POST);
				Result = rClient.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Result;
		}
	}

	/**
	 * Last send count parsed from the server status; it starts at 0 and is echoed back as "counts"
	 * on the next request.
	 */
	private int sendCount = 0;

	/**
	 * At a count of 2 or more the button offers a voice code, otherwise an SMS code, so "0|1"
	 * keeps the SMS label and "0|2" switches it.
	 */
	private void setBtnText() {
		if (sendCount >= 2) {
			bnt_phone.setText("获取语音验证码");
		} else {
			bnt_phone.setText("获取短信验证码");
		}
	}
}
