/*
 * Collects feedback as a category chosen from TYPES plus free text, then posts it to the server.
 * ViewUtils.inject fills the @ViewInject fields and binds the @OnClick methods, so it must run
 * after setContentView and before either field is touched. submit rejects blank text and otherwise
 * starts SubmitFeedbackTask. That task builds and sends the App0066 request on a background
 * thread, then URL-decodes and parses the reply on the UI thread.
 */
package com.jalsalia.more.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RestClient.RequestMethod;
import com.jalsalia.view.WheelView;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class FeedBackActivity extends BaseActivity {
	/**
	 * The chosen entry is shown as the button text, and that text is sent as the request's "title"
	 * field.
	 */
	private static final String[] TYPES = { "优化建议", "问题错误", "其他反馈" };

	@ViewInject(R.id.feedback_spinner)
	private Button btnType;

	@ViewInject(R.id.feedback_content)
	private EditText edtContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uu898_more_feedback);
		ViewUtils.inject(this);

		// Until the user picks from the wheel, the first category is the default, so a submission
		// without choosing still carries a title.
		btnType.setText(TYPES[0]);
	}

	@OnClick(R.id.feedback_btnSpinner)
	public void selectType(View v) {

		// The wheel layout is inflated with no parent because the dialog below takes it as its
		// content view.
		View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
		final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		wv.setOffset(1);
		wv.setItems(Arrays.asList(TYPES));
		wv.setSeletion(0);

		// The listener rewrites the button label while the wheel is scrolled, before the dialog is
		// confirmed.
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (selectedIndex < 0 || selectedIndex > TYPES.length)
					return;

				btnType.setText(TYPES[selectedIndex - 1]);
			}
		});

		new AlertDialog.Builder(this).setTitle("请选择意见反馈问题").setView(outerView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On confirm the wheel's current index is read again, and its entry
						// becomes the label that is submitted.
						int selectedIndex = wv.getSeletedIndex();
						if (selectedIndex < 0 || selectedIndex > TYPES.length)
							return;

						btnType.setText(TYPES[selectedIndex]);
					}
				}).show();
	}

	@OnClick(R.id.feedback_submit)
	public void submit(View v) {
		String content = edtContent.getText().toString();
		// Whitespace-only input counts as empty, but the untrimmed text is what doInBackground
		// sends.
		if (TextUtils.isEmpty(content.trim()))
			Toast.makeText(getApplicationContext(), "请输入问题详情", Toast.LENGTH_SHORT).show();
		else
			new SubmitFeedbackTask().execute();
	}

	@OnClick(R.id.feedback_back)
	public void back(View v) {
		this.finish();
	}

	class SubmitFeedbackTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// A null result from a failed request makes decode throw, and that ends in the
				// catch below. Unparseable JSON ends there too, and a failure toast is shown.
				result = URLDecoder.decode(result, "UTF-8");
				BaseEntity entity = GsonHelper.getBaseEntity(result);

				Toast.makeText(getApplicationContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();

				// Only status "1" closes the screen. Any other status shows the server's message
				// and keeps the typed text so the user can try again.
				if ("1".equals(entity.getStatus()))
					finish();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Only calls super, so no progress indicator is shown while the request runs.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Both catch branches only print the trace, so any failure returns null.
			String result = null;
			RestClient client;
			try {
				client = new RestClient(Contants.BASE_URL);
				Map<String, String> map = new HashMap<String, String>();
				// The session pair from Contants goes into the same map as the two form fields.
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("title", btnType.getText().toString());
				map.put("content", edtContent.getText().toString());
				// RequestJson.transJson wraps the map with "app" and the "App0066" code into one
				// string, which is then sent as the single POST parameter UU898_APP.
				String msg = RequestJson.transJson("app", "App0066", null, null, map);
				Logs.debug(msg);
				client.AddParam("UU898_APP", msg);
				client.Execute(RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
