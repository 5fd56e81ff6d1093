/*
 * Runs a bank-account binding screen. On creation it fetches the holder name, bank list and
 * province list, then lets the user pick a bank in a dialog, a province and city in chained
 * spinners, and request a verification code in one of two modes before submitting. Each server
 * call is an AsyncTask: doInBackground builds a map, wraps it with RequestJson.transJson and posts
 * it through RestClient, and onPostExecute URL-decodes the reply and updates views on the UI
 * thread. The tasks and listeners share activity fields such as provinceID, cityID, the province
 * and city lists, bankInfo_Select, msg_valid, sendCount, IsClick and flag.
 */
package com.jalsalia.self.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.more.view.InputMethodRelativeLayout;
import com.jalsalia.self.entity.BankInfoEntry;
import com.jalsalia.self.entity.BindBankInfoEntry;
import com.jalsalia.self.entity.CityEntry;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.StringUtils;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that handles its own clicks through onClick. Listeners set in init and in the task
 * callbacks write the selection fields that the submit branch validates and ConfirmBindTask sends.
 */
public class BindAccountActivity extends ActivityInTab implements
		View.OnClickListener {
	/** 视图标题 */
	private TextView tv_Title;
	/** 返回 */
	private LinearLayout ll_back;
	/** 提交 */
	private LinearLayout layout_form_btns, layout_form_btns_inner;
	/** 顶层条window */
	private View layout_top;
	/**
	 * layout_progress is shown while GetBankNamesTask and ConfirmBindTask run. layout_wx_warn
	 * shows text returned by the mode-2 code request, and its Boolean tag records whether such
	 * text has been received.
	 */
	private LinearLayout layout_progress, layout_wx_warn;
	private Spinner sp_bank_province, sp_bank_city;
	private TextView tv_name, tv_bank_name, tv_wx_warn;
	/** 发送验证码 */
	private Button btn_GetCode;
	/** 首页 */
	private ImageView btn_home, iv_progress;
	/** 验证码 */
	private EditText ed_Verification, et_cash_num;
	/**
	 * Read from the edit boxes when submit is tapped, then read again by ConfirmBindTask on its
	 * background thread.
	 */
	private String msg_Verification, msg_cash_num;
	/** 选中的银行 */
	private BankInfoEntry bankInfo_Select;
	/**
	 * Set to -1 whenever a spinner's placeholder at position 0 is selected, otherwise to the ID of
	 * the chosen CityEntry; submit refuses while cityID is below zero.
	 */
	private int provinceID, cityID;
	/**
	 * Server lists behind the two spinners. Spinner position p maps to element p - 1 because
	 * position 0 is always the placeholder.
	 */
	private ArrayList<CityEntry> provinces, citis;

	/** 是否可点击获取验证码 */
	private boolean IsClick = true;
	private RadioGroup rg_valid;
	private String cash_num = "";
	private LinearLayout ll_bank_name;
	private InputMethodRelativeLayout parent_view;
	/**
	 * msg_valid holds the chosen code mode, "1" by default or "2". It picks which code task the
	 * button runs and is sent as "mode" on submit.
	 */
	private String msg_valid = "1", msg_valid_sms = "1", msg_valid_wx = "2";
	private String mode = "1";
	private String payCode;
	/**
	 * Two-second debounce shared by the code button and submit: set on a tap and cleared by a
	 * java.util.Timer on its own thread.
	 */
	private boolean flag = false;
	private double mon_num = 0d;

	/**
	 * Sixty-second cooldown ticking once a second, started by GetSMSTask after a successful send.
	 * With 45300 ms left the label shows 45300 / 1000 = 45 seconds.
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			btn_GetCode.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.verify_rigth_unclik));
			btn_GetCode.setText("(" + millisUntilFinished / 1000 + "s)后重新获取");
		}

		@Override
		public void onFinish() {
			// Restores the label through setBtnText, so after enough sends the button may offer
			// the voice option instead of SMS.
			setBtnText();
			IsClick = true;
			btn_GetCode.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.verify_rigth_sel));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_account);
		init();
		// Loads the holder name, bank list and provinces while the progress overlay is shown;
		// until this succeeds the province spinner holds only its placeholder.
		new GetBankNamesTask().execute();
	}

	/**
	 * Binds every view, installs placeholder adapters and listeners; it must run before any task,
	 * since the task callbacks write into these views.
	 */
	public void init() {
		layout_top = findViewById(R.id.layout_top);
		tv_Title = (TextView) layout_top.findViewById(R.id.tv_Title);
		tv_Title.setText("绑定银行信息");
		ll_back = (LinearLayout) layout_top.findViewById(R.id.ll_back);
		btn_home = (ImageView) layout_top.findViewById(R.id.btn_home);
		btn_home.setVisibility(View.GONE);

		ll_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		layout_form_btns = (LinearLayout) findViewById(R.id.layout_form_btns);
		layout_form_btns_inner = (LinearLayout) findViewById(R.id.layout_form_btns_inner);
		layout_wx_warn = (LinearLayout) findViewById(R.id.layout_wx_warn);
		layout_wx_warn.setVisibility(View.GONE);
		layout_wx_warn.setTag(false);
		tv_wx_warn = (TextView) findViewById(R.id.tv_wx_warn);
		layout_form_btns.setOnClickListener(this);
		layout_form_btns_inner.setOnClickListener(this);
		sp_bank_province = (Spinner) findViewById(R.id.sp_bank_province);
		sp_bank_city = (Spinner) findViewById(R.id.sp_bank_city);
		ArrayList<String> item_province = new ArrayList<String>();
		// The placeholder at index 0 keeps spinner positions one ahead of list indexes.
		item_province.add("省份");
		ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_city_item, item_province);
		sp_bank_province.setAdapter(provinceAdapter);
		sp_bank_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A position above zero exists only once GetBankNamesTask has filled the adapter,
				// so provinces is non-null here.
				if (position > 0) {
					provinceID = provinces.get(position - 1).getID();
					// Every real province choice starts a new city request. The city spinner is
					// reset to its placeholder until the response fills it.
					cityID = -1;
					ArrayList<String> item_city = new ArrayList<String>();
					item_city.add("城市");
					sp_bank_city.setAdapter(new ArrayAdapter<String>(BindAccountActivity.this,
							R.layout.spinner_city_item, item_city));
					new GetCitisTask().execute();
				} else {
					// Choosing the placeholder clears both IDs so the city check on submit fails.
					provinceID = -1;
					cityID = -1;
					ArrayList<String> item_city = new ArrayList<String>();
					item_city.add("城市");
					ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
							BindAccountActivity.this,
							R.layout.spinner_city_item, item_city);
					sp_bank_city.setAdapter(cityAdapter);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		// The city spinner shows only its placeholder until a GetCitisTask reply fills it.
		ArrayList<String> item_city = new ArrayList<String>();
		item_city.add("城市");
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_city_item, item_city);
		sp_bank_city.setAdapter(cityAdapter);
		sp_bank_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (position > 0) {
					// citis matches the adapter set by GetCitisTask, so position p reads citis[p -
					// 1].
					cityID = citis.get(position - 1).getID();
				} else {
					cityID = -1;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		btn_GetCode = (Button) findViewById(R.id.btn_GetCode);
		ed_Verification = (EditText) findViewById(R.id.ed_Verification);
		btn_GetCode.setOnClickListener(this);
		rg_valid = (RadioGroup) findViewById(R.id.rg_valid);
		rg_valid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_sms:
					// Mode 1 never shows the warning panel.
					msg_valid = msg_valid_sms;
					layout_wx_warn.setVisibility(View.GONE);
					break;
				case R.id.radio_wx:
					msg_valid = msg_valid_wx;
					// The panel comes back only if text was already received, as recorded in its
					// tag.
					if ((Boolean) layout_wx_warn.getTag())
						layout_wx_warn.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
		});
		// Reports layout size changes; when the flag is true the bottom bar is hidden and the
		// inner bar shown. Both bars lead to the same submit branch.
		parent_view = (InputMethodRelativeLayout) findViewById(R.id.parent_view);
		parent_view
				.setOnSizeChangedListenner(new InputMethodRelativeLayout.OnSizeChangedListenner() {

					@Override
					public void onSizeChange(boolean paramBoolean, int w, int h) {
						if (paramBoolean) {
							layout_form_btns.setVisibility(View.GONE);
							layout_form_btns_inner.setVisibility(View.VISIBLE);
						} else {
							layout_form_btns.setVisibility(View.VISIBLE);
							layout_form_btns_inner.setVisibility(View.GONE);
						}
					}
				});
		et_cash_num = (EditText) findViewById(R.id.et_cash_num);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		ll_bank_name = (LinearLayout) findViewById(R.id.ll_bank_name);
		ll_bank_name.setOnClickListener(this);
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);
		// Stopping first makes start restart the frame animation from its first frame, since start
		// has no effect on an animation that is already running.
		AnimationDrawable anim = (AnimationDrawable) iv_progress
				.getBackground();
		anim.stop();
		anim.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_GetCode:
			// The user ID is reloaded from preferences into the shared Contants field on each tap;
			// an empty one stops the request here.
			Contants._userid = SharedPreferencesUtil.getInstance(this).getValue(
					Contants.KEY_USERID, null);
			if (RegExUtil.isNull(Contants._userid)) {
				Toast.makeText(BindAccountActivity.this, "用户名不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// IsClick is false while the SMS countdown runs, so taps are silently ignored then.
			if (IsClick) {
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
					// Mode 1 always sends a request. Mode 2 sends one only while no code text has
					// been received; once the tag is true, further taps do nothing.
					if (msg_valid.equals(msg_valid_sms)) {
						new GetSMSTask().execute("");
					} else if (msg_valid.equals(msg_valid_wx) && !(Boolean) layout_wx_warn.getTag()) {
						new GetWXCodeTask().execute("");
					}
				} else {
					Toast.makeText(this, "请稍后再点~", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.layout_form_btns_inner:
			// Forwards to the outer bar so both bars share one validation path.
			layout_form_btns.performClick();
			break;
		case R.id.layout_form_btns:
			// Checks run in order: code, card number, bank, city. The first one that fails shows a
			// toast and returns.
			msg_Verification = ed_Verification.getText().toString().trim();
			if (StringUtils.isNull(msg_Verification)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			msg_cash_num = et_cash_num.getText().toString().trim();
			if (StringUtils.isNull(msg_cash_num)) {
				Toast.makeText(BindAccountActivity.this, "银行卡号不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (bankInfo_Select == null) {
				Toast.makeText(BindAccountActivity.this, "请选择银行",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (cityID < 0) {
				Toast.makeText(BindAccountActivity.this, "请选择银行开户地",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// A second submit within two seconds of the first is dropped without a message.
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
				new ConfirmBindTask().execute();
			}
			break;
		case R.id.btn_home:
			Intent intent = new Intent();
			intent.setClass(BindAccountActivity.this, UU898Activity.class);
			// With CLEAR_TOP, if the target is already in the task, the activities above it are
			// closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	// 绑定银行信息
	class ConfirmBindTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String Data) {
			super.onPostExecute(Data);
			try {
				Gson gson = new Gson();
				String decode_data = URLDecoder.decode(Data, "UTF-8");
				Logs.debug("Data: " + decode_data);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(decode_data);
				if (baseEntity.getData() == null
						|| baseEntity.getData().equals("")
						|| baseEntity.getData().equals("{}")) {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT)
							.show();
				} else if (baseEntity.getStatus().equals("1")) {
					Toast.makeText(BindAccountActivity.this, "绑定成功！",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
			}
			// Sits outside the try, so the overlay is hidden on every outcome, including
			// exceptions.
			layout_progress.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null if the request throws, which onPostExecute cannot decode.
			String Data = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> req_map = new HashMap<String, String>();
				req_map.put(Contants.SSID_KEY, Contants.SSID);
				// These fields are set on the UI thread before execute; bankInfo_Select is
				// non-null because submit checked it.
				req_map.put("mode", msg_valid);
				req_map.put("code", msg_Verification);
				req_map.put("bank", bankInfo_Select.getID());
				// The city ID goes out as a decimal string, e.g. 12 becomes "12".
				req_map.put("bankCity", cityID + "");
				req_map.put("accountNo", msg_cash_num);
				String msg = RequestJson.transJson("app", "App0059", null, null,
						req_map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				Data = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Data;
		}
	}

	// 获取银行名称
	class GetBankNamesTask extends AsyncTask<String, String, String> {
		/**
		 * Here status "0" means success, unlike "1" for the bind reply. The data is parsed into
		 * BindBankInfoEntry; provinces fill the spinner behind the placeholder, and the holder
		 * name is shown. The bank row then gets a listener that opens BankDialog; before this,
		 * taps on it reach onClick, which has no case for it.
		 */
		@Override
		protected void onPostExecute(String Data) {
			super.onPostExecute(Data);
			try {
				Gson gson = new Gson();
				String decode_data = URLDecoder.decode(Data, "UTF-8");
				Logs.debug("Data: " + decode_data);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(decode_data);
				if (baseEntity.getData() == null
						|| baseEntity.getData().equals("")
						|| baseEntity.getData().equals("{}")) {
					// An empty server message falls back to a generic failure toast.
					if (!baseEntity.getMessage().equals("")) {
						Toast.makeText(BindAccountActivity.this,
								baseEntity.getMessage(), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(BindAccountActivity.this, "获取信息失败",
								Toast.LENGTH_SHORT).show();
					}
				} else if (baseEntity.getStatus().equals("0")) {
					BindBankInfoEntry bindBankInfoEntry = gson.fromJson(
							baseEntity.getData().toString(),
							BindBankInfoEntry.class);
					final ArrayList<BankInfoEntry> bindList = bindBankInfoEntry
							.getBankList();
					// Assigned even when null or empty; the spinner then keeps only its
					// placeholder.
					provinces = bindBankInfoEntry.getProvince();

					if (provinces != null && provinces.size() > 0) {
						ArrayList<String> item_province = new ArrayList<String>();
						item_province.add("省份");
						for (int i = 0; i < provinces.size(); i++) {
							item_province.add(provinces.get(i).getName());
						}
						ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(BindAccountActivity.this, R.layout.spinner_city_item,
								item_province);
						sp_bank_province.setAdapter(provinceAdapter);
					}

					tv_name.setText(bindBankInfoEntry.getName());
					// Replaces the activity as this row's listener and captures the bank list for
					// every later dialog.
					ll_bank_name.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BankDialog dialog = new BankDialog(BindAccountActivity.this, bindList);
							dialog.show();
						}
					});
				} else if (baseEntity.getStatus().equals("2")) {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					if (!baseEntity.getMessage().equals("")) {
						Toast.makeText(BindAccountActivity.this,
								baseEntity.getMessage(), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(BindAccountActivity.this, "获取信息失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
			}
			layout_progress.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String Data = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> req_map = new HashMap<String, String>();
				req_map.put(Contants.SSID_KEY, Contants.SSID);
				// Unquotes embedded objects in the request text, e.g. "data":"{}" becomes
				// "data":{}.
				String msg = RequestJson.transJson("app", "App0058", null, null,
						req_map).replace("\"{", "{").replace("}\"", "}");
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				Data = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Data;
		}
	}

	/**
	 * Loads the cities of provinceID without the progress overlay. On success it rebuilds the city
	 * spinner as the placeholder plus the city names.
	 */
	class GetCitisTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			try {
				String decode_sms = URLDecoder.decode(data, "UTF-8");
				Logs.debug("SMS:" + decode_sms);
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(decode_sms,
						BaseEntity.class);
				// Comparing from the literal avoids a NullPointerException when status is missing.
				if ("0".equals(baseEntity.getStatus())) {
					Type type = new TypeToken<ArrayList<CityEntry>>() {
					}.getType();
					// The TypeToken keeps the generic element type so Gson builds CityEntry
					// objects. citis is replaced even when empty, but the adapter changes only for
					// a non-empty list.
					citis = gson.fromJson(baseEntity.getData().toString(), type);
					if (citis != null && citis.size() > 0) {
						ArrayList<String> item_city = new ArrayList<String>();
						item_city.add("城市");
						for (int i = 0; i < citis.size(); i++) {
							item_city.add(citis.get(i).getName());
						}
						ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
								BindAccountActivity.this,
								R.layout.spinner_city_item, item_city);
						sp_bank_city.setAdapter(cityAdapter);
					}
				} else {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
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
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				// Sends only the province ID, with no session entry.
				map.put("province", provinceID + "");
				String msg = RequestJson.transJson("app", "App0061", null, null,
						map);
				Logs.debug(msg);
				client.AddParam("UU898_APP", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	// 获取短信验证码或语音验证码
	class GetSMSTask extends AsyncTask<String, String, String> {

		/**
		 * Status may be "code|count". For "0|2", split gives ["0", "2"], sendCount becomes 2, the
		 * label switches to voice, and code "0" counts as success. The pipe is escaped because
		 * split takes a regex. A non-numeric count throws NumberFormatException, which is caught
		 * with no toast.
		 */
		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			try {
				String decode_sms = URLDecoder.decode(data, "UTF-8");
				Logs.debug("SMS:" + decode_sms);
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(decode_sms,
						BaseEntity.class);
				String[] status = baseEntity.getStatus().split("\\|");
				if (status.length > 1) {
					sendCount = Integer.parseInt(status[1]);
				}

				setBtnText();
				if ("0".equals(status[0])) {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
					// The guard keeps a running countdown from being restarted.
					if (IsClick) {
						// 判断用户点击后开启定时控件，并设置不可点击状态。
						timer.start();
						IsClick = false;
					}
				} else {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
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
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// Always mode 1. The last count the server reported is sent back as "counts".
				map.put("mode", "1");
				map.put("counts", sendCount + "");
				String msg = RequestJson.transJson("app", "App0060", null, null,
						map);
				Logs.debug(msg);
				client.AddParam("UU898_APP", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	// 获取微信验证码
	class GetWXCodeTask extends AsyncTask<String, String, String> {

		/**
		 * On status "0" the data is read as JSON. If it has "codeStr", the text is shown and the
		 * tag set true, which blocks further mode-2 requests from the button and lets the radio
		 * listener reshow the panel. Otherwise the panel is hidden and the tag cleared. No
		 * countdown is started.
		 */
		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			try {
				String decode_sms = URLDecoder.decode(data, "UTF-8");
				Logs.debug("WX:" + decode_sms);
				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(decode_sms,
						BaseEntity.class);
				if ("0".equals(baseEntity.getStatus())) {
					JSONObject jo = null;
					try {
						// Malformed data leaves jo null, which takes the branch that hides the
						// panel.
						jo = new JSONObject(baseEntity.getData().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (jo != null && jo.has("codeStr")) {
						tv_wx_warn.setText(jo.getString("codeStr"));
						layout_wx_warn.setVisibility(View.VISIBLE);
						layout_wx_warn.setTag(true);
					} else {
						tv_wx_warn.setText("");
						layout_wx_warn.setVisibility(View.GONE);
						layout_wx_warn.setTag(false);
					}
					IsClick = true;
				} else {
					Toast.makeText(BindAccountActivity.this,
							baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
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
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// Always mode 2, with no count.
				map.put("mode", "2");
				String msg = RequestJson.transJson("app", "App0060", null, null,
						map);
				Logs.debug(msg);
				client.AddParam("UU898_APP", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Lists the banks from GetBankNamesTask; a tap writes the activity's bankInfo_Select, shows
	 * its name and closes.
	 */
	class BankDialog extends Dialog {

		private Context context;
		private TextView tv_title;
		private ArrayList<BankInfoEntry> bindBankInfoEntry;
		private ListView lv_money;

		public BankDialog(Context context,
				ArrayList<BankInfoEntry> bindBankInfoEntry) {
			super(context);
			this.context = context;
			this.bindBankInfoEntry = bindBankInfoEntry;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, or the window feature can no longer be requested.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow()
					.setBackgroundDrawableResource(android.R.color.transparent);
			setContentView(R.layout.recharge_money_dialog);
			tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText("选择银行");
			lv_money = (ListView) findViewById(R.id.lv_money);
			BankAdapter adapter = new BankAdapter(context, bindBankInfoEntry);
			lv_money.setAdapter(adapter);

			lv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Positions index the bank list directly, since this list has no placeholder
					// row.
					bankInfo_Select = bindBankInfoEntry.get(arg2);
					tv_bank_name.setText(bankInfo_Select.getBankName());
					dismiss();

				}
			});
		}

		/**
		 * Adapter over the bank list; getItem and getItemId both return the position, not the
		 * entry.
		 */
		class BankAdapter extends BaseAdapter {

			private ArrayList<BankInfoEntry> bindBankInfoEntry;
			private LayoutInflater layoutInflater;

			public BankAdapter(Context context,
					ArrayList<BankInfoEntry> bindBankInfoEntry) {
				this.bindBankInfoEntry = bindBankInfoEntry;
				layoutInflater = LayoutInflater.from(context);
			}

			@Override
			public int getCount() {
				return bindBankInfoEntry.size();
			}

			@Override
			public Object getItem(int arg0) {
				return arg0;
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				// Inflates only when no recycled row is passed in; the holder caches the row's
				// text view, which then gets the bank name for this position.
				if (arg1 == null) {
					arg1 = layoutInflater.inflate(
							R.layout.recharge_money_dialog_item, null);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.tv_name = (TextView) arg1
							.findViewById(R.id.tv_money);

					arg1.setTag(viewHolder);
				}
				ViewHolder viewHolder = (ViewHolder) arg1.getTag();
				viewHolder.tv_name.setText(bindBankInfoEntry.get(arg0)
						.getBankName());

				return arg1;
			}

		}
	}

	/**
	 * Count from the last GetSMSTask reply's status suffix; 0 until a reply carries one.
	 */
	private int sendCount = 0;

	/**
	 * 0 or 1 sends give the SMS label, 2 or more the voice label. It is called after each SMS
	 * reply and when the countdown ends; onTick overwrites the label in between.
	 */
	private void setBtnText() {
		if (sendCount >= 2) {
			btn_GetCode.setText("获取语音验证码");
		} else {
			btn_GetCode.setText("获取短信验证码");
		}
	}

}
