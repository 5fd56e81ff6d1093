/*
 * Shows one recharge order (phone top-up, game point card or QQ) and drives its payment. The
 * constructor used sets `state`, and `onCreateView` uses it to fill the order rows and to pick the
 * `type` passed on later. `onCreateView` then clicks the submit button in code, so
 * `CheckPayPwdTask` starts straight away for a logged-in user. That task either offers to complete
 * the profile or opens `Detail_To_Pay` with the order number and closes the host activity.
 * `GameDialog` encrypts a typed payment password and starts a `Post*FeeTask` chosen by `state`.
 * Every task posts a `RequestJson` envelope to `Contants.BASE_URL` and updates the shared views
 * and the `progress` overlay on the UI thread.
 */
package com.jalsalia.recharge.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.RechargedPhoneEntity;
import com.jalsalia.gamecoin.entity.RechargedQQEntity;
import com.jalsalia.recharge.entity.GameOrderEntry;
import com.jalsalia.recharge.entity.PhoneOrderEntry;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.adapter.GoodsDetailAdapter;
import com.jalsalia.self.fragment.Detail_To_Pay;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * The lint suppression covers the constructors that take arguments. A fragment rebuilt through the
 * empty constructor has `state` 0 and a null `phoneEntry`, so `postPhoneText` shows the failure
 * toast and goes back.
 */
@SuppressLint("ValidFragment")
public class PhoneOrderFragment extends Fragment implements View.OnClickListener{
	/**
	 * Spinner image whose background animation is restarted in `initMainView`.
	 */
	private ImageView im_progress;
            
	/**
	 * `progress` is the overlay every task shows in `onPreExecute` and hides at the end of
	 * `onPostExecute`. `tv_success` is revealed once a payment response carries a status.
	 */
	public LinearLayout  tv_success,ll_back,ll_andriod15,linear7,linear8,progress;
	/**
	 * `tv_order1`–`tv_order8` hold the values and `tv_order_titleN` their labels. The game and QQ
	 * paths relabel rows 2–8, so the same cell means different things per order kind.
	 */
	public TextView tv_order15,tv_order,tv_order_status,
	tv_Title,tv_order1,tv_order2,tv_order3,tv_order4,
	tv_order5,tv_order6,tv_order7,tv_order8,
	tv_order_title1,tv_order_title2,tv_order_title3,tv_order_title4,
	tv_order_title5,tv_order_title6,tv_order_title7,tv_order_title8;
	public Button btn_phonesubmit;
	public GameDialog dialog;
	public ListView lv_orders;
	public ImageView iv_icon;
	public GoodsDetailAdapter adapter;
	public PhoneOrderEntry phoneEntry;
	public GameOrderEntry entry;
	/**
	 * Only `GetPhoneFeeTask` reads these, taking `param1` as the mobile number and `param2` as the
	 * money value.
	 */
	public String  param1=null,param2=null,param3=null,param4=null,param5=null,param6=null;
	/**
	 * `state` is 0 for a phone order, 1 for a game order, 2 for a QQ order and 3 for a phone order
	 * shown by `setText`. `type` stays -1 until `onCreateView` sets it to 0 (states 0, 2 and 3) or
	 * 2 (state 1), and it is sent to `Detail_To_Pay`.
	 */
	public  int type=-1,state;
	/**
	 * Holds the typed password, then overwritten step by step with its encrypted and encoded form
	 * before being handed to a task.
	 */
	private String payCode=null;
	/**
	 * Set when the submit button is handled and cleared two seconds later by a `Timer` thread, not
	 * the UI thread.
	 */
	public boolean flag=false;
	
	public PhoneOrderFragment() {
		
	}
	
	
	/**
	 * Used for states 0, 2 and 3, which read their rows from the given phone or QQ order.
	 */
	public PhoneOrderFragment(int state,PhoneOrderEntry phoneEntry) {
		this.state=state;
		this.phoneEntry=phoneEntry;
	}
	
	
	/**
	 * Supplies the mobile number and money value that `GetPhoneFeeTask` sends.
	 */
	public PhoneOrderFragment(int state,String param1,String param2) {
		Logs.debug(state);
		this.param1=param1;
		this.param2=param2;
		this.state=state;
	}
	
	/**
	 * Used for state 1; `showGameText` and the payment path read `entry`.
	 */
	public PhoneOrderFragment(int state,GameOrderEntry entry) {
		Logs.debug(state);
		this.entry=entry;
		this.state=state;
	}
	
	
	public PhoneOrderFragment(int state,String param1,String param2,String param3,
			String param4,String param5,String param6) {
		Logs.debug(state);
		this.param1=param1;
		this.param2=param2;
		this.param3=param3;
		this.param4=param4;
		this.param5=param5;
		this.param6=param6;
		this.state=state;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.recharge_phone_order_fragment, container, false);
		initMainView(rootView);
		// A state outside 0–3 fills no rows and leaves `type` at -1.
		switch (state) {
		//手机充值
		case 0:
			postPhoneText(phoneEntry);
			type=0;
			break;
		case 1:
			showGameText(entry);
			type=2;
			break;
		case 2:
			setText(phoneEntry);
		   type=0;
		   break;
		case 3:
			setText(phoneEntry);
		   type=0;
		   break;
		}
		// `performClick` runs `onClick` synchronously. The two-second debounce and the login /
		// password check therefore start as soon as the view exists, and a user tap within those
		// two seconds only shows the "too frequent" toast.
		btn_phonesubmit.performClick();
		return rootView;
	}
	
	/**
	 * Used for states 2 and 3. Unlike `postPhoneText`, it shows the paid amount as price times
	 * quantity and stores the recharged number in a history table chosen by `state`.
	 */
	private void setText(PhoneOrderEntry phoneEntry ) {
		if (phoneEntry!=null) {
			tv_Title.setText(phoneEntry.get_cardname());
			String pay_status;
        	// Only nullness is tested, so any non-null status value displays as paid.
        	if(phoneEntry.get_status()==null)
            {
                pay_status = "等待支付";
            }else
            {
                pay_status = "支付成功";
            }
            // For example, price "30.5" and number "2" give 61.0, which is shown as "61.0元". Both
            // strings must parse as doubles.
            double zfmoney=Double.parseDouble(phoneEntry.get_price())*Double.parseDouble(phoneEntry.get_number());
            ArrayList<String> phoneList=new ArrayList<String>();
            phoneList.add("订单号：#"+phoneEntry.get_orderno());
            phoneList.add("充值面值：#"+phoneEntry.get_parvalue());
            phoneList.add("购买状态：#"+pay_status);
            phoneList.add("购买数量：#"+phoneEntry.get_number());
            phoneList.add("实付金额：#"+String.valueOf(zfmoney)+"元");
            phoneList.add("充值号码：#"+phoneEntry.get_phone());
			tv_order1.setText(phoneEntry.get_orderno());
			tv_order2.setText(phoneEntry.get_parvalue());
			tv_order3.setText(pay_status);
			tv_order4.setText(phoneEntry.get_number());
			tv_order5.setText(String.valueOf(zfmoney)+"元");
			tv_order6.setText(phoneEntry.get_phone());	  
			// The database comes from the application singleton. Save failures are swallowed so
			// the order display is unaffected.
			DbUtils db = MobileApplication.getInstance().getDB();
			// State 2 records the number as a QQ number, state 3 as a phone number; other states
			// save nothing here.
			if (state==2) {
				RechargedQQEntity entity=new RechargedQQEntity();
				entity.setQq(phoneEntry.get_phone());
				try {
					db.save(entity);
				} catch (DbException e) {
				}
			}else if (state==3) {
				RechargedPhoneEntity entity=new RechargedPhoneEntity();
				entity.setPhone(phoneEntry.get_phone());
				try {
					db.save(entity);
				} catch (DbException e) {
				}
			}
			
			}else {
			// A missing order pops this screen with a toast instead of showing empty rows.
			Toast.makeText(getActivity(),"获取订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
			getActivity().onBackPressed();
		}
	

	}


	/**
	 * Must run before any display method, because those write into the view fields assigned here.
	 */
	private void initMainView(View rootView) {
		ll_back=(LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_order=(TextView) rootView.findViewById(R.id.tv_order);
		tv_order_status=(TextView) rootView.findViewById(R.id.tv_order_status);
		tv_Title=(TextView) rootView.findViewById(R.id.tv_Title);
		progress=(LinearLayout) rootView.findViewById(R.id.progress);
		tv_success=(LinearLayout) rootView.findViewById(R.id.tv_success);
		btn_phonesubmit=(Button) rootView.findViewById(R.id.btn_phonesubmit);
		btn_phonesubmit.setOnClickListener(this);
		tv_order1=(TextView) rootView.findViewById(R.id.tv_order1);
		tv_order2=(TextView)rootView.findViewById(R.id.tv_order2);
		tv_order3=(TextView)rootView.findViewById(R.id.tv_order3);
		tv_order4=(TextView) rootView.findViewById(R.id.tv_order4);
		tv_order5=(TextView) rootView.findViewById(R.id.tv_order5);
		tv_order6=(TextView) rootView.findViewById(R.id.tv_order6);
		tv_order7=(TextView) rootView.findViewById(R.id.tv_order7);
		tv_order8=(TextView) rootView.findViewById(R.id.tv_order8);
		
		tv_order_title1=(TextView) rootView.findViewById(R.id.tv_order_title1);
		tv_order_title2=(TextView)rootView.findViewById(R.id.tv_order_title2);
		tv_order_title3=(TextView)rootView.findViewById(R.id.tv_order_title3);
		tv_order_title4=(TextView) rootView.findViewById(R.id.tv_order_title4);
		tv_order_title5=(TextView) rootView.findViewById(R.id.tv_order_title5);
		tv_order_title6=(TextView) rootView.findViewById(R.id.tv_order_title6);
		tv_order_title7=(TextView) rootView.findViewById(R.id.tv_order_title7);
		tv_order_title8=(TextView) rootView.findViewById(R.id.tv_order_title8);
		
		linear7=(LinearLayout) rootView.findViewById(R.id.linear7);
		linear8=(LinearLayout) rootView.findViewById(R.id.linear8);
		
		iv_icon=(ImageView) rootView.findViewById(R.id.iv_icon);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		// The spinner's background must be an `AnimationDrawable`, or this cast throws. Calling
		// `stop` before `start` restarts it from the first frame, since `start` does nothing while
		// the animation is already running.
		Drawable ob = im_progress.getBackground();
		AnimationDrawable anim=(AnimationDrawable) ob;
		anim.stop();
		anim.start();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	

	
	/****************************************************
	 * 显示手机充值订单
	 */
	private void postPhoneText(PhoneOrderEntry phoneEntry) {
		// Used for state 0. The amount row shows the raw price without multiplying by quantity,
		// and the phone number is always saved to the phone history table.
		if (phoneEntry!=null) {
			tv_Title.setText(phoneEntry.get_cardname());
			String pay_status;
        	if(phoneEntry.get_status()==null)
            {
                pay_status = "等待支付";
            }else
            {
                pay_status = "支付成功";
            }
            ArrayList<String> phoneList=new ArrayList<String>();
            phoneList.add("订单号：#"+phoneEntry.get_orderno());
            phoneList.add("充值面值：#"+phoneEntry.get_parvalue());
            phoneList.add("购买状态：#"+pay_status);
            phoneList.add("购买数量：#"+phoneEntry.get_number());
            phoneList.add("实付金额：#"+phoneEntry.get_price());
            phoneList.add("充值号码:#"+phoneEntry.get_phone());
			tv_order1.setText(phoneEntry.get_orderno());
			tv_order2.setText(phoneEntry.get_parvalue());
			tv_order3.setText(pay_status);
			tv_order4.setText(phoneEntry.get_number());
			tv_order5.setText(phoneEntry.get_price()+"元");
			tv_order6.setText(phoneEntry.get_phone());	  
			DbUtils db = MobileApplication.getInstance().getDB();
			RechargedPhoneEntity entity=new RechargedPhoneEntity();
			entity.setPhone(phoneEntry.get_phone());
			try {
				db.save(entity);
			} catch (DbException e) {
			}
		}else {
			Toast.makeText(getActivity(),"获取订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
			getActivity().onBackPressed();
		}
	
		
	}
	
	 
  /*********************************************************
   * 显示游戏充值订单
   * @param entry
   */
	private void showGameText(GameOrderEntry entry) {
		// Game orders carry an integer status: 2 shows as waiting for payment, and every other
		// value shows as paid.
		if (entry!=null) {
			String pay_status;
			if(entry.get_status()==2)
			{
				pay_status="等待支付";
			}
			else
			{
				pay_status="支付成功";
			}
			// 交易时间形如 /Date(毫秒+时区)/，取出毫秒部分
			String[] sArray=entry.get_tradetime().substring(6).split("[+]");
			long s=Long.parseLong(sArray[0]);
			Date date = new Date(s);
			// Formats in the device's default time zone, not in the offset carried by the string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dtime=sdf.format(date);
			tv_Title.setText(entry.getTitle());
			tv_order1.setText(entry.get_sequence());
			tv_order_title2.setText("点卡面值：");
			tv_order2.setText(entry.getPoint()+"");
			tv_order_title3.setText("购买状态：");
			tv_order3.setText(pay_status);
			tv_order_title4.setText("购买数量：");
			// Quantity is always shown as 1, matching the fixed `buyCount` "1" that
			// `GetGameFeeTask` sends.
			tv_order4.setText("1");
			tv_order_title5.setText("点卡价格：");
			tv_order5.setText(entry.getPrice()+"元");
			tv_order_title6.setText("游戏账号：");
			tv_order6.setText(entry.get_gameaccount());
			tv_order_title7.setText("购买日期：");
			tv_order7.setText(dtime);
			linear7.setVisibility(View.VISIBLE);
			// The server row always becomes visible. It reads "全服通用" when `RegExUtil.isNull` flags
			// the game name or the server name is null or empty, and otherwise reads
			// game/area/server joined by slashes.
			if (RegExUtil.isNull(entry.getGameName())||"".equals(entry.getServerName())||entry.getServerName()==null) {
				tv_order_title8.setText("游戏区服：");
				tv_order8.setText("全服通用");
				linear8.setVisibility(View.VISIBLE);
			}else {
				tv_order_title8.setText("游戏区服：");
				tv_order8.setText(entry.getGameName()+"/"+entry.getAreaName()+"/"+entry.getServerName());
				linear8.setVisibility(View.VISIBLE);
			}
		}else {
			Toast.makeText(getActivity(),"获取订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
			getActivity().onBackPressed();
		}
	
		
	}
	

	
    /**
     * Payment-password dialog. Its confirm button writes into the fragment's `payCode` and reads
     * the fragment's `state`, `phoneEntry` and `entry`.
     */
    class GameDialog extends Dialog {
        private EditText et_paycode;
        private Button btn_sure,btn_reset;
        public Context context;
        public GameDialog(Context context) {
            super(context);
            this.context=context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title feature must be requested before `setContentView`; Android rejects feature
            // requests once content is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.recharge_paydialog);

            et_paycode=(EditText) findViewById(R.id.et_paycode);
            btn_sure=(Button) findViewById(R.id.btn_sure);
            btn_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	payCode= et_paycode.getText().toString().trim();
					// An empty password keeps the dialog open and only shows a toast.
					if (RegExUtil.isNull(payCode)) {
						Toast.makeText(getActivity(), "支付密码不能为空！",Toast.LENGTH_SHORT).show();
					} else {
						try {
							// The password goes through UTF-8 bytes, RSA encryption with
							// `Contants.RSA_PUBLIC_KEY`, Base64 and URL encoding, so it can travel
							// inside the form field.
							byte[] dataByteArray = payCode.getBytes("UTF-8");
							byte[] encryptedDataByteArray = RsaHelper.encryptData(dataByteArray,Contants.RSA_PUBLIC_KEY);
							payCode=Base64Helper.encode(encryptedDataByteArray);
							payCode=URLEncoder.encode(payCode);
							// State 0 pays a phone order and state 2 a QQ order, both by order
							// number. State 1 pays a game order by its sequence. State 3 starts no
							// task, yet the dialog is still dismissed.
							switch (state) {
							case 0:
								MobclickAgent.onEvent(context, "purOKPhoneEvent");
								new PostPhoneFeeTask().execute(phoneEntry.get_orderno(),payCode);
								break;
							case 1:
								MobclickAgent.onEvent(context, "purOKCardEvent");
								new PostGameFeeTask().execute(entry.get_sequence(),payCode);
								break;
							case 2:
								MobclickAgent.onEvent(context, "purOKQQEvent");
								new PostQQFeeTask().execute(phoneEntry.get_orderno(),payCode);
								break;
							}
							// Reached only after encoding succeeds; if UTF-8 encoding throws, the
							// dialog stays open.
							GameDialog.this.dismiss();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
                }
            });
            btn_reset=(Button) findViewById(R.id.btn_reset);
            btn_reset.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					 GameDialog.this.dismiss();
				}
			});
        }

    }
	
	
	 /**
	  * Pays a phone order: `params[0]` is the order number and `params[1]` the encoded pay code,
	  * sent as request App0010. A response status of "0" counts as success.
	  */
	 class PostPhoneFeeTask extends AsyncTask<String, String, String> {

		 @Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress.setVisibility(View.VISIBLE);
			}
		 
			@Override
				protected String doInBackground(String... params) {
					// A `null` result means the request threw. `onPostExecute` then fails in
					// `URLDecoder.decode` and only hides the overlay.
					String result = null;
					try {
						RestClient client = new RestClient(Contants.BASE_URL);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Contants.SSID_KEY, Contants.SSID);
						map.put("orderNo", params[0]);
						map.put("payCode", params[1]);
						map.put("decipheringType", "0");
				        String msg=RequestJson.transJson("app", "App0010",null, null, map);
				        Logs.debug(msg);
				        client.AddParam("uu898_app", msg);
					    client.Execute(RestClient.RequestMethod.POST);
						result = client.getResponse();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						// The whole response is URL-decoded before JSON parsing, and
						// `GsonHelper.getBaseEntity` re-parses that string for each field read.
						String s=URLDecoder.decode(result, "UTF-8");
						Logs.debug("result=====:"+s);
						String statuts = GsonHelper.getBaseEntity(s).getStatus().toString();
						tv_success.setVisibility(View.VISIBLE);
						// On success, hiding the submit button blocks a second payment. On
						// failure, only the icon changes, and the server message is shown either
						// way.
						if(statuts.equals("0")){
							btn_phonesubmit.setVisibility(View.GONE);
							iv_icon.setImageResource(R.drawable.icon_sucess);
							tv_order3.setText("支付成功");
							// Static flag, set only when a payment response reports status "0".
							Contants.FLAG=true;
						}else{
							iv_icon.setImageResource(R.drawable.icon_error);
						}
						MobclickAgent.onEvent(getActivity(), "purPayPhoneEvent");
						tv_order_status.setText(GsonHelper.getBaseEntity(s).getMessage().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sits outside the try block, so the overlay is hidden whether parsing
					// succeeded or threw.
					progress.setVisibility(View.GONE);
				}

			}

	 
	   /**
	    * 提交游戏点卡支付
	    */
	   class PostGameFeeTask extends AsyncTask<String, String, String> {

		   /**
		    * Pays a game order: request App0013 with the sequence under `cOrderNo`. Unlike the
		    * phone task, it updates the views only when the response carries a message.
		    */
		   @Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress.setVisibility(View.VISIBLE);
			}
		   
				@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						RestClient client = new RestClient(Contants.BASE_URL);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Contants.SSID_KEY, Contants.SSID);	
						map.put("cOrderNo", params[0]);
						map.put("payCode", params[1]);
						map.put("decipheringType", "0");
				        String msg=RequestJson.transJson("app", "App0013",null, null, map);				       
				        Logs.debug(msg);
				        client.AddParam("uu898_app", msg);
					    client.Execute(RestClient.RequestMethod.POST);
						result = client.getResponse();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
                        String s=URLDecoder.decode(result, "UTF-8");
                        Logs.debug("支付结果："+s);
						// A response without a message leaves every view untouched except the
						// overlay.
						if(GsonHelper.getBaseEntity(s).getMessage()!=null){
							String statuts = GsonHelper.getBaseEntity(s).getStatus().toString();
							tv_success.setVisibility(View.VISIBLE);
							if(statuts.equals("0")){
								btn_phonesubmit.setVisibility(View.GONE);
								tv_order3.setText("支付成功");
								iv_icon.setImageResource(R.drawable.icon_sucess);
								Contants.FLAG=true;
							}else {
								iv_icon.setImageResource(R.drawable.icon_error);
							}
							MobclickAgent.onEvent(getActivity(), "purPayCardEvent");
							tv_order_status.setText(GsonHelper.getBaseEntity(s).getMessage().toString());								
						}else {
							Logs.debug("没有获取到返回的数据");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					progress.setVisibility(View.GONE);
				}

			}

	   
	   class PostQQFeeTask extends AsyncTask<String, String, String> {

		   /**
		    * Pays a QQ order with the same App0010 request and fields as the phone task. It
		    * differs only in the message guard and the analytics event.
		    */
		   @Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress.setVisibility(View.VISIBLE);
			}
		   
			@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						RestClient client = new RestClient(Contants.BASE_URL);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Contants.SSID_KEY, Contants.SSID);
						map.put("orderNo", params[0]);
						map.put("payCode", params[1]);
						map.put("decipheringType", "0");
				        String msg=RequestJson.transJson("app", "App0010",null, null, map);
				        Logs.debug(msg);
				        client.AddParam("uu898_app", msg);
					    client.Execute(RestClient.RequestMethod.POST);
						result = client.getResponse();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						String s=URLDecoder.decode(result, "UTF-8");
						if(GsonHelper.getBaseEntity(s).getMessage()!=null){
							String statuts = GsonHelper.getBaseEntity(s).getStatus().toString();
							tv_success.setVisibility(View.VISIBLE);
							if(statuts.equals("0")){
								btn_phonesubmit.setVisibility(View.GONE);
								tv_order3.setText("支付成功");
								iv_icon.setImageResource(R.drawable.icon_sucess);
								Contants.FLAG=true;
							}else {
								iv_icon.setImageResource(R.drawable.icon_error);
							}	
							tv_order_status.setText(GsonHelper.getBaseEntity(s).getMessage().
									toString());	
						    MobclickAgent.onEvent(getActivity(), "purPayQQEvent");						
						}	
						// Logged for every parsed response, whether or not the message guard
						// passed.
						Logs.debug("充值成功:"+s);
					} catch (Exception e) {
						e.printStackTrace();
					}
					progress.setVisibility(View.GONE);
				}

			}


	@Override
	public void onClick(View v) {
		// Handles both a real tap and the programmatic click from `onCreateView`.
		switch (v.getId()) {
		case R.id.ll_back:
			((ActivityInTab)getActivity()).onBackPressed();
			break;
		case R.id.btn_phonesubmit://点击提交按钮
			// While `flag` is set, repeated clicks only show a toast. The first click also
			// schedules the reset.
			if(!flag){
				flag=true;
				// 两秒内不允许重复提交
				final Timer timer=new Timer();
				TimerTask toDo=new TimerTask() {
					
					@Override
					public void run() {
						 flag=false;
						 timer.cancel();
					}
				};
				 timer.schedule(toDo, 2000);
				 // The expiry check only shows a toast; whether the flow continues depends on
				 // `isLogin` below.
				 if (((MobileApplication) getActivity().getApplication()).isOuttime()) {
						 Toast.makeText(getActivity(), "您的账号已失效，请重新登录！", Toast.LENGTH_SHORT).show();
					}
				 // A logged-in user gets the server check for a payment password. Otherwise the
				 // login / verification screen opens with `checkType` "pay" and `selfstate` 1.
				 if (((MobileApplication) getActivity().getApplication()).isLogin) {
					 new CheckPayPwdTask().execute("");
				}else {
					startActivity(new Intent(getActivity(), OtherActivity.class).putExtra("checkType", "pay").putExtra("selfstate", 1));
				}					
			}else{
				Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
		
	}
	
	
	/**
	 * 判断用户是否设置支付密码
	 */
	class CheckPayPwdTask extends AsyncTask<String, String, String> {
				/**
				 * Request App0030 sends only the session key and asks whether the account's
				 * payment details are complete.
				 */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progress.setVisibility(View.VISIBLE);
				}
                
				@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						RestClient client = new RestClient(Contants.BASE_URL);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Contants.SSID_KEY, Contants.SSID);	
				        String msg=RequestJson.transJson("app", "App0030",null, null, map);
				        Logs.debug(msg);
				        client.AddParam("uu898_app", msg);
					    client.Execute(RestClient.RequestMethod.POST);
						result = client.getResponse();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// The network toast does not end the method. A `null` result then throws in
					// `decode` and falls to the catch block, which leaves only the overlay hide.
					if (result==null&&getActivity()!=null) {
						Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
					}
					try {
						String s=URLDecoder.decode(result, "UTF-8");
						Logs.debug("支付结果："+s);
						String statuts = GsonHelper.getBaseEntity(s).getStatus().toString();
						// Empty `data` skips both branches, so nothing happens beyond hiding the
						// overlay.
						String  strt=GsonHelper.getBaseEntity(s).getData().toString();
						if(!strt.equals("")){
							 // The JSON value is turned into text, so only the exact string
							 // "False" counts as not set.
							 String isWanShan =  String.valueOf(JSONHelper.str2json(strt).get("IsWanShan"));
							 // The profile prompt appears only for status "0" with "False". Any
							 // other status or value goes straight on to the payment screen.
							 if (statuts.equals("0")&&isWanShan.equals("False")) {
								new AlertDialog.Builder(getActivity()).setMessage("未设置支付密码，是否完善资料？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										 startActivity(new Intent(getActivity(),ImproveDataActivity.class));
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										 arg0.dismiss();
									}
								}).show();
							} else {
								Intent intent=new Intent();
								// The order number comes from `entry` for game orders and from
								// `phoneEntry` for the other states. `type` tells `Detail_To_Pay`
								// which kind it is.
								switch (state) {
								case 0:
									intent.putExtra("orderNo", phoneEntry.get_orderno());
									break;
								case 1:
									intent.putExtra("orderNo", entry.get_sequence());
									break;
								case 2:
									intent.putExtra("orderNo", phoneEntry.get_orderno());
									break;
								case 3:
									intent.putExtra("orderNo", phoneEntry.get_orderno());
									break;
								}                   
								intent.putExtra("type", type);
								intent.setClass(getActivity(), Detail_To_Pay.class);
								getActivity().startActivity(intent);
								// Finishing the host activity removes this screen, so going back
								// from the payment page does not return here.
								getActivity().finish();
							}							
						}						
					} catch (Exception e) {
						e.printStackTrace();
					}
					progress.setVisibility(View.GONE);
				}

			}

	
	/***************************************************************************
	 * 请求话费
	 * 参数：手机号、充值面值
	 */
	class GetPhoneFeeTask extends AsyncTask<String, String, String> {
		
				/**
				 * Creates a phone order with request App0009 and `type` "1". It reads the mobile
				 * number and money from `param1` and `param2`, not from its execute arguments.
				 */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progress.setVisibility(View.VISIBLE);
				}

				@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						RestClient client = new RestClient(Contants.BASE_URL);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Contants.SSID_KEY, Contants.SSID);
						map.put("mobileNumber", param1);
						map.put("money", param2);
						map.put("type", "1");
				        String msg=RequestJson.transJson("app", "App0009",null, null, map);
				        Logs.debug(msg);
				        client.AddParam("uu898_app", msg);
					    client.Execute(RestClient.RequestMethod.POST);
						result = client.getResponse();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						String s=URLDecoder.decode(result, "UTF-8");
						Logs.debug(s);
						Gson gson=new Gson();
						// Replaces `phoneEntry` with the server's order, so later payment steps
						// use the server's order number.
						phoneEntry=gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(),PhoneOrderEntry.class);
						if(phoneEntry!=null){
							        tv_Title.setText(phoneEntry.get_cardname());
							        String pay_status;
						        	if(phoneEntry.get_status()==null)
						            {
						                pay_status = "等待支付";
						            }else
						            {
						                pay_status = "支付成功";
						            }
						            ArrayList<String> phoneList=new ArrayList<String>();
						            phoneList.add("订单号：#"+phoneEntry.get_orderno());
						            phoneList.add("充值面值：#"+phoneEntry.get_parvalue());
						            phoneList.add("购买状态：#"+pay_status);
						            phoneList.add("购买数量：#"+phoneEntry.get_number());
						            phoneList.add("实付金额：#"+phoneEntry.get_price());
						            phoneList.add("充值号码:#"+phoneEntry.get_phone());
									tv_order1.setText(phoneEntry.get_orderno());
									tv_order2.setText(phoneEntry.get_parvalue());
									tv_order3.setText(pay_status);
									tv_order4.setText(phoneEntry.get_number());
									tv_order5.setText(phoneEntry.get_price()+"元");
									tv_order6.setText(phoneEntry.get_phone());	 
						}else {
							Toast.makeText(getActivity(), "生成订单失败", Toast.LENGTH_SHORT).show();
							getActivity().onBackPressed();
						}
					} catch (Exception e) {
						// When parsing fails, the screen goes back only if the activity still
						// exists and is not finishing.
						if(getActivity()!=null&&!getActivity().isFinishing()){
							getActivity().onBackPressed();
						}					
						e.printStackTrace();
					}
					progress.setVisibility(View.GONE);
				}

			}
	
	/**
	 * 请求游戏充值
	 */
	class GetGameFeeTask extends AsyncTask<String, String, String> {

       /**
        * Creates a game order with request "app0012". The execute arguments are, in order, game
        * ID, point, area ID, server ID, account and `isAreaServer`, and the buy count is fixed at
        * 1.
        */
       @Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

				@Override
				protected String doInBackground(String... params) {
					String result = null;
					try {
						RestClient client = new RestClient(Contants.BASE_URL);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Contants.SSID_KEY, Contants.SSID);
						map.put("gameID", params[0]);
						map.put("point", params[1]);
						map.put("areaID", params[2]);
						map.put("serverID", params[3]);
						map.put("account", params[4]);
						map.put("buyCount", "1");
						map.put("isAreaServer", params[5]);
				        String msg=RequestJson.transJson("app", "app0012",null, null, map);
				        Logs.debug(msg);
				        client.AddParam("uu898_app", msg);
					    client.Execute(RestClient.RequestMethod.POST);
						result = client.getResponse();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						String s=URLDecoder.decode(result, "UTF-8");
						Logs.debug(s);
						Gson gson=new Gson();
						// Replaces `entry`, which `CheckPayPwdTask` and `GameDialog` later read
						// for the sequence number.
						entry=gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(), GameOrderEntry.class);
						if (entry!=null) {
							String pay_status;
				        	if(entry.get_status()==2)
				            {
				                pay_status = "等待支付";
				            }
				            else
				            {
				            	pay_status = "支付成功";
				            }
				        	
				        	// Same trade-time parse as in `showGameText`: the string must contain
				        	// a `+` after the millisecond value.
				        	long s1=Long.parseLong(entry.get_tradetime().substring(6).split("[+]")[0]);
							Date date = new Date(s1);
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String dtime=sdf.format(date);
							tv_Title.setText(entry.getTitle());
							tv_order1.setText(entry.get_sequence());
							tv_order_title2.setText("点卡面值：");
							tv_order2.setText(entry.getPoint()+"");
							tv_order_title3.setText("购买状态：");
							tv_order3.setText(pay_status);
							tv_order_title4.setText("购买数量：");
							tv_order4.setText("1");
							tv_order_title5.setText("点卡价格：");
							tv_order5.setText(entry.getPrice()+"");
							tv_order_title6.setText("游戏账号：");
							tv_order6.setText(entry.get_gameaccount());
							tv_order_title7.setText("购买日期：");
							tv_order7.setText(dtime);
							linear7.setVisibility(View.VISIBLE);			
							// Unlike `showGameText`, row 8 is shown only when a game name is
							// present, and a global-server label is never substituted.
							if (!RegExUtil.isNull(entry.getGameName())) {
								tv_order_title8.setText("游戏名/区名/服务器：");
								tv_order8.setText(entry.getGameName()+"/"+entry.getAreaName()+"/"+entry.getServerName());
								linear8.setVisibility(View.VISIBLE);
							}
																	
							}else {
								Logs.debug("游戏名称数据为空");
								((ActivityInTab)getActivity()).onBackPressed();
								Toast.makeText(getActivity(),"生成订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
							}								
					} catch (Exception e) {
						e.printStackTrace();
					}
					progress.setVisibility(View.GONE);
				}

			}
	 
	 /**
	  * 请求QQ充值
	  */
	 class GetQQFeeTask extends AsyncTask<String, String, String> {

	       /**
	        * Creates a QQ order with request App0009 and `type` "2". The execute arguments are the
	        * QQ number (sent as `mobileNumber`), the card ID and the buy count.
	        */
	       @Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress.setVisibility(View.VISIBLE);
			}

					@Override
					protected String doInBackground(String... params) {
						String result = null;
						try {
							RestClient client = new RestClient(Contants.BASE_URL);
							HashMap<String, String> map = new HashMap<String, String>();
							map.put(Contants.SSID_KEY, Contants.SSID);
							map.put("mobileNumber", params[0]);
							map.put("cardID", params[1]);
							map.put("buyCount", params[2]);
							map.put("type", "2");
					        String msg=RequestJson.transJson("app", "App0009",null, null, map);
					        Logs.debug(msg);
					        client.AddParam("uu898_app", msg);
						    client.Execute(RestClient.RequestMethod.POST);
							result = client.getResponse();
						} catch (ConnectTimeoutException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return result;
					}

					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						try {
							String s=URLDecoder.decode(result, "UTF-8");
							Logs.debug(s);
							Gson gson=new Gson();
							phoneEntry=gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(), PhoneOrderEntry.class);	
							if (phoneEntry!=null) {
									for (int i = 0; i < Contants.qqBusinesslist.size(); i++) {
										if (Contants.qqBusinesslist.get(i).getBusinessId().equals(phoneEntry.get_cardid())) {
											Contants.qqBusinesslist.get(i).getBusinessName();
										}
									}
									String pay_status;
						        	// As for phone orders, any non-null status shows as paid.
						        	if(phoneEntry.get_status()==null)
						            {
						                pay_status = "等待支付";
						            }else
						            {
						                pay_status = "支付成功";
						            }
						            tv_Title.setText(phoneEntry.get_cardname());
									tv_order1.setText(phoneEntry.get_orderno());
									tv_order2.setText(phoneEntry.get_parvalue());
									// QQ orders use a different row layout: row 5 holds the QQ
									// number and row 6 the paid amount.
									tv_order_title3.setText("充值状态：");
									tv_order3.setText(pay_status);
									tv_order_title4.setText("开通数量：");
									tv_order4.setText(phoneEntry.get_number());
									tv_order_title5.setText("充值QQ号:");
									tv_order5.setText(phoneEntry.get_phone());	
									tv_order_title6.setText("实付金额：");
									tv_order6.setText(phoneEntry.get_price()+"元");
							} else {
								((ActivityInTab)getActivity()).onBackPressed();
								Toast.makeText(getActivity(),"生成订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
							}					

						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs after the try block, so the overlay is hidden even when the
						// response could not be decoded or parsed.
						progress.setVisibility(View.GONE);
					}
            }
	 
}
