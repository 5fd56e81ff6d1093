/*
 * Shows the details of one order fetched from a server and, for an unpaid order, runs the steps
 * toward payment. Creating the view starts a loading animation and launches GetDetailTask. That
 * task picks its request by state, fills the adapter's list from the reply, and sets price, No,
 * type and i. Tapping pay runs CheckPayPwdTask, which either offers to complete the profile or
 * chains into SelectMoneyTask. SelectMoneyTask compares the stored balance with price and either
 * offers a top-up or opens a gesture-password screen and finishes the host activity. All three
 * AsyncTasks share the fragment's public fields and touch views only in their pre and post steps.
 */
package com.jalsalia.self.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.adapter.GoodsDetailAdapter;
import com.jalsalia.self.entity.OrdersLogRecordsEntity;
import com.jalsalia.self.entity.RemainMoney;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.MathUtil;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DetailCommodityFragment extends Fragment implements View.OnClickListener {
	public LinearLayout ll_back,ll_topay;
	public TextView tv_Title;
	public Button bt_toPay;
	public Context context;
	/**
	 * Selects both the request code sent by GetDetailTask and how its reply is turned into rows.
	 * The request handles 10, 11, 12, 13 and 15, but the display switch has cases only for 10 to
	 * 13, so state 15 fetches a reply and adds no rows.
	 */
	public int state;
	public String orderNo;
	public ListView lv_order;
	public TextView tv_order;
	public LinearLayout progress;
	public GoodsDetailAdapter adapter;
	/**
	 * Parsed from the reply's "status" field. It is compared with 2 for state 11 and with 0 for
	 * states 12 and 13 to decide whether the pay bar appears.
	 */
	public int status=0;
	/**
	 * Order number handed to the gesture screens as "selfliststate". It stays null unless a
	 * payable order was shown.
	 */
	public String No;
	/**
	 * Kept as the raw reply text and parsed to a double in SelectMoneyTask each time the balance
	 * is checked.
	 */
	public String price;
	/**
	 * Stays -1 until a payable order is shown. It is appended to the "checkType" extra, e.g. type
	 * 2 gives "recharge,2".
	 */
	public int type=-1;
	/**
	 * Chooses the analytics label in SelectMoneyTask. GetDetailTask sets it to 0, 1, 3 or 4
	 * depending on state.
	 */
	public int i=-1;
	public ImageView im_progress;
	/**
	 * Debounce latch for the pay button. It is set on the UI thread and cleared from the Timer's
	 * thread.
	 */
	public boolean flag=false;
	
	/**
	 * Leaves orderNo null and state 0. With state 0, GetDetailTask matches no request case and
	 * posts an empty string.
	 */
	public DetailCommodityFragment(){}
	
	@SuppressLint("ValidFragment")
	public DetailCommodityFragment(Context context){
		this.context=context;
	}
	/**
	 * orderNo and state must be set before the view is created, because GetDetailTask reads them
	 * on its background thread.
	 */
	public DetailCommodityFragment(Context context,String orderNo,int state){
		this.context=context;
		this.orderNo=orderNo;
		this.state=state;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.uu898_self_detail_fragment, container, false);
		initMainView(rootView);
		return rootView;
	}
	
	/**
	 * Finds the views, wires the clicks and starts the first detail fetch. The fetch runs again
	 * each time the view is recreated.
	 */
	private void initMainView(View rootView) {
		ll_topay=(LinearLayout) rootView.findViewById(R.id.ll_topay);
		ll_back=(LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_Title=(TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		bt_toPay=(Button) rootView.findViewById(R.id.bt_toPay);
		bt_toPay.setOnClickListener(this);
		progress=(LinearLayout) rootView.findViewById(R.id.progress);
		tv_Title.setText("详细信息");
		tv_order=(TextView) rootView.findViewById(R.id.tv_order);
		lv_order=(ListView) rootView.findViewById(R.id.lv_order);
		// Starts empty; GetDetailTask adds rows straight into adapter.gameList and then notifies
		// the adapter.
		adapter=new GoodsDetailAdapter(getActivity(), new ArrayList<String>());
		lv_order.setAdapter(adapter);
		
		im_progress=(ImageView) rootView.findViewById(R.id.im_progress);
		Drawable ob = im_progress.getBackground();
		// The cast requires the layout to give im_progress an AnimationDrawable background,
		// otherwise a ClassCastException is thrown here. Calling stop before start restarts the
		// animation from its first frame.
		AnimationDrawable anim = (AnimationDrawable) ob;
		anim.stop();
		anim.start();//开始动画
		new GetDetailTask().execute();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			((ActivityInTab) getActivity()).onBackPressed();
			break;
		case R.id.bt_toPay:      // 2秒内防止重复点击
			// A tap at 0 ms runs the check and sets flag, and the timer clears flag at 2000 ms. So
			// a tap at 1500 ms only shows a toast, while one at 2100 ms runs the check again.
			if(!flag){
				flag=true;
				final Timer timer=new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						flag=false;
						timer.cancel();
					}
				}, 2000);
				new CheckPayPwdTask().execute("");
			}else{
				Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Code 2 matches the startActivityForResult call in SelectMoneyTask's top-up dialog.
			// Only RESULT_OK reruns the balance query; a cancelled top-up does nothing.
			if(requestCode == 2){
				new SelectMoneyTask().execute("");
			}
		}
	}
	
	//检测是否设置支付密码
	class CheckPayPwdTask extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Hidden again after the try block below, so the spinner stops whatever the reply was.
			progress.setVisibility(View.VISIBLE);
		}
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				Map<String, String> mapParam = new HashMap<String, String>();
				mapParam.put(Contants.SSID_KEY, Contants.SSID);
				String strJson = RequestJson.transJson("app", "App0030",null, null, mapParam);
				Logs.debug(strJson);
				restclient.AddParam("uu898_app", strJson);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (ConnectTimeoutException e1) {
				e1.printStackTrace();
			} catch (Exception e2){
				e2.printStackTrace();
			}
			return result;
		}
		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			try {
				// A failed request leaves result null, which makes decode throw. The catch then
				// skips both the dialog and the balance query.
				String msg=URLDecoder.decode(result, "UTF-8");
				Logs.debug("支付结果：" + msg);
				String statuts = GsonHelper.getBaseEntity(msg).getStatus().toString();
				String data = GsonHelper.getBaseEntity(msg).getData().toString();
				// An empty data field ends the task without a dialog or a balance query.
				if (!data.equals("")){
					String isWanShan = String.valueOf(JSONHelper.str2json(data).get("IsWanShan"));
					// The profile dialog opens only for status "0" together with the text "False".
					// Any other pair goes on to the balance check; for example, status "1" skips
					// the dialog.
					if(statuts.equals("0")&&isWanShan.equals("False")){
						new AlertDialog.Builder(getActivity()).setMessage("未设置支付密码，是否完善资料？").setPositiveButton("确定", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								startActivity(new Intent(getActivity(), ImproveDataActivity.class));
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.dismiss();
							}
						}).show();
					} else { //走其他支付安全流程
						new SelectMoneyTask().execute("");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sits outside the try so it runs even when parsing threw.
			progress.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fetches the balance and routes the user either to a top-up or to the gesture-password step.
	 * No progress view is shown while it runs.
	 */
	class SelectMoneyTask extends AsyncTask<String, String, String>{  //查询余额
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				Map<String, String> mapParam = new HashMap<String, String>();
				mapParam.put(Contants.SSID_KEY, Contants.SSID);
				String strJson = RequestJson.transJson("app", "App0037",null, null, mapParam);
				Logs.debug(strJson);
				restclient.AddParam("UU898_APP", strJson);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (ConnectTimeoutException e1) {
				e1.printStackTrace();
			} catch (Exception e2){
				e2.printStackTrace();
			}
			return result;
		}
		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			try {
				final String msg=URLDecoder.decode(result, "UTF-8");
				Logs.debug(msg);
				Gson gson = new Gson();
				// Parses the data field into a RemainMoney; a missing or malformed field throws
				// into the catch below.
				RemainMoney remainMoney = gson.fromJson(GsonHelper.getBaseEntity(msg).getData().toString(), RemainMoney.class);
				Logs.debug("余额查询："+remainMoney.getMoney());
				SharedPreferencesUtil.getInstance(getActivity()).setValue("allmoney", remainMoney.getMoney());
				SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants.KEY_JIFEN, remainMoney.getJifen());
				double allmoney = 0.0;
				String money = SharedPreferencesUtil.getInstance(getActivity()).getValue("allmoney", null);
				if (money != null) {
					allmoney = Double.parseDouble(money);
				}
				// price is set only by GetDetailTask and allmoney is read back from the saved
				// "allmoney" value. A missing saved value counts as 0.0, so any positive price
				// opens the top-up dialog. If price is still null, parseDouble throws and the
				// catch below ends the task with a short toast.
				if(allmoney<Double.parseDouble(price)){ // 余额不足
					// Static values handed to the top-up screen: topUpDefaultValue comes from
					// MathUtil.sub of price and balance, and hasDefaultValue is set when the user
					// accepts.
					Contants.topUpDefaultValue=MathUtil.sub(Double.parseDouble(price), allmoney);
					new AlertDialog.Builder(getActivity(), 3).setMessage("余额不足，请充值！（当前余额:" + remainMoney.getMoney() + "￥）")
					.setPositiveButton(getResources().getString(R.string.maskrecharge), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Contants.hasDefaultValue = true;  // 充值默认值
							Intent intent = new Intent(getActivity(), OtherActivity.class).putExtra("selfstate", 20);
							// Request code 2 brings the result back to onActivityResult, which
							// runs this task again.
							startActivityForResult(intent, 2);
						}
					}).setNegativeButton(getResources().getString(R.string.waitrecharge), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
						}
					}).show();
				}else{
					// Static flag set just before leaving for the gesture step.
					Contants.FLAG=true;
					Map<String, String> map = new HashMap<String, String>();
					// Only i values 1 and 3 get a label here, from states 11 and 12. State 10
					// (i=0) and state 13 (i=4) send the event with an empty map.
					switch (i) {
					case 1:
						map.put("type", "点卡");
						break;
					case 2:
						map.put("type", "手机充值");
						break;
					case 3:
						map.put("type", "QQ充值");
						break;
					}
					MobclickAgent.onEvent(getActivity(), "payTwicEvent", map);
					// Both branches pass the same order number and checkType. The only difference
					// is whether the user unlocks an existing pattern or creates a new one.
					if(MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()){ //已设置密码
						Intent intent=new Intent();
						intent.setClass(getActivity(), UnlockGesturePasswordActivity.class);
						intent.putExtra("selfliststate", No);
						intent.putExtra("checkType", "recharge,"+type);
						startActivity(intent);
					}else{       //未设置密码
						// Clears any lock data before the create screen opens.
						MobileApplication.getInstance().getLockPatternUtils().clearLock();
						Intent intent=new Intent();
						intent.setClass(getActivity(), CreateGesturePasswordActivity.class);
						intent.putExtra("selfliststate", No);  //订单号
						intent.putExtra("checkType", "recharge,"+type);
						startActivity(intent);
					}
					// Closes the host activity, so this fragment does not return after the gesture
					// screen.
					getActivity().finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The activity may be gone by the time the reply arrives, so the toast is shown
				// only when one is still attached.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "查询余额失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Loads the order and builds the display rows. It also stores what the pay path needs: price,
	 * status, No, type and i.
	 */
	class GetDetailTask extends AsyncTask<String, String, String> {  //查询
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				String strJson = "";
				Map<String, String> mapParam = new HashMap<String, String>();
				mapParam.put(Contants.SSID_KEY, Contants.SSID);
				mapParam.put(Contants.KEY_OrderNo, orderNo);
				// States 10 and 15 share one request code, and 12 and 13 share another. Any other
				// state leaves strJson empty, and it is posted anyway.
				switch (state) {
				case 10:
					strJson = RequestJson.transJson("app", "App0025",null, null, mapParam);
					break;
				case 11:
					strJson = RequestJson.transJson("app", "App0026",null, null, mapParam);
					break;
				case 12:
					strJson = RequestJson.transJson("app", "App0027",null, null, mapParam);
					break;
				case 13:
					strJson = RequestJson.transJson("app", "App0027",null, null, mapParam);
					break;
				case 15:
					strJson = RequestJson.transJson("app", "App0025",null, null, mapParam);
					break;
				}
				restclient.AddParam("UU898_APP", strJson);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			try {
				// Hidden before parsing so the spinner stops even when decoding or parsing fails.
				progress.setVisibility(View.GONE);
				String msg = URLDecoder.decode(result, "UTF-8");
				Logs.debug(msg);
				String Data = GsonHelper.getBaseEntity(msg).getData().toString();
				Logs.debug(Data);
				if (!RegExUtil.isNull(Data)) {
					JSONObject jsonObj = JSONHelper.str2json(Data);
					// Clears earlier rows so a second reply does not duplicate them.
					if (adapter.gameList.size() > 0) {
						adapter.gameList.clear();
					}
					// The cast needs "status" to arrive as a JSON string. A numeric value throws
					// ClassCastException and ends in the failure toast.
					status=Integer.parseInt((String) jsonObj.get("status"));
					// Set for every state before the switch, including ones that add no rows.
					price=String.valueOf(jsonObj.get("price"));
					switch (state) {
					case 10:
						// State 10 never shows the pay bar, so No and type keep their earlier
						// values.
						i=0;
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_title)+ Contants.aJ + String.valueOf(jsonObj.get("title")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_orderno)+ Contants.aJ + String.valueOf(jsonObj.get("orderNo")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paystatus)+ Contants.aJ + String.valueOf(jsonObj.get("statusName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_areaserver)+ Contants.aJ + String.valueOf(jsonObj.get("areaServer")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_gameaccount)+ Contants.aJ + String.valueOf(jsonObj.get("gameAccountName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_number)+ Contants.aJ + String.valueOf(jsonObj.get("number")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_money)+ Contants.aJ + String.valueOf(jsonObj.get("price"))+"元");
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_othermoney)+ Contants.aJ + String.valueOf(jsonObj.get("otherMoney")));
						try {
							String OrderLogRecords=jsonObj.getString("ordersLogRecords");
							Logs.debug(OrderLogRecords);
							Gson gson = new Gson();
							ArrayList<OrdersLogRecordsEntity> arraylist = (ArrayList<OrdersLogRecordsEntity>) gson.fromJson(OrderLogRecords, new TypeToken<List<OrdersLogRecordsEntity>>(){}.getType());
							// The loop variable shadows the field i, which stays 0. A malformed
							// log list is swallowed by the empty catch, so the rows already added
							// still show.
							for(int i=0;i<arraylist.size();i++){
								adapter.gameList.add(Contants.aJ+arraylist.get(i).getContentText()+"\n"+arraylist.get(i).getAddtime());
							}
						} catch (Exception e) {}
						// Only this case checks the activity before notifying; the other cases
						// notify unconditionally.
						if (getActivity() != null&&!getActivity().isFinishing()) {
							adapter.notifyDataSetChanged();
						}
						break;
					case 11:
						i=1;
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_title)+ Contants.aJ + String.valueOf(jsonObj.get("title")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_orderno)+ Contants.aJ + String.valueOf(jsonObj.get("sequence")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_parvalue)+ Contants.aJ + String.valueOf(jsonObj.get("point")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_areaserver)+ Contants.aJ + String.valueOf(jsonObj.get("areaServer")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_money)+ Contants.aJ + String.valueOf(jsonObj.get("price") + "元"));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paystatus)+ Contants.aJ + String.valueOf(jsonObj.get("statusName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_number)+ Contants.aJ + String.valueOf(jsonObj.get("number")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paytime)+ Contants.aJ + String.valueOf(jsonObj.get("paytime")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_gameaccount)+ Contants.aJ + String.valueOf(jsonObj.get("gameaccount")));
						// For state 11, only status 2 is payable, and the order number comes from
						// "sequence" instead of "orderNo".
						if(status == 2){
							ll_topay.setVisibility(View.VISIBLE);
							No = String.valueOf(jsonObj.get("sequence"));
							type=2;
						}
						adapter.notifyDataSetChanged();
						break;
					case 12:
						i=3;
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_phone)+ Contants.aJ + String.valueOf(jsonObj.get("phone")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_title)+ Contants.aJ + String.valueOf(jsonObj.get("cardName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_money)+ Contants.aJ + String.valueOf(jsonObj.get("price"))+"元");
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_orderno)+ Contants.aJ + String.valueOf(jsonObj.get("orderNo")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paystatus)+ Contants.aJ + String.valueOf(jsonObj.get("statusName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_parvalue)+ Contants.aJ + String.valueOf(jsonObj.get("parValue"))+"元");
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_number)+ Contants.aJ + String.valueOf(jsonObj.get("number")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_type)+ Contants.aJ + String.valueOf(jsonObj.get("type")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paytime)+ Contants.aJ + String.valueOf(jsonObj.get("addTime")));
						// For states 12 and 13, status 0 is payable and sets type 0.
						if(status == 0){
							ll_topay.setVisibility(View.VISIBLE);
							No = String.valueOf(jsonObj.get("orderNo"));
							type=0;
						}
						adapter.notifyDataSetChanged();
						break;
					case 13:
						i=4;
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_phone)+ Contants.aJ + String.valueOf(jsonObj.get("phone")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_title)+ Contants.aJ + String.valueOf(jsonObj.get("cardName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_price)+ Contants.aJ + String.valueOf(jsonObj.get("price"))+"元");
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_orderno)+ Contants.aJ + String.valueOf(jsonObj.get("orderNo")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paystatus)+ Contants.aJ + String.valueOf(jsonObj.get("statusName")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_parvalue)+ Contants.aJ + String.valueOf(jsonObj.get("parValue"))+"元");
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_number)+ Contants.aJ + String.valueOf(jsonObj.get("number")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_type)+ Contants.aJ + String.valueOf(jsonObj.get("type")));
						adapter.gameList.add(getActivity().getResources().getString(R.string.detail_paytime)+ Contants.aJ + String.valueOf(jsonObj.get("addTime")));
						if(status == 0){
							ll_topay.setVisibility(View.VISIBLE);
							No = String.valueOf(jsonObj.get("orderNo"));
							type=0;
						}
						adapter.notifyDataSetChanged();
						break;
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				// Any parse failure above, including a null reply, lands here. Rows added before
				// the failure stay in the list without a notify.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "获取详情失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
