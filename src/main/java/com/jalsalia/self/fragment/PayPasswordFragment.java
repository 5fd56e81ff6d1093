/*
 * Shows a form for changing the pay password and sends the change to the server. onClick checks
 * the new and repeated entries and starts a PayPasswordTask. The task's doInBackground re-reads
 * all three fields, RSA-encrypts the new and old passwords, and posts them. onPostExecute reads
 * the status from the response and either closes the screen or shows a retry toast. The progress
 * overlay is shown in onPreExecute and hidden at the end of onPostExecute. The st_* fields are
 * written by both onClick and the task.
 */
package com.jalsalia.self.fragment;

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
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;

public class PayPasswordFragment extends Fragment implements View.OnClickListener {
	/**
	 * These views are bound in initMainView, so onCreateView must run before any click or task
	 * touches them.
	 */
	public EditText newpassword, oldpassword, renewpassword;
	public LinearLayout progress, ll_back;
	// 确定
	public Button but_alter;
	public TextView tv_Title;
	/**
	 * These hold the trimmed field texts. They are filled in onClick and filled again by
	 * doInBackground.
	 */
	public String st_renewpassword, st_newpassword, st_oldpassword;
	/**
	 * This holds the status string of the last response, where "0" counts as success.
	 */
	public String AlterPasswordState;
	// 锁屏
	private ImageView im_progress;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.uu898_self_paypassword,
				container, false);
		initMainView(rootView);
		return rootView;
	}

	/**
	 * The progress image's drawable is cast to AnimationDrawable, so the layout must give it an
	 * animation drawable or the cast throws.
	 */
	private void initMainView(View rootView) {

		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		newpassword = (EditText) rootView.findViewById(R.id.newpassword);
		oldpassword = (EditText) rootView.findViewById(R.id.oldpassword);
		renewpassword = (EditText) rootView.findViewById(R.id.renewpassword);

		but_alter = (Button) rootView.findViewById(R.id.but_alter);
		but_alter.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("设置支付密码");
		// 锁屏
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		Drawable ob = im_progress.getDrawable();
		AnimationDrawable anim = (AnimationDrawable) ob;
		// AnimationDrawable.start() does nothing while the animation is already running, so
		// stopping first makes it restart from its first frame.
		anim.stop();
		anim.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;
		case R.id.but_alter:
			st_renewpassword = renewpassword.getText().toString().trim();
			st_newpassword = newpassword.getText().toString().trim();

			// Only the repeated entry is checked for emptiness. An empty new entry still cannot
			// get through, because it must equal the non-empty repeat. For example, new "" with
			// repeat "123" shows the mismatch toast. The old password field is not checked here.
			if (st_renewpassword.equals("")) {
				Toast.makeText(getActivity(), "支付密码不能为空！", Toast.LENGTH_SHORT)
						.show();

			} else {

				if (!st_newpassword.equals(st_renewpassword)) {
					// 两次密码不一致
					Toast.makeText(getActivity(), "两次密码不一致！", Toast.LENGTH_SHORT)
							.show();

				} else {
					// The "" argument is ignored, since doInBackground reads the fields itself.
					new PayPasswordTask().execute("");
				}
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Runs one pay-password change request, and the fragment's views must still be bound when each
	 * callback runs.
	 */
	class PayPasswordTask extends AsyncTask<String, String, String> {
		/**
		 * Status "0" marks the app as logged in, and any other status shows the failure toast.
		 * Both paths close the screen. A null result makes decode throw into the catch, which
		 * shows an error toast and leaves the screen open.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				Gson gson = new Gson();
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + result);
				AlterPasswordState = GsonHelper.getBaseEntity(result)
						.getStatus();
				if ("0".equals(AlterPasswordState)) {
					((MobileApplication) getActivity().getApplication()).isLogin = true;
					Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT)
							.show();
					getActivity().onBackPressed();
				} else {
					
					Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT)
							.show();
					getActivity().onBackPressed();
				}

			} catch (Exception e) {
				e.printStackTrace();
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "修改失败，请重试", Toast.LENGTH_SHORT)
							.show();
				}
			}
			progress.setVisibility(View.GONE);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			// The fields are read again here, so the request carries whatever the fields hold when
			// the task runs, not the values checked in onClick.
			st_renewpassword = renewpassword.getText().toString().trim();
			st_newpassword = newpassword.getText().toString().trim();
			st_oldpassword = oldpassword.getText().toString().trim();

			try {
				// 新密码
				byte[] DataByteArray = st_newpassword.getBytes("UTF-8");
				byte[] EncryptedDataByteArray = RsaHelper.encryptData(
						DataByteArray, Contants.RSA_PUBLIC_KEY);

				String encryptString = Base64Helper
						.encode(EncryptedDataByteArray);
				encryptString = URLEncoder.encode(encryptString);

				// 旧密码
				byte[] DataByteArray1 = st_oldpassword.getBytes("UTF-8");
				byte[] EncryptedDataByteArray1 = RsaHelper.encryptData(
						DataByteArray1, Contants.RSA_PUBLIC_KEY);

				String encryptString1 = Base64Helper
						.encode(EncryptedDataByteArray1);
				encryptString1 = URLEncoder.encode(encryptString1);

				// The map carries the session key, both encrypted passwords and a decipheringType
				// of "0". RequestJson.transJson wraps it with the service code "App0031" and sends
				// it as a single POST parameter.
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("oldPayPassword", encryptString1);
				map.put("newPayPassword", encryptString);

				map.put("decipheringType", "0");
				String msg = RequestJson.transJson("app", "App0031", null,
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
			// Any exception above leaves result null, and that sends onPostExecute into its error
			// path.
			return result;
		}
	}
}
