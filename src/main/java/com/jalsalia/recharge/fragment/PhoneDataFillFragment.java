/*
 * Lets the user pick a phone number and a mobile data package, then place an order for it. The
 * number comes from the last saved recharge, the field, the recharge history database or a picked
 * contact. GetDataType fetches the packages for the number in the field and records it in
 * prePhone. Any text change that no longer matches prePhone empties dataTypes and resets
 * selectPos, so a package is only used with the number it was fetched for. Submitting checks the
 * number and package, then goes to login or a gesture-lock screen. GetPhoneDataFeeTask posts the
 * order and opens the order screen, or on status "-1" offers a top-up flow through
 * CheckPayPwdTask.
 */
package com.jalsalia.recharge.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.RechargedPhoneEntity;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.recharge.activity.RechargeOrderActivity;
import com.jalsalia.recharge.entity.PhoneDataTypeEntity;
import com.jalsalia.recharge.entity.PhoneOrderEntry;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.view.WheelView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class PhoneDataFillFragment extends Fragment implements View.OnClickListener {

	/**
	 * Packages returned for prePhone, in server order; dialog indexes and selectPos point into
	 * this list.
	 */
	private List<PhoneDataTypeEntity> dataTypes;

	/**
	 * Index into dataTypes of the chosen package, or -1 when none is chosen; every path that
	 * clears dataTypes resets it to -1.
	 */
	private int selectPos = -1;

	@ViewInject(R.id.data_spinner)
	private Button btnDatas;

	@ViewInject(R.id.btn_contacts)
	private TextView btn_contacts;

	@ViewInject(R.id.btn_phonesubmit)
	public Button btn_phonesubmit;

	@ViewInject(R.id.txt_phonenum)
	private EditText txt_phonenum;

	public PhoneOrderEntry phoneEntry;

	/**
	 * Static, so the pending-order mark outlives this fragment instance; it is set when submit
	 * sends a logged-out user to login, and cleared when onResume or onActivityResult places the
	 * order.
	 */
	public static boolean isClick = false;// 是否点击立即充值

	public String phoneNum = "";

	@ViewInject(R.id.progress)
	public LinearLayout progress;

	@ViewInject(R.id.im_progress)
	private ImageView im_progress;

	/**
	 * Shared by the two network tasks so that initMainView can restore the progress overlay's
	 * visibility when the view is rebuilt while a request is running.
	 */
	private boolean isShow = false;

	/**
	 * Holds the number the current dataTypes were fetched for, which is written only by
	 * GetDataType.onPostExecute.
	 */
	private String prePhone;// 上次输入的手机号

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recharge_phonedata_fragment,
				container, false);

		// Injection must run first: initMainView and everything below use the @ViewInject fields,
		// which are null until then.
		ViewUtils.inject(this, view);
		initMainView(view);

		dataTypes = new ArrayList<PhoneDataTypeEntity>();

		// The watcher is attached only after dataTypes exists, because clearDataTypes dereferences
		// it; the saved number set in initMainView therefore does not reach clearDataTypes.
		txt_phonenum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				clearDataTypes();
			}
		});

		// Quietly (no toast) prefetches packages when the restored number is already valid, so the
		// package button shows a default at once.
		if (checkPhoneNum(false)) {
			new GetDataType().execute();
		}

		return view;
	}

	/**
	 * 清空流量包类型
	 */
	private void clearDataTypes() {
		// A text change back to the same number keeps the list; e.g. prePhone "12345", typing
		// "123456" clears it, deleting back to "12345" does not refetch anything.
		if (!txt_phonenum.getText().toString().equals(prePhone)) {
			btnDatas.setText("请选择流量包");
			selectPos = -1;
			dataTypes.clear();
		}
	}

	/**
	 * 选择历史充值过的手机号码
	 */
	@OnClick(R.id.btn_phone_selection)
	public void selectPhones(View v) {
		// Builds the history list from the RechargedPhoneEntity table, one entry per distinct
		// phone; a database error leaves the list empty and the dialog still opens.
		DbUtils db = MobileApplication.getInstance().getDB();
		final List<String> phones = new ArrayList<String>();

		try {
			List<DbModel> dbModels = db.findDbModelAll(Selector.from(
					RechargedPhoneEntity.class).select("distinct phone"));
			if (dbModels != null) {
				for (DbModel dbModel : dbModels) {
					phones.add(dbModel.getString("phone"));
				}
			}
		} catch (DbException e) {
		}

		showPhonesDialog(phones);
	}

	private void showPhonesDialog(final List<String> phones) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);
		final WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);

		// With offset 1 the wheel reports selections one higher than the list position, which is
		// why the listener subtracts one while the OK button uses getSeletedIndex directly.
		wv.setOffset(1);
		wv.setItems(phones);
		wv.setSeletion(0);

		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// Picking a number only sets the field text; the TextWatcher then clears any
				// packages that belong to a different number.
				if (selectedIndex >= 0 && selectedIndex <= phones.size()) {
					setPhoneText(phones.get(selectedIndex - 1));
				}
			}
		});

		new AlertDialog.Builder(getActivity())
				.setTitle("请选择手机号码")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int idx = wv.getSeletedIndex();
						if (idx >= 0 && idx < phones.size()) {
							setPhoneText(phones.get(idx));
						}
					}
				}).show();
	}

	/**
	 * 选择手机流量包
	 */
	@OnClick(R.id.data_spinner)
	public void selectType(View v) {
		if (!checkPhoneNum(true))
			return;

		// Reuses the cached list only when it belongs to the number now typed and is non-empty;
		// otherwise it refetches first.
		if (txt_phonenum.getText().toString().equals(prePhone)
				&& dataTypes.size() != 0) {
			showDataTypeDialog();
		} else {
			// Anonymous subclass opens the dialog once the fetch completes; the dialog opens even
			// if the fetch returned nothing, showing an empty wheel.
			new GetDataType() {
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					showDataTypeDialog();
				}
			}.execute();
		}
	}

	private void showDataTypeDialog() {
		List<String> names = new ArrayList<String>();
		// Names are added in dataTypes order, so a wheel position maps straight back to a
		// dataTypes index and to selectPos.
		for (PhoneDataTypeEntity dataType : dataTypes) {
			names.add(dataType.getName());
		}

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);
		final WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);

		wv.setOffset(1);
		wv.setItems(names);
		wv.setSeletion(0);

		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (selectedIndex >= 0 && selectedIndex <= dataTypes.size()) {
					btnDatas.setText(dataTypes.get(selectedIndex - 1).getName());
					selectPos = selectedIndex - 1;
				}
			}
		});

		new AlertDialog.Builder(getActivity())
				.setTitle("请选择流量包")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int idx = wv.getSeletedIndex();
						if (idx >= 0 && idx < dataTypes.size()) {
							btnDatas.setText(dataTypes.get(idx).getName());
							selectPos = idx;
						}
					}
				}).show();
	}

	/**
	 * Returns true only for a non-empty number that passes RegExUtil.checkPhoneNum; mustShow
	 * decides whether the failing reason is toasted.
	 */
	private boolean checkPhoneNum(boolean mustShow) {
		if (RegExUtil.isNull(txt_phonenum.getText().toString())) {
			if (mustShow) {
				Toast.makeText(getActivity(), "手机号码不能为空！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (!RegExUtil.checkPhoneNum(txt_phonenum.getText().toString())) {
			if (mustShow) {
				Toast.makeText(getActivity(), "请输入正确的手机号码！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			return true;
		}
		return false;
	}

	private void initMainView(View view) {
		btn_phonesubmit.setOnClickListener(this);

		// Restores the number saved under "lastChargeNum" after a successful order, or an empty
		// field on first use.
		phoneNum = SharedPreferencesUtil.getInstance(getActivity()).getValue(
				"lastChargeNum", ""); // 获取上次充值的手机号

		setPhoneText(phoneNum);

		txt_phonenum.setSelection(txt_phonenum.length());

		txt_phonenum.requestFocus();

		btn_contacts.setOnClickListener(this);

		Drawable drawable = im_progress.getDrawable();

		AnimationDrawable animationDrawable = (AnimationDrawable) drawable;

		// Stopping before starting makes the frame animation restart from its first frame each
		// time the view is built.
		animationDrawable.stop();
		animationDrawable.start();

		if (isShow) {
			progress.setVisibility(View.VISIBLE);
		} else {
			progress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resumes an order that was interrupted by the login screen: it runs only when logged in,
		// isClick is set, a package is chosen and the field is non-empty, and clearing isClick
		// keeps it from running twice.
		if (((MobileApplication) getActivity().getApplication()).isLogin) {
			if (isClick && selectPos >= 0
					&& !TextUtils.isEmpty(txt_phonenum.getText().toString())) {
				new GetPhoneDataFeeTask().execute(txt_phonenum.getText()
						.toString(), dataTypes.get(selectPos).getId());
				Logs.debug("手机流量充值");
				isClick = false;
			}
		}
	}

	/**
	 * Submit debounce: true for two seconds after an accepted tap; a Timer thread sets it back to
	 * false and then cancels itself.
	 */
	boolean flag = false;

	private void doOrder() {
		// 验证手机号码是否合法

		phoneNum = txt_phonenum.getText().toString().trim();

		// Checks run in order: empty number, invalid number, no package; only the first failure is
		// toasted.
		if (RegExUtil.isNull(phoneNum)) {
			Toast.makeText(getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else if (!RegExUtil.checkPhoneNum(phoneNum)) {
			Toast.makeText(getActivity(), "请输入正确的手机号码！", Toast.LENGTH_SHORT)
					.show();
		} else if (selectPos == -1) {
			Toast.makeText(getActivity(), "请选择流量包！", Toast.LENGTH_SHORT).show();
		} else {
			// A logged-out user is sent to login and isClick is set so that onResume places the
			// order on return.
			if (!((MobileApplication) getActivity().getApplication()).isLogin) {
				startActivity(new Intent(getActivity(), OtherActivity.class)
						.putExtra("checkType", "phoneDataCharge").putExtra(
								"selfstate", 1));
				isClick = true;
			} else {
				// A logged-in user must pass the gesture lock: unlock when a pattern is saved,
				// otherwise any lock is cleared and a new pattern must be created.
				if (MobileApplication.getInstance().getLockPatternUtils()
						.savedPatternExists()) {
					Intent intent = new Intent();
					intent.setClass(getActivity(),
							UnlockGesturePasswordActivity.class);
					intent.putExtra("checkType", "phoneDataCharge");
					startActivity(intent);
				} else {
					MobileApplication.getInstance().getLockPatternUtils()
							.clearLock();
					Intent intent = new Intent();
					intent.setClass(getActivity(),
							CreateGesturePasswordActivity.class);
					intent.putExtra("checkType", "phoneDataCharge");
					startActivity(intent);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_phonesubmit:
			// A second tap within the two-second window only shows a warning and does not call
			// doOrder.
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

				if (((MobileApplication) getActivity().getApplication())
						.isOuttime()) {
					// An expired session is flagged and toasted, yet doOrder still runs, so its
					// login check decides what happens next.
					Contants.ISOUT_TIME = true;
					Toast.makeText(getActivity(), "您的账号已失效，请重新登录！",
							Toast.LENGTH_SHORT).show();
				}
				doOrder();
			} else {
				Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT)
						.show();
			}
			// The analytics event is sent for every submit tap, including throttled ones.
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "充流量");
			MobclickAgent.onEvent(getActivity(), "rechargeEvent", map);
			break;

		case R.id.btn_contacts:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(ContactsContract.Contacts.CONTENT_URI);
			// Request code 1 marks a contact pick; onActivityResult parses the returned contact
			// URI.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Zero numbers clear the field, more than one opens the chooser dialog, and exactly one is
		// applied and its packages are fetched.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			final List<String> phones = parseContact(data.getData());
			if (phones.size() == 0) {
				Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT)
						.show();
				setPhoneText("");
				clearDataTypes();
			} else if (phones.size() > 1) {
				showPhonesDialog(phones);
			} else {
				doAfterSelectPhones(phones.get(0));
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			// Request code 2 is the top-up screen started by CheckPayPwdTask; on success it
			// retries the order under the same conditions as onResume.
			if (((MobileApplication) getActivity().getApplication()).isLogin) {
				if (isClick
						&& selectPos >= 0
						&& !TextUtils.isEmpty(txt_phonenum.getText().toString())) {
					new GetPhoneDataFeeTask().execute(txt_phonenum.getText()
							.toString(), dataTypes.get(selectPos).getId());
					Logs.debug("手机流量充值");
					isClick = false;
				}
			}
		}
	}

	private void setPhoneText(String phone) {
		if (phone != null) {
			// Null is ignored; otherwise ends are trimmed and all spaces removed, e.g. " 123 45 "
			// becomes "12345", and setting the text fires the TextWatcher.
			txt_phonenum.setText(phone.trim().replaceAll(" ", ""));
		}
	}

	private void doAfterSelectPhones(String phoneNum) {
		setPhoneText(phoneNum);
		if (checkPhoneNum(true)) {
			// Refetches when the number differs from prePhone or the cached list is empty;
			// clearDataTypes first drops a list that belongs to another number.
			if (!txt_phonenum.getText().toString().equals(prePhone)
					|| dataTypes.size() == 0) {
				clearDataTypes();
				new GetDataType().execute();
			}
		}
	}

	private List<String> parseContact(Uri uri) {
		List<String> phones = new ArrayList<String>();
		ContentResolver cr = getActivity().getContentResolver();
		// The picked contact URI yields contact rows, and for each row's _ID every number in the
		// Phone table is collected; a contact with several numbers gives several entries.
		Cursor cur = cr.query(uri, null, null, null, null);
		while (cur.moveToNext()) {
			String contactId = cur.getString(cur
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phoneCur = cr.query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = " + contactId, null, null);
			while (phoneCur.moveToNext()) {
				String phoneNumber = phoneCur.getString(phoneCur
						.getColumnIndex(Phone.NUMBER));
				phones.add(phoneNumber);
			}
			phoneCur.close();
		}
		cur.close();
		return phones;
	}

	/**
	 * Places the order: params[0] is the phone number and params[1] the package id, and the
	 * overlay stays up until onPostExecute.
	 */
	class GetPhoneDataFeeTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isShow = true;
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> moreparams = new HashMap<String, String>();
				moreparams.put(Contants.SSID_KEY, Contants.SSID);// 设置session
				moreparams.put("mobileNumber", params[0]);// 手机号码
				// One package per order, and the order type 3 also matches the "order" extra
				// passed to RechargeOrderActivity.
				moreparams.put("cardID", params[1]); // 流量包id
				moreparams.put("buyCount", "1");// 购买数量
				moreparams.put("type", 3 + "");// 下单方式
				String postStr = RequestJson.transJson("app", "App0009", null,
						null, moreparams);

				Logs.debug(postStr);
				client.AddParam("uu898_app", postStr);
				client.Execute(RestClient.RequestMethod.POST);
				response = client.getResponse();
			} catch (ConnectTimeoutException cte) {
				cte.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String resultString) {
			super.onPostExecute(resultString);
			try {
				// A failed request leaves the response null, which makes decode throw, so the
				// failure lands in the catch and only the overlay is hidden.
				final String result = URLDecoder.decode(resultString, "UTF-8");
				Logs.debug(result);
				Gson gson = new Gson();
				String ztpe = GsonHelper.getBaseEntity(result).getStatus()
						.toString();// 数据信息
				// Status "0" carries the order entry; status "-1" carries the needed price; any
				// other status only toasts the server message.
				if (ztpe.equals("0")) {
					phoneEntry = gson.fromJson(GsonHelper.getBaseEntity(result)
							.getData().toString(), PhoneOrderEntry.class);
					if (phoneEntry != null) {
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								RechargeOrderActivity.class);
						intent.putExtra("order", 3);
						intent.putExtra("phoneEntry", phoneEntry);
						startActivity(intent);
						// The number is saved only after a successful order, and initMainView
						// restores it as the default next time.
						SharedPreferencesUtil.getInstance(getActivity())
								.setValue("lastChargeNum", phoneNum);
					} else {
						Toast.makeText(
								getActivity(),
								GsonHelper.getBaseEntity(result).getMessage()
										.toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else if (ztpe.equals("-1")) {
					// 余额不足
					JSONObject jobj = new JSONObject(GsonHelper.getBaseEntity(
							result).getData().toString());
					// The price becomes the default top-up amount for the recharge screen.
					if (jobj != null && jobj.has("price")) {
						String needMoney = jobj.getString("price");
						Contants.topUpDefaultValue = Double
								.parseDouble(needMoney);
					}
					new AlertDialog.Builder(getActivity(),
							AlertDialog.THEME_HOLO_LIGHT)
							.setMessage(
									GsonHelper.getBaseEntity(result)
											.getMessage().toString())
							.setPositiveButton(
									getResources()
											.getString(R.string.maskrecharge),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											// The positive button starts the pay-password and
											// profile check, which leads either to the profile
											// screen or to top-up.
											new CheckPayPwdTask()
													.execute(new String[] { "" });
										}
									})
							.setNegativeButton(
									getResources()
											.getString(R.string.waitrecharge),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											arg0.dismiss();
										}
									}).show();
				} else {
					Toast.makeText(
							getActivity(),
							GsonHelper.getBaseEntity(result).getMessage()
									.toString(), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after the catch as well, so the overlay is always hidden whatever the response.
			isShow = false;
			progress.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the server whether the profile is complete before a top-up; the single empty-string
	 * argument is not read.
	 */
	class CheckPayPwdTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> moreparams = new HashMap<String, String>();
				moreparams.put(Contants.SSID_KEY, Contants.SSID);// 设置session
				String postStr = RequestJson.transJson("app", "App0030", null,
						null, moreparams);
				Logs.debug(postStr);
				client.AddParam("uu898_app", postStr);
				client.Execute(RestClient.RequestMethod.POST);
				response = client.getResponse();
			} catch (ConnectTimeoutException cte) {
				cte.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String resultString) {
			super.onPostExecute(resultString);
			try {
				String result = URLDecoder.decode(resultString, "UTF-8");
				Logs.debug("支付结果：" + result);
				String statuts = GsonHelper.getBaseEntity(result).getStatus()
						.toString();
				String newData = GsonHelper.getBaseEntity(result).getData()
						.toString();
				// An empty data string does nothing; a complete profile, or a non-zero status,
				// opens the top-up screen for result code 2.
				if (!newData.equals("")) {
					String iswanshan = String.valueOf(JSONHelper.str2json(newData)
							.get("IsWanShan"));// 是否完善资料
					if (statuts.equals("0") && iswanshan.equals("False")) {
						// 去完善资料
						startActivity(new Intent(getActivity(),
								ImproveDataActivity.class).putExtra(
								"checkType", "phoneDataCharge"));
					} else {
						Contants.hasDefaultValue = true;
						Intent phoneIntent = new Intent(getActivity(),
								OtherActivity.class)
								.putExtra("selfstate", 20);
						phoneIntent.putExtra("checkType", "phoneDataCharge");
						// Contants.hasDefaultValue tells the top-up screen to use the
						// topUpDefaultValue set from the price earlier.
						startActivityForResult(phoneIntent, 2);
					}
				}
			} catch (Exception e) {
				if(getActivity() != null && !getActivity().isFinishing())
					Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches packages for the number in the field; the number is read on the UI thread in
	 * onPreExecute, so doInBackground never touches the view.
	 */
	class GetDataType extends AsyncTask<String, String, String> {

		private String phone;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			phone = txt_phonenum.getText().toString();
			isShow = true;
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> moreparams = new HashMap<String, String>();
				moreparams.put(Contants.SSID_KEY, Contants.SSID);// 设置session
				moreparams.put("phoneNo", phone);// 手机号码
				String postStr = RequestJson.transJson("app", "App0069", null,
						null, moreparams);

				Logs.debug(postStr);
				client.AddParam("uu898_app", postStr);
				client.Execute(RestClient.RequestMethod.POST);
				response = client.getResponse();
			} catch (ConnectTimeoutException cte) {
				cte.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String resultString) {
			super.onPostExecute(resultString);

			// An empty or null response skips parsing, so dataTypes and prePhone keep their old
			// values and only the overlay is hidden.
			if (!TextUtils.isEmpty(resultString)) {
				try {
					String resultStr = URLDecoder.decode(resultString, "UTF-8");
					BaseEntity base = GsonHelper.getBaseEntity(resultStr);
					// Null data becomes "", which Gson parses to a null list, so the toast branch
					// shows the server message instead of failing on toString.
					if (base.getData() == null) {
						base.setData("");
					}
					Gson gson = new Gson();
					List<PhoneDataTypeEntity> list = gson.fromJson(base
							.getData().toString(),
							new TypeToken<List<PhoneDataTypeEntity>>() {
							}.getType());

					// prePhone and the list are replaced together and the selection is reset, so
					// selectPos never points into a list fetched for another number.
					prePhone = phone;
					dataTypes.clear();
					selectPos = -1;

					if (list != null) {
						dataTypes.addAll(list);
					} else {
						if (!TextUtils.isEmpty(base.getMessage())
								&& getActivity() != null) {
							Toast.makeText(getActivity(), base.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}
					// The first package is selected by default, so submit can proceed without
					// opening the package dialog.
					if (dataTypes.size() > 0) {
						selectPos = 0;
						btnDatas.setText(dataTypes.get(selectPos).getName());
					}
					// Drops the list if the field no longer holds the number it was fetched for.
					clearDataTypes();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			isShow = false;
			progress.setVisibility(View.GONE);
		}
	}
}
