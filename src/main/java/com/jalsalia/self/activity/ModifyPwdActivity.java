/*
 * Collects a new password twice, checks it on the device, and posts it together with the user id
 * and verification code from the launching intent. The intent's type extra drives the rest: "0" or
 * "1" means the login password and anything else the withdrawal password. That choice sets the
 * title, the request function code and what happens after success. submit validates the input and
 * starts ModifyPasswordTask. The task's background half builds and posts the request, and its UI
 * half parses the reply and calls doAfterModify on success.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;

public class ModifyPwdActivity extends BaseActivity {

	@ViewInject(R.id.tv_Title)
	private TextView txtTitle;
	@ViewInject(R.id.edit_pwd1)
	private EditText edtPwd1;
	@ViewInject(R.id.edit_pwd2)
	private EditText edtPwd2;

	@ViewInject(R.id.but_submit)
	private Button btnSubmit;

	private String type;

	/**
	 * Verification result passed in by the previous step; it is sent back unchanged as the code
	 * parameter of the change request.
	 */
	private String code;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_step_modify);
		ViewUtils.inject(this);

		userId = getIntent().getStringExtra("userId");
		code = getIntent().getStringExtra("code");
		type = getIntent().getStringExtra("type");

		// A null or unrecognised type falls through to the withdrawal-password title, the same
		// outcome as the matching tests in doInBackground and doAfterModify.
		if ("0".equals(type) || "1".equals(type)) {
			txtTitle.setText("修改登录密码");
		} else {
			txtTitle.setText("修改提现密码");
		}

	}

	@OnClick(R.id.ll_title_back)
	public void back(View v) {
		onBackPressed();
	}

	@OnClick(R.id.but_submit)
	public void submit(View v) {
		String pwd1 = edtPwd1.getText().toString();
		String pwd2 = edtPwd2.getText().toString();
		// Checks run in order and stop at the first failure, so only one message appears. Each
		// field must be 6 to 20 characters inclusive: 5 or 21 characters is rejected, while 6 and
		// 20 pass. The request starts only when both fields pass and match exactly.
		if (TextUtils.isEmpty(pwd1)) {
			ToastUtil.show("请输入密码");
		} else if (pwd1.length() < 6 || pwd1.length() > 20) {
			ToastUtil.show("请输入6到20位字符的密码！");
		} else if (TextUtils.isEmpty(pwd2)) {
			ToastUtil.show("请输入确认密码");
		} else if (pwd2.length() < 6 || pwd2.length() > 20) {
			ToastUtil.show("请输入6到20位字符的密码！");
		} else if (!pwd1.equals(pwd2)) {
			ToastUtil.show("两次输入的密码不一致");
		} else {
			new ModifyPasswordTask().execute();
		}
	}

	class ModifyPasswordTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// If the request failed, result is null. Decoding then throws, and the catch
				// shows a failure message.
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + result);
				BaseEntity entity = GsonHelper.getBaseEntity(result);
				// Only a status of "0" counts as failure: the server's message is shown and the
				// user stays here. Any other status value is treated as success.
				if ("0".equals(entity.getStatus())) {
					ToastUtil.show(entity.getMessage());
				} else {
					doAfterModify();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show("修改密码失败，请稍后重试");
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

				// Both fields are sent, although submit has already confirmed that they are equal.
				map.put("pwdNew1", edtPwd1.getText().toString());
				map.put("pwdNew2", edtPwd2.getText().toString());
				map.put("code", code);
				map.put("userId", userId);
				String fun;
				// Same type test as onCreate, so the title shown and the function code sent always
				// agree.
				if ("0".equals(type) || "1".equals(type))
					fun = "App0077";
				else
					fun = "App0085";

				// The map is wrapped into a JSON message and sent as a single POST parameter. The
				// raw response, or null if any step threw, is handed to onPostExecute.
				String msg = RequestJson.transJson("app", fun, null, null,
						map);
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
	 * For the login password, the next screen gets the user id, the new password and fixed flags.
	 * The withdrawal path only confirms and returns to the main screen through a static helper.
	 */
	private void doAfterModify() {
		if ("0".equals(type) || "1".equals(type)) {
			Intent intent = new Intent(this, OtherActivity.class);
			intent.putExtra("islogin", true);
			intent.putExtra("userId", userId);
			intent.putExtra("password", edtPwd1.getText().toString());
			intent.putExtra("selfstate", 1);
			startActivity(intent);
		} else {
			ToastUtil.show("修改提现密码成功!");
			UU898Activity.goMainActivityFromActivity(this);
		}
	}
}
