/*
 * Drives a QQ recharge form: the user picks a business, then a count or month option, enters or
 * recalls a QQ number, and submits. The business and option lists come from bundled asset text
 * files, which are URL-decoded and parsed as JSON with a Data array of ID/name objects. Each
 * chosen entry fills cardID or buyCount. Submitting validates these fields, then sends the user to
 * login or to a gesture-password screen. GetQQFeeTask later posts the order and, depending on the
 * status, opens the order page or a top-up dialog that chains into CheckPayPwdTask.
 */
package com.jalsalia.recharge.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.QQBusinessEntry;
import com.jalsalia.gamecoin.entity.QQMonthEntry;
import com.jalsalia.gamecoin.entity.RechargedQQEntity;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.recharge.activity.RechargeOrderActivity;
import com.jalsalia.recharge.entity.PhoneOrderEntry;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.utils.FileUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.WheelView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click listener; onClick dispatches on view ID for the four controls
 * wired in initMainView.
 */
public class QQFillFragment extends Fragment implements View.OnClickListener {

	public Button txt_qqserver, txt_qqmoney;
	public Button btn_qserversubmit;
	public EditText txt_phonenum;
	private ImageView imgPhoneNum;
	/**
	 * Filled by GetQQParamsTask and published to Contants.qqBusinesslist as the same list object;
	 * the service picker does nothing while it is empty.
	 */
	private ArrayList<QQBusinessEntry> serverList = new ArrayList<QQBusinessEntry>();
	/**
	 * Options for the chosen business. The list is cleared on every tap of the option button, then
	 * refilled by GetQQMonthNumTask and shared through Contants.qqMonthlist.
	 */
	private ArrayList<QQMonthEntry> monthNumList = new ArrayList<QQMonthEntry>();
	/**
	 * cardID and buyCount hold the IDs from the two pickers. An empty string means nothing is
	 * chosen, which doOrder rejects.
	 */
	private String type, mobileNumber, cardID, buyCount;
	public PhoneOrderEntry phoneEntry;
	public LinearLayout progress;
	/**
	 * Becomes true only after a business is picked; until then the option button makes itself
	 * unclickable when tapped.
	 */
	public boolean isChoose;
	/**
	 * Display texts kept outside the view so initMainView can restore them after the view is
	 * recreated.
	 */
	private String serverText, monthText;
	/**
	 * Static, so it outlives any one instance. It is set when submission needs a login first, and
	 * onResume or onActivityResult consume it to send the fee request once the user is logged in.
	 */
	public static boolean isClick = false;
	/**
	 * Mirrors whether GetQQFeeTask is running, so a rebuilt view shows the progress bar again.
	 */
	private boolean isShow;
	// 防止重复点击提交
	public boolean flag = false;

	/**
	 * These defaults are set once per instance, not per view, so a later onCreateView keeps
	 * whatever selections were made since.
	 */
	public QQFillFragment() {

		type = "2";
		mobileNumber = "";
		cardID = "";
		buyCount = "";
		isChoose = false;
		serverText = "";
		monthText = "";
		isShow = false;
	}

	private ImageView im_progress;
	public TextView tv_title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.r_qq_fragment, container,
				false);

		initMainView(rootView);
		// The business list is reloaded on every view creation, and its result replaces
		// serverList.
		new GetQQParamsTask().execute("");

		return rootView;
	}

	private void initMainView(View rootView) {
		txt_phonenum = (EditText) rootView.findViewById(R.id.txt_phonenum);
		// 监听图片
		imgPhoneNum = (ImageView) rootView.findViewById(R.id.img_phonenum);
		imgPhoneNum.setOnClickListener(this);
		btn_qserversubmit = (Button) rootView
				.findViewById(R.id.btn_qserversubmit);
		btn_qserversubmit.setOnClickListener(this);
		txt_qqserver = (Button) rootView.findViewById(R.id.txt_qqserver);
		txt_qqserver.setOnClickListener(this);
		txt_qqmoney = (Button) rootView.findViewById(R.id.txt_qqmoney);
		txt_qqmoney.setOnClickListener(this);
		txt_qqmoney.setBackgroundResource(R.drawable.spinner_normal_gary);
		// 进度条
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		Drawable ob = im_progress.getDrawable();
		AnimationDrawable anim = (AnimationDrawable) ob;
		// Stopping first makes start restart the frame animation, because start has no effect on
		// an AnimationDrawable that is already running.
		anim.stop();
		anim.start();
		// 恢复之前保存的数据
		if (!serverText.equals("")) {
			txt_qqserver.setText(serverText);
		}
		if (!monthText.equals("")) {
			txt_qqmoney.setText(monthText);
		}
		if (isShow) {
			progress.setVisibility(View.VISIBLE);
		} else {
			progress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 2 is the OtherActivity screen opened by CheckPayPwdTask. The fee request is
		// re-sent only if a login was pending (isClick) and the user is now logged in.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (((MobileApplication) getActivity().getApplication()).isLogin) {
					if (isClick) {
						new GetQQFeeTask().execute(mobileNumber, cardID,
								buyCount, type);
						Logs.debug("QQ充值");
						isClick = false;
					}
				}
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Returning from the login screen opened by doOrder lands here. Clearing isClick after
		// sending stops later resumes from submitting the order again.
		if (((MobileApplication) getActivity().getApplication()).isLogin) {
			if (isClick) {
				new GetQQFeeTask().execute(mobileNumber, cardID, buyCount, type);
				Logs.debug("QQ充值");
				isClick = false;
			}
		}
	}

	/**
	 * Checks run in order and stop at the first failure (QQ number, then business, then count), so
	 * only one toast shows.
	 */
	private void doOrder() {

		mobileNumber = txt_phonenum.getText().toString();
		if (RegExUtil.isNull(mobileNumber)) {
			Toast.makeText(getActivity(), "QQ账号不能为空！", Toast.LENGTH_SHORT).show();
		} else if (RegExUtil.isNull(cardID)) {
			Toast.makeText(getActivity(), "QQ业务不能为空！", Toast.LENGTH_SHORT).show();
		} else if (RegExUtil.isNull(buyCount)) {
			// 区分Q币和开通月数的提示
			if (cardID.equals("220612")) {
				Toast.makeText(getActivity(), "Q币数量不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "开通月数不能为空！", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (!((MobileApplication) getActivity().getApplication()).isLogin) {
			startActivity(new Intent(getActivity(), OtherActivity.class)
					.putExtra("checkType", "QQCharge")
					.putExtra("selfstate", 1));
			isClick = true;
		} else {
			// 判断手势密码是否存在
			if (MobileApplication.getInstance().getLockPatternUtils()
					.savedPatternExists()) {
				// 判断完成，开始进行解锁，和充值操作
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						UnlockGesturePasswordActivity.class);
				intent.putExtra("checkType", "QQCharge");
				startActivity(intent);
			} else {
				// 不存在则首先清除锁屏密码的设置
				MobileApplication.getInstance().getLockPatternUtils()
						.clearLock();
				// 去创建手势密码
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						CreateGesturePasswordActivity.class);
				intent.putExtra("checkType", "QQCharge");
				startActivity(intent);
			}
		}

	}

	/*
	 * 选择之前充值过的号码
	 */
	private void selectQQs() {
		// Reads the distinct qq values from the RechargedQQEntity table. A DbException is
		// swallowed, so the picker then opens with an empty list.
		final DbUtils db = MobileApplication.getInstance().getDB();
		List<DbModel> results;
		final List<String> phones = new ArrayList<String>();
		try {
			results = db.findDbModelAll(Selector.from(RechargedQQEntity.class)
					.select("distinct qq"));
			if (results != null) {
				for (DbModel model : results) {
					phones.add(model.getString("qq"));
				}
			}
		} catch (DbException e) {
		}
		showQQsDialog(phones);

	}

	private void showQQsDialog(final List<String> phones) {
		View outerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);
		final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		// The wheel uses offset 1 and selection 0. The scroll listener subtracts one from its
		// index before reading phones, while the confirm button uses getSeletedIndex unchanged.
		wv.setOffset(1);
		wv.setItems(phones);
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (selectedIndex >= 0 && selectedIndex <= phones.size()) {
					txt_phonenum.setText(phones.get(selectedIndex - 1));
				}
			}
		});
		new AlertDialog.Builder(getActivity())
				.setTitle("请选择QQ号码")
				.setView(outerView)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int selectedIndex = wv.getSeletedIndex();
								if (selectedIndex >= 0
										&& selectedIndex < phones.size()) {
									txt_phonenum
											.setText(phones.get(selectedIndex));
								}
							}
						}).show();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.txt_qqserver:

			if (serverList.size() > 0) {
				selectServer();
			}

			break;
		case R.id.txt_qqmoney:

			// Clearing before the task refills the list keeps options from a previous business
			// from mixing with the new ones.
			monthNumList.clear();

			if (isChoose) {
				btn_qserversubmit.setClickable(true);
				if (!cardID.equals("220612")) {
					// 加载开通月数列表
					new GetQQMonthNumTask().execute("");
				} else {
					// The argument picks the asset: 220612 loads qqmoney.txt, and anything else
					// (here an empty string) loads qqchargenum.txt.
					new GetQQMonthNumTask().execute("220612");
				}
			} else {
				txt_qqmoney.setClickable(false);
			}

			break;
		case R.id.img_phonenum:

			selectQQs();

			break;
		case R.id.btn_qserversubmit:

			// flag blocks a second submit for 2000 ms. The TimerTask clears it on the timer's own
			// thread and cancels that timer, so each accepted tap creates and ends one Timer.
			if (!flag) {
				flag = true;
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						flag = false;
						timer.cancel();
					}
				};
				timer.schedule(task, 2000);

				// 先判断登录是否超时
				if (((MobileApplication) getActivity().getApplication())
						.isOuttime()) {
					Contants.ISOUT_TIME = true;
					Toast.makeText(getActivity(), "您的账号已失效，请重新登录！",
							Toast.LENGTH_SHORT).show();
					break;
				} else {
					doOrder();
				}
			} else {
				Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT)
						.show();
			}

			// 记录用户点击支付按钮事件
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "QQ充值");
			MobclickAgent.onEvent(getActivity(), "rechargeEvent", map);
			break;
		}
	}

	/**
	 * Names are added in serverList order, so a wheel position maps straight to a serverList
	 * index.
	 */
	private void selectServer() {

		final List<String> names = new ArrayList<String>();
		for (QQBusinessEntry dataType : serverList) {
			names.add(dataType.getBusinessName());
		}

		View outerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);
		final WheelView wv = (WheelView) outerView
				.findViewById(R.id.wheel_view_wv);
		wv.setOffset(1);
		wv.setItems(names);
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				afterSelectServer(selectedIndex - 1);
			}
		});
		new AlertDialog.Builder(getActivity())
				.setTitle("选择服务类型")
				.setView(outerView)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int selectedIndex = wv.getSeletedIndex();
								afterSelectServer(selectedIndex);
							}
						}).show();

	}

	/**
	 * position indexes serverList directly, and the business ID becomes cardID as a string.
	 * Resetting buyCount and monthText forces a new option choice after any business change, so a
	 * count picked for one business is never sent with another.
	 */
	private void afterSelectServer(int position) {
		serverText = serverList.get(position).getBusinessName();
		txt_qqserver.setText(serverText);
		cardID = serverList.get(position).getBusinessId() + "";
		// 给Q币和其他物品重新设值
		if (cardID.equals("220612")) {
			txt_qqmoney.setText("选择Q币个数");
		} else {
			txt_qqmoney.setText("选择开通月数");
		}

		buyCount = "";
		monthText = "";
		txt_qqmoney.setClickable(true);
		txt_qqmoney.setBackgroundResource(R.drawable.spinner_selector);
		isChoose = true;
	}

	private void selectMoney() {
		final List<String> names = new ArrayList<String>();
		for (QQMonthEntry dataType : monthNumList) {
			names.add(dataType.getMonthName());
		}

		View outerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);
		final WheelView wv = (WheelView) outerView
				.findViewById(R.id.wheel_view_wv);
		wv.setOffset(1);
		wv.setItems(names);
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				afterSelectMoney(selectedIndex - 1);
			}
		});
		String title = "";
		if (cardID.equals("220612")) {
			title = "选择Q币个数";
		} else {
			title = "选择开通月数";
		}

		new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setView(outerView)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int selectedIndex = wv.getSeletedIndex();
								afterSelectMoney(selectedIndex);
							}
						}).show();

	}

	/**
	 * buyCount takes the entry's ID from the asset rather than its display name; this is the value
	 * GetQQFeeTask sends.
	 */
	private void afterSelectMoney(int position) {
		monthText = monthNumList.get(position).getMonthName();
		txt_qqmoney.setText(monthText);
		buyCount = monthNumList.get(position).getMonth();
		txt_qqmoney.setClickable(true);
	}

	/**
	 * Reads qqbusiness.txt on a background thread and parses it on the UI thread.
	 */
	class GetQQParamsTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			try {
				result = FileUtil.getInstance().getAsset(getActivity(),
						"qqbusiness.txt");
			} catch (Exception e) {

			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A failed asset read leaves result null; decode then throws, the catch logs it,
				// and serverList keeps its previous entries.
				String s = URLDecoder.decode(result, "UTF-8");

				JSONArray dataArray = JSONHelper.str2json(s).getJSONArray(
						"Data");

				// Clearing before refilling stops repeated view creations from doubling the list.
				serverList.clear();
				for (int i = 0; i < dataArray.length(); i++) {

					JSONObject tmp = (JSONObject) dataArray.get(i);

					QQBusinessEntry business = new QQBusinessEntry();
					business.setBusinessId(String.valueOf(tmp.get("ID")));
					business.setBusinessName(String.valueOf(tmp.get("name")));

					serverList.add(business);
				}

				// 静态变量进行保存
				Contants.qqBusinesslist = serverList;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// 判断是否设置了支付密码的后台请求
	class CheckPayPwdTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// Posts App0030 with only the session ID. A timeout or other failure leaves result
				// null, which onPostExecute turns into the network-error toast.
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);

				String msg = RequestJson.transJson("app", "App0030", null, null,
						map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				// 发送请求
				client.Execute(RestClient.RequestMethod.POST);
				// 返回结果
				result = client.getResponse();
			} catch (ConnectTimeoutException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String s = URLDecoder.decode(result, "UTF-8");
				Logs.debug("支付结果：" + s);
				// 得到返回的主信息。
				String statuts = GsonHelper.getBaseEntity(s).getStatus()
						.toString();
				// 得到Data 里面的信息。
				String data = GsonHelper.getBaseEntity(s).getData().toString();
				// An empty Data skips both branches silently. Status 0 with IsWanShan "False"
				// opens ImproveDataActivity; anything else opens OtherActivity with selfstate 20
				// under request code 2, whose OK result onActivityResult handles.
				if (!data.equals("")) {
					String isWanShan = String.valueOf(JSONHelper.str2json(data)
							.get("IsWanShan"));
					// 状态为0且IsWanShan为False时先去完善资料
					if (statuts.equals("0") && isWanShan.equals("False")) {
						startActivity(new Intent(getActivity(),
								ImproveDataActivity.class).putExtra(
								"checkType", "phoneCharge"));
					} else {
						Contants.hasDefaultValue = true;
						// 跳转到充值界面
						Intent intent = new Intent(getActivity(),
								OtherActivity.class);
						intent.putExtra("selfstate", 20);
						intent.putExtra("checkType", "QQCharge");
						startActivityForResult(intent, 2);
					}
				}
			} catch (Exception e1) {
				// The activity may be gone by the time the response arrives, so the toast shows
				// only while it is still alive.
				if(getActivity() != null && !getActivity().isFinishing())
					Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				e1.printStackTrace();
			}
		}
	}

	class GetQQFeeTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set before the request, so a view recreated meanwhile restores the progress bar.
			isShow = true;
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// Arguments are read as mobileNumber, cardID and buyCount, in that order. Callers
				// pass a fourth argument, but the request always sends type 2.
				map.put("mobileNumber", params[0]);
				map.put("cardID", params[1]);
				map.put("buyCount", params[2]);
				map.put("type", "2");

				String msg = RequestJson.transJson("app", "App0009", null,
						null, map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);

				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String s = URLDecoder.decode(result, "UTF-8");

				Logs.debug(s);
				// 设定Json解析类
				Gson gson = new Gson();
				String status = GsonHelper.getBaseEntity(s).getStatus()
						.toString();
				// Status 0 turns Data into a PhoneOrderEntry, which is passed to
				// RechargeOrderActivity with order 2. Status -1 may carry a price in Data, stored
				// as the default top-up amount before the dialog offers a recharge through
				// CheckPayPwdTask. Any other status just shows the server message.
				if (status.equals("0")) {
					phoneEntry = gson.fromJson(GsonHelper.getBaseEntity(s)
							.getData().toString(), PhoneOrderEntry.class);

					if (phoneEntry != null) {
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								RechargeOrderActivity.class);
						intent.putExtra("order", 2);
						intent.putExtra("phoneEntry", phoneEntry);
						startActivity(intent);
					} else {
						Toast.makeText(
								getActivity(),
								GsonHelper.getBaseEntity(s).getMessage()
										.toString(), Toast.LENGTH_SHORT)
								.show();
					}

				} else if (status.equals("-1")) {

					JSONObject jobj = new JSONObject(GsonHelper.getBaseEntity(s)
							.getData().toString());
					if (jobj != null && jobj.has("price")) {
						String needMoney = jobj.getString("price");
						// parseDouble throws on a non-numeric price, and the outer catch then
						// skips the dialog.
						Contants.topUpDefaultValue = Double
								.parseDouble(needMoney);
					}
					new AlertDialog.Builder(getActivity(),
							AlertDialog.THEME_HOLO_LIGHT)
							.setMessage(
									GsonHelper.getBaseEntity(s).getMessage()
											.toString())
							.setPositiveButton(
									getResources().getString(
											R.string.maskrecharge),
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											new CheckPayPwdTask()
													.execute("");
										}
									})
							.setNegativeButton(
									getResources().getString(
											R.string.waitrecharge),
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											arg0.dismiss();
										}
									}).show();

				} else {
					Toast.makeText(
							getActivity(),
							GsonHelper.getBaseEntity(s).getMessage().toString(),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after the catch, so the progress bar hides and isShow clears whether parsing
			// succeeded or not.
			progress.setVisibility(View.GONE);
			isShow = false;
		}

	}

	class GetQQMonthNumTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;
			try {

				if (params[0].equals("220612")) {
					result = FileUtil.getInstance().getAsset(getActivity(),
							"qqmoney.txt");
				} else {
					result = FileUtil.getInstance().getAsset(getActivity(),
							"qqchargenum.txt");
				}

			} catch (Exception e) {

			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				String s = URLDecoder.decode(result, "UTF-8");

				JSONArray dataArray = JSONHelper.str2json(s).getJSONArray(
						"Data");

				// Entries are appended to a list that onClick emptied before this task started.
				for (int i = 0; i < dataArray.length(); i++) {

					JSONObject tmp = (JSONObject) dataArray.get(i);

					QQMonthEntry monthnum = new QQMonthEntry();
					monthnum.setMonth(String.valueOf(tmp.get("ID")));
					monthnum.setMonthName(String.valueOf(tmp.get("name")));

					monthNumList.add(monthnum);
				}

				// 静态变量进行保存
				Contants.qqMonthlist = monthNumList;

			} catch (Exception e) {
				e.printStackTrace();
			}

			// 充值面额
			selectMoney();

		}

	}

}
