/*
 * Binds a game account to this device. The user enters an ID and password, and a successful bind
 * appends the account to a list of bound accounts stored as JSON under the "Order" preference. The
 * click handler first refuses to go on when five accounts are already stored or a field is empty,
 * and only then starts GetBindTask, which posts the credentials with the device ID. On status "0"
 * the task checks for a duplicate user ID, records the server-to-local time difference, saves the
 * list and the new entry's index, and opens UU898Activity. The back link and the back key both
 * switch the host to its first tab.
 */
package com.jalsalia.more.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gamecoin.entity.TimeEntry;
import com.jalsalia.more.entity.MiLingEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class MLAddUser2Activity extends BaseActivity implements View.OnClickListener{
	public LinearLayout ll_back;
	public EditText et_user, et_pwd, et_uuid;
	public Button btn_add;
	public String userId;
	public String uuid;
	String userPwd;
	public TextView mian_tv;
	/**
	 * Reloaded from preferences on each add click and again after a successful bind, so it follows
	 * the stored state rather than this screen's history.
	 */
	private List<OrderEntry> orderList = new ArrayList<OrderEntry>();
	/**
	 * One entry object belongs to the activity. A successful bind fills it with the time
	 * difference, SSID and user ID, then appends it to the list.
	 */
	OrderEntry entry = new OrderEntry();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_add_fragment);
		init();
	}
	/**
	 * 初始化
	 */
	private void init() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		et_user = (EditText) findViewById(R.id.et_user);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_uuid = (EditText) findViewById(R.id.et_uuid);
		btn_add = (Button) findViewById(R.id.btn_add);
		mian_tv = (TextView) findViewById(R.id.tv_Title);
	
		btn_add.setOnClickListener(this);
		ll_back.setOnClickListener(this);	
		
		mian_tv.setText("绑定账号");
	}

	
	@Override
	public void onResume() {
		super.onResume();
		//对ll_back按钮进行控制
		Intent mIntent = getIntent();
		// A "uu898" flag hides the back link; any other value, or no flag at all, shows it.
		String  flag = mIntent.getStringExtra("flag");	
		if("uu898".equals(flag)){
			ll_back.setVisibility(View.GONE);
		}else{
			ll_back.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * onclick事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.ll_back:

			// Switches the host to its first tab and checks that tab's radio button before
			// closing. This relies on UU898Activity's static tabHost and radioGroup already being
			// set.
			UU898Activity.tabHost.setCurrentTab(0);
			RadioButton rb = (RadioButton) UU898Activity.radioGroup
					.getChildAt(0);
			rb.setChecked(true);
			finish();
			break;

		case R.id.btn_add:
			// Gson returns null for a null JSON string, so orderList is null when nothing is
			// stored. The check below reads the stored value first and calls size() only when that
			// value is not empty.
			orderList = new Gson().fromJson(
					SharedPreferencesUtil.getInstance(this).getValue("Order",
							null),
					new TypeToken<ArrayList<OrderEntry>>() {

					}.getType());
			// With five accounts stored the toast blocks the add; with four, the bind goes ahead.
			if (!RegExUtil.isNull(SharedPreferencesUtil
					.getInstance(this).getValue("Order", null))
					&& orderList.size() >= 5) {
				Toast.makeText(this, "最多添加5个账号！", Toast.LENGTH_SHORT).show();
			} else {
				
				userId = et_user.getText().toString().trim();
				userPwd = et_pwd.getText().toString().trim();
				// Both values are trimmed first, so an entry of only spaces becomes empty before
				// this check.
				if (RegExUtil.isNull(userId) || RegExUtil.isNull(userPwd)) {
					Toast.makeText(this, "账号或密码不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					new GetBindTask().execute(new String[]{""});
				
				}
			}
			break;
		}
	}
	

	

	// 拦截返回键，切回第一个标签页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is still passed to the superclass afterwards, so the default back handling runs
		// after the tab switch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			UU898Activity.tabHost.setCurrentTab(0);
			RadioButton rb = (RadioButton) UU898Activity.radioGroup
					.getChildAt(0);
			rb.setChecked(true);

		}
		return super.onKeyDown(keyCode, event);
	}

	

	/**
	 * 绑定任务
	 */
	class GetBindTask extends AsyncTask<String, String, String> {

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result means the request threw in doInBackground.
			if (result == null) {
				MobileApplication.getInstance().ShowToast("绑定失败！");
				return;
			}

			try {
				String msg = URLDecoder.decode(result, "UTF-8");
				Logs.debug("================BAND=================" + msg);
				Gson gson = new Gson();
				BaseEntity baseEntity = GsonHelper.getBaseEntity(msg);
				// The MiLingEntity is parsed before the status check, so a reply without data ends
				// in the catch below, which only prints the stack trace.
				MiLingEntity miLingEntity = gson.fromJson(baseEntity
						.getData().toString(), MiLingEntity.class);
				// Only status "0" counts as success here; the envelope is parsed a second time for
				// this check.
				if ("0".equals(GsonHelper.getBaseEntity(msg).getStatus())) {
					String SSID = SharedPreferencesUtil.getInstance(
							MLAddUser2Activity.this).getValue(Contants.KEY_SSID, "");
					
					//判断是否重复添加绑定
					orderList = new Gson().fromJson(
							SharedPreferencesUtil.getInstance(MLAddUser2Activity.this)
									.getValue("Order", null),
							new TypeToken<ArrayList<OrderEntry>>() {

							}.getType());

					// The catch around the loop covers a null orderList when nothing is stored,
					// and IsRepeat then stays false.
					boolean IsRepeat = false;
					try {
						for (int i = 0; i < orderList.size(); i++) {
							if (userId.equals(orderList.get(i).getUserid())) {
								IsRepeat = true;
							}
						}
					} catch (Exception e) {
					}
					if (!IsRepeat) {
						// 保存时间戳，获取时间差
						Contants.FWQ_TIME = miLingEntity.getCurrentTime();
						TimeEntry timeEntry = DateUtil.Compare(
								DateUtil.getNow2Date(),
								DateUtil.getTimeConvert(Contants.FWQ_TIME));
						Contants.TIME_MS = timeEntry.getMillisecond();
						Contants.TIME_SECONDS = timeEntry.getSec();
						SharedPreferencesUtil.getInstance(
								MLAddUser2Activity.this).setValue("TIME_sec",Contants.TIME_SECONDS+"");
						SharedPreferencesUtil.getInstance(
								MLAddUser2Activity.this).setValue("TIME_ms",Contants.TIME_MS+"");
						Logs.debug("存入本地！");
						
						// Needed when no list was stored, because Gson returned null for it.
						if (orderList == null) {
							orderList = new ArrayList<OrderEntry>();
						}
						// 服务器时间与本地的时间差
						entry.setDifferencesTime(Contants.TIME_MS);
						entry.setSsid(SSID);
						entry.setUserid(userId);
						orderList.add(entry);// 把entry对象加入到集合中
						// 保存当前绑定账号在列表中的位置
						Contants.BandUser = orderList.size() - 1;
						SharedPreferencesUtil.getInstance(
								MLAddUser2Activity.this).setValue("BandUser", Contants.BandUser);
						// 将orderlist存入本地
						SharedPreferencesUtil.getInstance(
								MLAddUser2Activity.this).setValue("Order", gson.toJson(orderList));
						MobileApplication.getInstance().ShowToast("绑定成功！");
						Logs.debug("----MLAddUser2Activity.this-----"+gson.toJson(orderList));
						// 绑定成功后标记列表不再为空
						Contants.IsEmptyList = false;
						SharedPreferencesUtil.getInstance(
								MLAddUser2Activity.this).setValues("IsEmptyList",Contants.IsEmptyList );
				
						Logs.debug("绑定成功！");
						startActivity(new Intent(MLAddUser2Activity.this, UU898Activity.class));					
						
					} else {
						MobileApplication.getInstance().ShowToast("该账号已经被绑定！");
					}
				
			} else {
				MobileApplication.getInstance().ShowToast("绑定失败！");

			}
		} catch (Exception e) {
			e.printStackTrace();
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {
			String msg = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> body = new HashMap<String, String>();

				// userId and userPwd come from fields set on the UI thread before execute. The
				// application's device ID is sent along with them.
				body.put("userID", userId);
				body.put("userPass", userPwd);
				body.put("UUID", ((MobileApplication) getApplication()).deviceId);

				String json = RequestJson.transJson("app", "App0040", null,
						null, body);
				client.AddParam("UU898_APP", json);
				client.Execute(RestClient.RequestMethod.POST);
				msg = client.getResponse();

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return msg;
		}

	}

}
