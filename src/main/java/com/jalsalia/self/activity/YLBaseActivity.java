/*
 * The payment-plugin steps live in a base activity so that subclasses only decide how the plugin
 * is launched. GetTNTask posts request App0062 carrying the session key and the amount, then
 * parses the tn field from the reply's data and passes it with mMode to the abstract
 * doStartUnionPayPlugin. The tn is also kept in tnCode. The plugin's answer comes back in
 * onActivityResult as the pay_result extra and is shown in a dialog.
 */
package com.jalsalia.self.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;

import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * Shows a progress dialog, requests a transaction number (tn) with the amount from the "tncode"
 * extra, and hands it to doStartUnionPayPlugin. It finishes itself unless the plugin was started;
 * once the plugin returns, it finishes when the result dialog is closed.
 */
public abstract class YLBaseActivity extends Activity {
	/**
	 * Passed unchanged as the mode argument to every plugin launch.
	 */
	public final String mMode = "00";
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;
	public String tnCode;
	private LoadProgressDialog dialog;
	private String txt_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The dialog is shown before the request starts, and GetTNTask dismisses it on both the
		// success and failure paths.
		dialog = new LoadProgressDialog(this, R.style.my_dialog, R.layout.loadprogressdialog,
				"");
		dialog.show();
		// The tncode extra holds the amount, which doInBackground sends under
		// Contants.RECHANGE_SUM.
		txt_money = getIntent().getStringExtra("tncode");
		new GetTNTask().execute("");
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	private void doUnionpay(String tnCode) {

		doStartUnionPayPlugin(this, tnCode, mMode);
	}
	
	public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no result intent there is nothing to report, so the activity closes without showing
		// a dialog.
		if (data == null) {
			finish();
			return;
		}

		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		// Only the values success, fail and cancel are matched, ignoring case. Any other value
		// leaves msg empty, so the dialog shows no text.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
		}
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("支付结果通知");
		alertDialog.setMessage(msg);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alertDialog.create().show();
	}

	class GetTNTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("获取信息 ：" + message);
				String data = GsonHelper.getBaseEntity(message).getData()
						.toString();
				// An empty data string means the server returned no order, which leads to the
				// toast and then finishing below.
				if (!data.equals("")) {
					JSONObject jo = new JSONObject(data);
					// getString throws when the tn key is absent, which leads to the failure toast
					// in the catch block.
					tnCode = jo.getString("tn");
					Logs.debug("tnCode ：" + tnCode);
					doUnionpay(tnCode);
					dialog.dismiss();
					// Returning here skips the finish below, so the activity stays alive to
					// receive the plugin's result in onActivityResult.
					return;

				} else {
					Toast.makeText(YLBaseActivity.this, "未获取到订单信息！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(YLBaseActivity.this, "获取订单信息失败！",
						Toast.LENGTH_SHORT).show();
			}
			// Runs on every path that does not start the plugin, including decode failures caused
			// by a null response, so the dialog never stays open.
			dialog.dismiss();
			if (YLBaseActivity.this != null && !YLBaseActivity.this.isFinishing())
				finish();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			RestClient restclient = null;
			try {
				restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> hs = new HashMap<String, String>();
				hs.put(Contants.SSID_KEY, Contants.SSID);
				// If the tncode extra was absent, this throws. The catch logs it and null is
				// returned, so onPostExecute fails to decode and shows the failure toast.
				hs.put(Contants.RECHANGE_SUM, txt_money.toString());
				String msg = RequestJson.transJson("app", "App0062", null,
						null, hs);
				Logs.debug(msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				response = restclient.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

}
