/*
 * Shows one goods order's details and drives its pay button through two chained server requests.
 * The entry handed to the constructor fills the text views, and the pay button is made visible
 * only for an unpaid order when seller_in is 0. A click starts CheckPayPwdTask, whose response
 * either offers to open ImproveDataActivity or starts SelectMoneyTask. That task stores balance
 * and points in shared preferences and compares the balance with the price. Too little balance
 * opens a top-up screen under request code 2, whose OK result reruns the balance check; enough
 * balance opens a gesture-password screen and finishes the host activity.
 */
package com.jalsalia.self.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.entity.RemainMoney;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.MathUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * The argument constructors keep the entry only in fields, so a fragment the system recreates
 * through the no-arg constructor has a null goodsEntry and seller_in 0, and onCreateView then
 * takes the title-only path.
 */
@SuppressLint("ValidFragment")
public class DrtailGoodsRecordsFragment extends Fragment implements View.OnClickListener {
	private TextView tv_title, tv_price, tv_order, tv_name, tv_state, tv_number, tv_otherPay, tv_gameArea;
	private Button bt_toPay;
	private GoodsDetailEntry goodsEntry;
	private int seller_in = 0;// 代表是否是卖家身份，0不是 1是
	/**
	 * Spinner overlay, shown only while CheckPayPwdTask runs and hidden again when it finishes,
	 * whether it succeeded or failed.
	 */
	public LinearLayout progress;
	private ImageView im_progress;
	private LinearLayout ll_who;
	private View view_who;

	public DrtailGoodsRecordsFragment() {
		super();
	}

	/**
	 * seller_in stays 0 here, so an unpaid order gets a visible pay button.
	 */
	public DrtailGoodsRecordsFragment(GoodsDetailEntry enty) {
		super();
		this.goodsEntry = enty;
	}

	public DrtailGoodsRecordsFragment(GoodsDetailEntry enty, int seller_in) {
		super();
		this.goodsEntry = enty;
		this.seller_in = seller_in;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.uu898_self_detail_orderinfo, container, false);
		// Without an entry, only the title view is looked up, the pay button gets no listener, and
		// neither task can ever start.
		if (goodsEntry == null) {
			initMainView(view);
		} else {
			initMainView(view, goodsEntry);
		}
		return view;
	}

	public void initMainView(View view) {
		initView();
		tv_title = (TextView) view.findViewById(R.id.tv_title);
	}

	/**
	 * The entry's getters must return non-null values where used: getStatusName() is compared with
	 * equals below, and getPrice() is later parsed as a double by SelectMoneyTask.
	 */
	public void initMainView(View view, GoodsDetailEntry en) {
		initView();
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText(en.getTitle());
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_price.setText(en.getPrice() + "元");
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		tv_order.setText(en.getOrderNo());
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setText(en.getGameAccountName());
		tv_state = (TextView) view.findViewById(R.id.tv_state);
		tv_state.setText(en.getStatusName());
		tv_number = (TextView) view.findViewById(R.id.tv_number);
		tv_number.setText(en.getNumber());
		tv_gameArea = (TextView) view.findViewById(R.id.tv_gameArea);
		tv_gameArea.setText(en.getAreaServer());// 游戏区服
		tv_otherPay = (TextView) view.findViewById(R.id.tv_otherPay);
		tv_otherPay.setText(en.getOtherMoney());
		bt_toPay = (Button) view.findViewById(R.id.bt_toPay);
		bt_toPay.setOnClickListener(this);
		progress = (LinearLayout) view.findViewById(R.id.progress);
		im_progress = (ImageView) view.findViewById(R.id.im_progress);
		// The progress image's background must be an AnimationDrawable or the cast throws;
		// stopping before starting makes the animation play again from its first frame.
		Drawable drawable = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) drawable;
		anim.stop();
		anim.start();

		// The divider and row for the other party are hidden for every order.
		view_who = view.findViewById(R.id.view_who);
		view_who.setVisibility(View.GONE);
		ll_who = (LinearLayout) view.findViewById(R.id.ll_who);
		ll_who.setVisibility(View.GONE);

		// Only this line makes the button visible, so a paid order or a seller view keeps whatever
		// visibility the layout gives it.
		if (en.getStatusName().equals("未支付") && seller_in == 0) {
			bt_toPay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Click guard: true from a pay click until the timer below clears it 2000 ms later; clicks in
	 * between only show a toast.
	 */
	public boolean flag = false;

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_toPay:
				if (!flag) {
					flag = true;
					// A new Timer per accepted click, cancelled inside its own task so its thread
					// ends after it fires once.
					final Timer t = new Timer();
					t.schedule(new TimerTask() {
						@Override
						public void run() {
							flag = false;
							t.cancel();
						}
					}, 2000);
					new CheckPayPwdTask().execute("");
				} else {
					Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	private void initView() {
		DisplayMetrics dm2 = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
	}

	class CheckPayPwdTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null result from a failed request throws here. The catch shows a message, so the
				// spinner below is still hidden.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("支付结果：" + message);
				// Both the status and the data are read from the decoded message; data that is an
				// empty string skips all branches, so only the spinner is hidden.
				String statuts = GsonHelper.getBaseEntity(message).getStatus().toString();
				String jsonObject = GsonHelper.getBaseEntity(message).getData().toString();
				if (!jsonObject.equals("")) {
					String isWanShan = String.valueOf(JSONHelper.str2json(jsonObject).get("IsWanShan"));
					// IsWanShan is compared as text, so only the exact string "False" together
					// with status "0" opens the dialog; for example status "0" with "True", or
					// status "1" with anything, goes on to SelectMoneyTask.
					if (statuts.equals("0") && isWanShan.equals("False")) {
						// 跳转完善资料
						new AlertDialog.Builder(getActivity()).setMessage("未设置支付密码，是否完善资料？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
										startActivity(new Intent(getActivity(), ImproveDataActivity.class));
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
										arg0.dismiss();
									}
								}).show();
					} else {
						new SelectMoneyTask().execute("");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			}

			// Runs after both the success path and the catch, so the spinner never stays up.
			progress.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null when the request throws, which the null-result note in onPostExecute
			// covers.
			String str = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				String resultStr = null;
				// The request carries only the session id under method App0030 and is sent under
				// the lowercase key uu898_app.
				resultStr = RequestJson.transJson("app", "App0030", null, null, map);
				client.AddParam("uu898_app", resultStr);
				client.Execute(RestClient.RequestMethod.POST);
				str = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return str;
		}

	}

	/**
	 * Queries the balance and routes to a top-up or a gesture-password screen; it shows no
	 * spinner, and any failure is only printed, with no message to the user.
	 */
	class SelectMoneyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug(message);
				Gson gson = new Gson();
				RemainMoney money = gson
						.fromJson(GsonHelper.getBaseEntity(message).getData().toString(), RemainMoney.class);
				Logs.debug("余额查询：" + money.getMoney());
				// The balance is written and then read back as a string, so the comparison uses
				// the stored value.
				SharedPreferencesUtil.getInstance(getActivity()).setValue("allmoney", money.getMoney());
				SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants.KEY_JIFEN, money.getJifen());
				String allmoneyStr = SharedPreferencesUtil.getInstance(getActivity()).getValue("allmoney", null);
				double allmoneyd = 0;
				// A missing stored value leaves the balance at 0, so any positive price is treated
				// as unaffordable.
				if (allmoneyStr != null) allmoneyd = Double.parseDouble(allmoneyStr);
				// A balance equal to the price counts as enough. For price "50" and balance 30.5,
				// the shortfall 50 − 30.5 = 19.5 is kept in the static topUpDefaultValue for the
				// top-up screen.
				if (allmoneyd < Double.parseDouble(goodsEntry.getPrice())) {
					Contants.topUpDefaultValue = MathUtil.sub(Double.parseDouble(goodsEntry.getPrice()), allmoneyd);
					new AlertDialog.Builder(getActivity(), 3).setMessage("余额不足，请充值！（当前余额:" + money.getMoney() + "￥）")
							.setPositiveButton(getResources().getString(R.string.maskrecharge),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface arg0, int arg1) {
											Contants.hasDefaultValue = true;
											Intent intent = new Intent(getActivity(), OtherActivity.class).putExtra(
													"selfstate", 20);
											// Request code 2 is the only code onActivityResult
											// handles.
											startActivityForResult(intent, 2);
										}
									})
							.setNegativeButton(getResources().getString(R.string.waitrecharge),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface arg0, int arg1) {
											arg0.dismiss();
										}
									}).show();
				} else { // 余额充足的时候进入手势密码
					// 友盟统计点
					Contants.FLAG = true;
					Map<String, String> map = new HashMap<String, String>();
					map.put("type", "商品");
					MobclickAgent.onEvent(getActivity(), "payTwiceEvent", map);
					// With a saved pattern, the unlock screen opens; otherwise the lock is cleared
					// and the create screen opens. Both get the order number and checkType
					// "recharge".
					if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), UnlockGesturePasswordActivity.class);
						intent.putExtra("selfliststate", goodsEntry.getOrderNo());
						intent.putExtra("checkType", "recharge");
						startActivity(intent);
					} else {
						MobileApplication.getInstance().getLockPatternUtils().clearLock();
						Intent intent = new Intent();
						intent.setClass(getActivity(), CreateGesturePasswordActivity.class);
						intent.putExtra("selfliststate", goodsEntry.getOrderNo());
						intent.putExtra("checkType", "recharge");
						startActivity(intent);
					}
					// The host activity closes once the gesture screen starts, so this fragment is
					// gone after payment moves on.
					getActivity().finish();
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
			String str = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				String resultStr = null;
				resultStr = RequestJson.transJson("app", "App0037", null, null, map);
				client.AddParam("UU898_APP", resultStr);
				client.Execute(RestClient.RequestMethod.POST);
				str = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return str;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the top-up screen reruns the balance query; a cancelled top-up
		// leaves the screen as it is.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 2 :
					new SelectMoneyTask().execute("");
					break;
			}
		}
	}
}
