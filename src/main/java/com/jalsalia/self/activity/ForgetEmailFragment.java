/*
 * Collects a security email address for an account and posts it to the server as request App0075.
 * On a success status it shows a blocking dialog telling the user to open the activation link in
 * that mailbox. The hosting activity supplies userId and type through the fragment arguments,
 * which onCreate reads before the view exists, and xUtils injects the email field in onCreateView.
 * submit checks the field, logs an analytics event chosen by type and starts CheckEmailTask. That
 * task shows a progress dialog in onPreExecute, does the POST in doInBackground and parses the
 * reply in onPostExecute.
 */
package com.jalsalia.self.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 邮箱验证
 */
public class ForgetEmailFragment extends Fragment {

	/**
	 * Read from the fragment arguments in onCreate and sent as userId in the request.
	 */
	private String userId;
	@ViewInject(R.id.edit_email)
	private EditText edtEmail;
	/**
	 * Created in onPreExecute of each CheckEmailTask and dismissed in its onPostExecute.
	 */
	private LoadProgressDialog dialog;
	/**
	 * "0" picks the forget-email analytics event in submit; any other value, including null, picks
	 * the modify-email event.
	 */
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must be set before the fragment is created, as ForgetPwdTypeActivity does;
		// without them this line throws.
		userId = getArguments().getString("userId");

		type = getArguments().getString("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_forget_step_email,
				container, false);
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@OnClick(2131361880)
	public void submit(View v) {
		// Only an empty field is rejected; any non-empty text, with no format check, is sent as
		// the email.
		if (TextUtils.isEmpty(edtEmail.getText().toString())) {
			ToastUtil.show("请输入安全邮箱");
		} else {

			if ("0".equals(type)) {
				MobclickAgent.onEvent(getActivity(), "forgetEmailConfirmEvent");
			} else {
				MobclickAgent.onEvent(getActivity(), "modifyEmailConfirmEvent");
			}

			new CheckEmailTask().execute();
		}
	}

	/**
	 * Runs the App0075 request off the UI thread; its result is the raw response string, or null
	 * when the POST threw.
	 */
	class CheckEmailTask extends AsyncTask<String, String, String> {

		/**
		 * Runs on the UI thread. The progress dialog from onPreExecute is dismissed on both the
		 * success path and the catch path. A null response makes URLDecoder.decode throw, so it
		 * ends in the catch, which shows a failure message.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				dialog.dismiss();
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("SMS:" + result);
				BaseEntity job = new Gson().fromJson(result, BaseEntity.class);
				// Status "1" is the only success value; any other status shows the server's
				// message as a toast and leaves the user on this screen.
				if ("1".equals(job.getStatus())) {
					String sb = new String("邮件发送成功！请到邮箱中点击激活链接(该链接的有效期为24小时之内)"
							+ "如果在收件箱中找不到邮件，" + "有可能在垃圾箱或广告邮件中。");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity()).setMessage(sb).setCancelable(false);
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									UU898Activity
											.goMainActivityFromActivity(getActivity());
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					ToastUtil.show(job.getMessage());
				}
			} catch (Exception e) {
				dialog.dismiss();
				e.printStackTrace();
				ToastUtil.show("邮件发送失败，请稍后重试");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new LoadProgressDialog(getActivity(), R.style.my_dialog,
					R.layout.loadprogressdialog, "");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				map.put("email", edtEmail.getText().toString());
				// The user id and email are wrapped by RequestJson.transJson under code App0075
				// and sent as the single form parameter UU898_APP.
				String msg = RequestJson.transJson("app", "App0075", null, null,
						map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				response = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when either catch ran, which onPostExecute turns into the failure toast.
			return response;
		}
	}

}
