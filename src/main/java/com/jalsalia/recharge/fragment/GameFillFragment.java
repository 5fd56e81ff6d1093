/*
 * Runs a game point-card top-up form. Picking a game in a list fragment calls back into onNext,
 * which loads that game's denominations and areas in the background; picking an area loads its
 * servers, and picking a denomination decides whether an area and a server are required. Submit
 * checks the fields, then sends the user to login or gesture-lock screens. The static isClick
 * marks an order waiting for login, so onResume or onActivityResult can run GetGameFeeTask later.
 * The fields gameID, point, areaID, serverID and IsAreaAndServer hold the current choices, and
 * each earlier choice resets the ones that depend on it.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.ParVal;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.gamecoin.fragment.GCGameListFragment;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.recharge.activity.RechargeOrderActivity;
import com.jalsalia.recharge.entity.GameOrderEntry;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.WheelView;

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
 * Receives taps from its own buttons through View.OnClickListener, and the game picked in
 * GCGameListFragment through INavOnClick.
 */
public class GameFillFragment extends Fragment  implements View.OnClickListener,INavOnClick {
	public Button btn_gamesubmit;
	public Button txt_gamemoney;
	public Button txt_gamezone;
	public Button txt_gameservice;
	public EditText txt_phonenum;
	public Button txt_gamename;
	private FrameLayout btn_game;
	public LinearLayout progress;
	private ImageView im_progress;
	/**
	 * Order returned by a successful GetGameFeeTask and passed on to RechargeOrderActivity.
	 */
	private GameOrderEntry entry;
	
	/**
	 * Denominations for the chosen game, filled by GetCardParamsTask; the denomination button
	 * stays disabled while this is empty.
	 */
	private ArrayList<ParVal> parvalList = new ArrayList<ParVal>();
	/**
	 * Areas for the chosen game, filled by GetCardParamsTask only when at least one denomination
	 * exists.
	 */
	private  ArrayList< AreaEntry> areaList = new ArrayList< AreaEntry>();;
	/**
	 * Servers for the chosen area; GetServerParamsTask replaces the whole list rather than adding
	 * to it.
	 */
	private  ArrayList< ServerEntry> serverList = new ArrayList< ServerEntry>();;
	
	private String areaID = null;
	/**
	 * Zero means no server chosen, and doOrder rejects it when areas are required.
	 */
	private Integer serverID = 0;
	private String point = null;
	private String gameID = null;
	/**
	 * Compared only against "True"; any other value hides the area and server buttons and skips
	 * their checks.
	 */
	private String IsAreaAndServer = null;
	private String account = null;
	private GCGameListFragment fragment = null;
	/**
	 * Static, so it belongs to no single instance: true means the user was sent to log in with an
	 * order still to be placed.
	 */
	public static boolean isClick = false;
	
	/**
	 * Kept beside the progress view's state so initMainView can show the spinner again if the view
	 * is rebuilt while a task is running.
	 */
	private boolean isShow = false;
	/**
	 * Volatile because the Timer thread clears it while the UI thread reads it.
	 */
	public volatile boolean flag = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.r_game_fragment, container, false);
		 initMainView(rootView);
		 return rootView;
	}
	
	private void initMainView(View rootView)
	{
		
		
		btn_gamesubmit = (Button)rootView.findViewById(R.id.btn_gamesubmit);
		btn_gamesubmit.setOnClickListener(this);
		
		txt_gamename = (Button)rootView.findViewById(R.id.txt_gamename);
		txt_gamename.setOnClickListener(this);
		btn_game=(FrameLayout)rootView.findViewById(R.id.btn_game);
		
		txt_gamemoney = (Button)rootView.findViewById(R.id.txt_gamemoney);
		txt_gamemoney.setOnClickListener(this);
		
		txt_gamezone = (Button)rootView.findViewById(R.id.txt_gamezone);
		txt_gamezone.setOnClickListener(this);
		
		txt_gameservice = (Button)rootView.findViewById(R.id.txt_gameservice);
		txt_gameservice.setOnClickListener(this);
		
		txt_phonenum = (EditText)rootView.findViewById(R.id.txt_phonenum);
		
		progress = (LinearLayout)rootView.findViewById(R.id.progress);
		im_progress = (ImageView)rootView.findViewById(R.id.im_progress);
		// The image in the layout must hold an AnimationDrawable, or the cast throws. Stopping
		// before starting makes the animation play again from its first frame.
		Drawable ob = im_progress.getDrawable();
		AnimationDrawable anim =(AnimationDrawable)ob;
		anim.stop();
		anim.start();
		
		// Greyed out and not clickable until GetCardParamsTask finds at least one denomination.
		txt_gamemoney.setBackgroundResource(R.drawable.spinner_normal_gary);
		txt_gamemoney.setClickable(false);
		
		// Brings back the spinner for a task that is still running when the view is created again.
		if(isShow){
			progress.setVisibility(View.VISIBLE);
		}else{
			progress.setVisibility(View.GONE);
		}
		
		

	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 matches the startActivityForResult call in CheckPayPwdTask. The order is
		// sent only if the user is logged in and an order is pending.
		if (resultCode == Activity.RESULT_OK && requestCode == 2
				&& ((MobileApplication) getActivity().getApplication()).isLogin && isClick)
		{
			// The argument order must match the indices read in GetGameFeeTask.doInBackground: 0
			// game, 1 point, 2 area, 3 server, 4 account, 5 area flag. If no server was chosen,
			// serverID + "" sends "0".
			new GetGameFeeTask().execute(
					gameID,
					point,
					areaID,
					serverID + "",
					account,IsAreaAndServer
					);
			Logs.debug("游戏充值");
			// Clearing the flag stops onResume from placing the same order a second time.
			isClick = false;
		}
	}



	@Override
	public void onResume()
	{
		super.onResume();
		// Places the pending order when the user comes back from the login screen now logged in.
		if (((MobileApplication) getActivity().getApplication()).isLogin && isClick)
		{
			new GetGameFeeTask().execute(
					gameID,
					point,
					areaID,
					serverID + "",
					account,
					IsAreaAndServer
					);
			Logs.debug("游戏充值");
			isClick = false;
		}
	}

	/**
	 * Checks run in a fixed order: game, denomination, then area and server only when the
	 * denomination needs them, then account. The first one that fails shows a toast and stops. For
	 * example, a chosen game with point "100" and IsAreaAndServer "False" goes straight to the
	 * account check.
	 */
	private void doOrder()
	{
		account = txt_phonenum.getText().toString();
		
		if(RegExUtil.isNull(gameID)){
			Toast.makeText(getActivity(), "游戏名称不能为空！", Toast.LENGTH_SHORT).show();
		}
		else if(RegExUtil.isNull(point)){
			Toast.makeText(getActivity(), "充值面额不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			// point is only ever set together with IsAreaAndServer in afterSelectMoney, so once
			// point passes its check this field has been set.
			if(IsAreaAndServer.equals("True")){
				if(RegExUtil.isNull(areaID)){
					Toast.makeText(getActivity(), "游戏区不能为空！", Toast.LENGTH_SHORT).show();
					return;
				}
				if(serverID==0){
					Toast.makeText(getActivity(), "游戏服不能为空！", Toast.LENGTH_SHORT).show();
					return;
				}
				
			}
			if(RegExUtil.isNull(account)){
				Toast.makeText(getActivity(), "游戏账号不能为空！", Toast.LENGTH_SHORT).show();
			}
			
			else if (!((MobileApplication)getActivity().getApplication()).isLogin)
			{
				  // The order is not sent here; isClick lets onResume or onActivityResult send it
				  // after login.
				  startActivity(new Intent(getActivity(), OtherActivity.class).putExtra("checkType", "gameCharge").putExtra("selfstate", 1));
				  isClick = true;
			 }
			 else
			 {
				 // A logged-in user goes to the unlock screen if a gesture pattern is saved;
				 // otherwise any lock is cleared and a new pattern is created. Both screens get
				 // checkType "gameCharge", and this method itself sends nothing.
				 if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists())
				 {
					 Intent intent = new Intent();
					 intent.setClass(getActivity(), UnlockGesturePasswordActivity.class);
					 intent.putExtra("checkType", "gameCharge");
					 startActivity(intent);
				 }
				 else
				 {
					 MobileApplication.getInstance().getLockPatternUtils().clearLock();
					 Intent intent = new Intent();
					 intent.setClass(getActivity(), CreateGesturePasswordActivity.class);
					 intent.putExtra("checkType", "gameCharge");
					 startActivity(intent);
				 }
			 }
			
			
		}
		
	}


	/**
	 * Sends the order request and, depending on the status, opens the order screen or offers a
	 * top-up dialog.
	 */
	class GetGameFeeTask extends AsyncTask<String,String,String>{



		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// isShow is set along with the visible spinner so a rebuilt view shows it too.
			isShow = true;
			progress.setVisibility(View.VISIBLE);
		}



		@Override
		protected String doInBackground(String... params)
		{
			String result = null;
			try
			{
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				//gameID,point,areaID,serverID,account,buyCount,isAreaServer
				map.put("gameID", params[0]);
				map.put("point", params[1]);
				map.put("areaID", params[2]);
				map.put("serverID", params[3]);
				map.put("account", params[4]);
				// Always asks for a quantity of one.
				map.put("buyCount", "1");
				map.put("isAreaServer", params[5]);
				
				// The map is wrapped into one JSON message by RequestJson with a command code and
				// posted as a single form parameter; the reply comes back as a raw string.
				String msg = RequestJson.transJson("app","app0012",null,null,map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			}
			catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{				
				// A null result from a failed request throws here and ends in the catch's toast.
				String result_constance = java.net.URLDecoder.decode(result,"UTF-8");
				Logs.debug(result_constance);
				String statuts = GsonHelper.getBaseEntity(result_constance).getStatus().toString();
				
				// Status "0": the data becomes a GameOrderEntry, which is passed to the order
				// screen with order set to 1.
				if(statuts.equals("0")){
					Gson gson = new Gson();
					
					entry = gson.fromJson(GsonHelper.getBaseEntity(result_constance).getData().toString(), GameOrderEntry.class);
					if(entry !=null){
						Intent intent = new Intent();
						intent.setClass(getActivity(), RechargeOrderActivity.class);
						intent.putExtra("order", 1);
						intent.putExtra("entry", entry);
						startActivity(intent);
					}else{
						Toast.makeText(getActivity(), "生成订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
					}
				}else if(statuts.equals("-1")){
					JSONObject jobj =new JSONObject(GsonHelper.getBaseEntity(result_constance).getData().toString());
					if(jobj!=null&&jobj.has("price")){
						String needMoney=jobj.getString("price");
						Contants.topUpDefaultValue = Double.parseDouble(needMoney);
					}
					new AlertDialog.Builder(getActivity(),3)
					.setMessage(GsonHelper.getBaseEntity(result_constance).getMessage().toString())
					.setPositiveButton(getResources().getString(R.string.maskrecharge), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							new CheckPayPwdTask().execute("");
						}
					}).setNegativeButton(getResources().getString(R.string.waitrecharge), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
						}
					}).show();
				}else{
					Toast.makeText(getActivity(), "生成订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e)
			{
			// The toast is skipped when the fragment has no activity or the activity is finishing.
			if(getActivity() != null && !getActivity().isFinishing())
				Toast.makeText(getActivity(), "生成订单失败！请稍后重试！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			// Runs after both success and failure, so the spinner is always hidden.
			progress.setVisibility(View.GONE);
			isShow = false;
		}
		
	}
	
	
	/**
	 * Loads the chosen game's denominations and areas and turns on the denomination button.
	 */
	class GetCardParamsTask extends AsyncTask<String,String,String>{


		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try {
				// Areas are cleared first so a failed or empty reply leaves no areas from the
				// previous game.
				areaList.clear();
				String result_constance = java.net.URLDecoder.decode(result,"UTF-8");
				Logs.debug(result_constance);
				
				String data = GsonHelper.getBaseEntity(result_constance).getData().toString();
				
				// Empty data leaves both lists empty and the denomination button disabled.
				if(!data.equals("")){
					JSONObject obj = JSONHelper.str2json(data);
					
					JSONArray parValArray = obj.getJSONArray("parVal");
					
					// Areas are read only when there is at least one denomination. A missing key
					// throws JSONException, which skips the rest and leaves the lists partly
					// filled.
					if(parValArray.length()>0){
						parvalList.clear();	
						
						for(int i=0;i<parValArray.length();i++){
							ParVal parVal = new ParVal();
							JSONObject tmp = (JSONObject)parValArray.get(i);
							// String.valueOf accepts numbers or strings from the JSON, so for
							// example 100 becomes "100".
							parVal.setPoint(String.valueOf(tmp.get("point")));
							parVal.setMarketPrice(String.valueOf(tmp.get("marketPrice")));
							parVal.setIsAreaAndServer(String.valueOf(tmp.get("IsAreaAndServer")));
							parvalList.add(parVal);
						}
						
						
						JSONArray areaArray = obj.getJSONArray("Area");
						for(int i=0;i<areaArray.length();i++){
							JSONObject atmp = (JSONObject)areaArray.get(i);
							AreaEntry entry = new AreaEntry();
							entry.setID(atmp.getString("ID"));
							entry.setName(atmp.getString("name"));
							areaList.add(entry);
						}
						txt_gamemoney.setBackgroundResource(R.drawable.spinner_selector);
						txt_gamemoney.setClickable(true);
					}else{
						Toast.makeText(getActivity(), "暂无点卡充值面额！", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Labels are reset whatever happened, because any earlier denomination, area or server
			// no longer applies to this game.
			txt_gamemoney.setText("请选择充值面额");
			txt_gamezone.setText("选择游戏区");
			txt_gameservice.setText("请选择游戏服");
			
			progress.setVisibility(View.GONE);
			isShow = false;
		}



		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
			isShow = true;
		}



		@Override
		protected String doInBackground(String... params)
		{
			String result = null;
			try
			{
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, "YOUR_SSID");
				map.put("gameID", params[0]);
				// Same request form as GetGameFeeTask, with the game ID as the only parameter.
				String msg = RequestJson.transJson("app","App0011",null,null,map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			}
			catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_gamesubmit:
				// Ignore repeated taps within two seconds
				if(flag==false){
					flag=true;
					// A new Timer thread for each accepted tap clears the flag after 2000 ms, then
					// cancels itself so the thread ends.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {  
				        @Override  
				        public void run() {  
				        	flag=false;
				        	timer.cancel();
				        }  
					}, 2000L);  
					// An expired session sets the global timeout flag and leaves the switch before
					// doOrder. This break also skips the analytics event below.
					if(((MobileApplication) getActivity().getApplication()).isOuttime()){
						Contants.ISOUT_TIME = true;
						Toast.makeText(getActivity(), "您的账号已失效，请重新登录！", Toast.LENGTH_SHORT).show();
						break;
					}
					doOrder();
				}else{
					Toast.makeText(getActivity(), "请勿频繁操作！", 0).show();
				}
				// The analytics event is recorded for each tap that gets this far, including ones
				// refused as too frequent.
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "充点卡");
				MobclickAgent.onEvent(getActivity(), "rechargeEvent", map);
				break;
			case R.id.txt_gamename:
				// The list fragment gets this fragment as its INavOnClick, so the chosen game
				// comes back through onNext(int, Object).
				fragment = new GCGameListFragment(this);
				Bundle args = new Bundle();
				args.putInt("state", 0);
				fragment.setArguments(args);
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				// The list is placed into the btn_game container, which is made visible; onNext
				// hides it again. The back stack entry lets Back remove it, and
				// commitAllowingStateLoss allows the commit even after state has been saved.
				ft.add(R.id.btn_game, fragment);
				ft.addToBackStack(null);
				ft.commitAllowingStateLoss();
				btn_game.setVisibility(View.VISIBLE);
				break;
				
			case R.id.txt_gamemoney:
				
				if(parvalList.size()>0){
					selectMoney();
				}else{
					Toast.makeText(getActivity(), "暂无点卡充值面额！", Toast.LENGTH_SHORT).show();
				}
				
				break;
				
			case R.id.txt_gamezone:
				if(areaList.size()>0){
					selectArea();
				}else{
					Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.txt_gameservice:
				if(serverList.size()>0){
					selectService();
				}else{
					Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
				}
				break;
				
		}

	}
	
	
	/**
	 * Shows the denominations in a wheel dialog; both the wheel listener and the confirm button
	 * pass the choice to afterSelectMoney.
	 */
	private void selectMoney(){
		
		
		List<String> names = new ArrayList<String>();
		for(ParVal dataType : parvalList){
	          // The label is the market price before its first dot, so "50.00" becomes "50"; split
	          // takes a regex, so the dot is written in a bracket.
	          names.add(dataType.getMarketPrice().split("[.]")[0]);
	        }
		View outerView ;
		
				outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null); 
			WheelView wv = (WheelView)outerView.findViewById(R.id.wheel_view_wv);
			wv.setOffset(1);
			wv.setItems(names);
			wv.setSeletion(0);
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					afterSelectMoney(selectedIndex-1);
				}
			});
			
			new AlertDialog.Builder(getActivity()).setTitle("请选择面额")
            .setView(outerView)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {                            
                            int selectedIndex = wv.getSeletedIndex();
                            afterSelectMoney(selectedIndex);
                     }
            })
            .show();
		
	}
	
	/**
	 * Only the upper bound is checked before the list is read.
	 */
	private void afterSelectMoney(int position){
		if(position<parvalList.size() ){
			txt_gamemoney.setText(parvalList.get(position).getMarketPrice());
			point = parvalList.get(position).getPoint();
			
			IsAreaAndServer = parvalList.get(position).getIsAreaAndServer();
			// Area and server buttons are shown only for denominations that need them.
			if(!IsAreaAndServer.equals("True")){
				txt_gamezone.setVisibility(View.GONE);
				txt_gameservice.setVisibility(View.GONE);
			}else{
				txt_gamezone.setVisibility(View.VISIBLE);
				txt_gameservice.setVisibility(View.VISIBLE);
			}
			
			// The area and server are cleared because a new denomination can change whether they
			// are needed.
			areaID = null;
			serverID = 0;
			txt_gamezone.setText("选择游戏区");
			txt_gameservice.setText("请选择游戏服");
		}
	}
	
	/**
	 * Same wheel dialog as selectMoney, over area names.
	 */
	private void selectArea(){
		List<String> names = new ArrayList<String>();
		for(AreaEntry dataType : areaList){
	          names.add(dataType.getName());
	        }
		View outerView ;
		
				outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null); 
			WheelView wv = (WheelView)outerView.findViewById(R.id.wheel_view_wv);
			wv.setOffset(1);
			wv.setItems(names);
			wv.setSeletion(0);
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					afterSelectArea(selectedIndex-1);
				}
			});
			
			new AlertDialog.Builder(getActivity()).setTitle("选择游戏区")
            .setView(outerView)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                    	 int selectedIndex = wv.getSeletedIndex();
                    	 afterSelectArea(selectedIndex);
                     }
            })
            .show();
	}
	
	/**
	 * Negative or out-of-range positions do nothing.
	 */
	private void afterSelectArea(int position){
		
		if(areaList!=null && position>=0 && position<areaList.size() ){
			txt_gamezone.setText(areaList.get(position).getName());
			areaID = areaList.get(position).getID();
			
			// Old servers are dropped at once so the server button shows no data until the new
			// list arrives.
			serverList.clear();
			
			 new GetServerParamsTask().execute(areaID);
		}
		
	}
	
	/**
	 * Same wheel dialog as selectMoney, over server names.
	 */
	private void selectService(){
		List<String> names = new ArrayList<String>();
		for(ServerEntry dataType : serverList){
	          names.add(dataType.getName());
	        }
		View outerView ;
		
				outerView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null); 
			WheelView wv = (WheelView)outerView.findViewById(R.id.wheel_view_wv);
			wv.setOffset(1);
			wv.setItems(names);
			wv.setSeletion(0);
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					afterSelectService(selectedIndex-1);
				}
			});
			
			new AlertDialog.Builder(getActivity()).setTitle("选择游戏服")
            .setView(outerView)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {                            
                            int selectedIndex = wv.getSeletedIndex();
                            afterSelectService(selectedIndex);
                     }
            })
            .show();
	}
	
	/**
	 * Accepts only positions inside serverList; serverID comes from the chosen entry.
	 */
	private void afterSelectService(int position){
		if(position<serverList.size() && position>=0 ){
			txt_gameservice.setText(serverList.get(position).getName());
			serverID = serverList.get(position).getID();
		}
	}
	
	/**
	 * Fetches the servers for one area ID and replaces serverList with them.
	 */
	class GetServerParamsTask extends AsyncTask<String,String,String>{



		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
			isShow = true;
		}



		@Override
		protected String doInBackground(String... params)
		{
			String result = null;
			try
			{
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, "YOUR_SSID");
				map.put("id", params[0]);
				String msg = RequestJson.transJson("app","App0005",null,null,map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			}
			catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				String result_constance = java.net.URLDecoder.decode(result,"UTF-8");
				Logs.debug("显示游戏服的数据："+result_constance);
				Gson gson = new Gson();
				// Gson reads the data as a list of ServerEntry. On an exception, serverList stays
				// as afterSelectArea left it, which is empty.
				serverList = gson.fromJson(GsonHelper.getBaseEntity(result_constance).getData().toString(), new TypeToken< List<ServerEntry> >(){}.getType());
				// A null parse becomes an empty list so the size checks in onClick still work.
				if(serverList == null){
					serverList = new ArrayList<ServerEntry>();
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			txt_gameservice.setText("请选择游戏服");
			// Reset so a server from the previous area cannot be sent.
			serverID=0;
			progress.setVisibility(View.GONE);
			isShow = false;
		}
		
	}
	
	/**
	 * Not used here; only the version with an entry carries a choice.
	 */
	@Override
	public void onNext(int state)
	{
	
	}

	/**
	 * entry must be a GameEntry, or the cast throws.
	 */
	@Override
	public void onNext(int state, Object entry)
	{
		txt_gamename.setText(((GameEntry)entry).getName());
		btn_game.setVisibility(View.GONE);
		
		gameID =((GameEntry)entry).getID();
		
		// Choices from the previous game are cleared before its denominations and areas are
		// loaded.
		point = null;
		serverID = 0;
		
		parvalList.clear();
		areaList.clear();
		serverList.clear();
		
		new GetCardParamsTask().execute(gameID);
		
	}

	/**
	 * Sends a request with only the session key and uses the reply to choose the next screen.
	 */
	class CheckPayPwdTask extends AsyncTask<String,String,String>{


		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			String result = null;
			try
			{
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				String msg = RequestJson.transJson("app","App0030",null,null,map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			}
			catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				String result_constance = java.net.URLDecoder.decode(result,"UTF-8");
				Logs.debug("支付结果："+result_constance);
				// A failed request lands in the catch below, which tells the user.
				
				String statuts=GsonHelper.getBaseEntity(result_constance).getStatus().toString();
				String data = GsonHelper.getBaseEntity(result_constance).getData().toString();
				
				// Empty data does nothing, without a toast.
				if(!data.equals("")){
					JSONObject jo = JSONHelper.str2json(data);
					String isWanShan = String.valueOf(jo.get("IsWanShan"));
					// Status "0" with IsWanShan "False" sends the user to complete their profile.
					// Any other case sets the default-value flag and opens the screen for request
					// code 2, whose RESULT_OK returns to onActivityResult.
					if(statuts.equals("0")&&isWanShan.equals("False")){
						startActivity(new Intent(getActivity(), ImproveDataActivity.class).putExtra("checkType", "phoneCharge"));
					}else{
						Contants.hasDefaultValue=true;
						Intent intent = new Intent(getActivity(), OtherActivity.class).putExtra("selfstate", 20);
						intent.putExtra("checkType", "gameCharge");
						startActivityForResult(intent, 2);
					}
				}
			}
			catch (Exception e)
			{
				if(getActivity() != null && !getActivity().isFinishing())
					Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Does nothing until a game list has been opened, because fragment is null until then.
	 */
	public void resetListSide(){
		if(fragment!=null){
			fragment.resetListSide();
		}
	}
	
}
