/*
 * Runs the phone step of identity checking. It shows the masked bound number, requests a
 * verification code (by SMS, or with the voice-code wording after repeated sends), checks the code
 * the user enters, and on success opens ModifyPwdActivity. userId, type and the bean come from the
 * fragment arguments set by the hosting activity. retriveCode starts GetSMSTask, whose reply
 * updates sendCount and starts the 60-second countdown that blocks further requests. submit starts
 * CheckCodeTask, whose success message becomes the code passed to the next screen.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.entity.ForgetTypeBean;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ModifySMSFragment extends Fragment {

	@ViewInject(R.id.text_sms)
	private TextView txtPhone;
	@ViewInject(R.id.edit_SMS)
	private EditText edtCode;
	@ViewInject(R.id.bnt_phone)
	private Button bnt_phone;

	private String type;

	private String userId;

	private ForgetTypeBean bean;

	/**
	 * Short debounce: set for two seconds after each request, so taps within that window only show
	 * a wait message.
	 */
	private boolean flag = false;

	/**
	 * False while the countdown runs, and retriveCode ignores taps entirely then; onFinish sets it
	 * back to true.
	 */
	private boolean IsClick = true;
	/**
	 * Counts down 60 seconds in 1-second ticks. Each tick shows whole seconds left by integer
	 * division, e.g. 59,400 ms remaining shows 59s.
	 */
	CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			bnt_phone.setBackgroundResource(R.drawable.verify_rigth_unclik);
			bnt_phone
					.setText("(" + millisUntilFinished / 1000 + "s)后重新获取");
		}

		@Override
		public void onFinish() {
			setBtnText();
			IsClick = true;
			bnt_phone.setBackgroundResource(R.drawable.verify_rigth_sel);
		}
	};

	/**
	 * Send count reported by the server after each code request. It is sent back as counts with
	 * the next request, and once it reaches 2 the button label switches to the voice-code wording.
	 */
	private int sendCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getArguments().getString("userId");
		type = getArguments().getString("type");
		bean = (ForgetTypeBean) getArguments().getSerializable("bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_forget_step_sms,
				container, false);
		ViewUtils.inject(this, rootView);

		if (bean != null) {
			// An 11-character number keeps only its last four digits after seven asterisks, e.g.
			// 12345678901 shows *******8901. Any other length shows only the asterisks.
			String phone = "手机号："
					+ "*******"
					+ (bean.getPhone().length() == 11 ? bean.getPhone()
							.substring(7) : "");
			txtPhone.setText(phone);
		}
		return rootView;
	}

	@OnClick(2131361880)
	public void submit(View v) {
		if (TextUtils.isEmpty(edtCode.getText().toString())) {
			ToastUtil.show("请输入验证码");
		} else {
			// Type "0" is recovery, so it logs a different analytics event from the modify flows;
			// the verification request itself is the same.
			if ("0".equals(type)) {
				MobclickAgent.onEvent(getActivity(), "forgetSMSConfirmEvent");
			} else {
				MobclickAgent.onEvent(getActivity(), "modifySMSConfirmEvent");
			}
			new CheckCodeTask().execute();
		}
	}

	private void setBtnText() {
		if (sendCount >= 2) {
			bnt_phone.setText("获取语音验证码");
		} else {
			bnt_phone.setText("获取短信验证码");
		}

	}

	@OnClick(R.id.bnt_phone)
	public void retriveCode(View v) {
		if (IsClick) {
			if (!flag) {
				flag = true;
				final Timer timer = new Timer();
				// The reset runs on the Timer's own thread after 2000 ms, and then cancels that
				// Timer so each tap's thread ends.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						flag = false;
						timer.cancel();
					}
				}, 2000);
				new GetSMSTask().execute("");
			} else {
				ToastUtil.show("请稍后再点~");
			}
		}
	}

	class GetSMSTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("SMS:" + result);
				Gson gson = new Gson();

				BaseEntity entity = gson.fromJson(result, BaseEntity.class);
				// The status may carry the send count after a pipe. "1|2" means success with
				// sendCount 2, so the label turns to the voice-code wording and the countdown
				// starts. A status without a pipe leaves sendCount unchanged.
				String[] status = entity.getStatus().split("\\|");
				if (status.length > 1) {
					sendCount = Integer.parseInt(status[1]);
				}
				setBtnText();
				if ("1".equals(status[0])) {
					// Starts the countdown only if it is not already running, so a second reply
					// does not restart it.
					if (IsClick) {
						timer.start();
						IsClick = false;
					}
				} else
					ToastUtil.show(entity.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show("网络异常，请稍后重试");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				// The type and the full phone number from the bean are sent; the masked label is
				// for display only.
				map.put("type", type);
				map.put("phoneNo", bean.getPhone());
				map.put("counts", sendCount + "");

				String msg = RequestJson.transJson("app", "App0073", null,
						null, map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	class CheckCodeTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("SMS:" + result);
				Gson gson = new Gson();

				BaseEntity entity = gson.fromJson(result, BaseEntity.class);
				// Here success is status "1", and the message that comes with it is taken as the
				// verification code for the next step. A null result makes decode throw, which
				// ends in the network-error message.
				if ("1".equals(entity.getStatus()))
					moveToModify(entity.getMessage());
				else
					ToastUtil.show(entity.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show("网络异常，请稍后重试");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				map.put("type", type);
				map.put("phoneCode", edtCode.getText().toString());

				String msg = RequestJson.transJson("app", "App0074", null,
						null, map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Passes the same userId and type on, so ModifyPwdActivity picks the matching title and
	 * function code.
	 */
	private void moveToModify(String code) {
		Intent intent = new Intent(this.getActivity(), ModifyPwdActivity.class);
		intent.putExtra("code", code);
		intent.putExtra("userId", userId);
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
