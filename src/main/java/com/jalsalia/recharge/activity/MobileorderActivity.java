/*
 * Shows a six-digit code as a grid of digit images for the account bound on this phone, and
 * refreshes it on a countdown. On resume, when logged in, IsMiLingTask asks the server (App0042)
 * whether the phone code is enabled. It then writes the result into the cached "Order" account
 * list and switches between the code panel and the bind prompt. When enabled, GetTimeTask
 * (App0044) computes the offset between local and server time, stores it in Contants and
 * preferences, and calls refesh, which registers this activity as the ProgressBarView's
 * IChangeTime listener. From changeTime, doChangeImage builds the code through SecureUtil and
 * animates it into the grid through handler1; the static Contants.BandUser index into the "Order"
 * list is shared by all these steps.
 */
package com.jalsalia.recharge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gamecoin.entity.TimeEntry;
import com.jalsalia.more.activity.MLAddUserActivity;
import com.jalsalia.more.activity.VerifyAccountActivity;
import com.jalsalia.more.entity.MiLingEntity;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.IChangeTime;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.ProgressBarView;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SecureUtil;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.ViewHolder;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 手机 密令
 */
public class MobileorderActivity extends BaseActivity implements
		View.OnClickListener, IChangeTime {
	/**
	 * Grid of six cells, each drawing one digit image supplied by adapter.
	 */
	public GridView gv_code;
	private TextView tv_band;
	private TextView tv_time;
	public Code_Adapter adapter;
	/**
	 * Replaced in initMainView by six copies of the zero image, so the grid shows 000000 until the
	 * first code is drawn.
	 */
	public int[] adapterList = {};
	/**
	 * Index i holds the drawable for digit i, so a parsed digit selects its image directly; the
	 * ten entries must stay in order 0 to 9.
	 */
	public int[] imageList = { R.drawable.code_0, R.drawable.code_1,
			R.drawable.code_2, R.drawable.code_3, R.drawable.code_4,
			R.drawable.code_5, R.drawable.code_6, R.drawable.code_7,
			R.drawable.code_8, R.drawable.code_9 };
	/**
	 * Loading overlay, shown in onResume unless UU898Activity.isSelfCheck is set, and hidden when
	 * IsMiLingTask finishes, whether it succeeds or throws.
	 */
	public LinearLayout progress;
	public BindEntity userEntity;
	public String uuid;
	public String userId;
	public ProgressBarView sampleView;
	private TextView check_timer;
	private TextView change_number;
	private TextView tv_Title;
	private LinearLayout ll_GoBind;
	/**
	 * Latest code string, also saved to preferences under "orderString"; doChangeImage sets it to
	 * "000000" when no bound account index is valid.
	 */
	public static String orderString;
	public static boolean isActivate = false;
	/**
	 * framelayout holds the code panel for a bound account and unframeLayout the bind prompt;
	 * every branch that sets one visible sets the other gone.
	 */
	private FrameLayout framelayout, unframeLayout;
	private ImageView btn_Message;
	private ImageView im_progress;
	private Button bnt_manage;
	private PopMenu popMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pop menu has a single customer-service item, and clicking it dismisses the menu
		// before opening the chat.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobileorder_activity);
		initMainView();
		popMenu = new PopMenu(this);
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popMenu.dismiss();
				clickPop(position);
			}
		});
	}

	private void clickPop(int position) {
		// The position is not consulted, so any item opens the same XNUtil chat with argument 0.
		XNUtil.startSimpleChat(MobileorderActivity.this, 0);
	}

	@Override
	public void initMainView() {

		ll_GoBind = (LinearLayout) findViewById(R.id.ll_GoBind);
		ll_GoBind.setOnClickListener(this);
		bnt_manage = (Button) findViewById(R.id.bnt_manage);
		bnt_manage.setOnClickListener(this);
		// Empty string when no user id has been saved.
		userId = SharedPreferencesUtil
				.getInstance(this)
				.getValue(Contants.KEY_USERID, "");
		uuid = ((MobileApplication) getApplication()).deviceId;

		gv_code = (GridView) findViewById(R.id.gv_code);
		tv_band = (TextView) findViewById(R.id.tv_band);
		tv_time = (TextView) findViewById(R.id.update_time);

		check_timer = (TextView) findViewById(R.id.check_timer);
		change_number = (TextView) findViewById(R.id.change_number);
		check_timer.setOnClickListener(this);
		change_number.setOnClickListener(this);

		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("UU密令");

		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		unframeLayout = (FrameLayout) findViewById(R.id.unframeLayout);

		// Six zero-digit resources as a placeholder until handler1 delivers real frames.
		adapterList = new int[] { imageList[0], imageList[0], imageList[0],
				imageList[0], imageList[0], imageList[0] };
		adapter = new Code_Adapter(this, adapterList);
		gv_code.setAdapter(adapter);

		sampleView = (ProgressBarView) findViewById(R.id.roundProgressBar);
		Logs.debug("初始化界面·······");
		progress = (LinearLayout) findViewById(R.id.progress);

		im_progress = (ImageView) findViewById(R.id.im_progress);
		Drawable ob = im_progress.getDrawable();
		// The cast requires im_progress's drawable to be an AnimationDrawable, or this throws
		// ClassCastException.
		AnimationDrawable anim = (AnimationDrawable) ob;
		// Stopping before starting restarts the animation from its first frame.
		anim.stop();
		anim.start();
		// peekDecorView returns null before the window's decor view exists, so the keyboard is
		// hidden only when there is a window token to pass.
		if (getWindow().peekDecorView() != null) {

			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

			inputmanger.hideSoftInputFromWindow(getWindow().peekDecorView()
					.getWindowToken(), 0);

		}
		btn_Message = (ImageView) findViewById(R.id.btn_Message);
		btn_Message.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The overlay stays up until IsMiLingTask's onPostExecute hides it.
		if (!UU898Activity.isSelfCheck) {
			progress.setVisibility(View.VISIBLE);
		}
		if (((MobileApplication) getApplication()).isLogin) {
			new IsMiLingTask().execute("");
			List<OrderEntry> orderList = new ArrayList<OrderEntry>();
			Gson gson = new Gson();
			// "Order" holds a JSON array of OrderEntry; with no stored value Gson returns null,
			// which the bound check below handles.
			orderList = gson.fromJson(SharedPreferencesUtil.getInstance(
					this).getValue("Order", null),
					new TypeToken<ArrayList<OrderEntry>>() {
					}.getType());
			// BandUser is stored as a string, with "-1" meaning no account chosen; a non-numeric
			// value makes parseInt throw.
			Contants.BandUser = Integer.parseInt(SharedPreferencesUtil
					.getInstance(this).getValue("BandUser", "-1"));
			// True only for an in-range index whose entry is flagged bound; e.g. BandUser 1 with a
			// one-entry list gives false.
			boolean isBind = orderList != null && Contants.BandUser >= 0
					&& Contants.BandUser < orderList.size()
					&& orderList.get(Contants.BandUser).isIsBind();
			// Offline, the panel is chosen from the cached flag; online, IsMiLingTask chooses it
			// when its response arrives.
			if (!CheckNet.isConnect(this)) {
				if (isBind) {
					unframeLayout.setVisibility(View.GONE);
					framelayout.setVisibility(View.VISIBLE);
					refesh();
				} else {
					unframeLayout.setVisibility(View.VISIBLE);
					framelayout.setVisibility(View.GONE);
				}
			}
			// && binds tighter than ||, so this reads isBind && ((this is MobileorderActivity &&
			// lastActivity names it) || (this is UU898SelfActivity && lastActivity names that)).
			// When it holds, lastUnlockTime is reset to 0, lastActivity is set to the coin
			// activity name, and the tab host jumps to tab 0 by clicking its first radio button.
			if (isBind
					&& (this
							.getClass()
							.getName()
							.equals("com.jalsalia.recharge.activity.MobileorderActivity")
							&& MobileApplication.lastActivity
									.equals("com.jalsalia.recharge.activity.MobileorderActivity") || this
							.getClass()
							.getName()
							.equals("com.jalsalia.self.activity.UU898SelfActivity")
							&& MobileApplication.lastActivity
									.equals("com.jalsalia.self.activity.UU898SelfActivity"))) {
				SharedPreferencesUtil.getInstance(this).setValue(
						"lastUnlockTime", 0);
				MobileApplication.lastActivity = "com.jalsalia.gamecoin.activity.JalsaLiaCoinActivity";
				UU898Activity.tabHost.setCurrentTab(0);
				RadioButton rb = (RadioButton) UU898Activity.radioGroup
						.getChildAt(0);
				rb.performClick();
			}
		}
	}

	@Override
	public void changeTime(int time, boolean isFirst) {
		// Pads single digits, e.g. time 5 shows "05秒后更新" and 12 shows "12秒后更新".
		if (time < 10)
			tv_time.setText("0" + time + "秒后更新");
		else
			tv_time.setText(time + "秒后更新");
		// The code is rebuilt on isFirst or on reaching 60 from another value; e.g. successive
		// calls 1, 60, 60 rebuild only at the first 60.
		if ((time == 60 && last_time != time) || isFirst)
			try {
				doChangeImage();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		last_time = time;
	}

	/**
	 * Previous countdown value; starts at 0, so a first call with 60 also rebuilds.
	 */
	private int last_time = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Message:// 消息菜单
			popMenu.showAsDropDown(v);
			break;
		case R.id.bnt_manage:// 账号管理
			MobclickAgent.onEvent(this, "milingAccountEvent");
			startActivity(new Intent(this, MLAddUserActivity.class));
			break;
		case R.id.check_timer:// 校准时间
			MobclickAgent.onEvent(this, "milingCheckTimeEvent");
			if (CheckNet.isConnect(this)) {
				// The toast appears when the task starts, not after the server time has been
				// applied.
				new GetTimeTask().execute();
				Toast.makeText(this, "校准成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "网络链接失败，请检查网络！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.change_number:// 更换绑定账号
			startActivity(new Intent(this, VerifyAccountActivity.class));
			break;
		case R.id.ll_GoBind:// 去绑定
			MobclickAgent.onEvent(this, "milingBindEvent");
			startActivity(new Intent(MobileorderActivity.this,
					VerifyAccountActivity.class));
			// Finishing here means returning from VerifyAccountActivity recreates this screen
			// rather than resuming it.
			finish();
			break;
		}
	}

	/**
	 * 用于刷新密令组件以及 密令
	 * 
	 * @throws ParseException
	 */
	public void doChangeImage() throws ParseException {
		// Falls back to "000000" below when the "Order" list has no entry at BandUser.
		orderString = SecureUtil.getSecureCode(getApplicationContext());
		List<OrderEntry> orderList = new ArrayList<OrderEntry>();
		Gson gson = new Gson();
		orderList = gson
				.fromJson(SharedPreferencesUtil.getInstance(this).getValue(
						"Order", null),
						new TypeToken<ArrayList<OrderEntry>>() {
						}.getType());
		Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(
				this).getValue("BandUser", "-1"));
		if (orderList != null && Contants.BandUser >= 0
				&& Contants.BandUser < orderList.size())
			tv_band.setText("绑定账号：" + orderList.get(Contants.BandUser).getUserid());
		else
			orderString = "000000";
		SharedPreferencesUtil.getInstance(getApplicationContext()).setValue(
				"orderString", orderString);

		// 先逐帧显示随机数字，最后一帧显示真实密令
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					// orderString must hold at least six digit characters; substring or parseInt
					// would otherwise throw, and only InterruptedException is caught here.
					String code1 = orderString.substring(0, 1);
					String code2 = orderString.substring(1, 2);
					String code3 = orderString.substring(2, 3);
					String code4 = orderString.substring(3, 4);
					String code5 = orderString.substring(4, 5);
					String code6 = orderString.substring(5, 6);
					ArrayList<int[]> adapterList = new ArrayList<int[]>();
					// (int)(Math.random() * 10) lies in 0..9, so every random frame indexes a
					// valid image; the String round-trip returns the same int.
					adapterList.add(new int[] {
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))] });
					adapterList.add(new int[] {
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))] });
					adapterList.add(new int[] {
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))] });
					adapterList.add(new int[] {
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))] });
					adapterList.add(new int[] {
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))],
							imageList[Integer
									.parseInt(String.valueOf((int) (Math
											.random() * 10)))] });
					// The sixth frame maps each code character to its digit image, e.g. "417205"
					// selects images 4, 1, 7, 2, 0, 5.
					adapterList.add(new int[] { imageList[Integer
							.parseInt(String.valueOf(code1))],
							imageList[Integer
									.parseInt(String.valueOf(code2))],
							imageList[Integer
									.parseInt(String.valueOf(code3))],
							imageList[Integer
									.parseInt(String.valueOf(code4))],
							imageList[Integer
									.parseInt(String.valueOf(code5))],
							imageList[Integer
									.parseInt(String.valueOf(code6))] });
					// Frames go out 100 ms apart, so the real code replaces the random ones about
					// 500 ms after the first frame.
					for (int i = 0; i < 6; ++i) {
						Message msg = new Message();
						msg.what = i;
						msg.obj = adapterList.get(i);
						handler1.sendMessage(msg);
						sleep(100);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * 更新组件进度条
	 */
	public void refesh() {
		sampleView.setFirst(true);
		sampleView.setIchangeTime(this);
	}

	/**
	 * 更新密令的handler
	 */
	final Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			adapter.imageList = (int[]) msg.obj;
			adapter.notifyDataSetChanged();
		}
	};

	private List<OrderEntry> orderList = new ArrayList<OrderEntry>();

	/**
	 * Posts an App0042 request with the saved SSID and the device id; doInBackground returns the
	 * raw response, or null after any exception.
	 */
	class IsMiLingTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String tempString = null;
			Contants.SSID = SharedPreferencesUtil.getInstance(MobileorderActivity.this)
					.getValue(Contants.KEY_SSID, null);
			// An empty SSID is only logged; the request is still sent with it.
			if (RegExUtil.isNull(Contants.SSID))
				Logs.debug("SSID为空！！！" + Contants.SSID);

			try {
				RestClient client = new RestClient(Contants.BASE_URL);

				HashMap<String, String> values = new HashMap<String, String>();
				values.put(Contants.SSID_KEY, Contants.SSID);
				values.put("uuid", ((MobileApplication) getApplication()).deviceId);
				String jsonString = RequestJson.transJson("app", "App0042",
						null, null, values);
				client.AddParam("UU898_APP", jsonString);
				client.Execute(RestClient.RequestMethod.POST);
				tempString = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return tempString;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {
				String content = "";
				// A null result makes decode throw, which the catch below handles by hiding the
				// overlay.
				content = URLDecoder.decode(result, "UTF-8");

				Logs.debug(content);

				Gson gson = new Gson();
				String data = GsonHelper.getBaseEntity(content).getData()
						.toString();
				MiLingEntity miLingEntity = gson.fromJson(data,
						MiLingEntity.class);

				// BandUser and "Order" are read again here rather than taken from onResume's
				// values.
				Contants.BandUser = Integer.parseInt(SharedPreferencesUtil
						.getInstance(MobileorderActivity.this).getValue("BandUser", "-1"));
				List<OrderEntry> entrys = gson.fromJson(SharedPreferencesUtil.getInstance(
						MobileorderActivity.this).getValue("Order", null),
						new TypeToken<ArrayList<OrderEntry>>() {
						}.getType());
				boolean hasEntry = entrys != null && Contants.BandUser >= 0
						&& Contants.BandUser < entrys.size();
				progress.setVisibility(View.GONE);
				// "1" means enabled. When a cached entry exists at the BandUser index, the bind
				// flag is written into it and the list is saved back to "Order". Only the enabled branch
				// starts time calibration.
				if ("1".equals(miLingEntity.getIsOpenMobileOrder())) {
					Logs.debug("本手机已开通");
					if (hasEntry)
						entrys.get(Contants.BandUser).setIsBind(true);
					unframeLayout.setVisibility(View.GONE);
					framelayout.setVisibility(View.VISIBLE);
					new GetTimeTask().execute();
				} else {
					Logs.debug("未开通手机密令");
					Logs.debug("orderList:" + orderList);
					if (hasEntry)
						entrys.get(Contants.BandUser).setIsBind(false);
					unframeLayout.setVisibility(View.VISIBLE);
					framelayout.setVisibility(View.GONE);
				}

				if (hasEntry)
					SharedPreferencesUtil.getInstance(MobileorderActivity.this).setValue(
							"Order", new Gson().toJson(entrys));

			} catch (Exception e) {
				e.printStackTrace();
				progress.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Posts an App0044 request with no values; onPostExecute turns the server's current time into
	 * an offset from local time.
	 */
	class GetTimeTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String tempString = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);

				HashMap<String, String> values = new HashMap<String, String>();

				String jsonString = RequestJson.transJson("app", "App0044",
						null, null, values);
				Logs.debug(jsonString);
				client.AddParam("UU898_APP", jsonString);
				client.Execute(RestClient.RequestMethod.POST);
				tempString = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return tempString;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {
				String content = "";
				Log.v("ddddddddd", "GetTimeTask");
				content = URLDecoder.decode(result, "UTF-8");
				Logs.debug("时间校准：" + content);
				TimeEntry temp = new TimeEntry();
				Gson gson = new Gson();
				MiLingEntity miLingEntity = gson.fromJson(
						GsonHelper.getBaseEntity(content).getData().toString(),
						MiLingEntity.class);
				Contants.FWQ_TIME = miLingEntity.getCurrentTime();
				Log.v("ddddddddd", DateUtil.getTimeConvert(Contants.FWQ_TIME));
				// DateUtil.Compare takes local now first and the converted server time second; its
				// milliseconds and seconds are kept in Contants and saved as "TIME_ms" and
				// "TIME_sec".
				temp = DateUtil.Compare(DateUtil.getNow2Date(),
						DateUtil.getTimeConvert(Contants.FWQ_TIME));
				Contants.TIME_MS = temp.getMillisecond();
				Contants.TIME_SECONDS = temp.getSec();

				SharedPreferencesUtil.getInstance(MobileorderActivity.this)
						.setValue("TIME_sec",
								Contants.TIME_SECONDS + "");
				SharedPreferencesUtil.getInstance(MobileorderActivity.this)
						.setValue("TIME_ms", Contants.TIME_MS + "");
				// Restarts the countdown only after the new offset is stored.
				refesh();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One grid cell per entry of imageList; handler1 replaces the whole array and calls
	 * notifyDataSetChanged rather than editing cells.
	 */
	class Code_Adapter extends BaseAdapter {
		public LayoutInflater layoutInflater;
		public int[] imageList;

		public Code_Adapter(Context context, int[] imageList) {
			this.imageList = imageList;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return imageList.length;
		}

		@Override
		public Object getItem(int position) {
			// Items are identified only by position; callers get the index, not the drawable id.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates a cell only when none is recycled; a recycled cell's ViewHolder comes back
			// from its tag, so findViewById runs once per cell.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.code_gv_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.iv_code = (ImageView) convertView
						.findViewById(R.id.code_gv_item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Sets the digit as the ImageView's background resource, which the grid redraws
			// whenever the array is swapped.
			viewHolder.iv_code.setBackgroundResource(imageList[position]);
			return convertView;
		}
	}

	/**
	 * Holder of four string fields with getters and setters, used here only as the type of the
	 * userEntity field.
	 */
	public class BindEntity {
		private String CurrentTime, Status, state, time;

		public String getCurrentTime() {
			return CurrentTime;
		}

		public void setCurrentTime(String currentTime) {
			CurrentTime = currentTime;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

	}

	private String preTime = "";

}
