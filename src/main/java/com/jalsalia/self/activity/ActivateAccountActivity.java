/*
 * Lets a user activate an account by requesting a verification code from the server, typing it and
 * submitting it, then stores the resulting login and routes to gesture-password setup. onClick
 * drives the flow: the acquire button runs GetVerificationCodeTask, whose reply stores the
 * expected code in Contants.keyCode and restarts the 60-second timer. The submit button compares
 * the typed code with that value and runs GetActivateTask, which on success chains
 * GetUserInfoTask. The tasks share this activity's fields (sendCount, IsClick, st_activate,
 * orderList) and global state in Contants and MobileApplication. orderList is loaded from the
 * "Order" preference in onResume and rewritten by GetUserInfoTask.
 */
package com.jalsalia.self.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.GuideGesturePasswordActivity;
import com.jalsalia.jpush.DialogMsgActivity;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 激活账号界面
 */
public class ActivateAccountActivity extends Activity implements
		View.OnClickListener {

	public Button but_acquire, but_submit;

	private ImageView btnMore;
	public EditText edit_activate;
	public TextView tv_Title;
	public LinearLayout ll_back;
	/**
	 * Status string of the last activation reply; only the exact value "0" counts as success.
	 */
	public String ActivateState;
	public String st_activate;
	public SharedPreferences sp;
	public String VerificationCodeState;
	public String RegisterState;
	public String Message;
	public ImageView im_progess;
	public LinearLayout progress;
	/**
	 * Intent extra that decides which extras GetUserInfoTask forwards to the gesture-password
	 * screens.
	 */
	public String checkType;
	public String liststate;
	public String ActivateKey;
	private PopMenu popMenu;
	/**
	 * Saved accounts decoded from the "Order" preference in onResume; null when nothing is stored.
	 * Its size enforces the five-account limit in onClick, and GetUserInfoTask appends to it or
	 * updates it before writing it back.
	 */
	List<OrderEntry> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_activate_account);

		ExitApplication.getInstance().addActivity(this);
		// 获取传递的值
		Intent intent = getIntent();
		liststate = intent.getStringExtra("selfliststate");
		checkType = intent.getStringExtra("checkType");

		progress = (LinearLayout) findViewById(R.id.progress);
		im_progess = (ImageView) findViewById(R.id.im_progress);
		// The background is stopped and then started so the animation runs from its first frame;
		// the overlay itself only becomes visible in the tasks' onPreExecute.
		Drawable ob = im_progess.getBackground();
		AnimationDrawable anim = (AnimationDrawable) ob;
		anim.stop();
		anim.start();

		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("激活账号");
		edit_activate = (EditText) findViewById(R.id.edit_activate);
		but_acquire = (Button) findViewById(R.id.but_acquire);
		but_acquire.setOnClickListener(this);
		but_submit = (Button) findViewById(R.id.but_submit);
		but_submit.setOnClickListener(this);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		// Starting the countdown while IsClick is still false keeps the acquire button disabled
		// for the first 60 seconds after the screen opens, because IsClick only becomes true in
		// onFinish.
		timer.start();

        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popMenu is assigned just below; this listener reads it only on a tap, which
                // comes after onCreate has finished.
                popMenu.showAsDropDown(v);
            }
        });

        popMenu = new PopMenu(this);
        List<PopMenuBean> menus = new ArrayList<>();
        menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
        popMenu.addItems(menus);

        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popMenu.dismiss();

                // The menu holds a single item, so position is not used to pick an action.
                clickPop(position);
            }
        });
	}

    private void clickPop(int position) {
        // Any menu selection opens the chat through XNUtil, whatever the position.
        XNUtil.startSimpleChat(this, 0);
    }

    // 获取验证码按钮是否可点击
    private boolean IsClick = false;
    /**
     * Sixty-second countdown in one-second ticks. Integer division drops the remainder, so with
     * 42,300 ms left the label shows 42s.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) { // 1分钟倒计时

        @Override
        public void onTick(long l) {
            but_acquire.setBackgroundDrawable(getResources().getDrawable(R.drawable.unclick));
            but_acquire.setText("(" + l / 1000 + "s)后重新获取");
            // 60s计时中，按钮不可用
        }

        @Override
        public void onFinish() {
            // Restores the label according to sendCount and re-enables requests by setting
            // IsClick.
            setBtnText();
            IsClick = true;
            but_acquire.setBackgroundDrawable(getResources().getDrawable(R.drawable.yanzhengbut));
            // 60s计时完成，按钮可用
        }

    };

	/**
	 * Picks the acquire label from sendCount, the count the server last returned: 0 or 1 gives the
	 * SMS label, 2 or more the voice-code label.
	 */
	private void setBtnText() {
		if (sendCount >= 2) {
			but_acquire.setText("获取语音验证码");
		} else {
			but_acquire.setText("获取短信验证码");
		}
	}

	// 第一次发送短信，该值为0.
	private int sendCount = 0;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads saved accounts each time the screen resumes, so the five-account check sees
		// changes made elsewhere. Gson returns null for a null string, which leaves orderList null
		// when nothing is stored.
		String value = SharedPreferencesUtil.getInstance(this).getValue("Order",
				null);
		Gson gson = new Gson();
		orderList = gson.fromJson(value,
				new TypeToken<ArrayList<OrderEntry>>() {
				}.getType());
		// 接收消息推送
		if (MobileApplication.myMsg != null && !MobileApplication.myMsg.isShow()) {
			// The message is marked shown and the global is cleared, so the dialog opens once and
			// no later resume shows it again.
			MobileApplication.myMsg.setShow(true);
			Intent intent = new Intent(ActivateAccountActivity.this,
					DialogMsgActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title", MobileApplication.myMsg.getTitle());
			intent.putExtra("msg", MobileApplication.myMsg.getMsg());
			intent.putExtra("type", MobileApplication.myMsg.getType());
			intent.putExtra("url", MobileApplication.myMsg.getUrl());
			startActivity(intent);
			MobileApplication.myMsg = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Records this class name in the application-wide lastActivity field when the screen is
		// paused.
		MobileApplication.lastActivity = this.getClass().getName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_acquire:
			// Taps are ignored while the countdown runs, because IsClick stays false until
			// onFinish.
			if (IsClick == true) {
				MobclickAgent.onEvent(ActivateAccountActivity.this,
						"activateCodeEvent");
				new GetVerificationCodeTask().execute();
			}
			break;
		case R.id.but_submit:
			MobclickAgent.onEvent(ActivateAccountActivity.this,
					"activateSubmitEvent");
			st_activate = edit_activate.getText().toString().trim();
			Logs.debug("st_activate:" + st_activate);
			//返回的Value不为空，并且保存的用户大于等于5的时候，不允许添加用户
			if (!RegExUtil.isNull(SharedPreferencesUtil.getInstance(ActivateAccountActivity.this)
					.getValue("Order", null)) && orderList != null && orderList.size()>=5) {
				Logs.debug("OrderList.size():"+ orderList.size());
				Toast.makeText(ActivateAccountActivity.this, "最多添加5个账号！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Only a code equal to the key saved from the last verification reply is sent to the
			// server; any mismatch shows a toast and sends nothing.
			if (Contants.keyCode.equals(st_activate)) {
				new GetActivateTask().execute();
			} else {
				Toast.makeText(ActivateAccountActivity.this, "验证码不正确",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取 验证码
	 * 
	 */
	class GetVerificationCodeTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {
				// doInBackground returns null on any network error. Decoding null throws, so a
				// failed request lands in the catch and shows the failure toast.
				String message = URLDecoder.decode(result, "UTF-8");

				Gson gson = new Gson();
				BaseEntity baseEntity = gson.fromJson(message, BaseEntity.class);
				// The status may carry the send count after a pipe. For "0|2", statuses[0] is "0"
				// (success) and sendCount becomes 2, so the button next offers a voice code. A
				// status with no pipe leaves sendCount unchanged.
				String[] statuses = baseEntity.getStatus().split("\\|");
				if (statuses.length > 1) {
					sendCount = Integer.parseInt(statuses[1]);
				}
				Contants.keyCode = baseEntity.getKey();
				VerificationCodeState = baseEntity.getStatus();

				Message = baseEntity.getMessage();

				if ("0".equals(statuses[0])) {
					// The timer restarts only if the previous countdown had finished; clearing
					// IsClick then blocks further requests until onFinish.
					if (IsClick == true) {
						timer.start();
						IsClick = false;
					}
				} else {
					ToastUtil.show(baseEntity.getMessage());
				}

				// Refreshes the label right away so it reflects the sendCount just parsed.
				setBtnText();

				Toast.makeText(ActivateAccountActivity.this, Message, 0).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(ActivateAccountActivity.this, "获取验证码失败", 0)
						.show();
			}
			// Placed after the try/catch so the overlay is hidden on success and on failure.
			progress.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);

		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {

				// Sends the session id and the current sendCount as request App0022; the server's
				// reply updates sendCount in turn. Any exception leaves result null for
				// onPostExecute.
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("counts", sendCount + "");
				String msg = RequestJson.transJson("app", "App0022", null, null,
						map);
				Logs.debug("msg:**" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();

			} catch (UnknownHostException u) {
				u.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

	}

	/**
	 * 提交获取 登陆信息
	 * 
	 * 
	 */
	class GetActivateTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {
				// A null result from a failed request throws here and is reported as an activation
				// failure.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("激活message：" + message);
				// 获取登陆状态
				ActivateState = GsonHelper.getBaseEntity(message).getStatus();
				Logs.debug("激活状态 ：" + ActivateState);
				// The whole status is compared to "0"; unlike the verification reply, it is not
				// split on a pipe.
				if ("0".equals(ActivateState)) {
					Toast.makeText(ActivateAccountActivity.this, "激活成功", 0)
							.show();
					Contants.FLAG = true;
					Gson gson = new Gson();
					// The reply's data is turned back into a string and parsed as a UserEntity;
					// the name and id become global before the full profile arrives.
					UserEntity userEntity = gson.fromJson(
							GsonHelper.getBaseEntity(message).getData()
									.toString(), UserEntity.class);
					Contants._accountname = userEntity.get_accountname();
					Contants._userid = userEntity.get_userid();
					Contants.isShow=true;
					((MobileApplication) getApplication()).isLogin = true;
					// isLogin has just been set true, and GetUserInfoTask relies on it to clear
					// old pushes and set up the gesture lock.
					new GetUserInfoTask().execute("");

				} else {
					Toast.makeText(ActivateAccountActivity.this, "激活失败", 0)
							.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(ActivateAccountActivity.this, "激活失败", 0)
						.show();
			}
			// The overlay is hidden here although GetUserInfoTask keeps running afterwards without
			// showing it.
			progress.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {

				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// The trimmed code typed by the user is sent as "key" with request App0021.
				map.put("key", st_activate);
				String msg = RequestJson.transJson("app", "App0021", null, null,
						map);

				Logs.debug("msg:**" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();

			} catch (UnknownHostException u) {
				u.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}
	}

	/**
	 * 获取用户信息
	 * 
	 */
	class GetUserInfoTask extends AsyncTask<String, String, String> {

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("获取用户信息 ：" + message);
				Gson gson = new Gson();
				// An empty data payload counts as no profile: a toast is shown and the activity
				// stays open. An exception anywhere below is only printed, which also leaves the
				// screen open.
				if (!GsonHelper.getBaseEntity(message).getData().toString()
						.equals("")) {
					UserEntity userEntity = gson.fromJson(
							GsonHelper.getBaseEntity(message).getData()
									.toString(), UserEntity.class);
					Logs.debug(userEntity.get_account());
					UU898SelfActivity.MLIsFrist = true;
					Contants._userid = userEntity.get_userid();
					Contants._accountname = userEntity.get_accountname();
					Contants._money = String.valueOf(userEntity.get_money());
					Contants._conjifen = String.valueOf(userEntity.get_conjifen());
					Logs.debug("用户名 :" + userEntity.get_accountname() + "余额 ："
							+ Contants._money + "积分 ："+Contants._conjifen);

					// Persists session id, login time, account name, user id, balance and points
					// under their Contants keys so they outlive this activity.
					SharedPreferencesUtil.getInstance(
							ActivateAccountActivity.this).setValue(
							Contants.KEY_SSID, Contants.SSID);
					SharedPreferencesUtil.getInstance(
							ActivateAccountActivity.this).setValue(
							Contants.KEY_TIME,
							DateUtil.getTimeMillis(null));
					SharedPreferencesUtil.getInstance(
							ActivateAccountActivity.this).setValue(
							Contants.KEY_UID, Contants._accountname);
					SharedPreferencesUtil.getInstance(
							ActivateAccountActivity.this).setValue(
							Contants.KEY_USERID, Contants._userid);
					SharedPreferencesUtil.getInstance(
							ActivateAccountActivity.this).setValue(
							Contants.KEY_MONEY, Contants._money);
					SharedPreferencesUtil.getInstance(
							ActivateAccountActivity.this).setValue(
							Contants.KEY_JIFEN, Contants._conjifen);
					// 切换用户，退出清空已收推送
					if(MobileApplication.getInstance().isLogin){
						// isLogin was set by GetActivateTask, so pushes received for the previous
						// user are cleared and the shortcut is updated.
						MobileApplication.getInstance().pushMsg.clear();
						MobileApplication.getInstance().updateShortCut(false);
					}

					OrderEntry entry = new OrderEntry();
					boolean IsRepeat = false;
					// Stays -1 unless a stored entry matches; it is read only on the repeat path,
					// where a match has set it.
					int Index = -1;
					try {
						// Finds the stored entry with the same user id; when several match, the
						// last index wins. If orderList is null the loop throws and the empty
						// catch leaves IsRepeat false, so the account is treated as new.
						for (int i = 0; i < orderList.size(); i++) {
							if (userEntity.get_userid().equals(
									orderList.get(i).getUserid())) {
								IsRepeat = true;
								Index = i;
							}
						}
					} catch (Exception e) {
					}

					// New account: the entry is appended and BandUser points at it. With two saved
					// accounts, the new entry gets index 2. BandUser and the whole list are then
					// written back to preferences.
					if (!IsRepeat) {
						if (orderList == null) {
							orderList = new ArrayList<OrderEntry>();
						}
						boolean isbind = false;
						Logs.debug("uuid:"+userEntity.get_chkMobileUUID());
						// The account counts as bound only when this device's id equals the UUID
						// the server reports for the user.
						if (MobileApplication.getInstance().deviceId.equals(userEntity
								.get_chkMobileUUID())){
							isbind = true;
						}
						entry.setDifferencesTime(0l);
						entry.setSsid(Contants.SSID);
						entry.setUserid(userEntity.get_userid());
						entry.setIsBind(isbind);
						orderList.add(entry);
						Contants.BandUser = orderList.size() - 1;
						SharedPreferencesUtil
								.getInstance(ActivateAccountActivity.this)
								.setValue("BandUser", Contants.BandUser);

						SharedPreferencesUtil.getInstance(
								ActivateAccountActivity.this).setValue("Order",
								gson.toJson(orderList));
						Logs.debug("----MLAddUser2Activity.this-----"
								+ gson.toJson(orderList));
					} else {
						if (orderList == null) {
							orderList = new ArrayList<OrderEntry>();
						}
						boolean isbind = false;
						if (MobileApplication.getInstance().deviceId.equals(userEntity
								.get_chkMobileUUID())){
							isbind = true;
						}
						// Known account: its entry is refreshed in place with the new session id
						// and bind flag and becomes the bound user, so the list does not grow.
						orderList.get(Index).setUserid(userEntity.get_userid());
						orderList.get(Index).setDifferencesTime(0l);
						orderList.get(Index).setIsBind(isbind);
						orderList.get(Index).setSsid(Contants.SSID);
						Contants.BandUser = Index;
						SharedPreferencesUtil
								.getInstance(ActivateAccountActivity.this)
								.setValue("BandUser", Contants.BandUser);

						SharedPreferencesUtil.getInstance(
								ActivateAccountActivity.this).setValue("Order",
								gson.toJson(orderList));
						Logs.debug("----MLAddUser2Activity.this-----"
								+ gson.toJson(orderList));
					}

					// Gesture setup runs only when logged in. The lock is cleared, and if no
					// pattern is saved the user goes to the guide screen the first time, after
					// which the first-time flag is set false, and to the create screen on later
					// logins.
					if (((MobileApplication) getApplication()).isLogin) {
						((MobileApplication) getApplication())
								.setLockPatternUtils();
						MobileApplication.getInstance().getLockPatternUtils()
								.clearLock();
						if (!MobileApplication.getInstance().getLockPatternUtils()
								.savedPatternExists()) {
							// checkType decides the forwarded extras: "order" and "owninfo" also
							// pass selfliststate, while "normal" and any other value, including
							// null, pass only checkType.
							if (checkType != null && !checkType.equals("")
									&& checkType.equals("order")) {

								if (SharedPreferencesUtil
										.getInstance(ActivateAccountActivity.this)
										.getValuesBoolean(
												Contants.isFirstGesturePwd)) {

									Intent it = new Intent(
											ActivateAccountActivity.this,
											GuideGesturePasswordActivity.class);
									it.putExtra("selfliststate", liststate);
									it.putExtra("checkType", checkType);
									startActivity(it);
									SharedPreferencesUtil.getInstance(ActivateAccountActivity.this).setValues(
											Contants.isFirstGesturePwd, false);
								} else {

									Intent it = new Intent(
											ActivateAccountActivity.this,
											CreateGesturePasswordActivity.class);
									it.putExtra("selfliststate", liststate);
									it.putExtra("checkType", checkType);
									startActivity(it);
								}
							} else if (checkType != null
									&& !checkType.equals("")
									&& checkType.equals("normal")) {
								if (SharedPreferencesUtil
										.getInstance(ActivateAccountActivity.this)
										.getValuesBoolean(
												Contants.isFirstGesturePwd)) {

									Intent it = new Intent(
											ActivateAccountActivity.this,
											GuideGesturePasswordActivity.class);
									it.putExtra("checkType", checkType);
									startActivity(it);
									SharedPreferencesUtil.getInstance(ActivateAccountActivity.this).setValues(
											Contants.isFirstGesturePwd, false);
								} else {
									Intent it = new Intent(
											ActivateAccountActivity.this,
											CreateGesturePasswordActivity.class);
									it.putExtra("checkType", checkType);
									startActivity(it);
								}
							} else if (checkType != null
									&& !checkType.equals("")
									&& checkType.equals("owninfo")) {
								if (SharedPreferencesUtil
										.getInstance(ActivateAccountActivity.this)
										.getValuesBoolean(
												Contants.isFirstGesturePwd)) {

									Intent it = new Intent(
											ActivateAccountActivity.this,
											GuideGesturePasswordActivity.class);
									it.putExtra("checkType", checkType);
									it.putExtra("selfliststate", liststate);
									startActivity(it);

									SharedPreferencesUtil.getInstance(ActivateAccountActivity.this).setValues(
											Contants.isFirstGesturePwd, false);
								} else {

									Intent it = new Intent(
											ActivateAccountActivity.this,
											CreateGesturePasswordActivity.class);
									it.putExtra("checkType", checkType);
									it.putExtra("selfliststate", liststate);
									startActivity(it);
								}
							} else {
								if (SharedPreferencesUtil.getInstance(ActivateAccountActivity.this).getValuesBoolean(
										Contants.isFirstGesturePwd)) {
									Intent it = new Intent(
											ActivateAccountActivity.this,
											GuideGesturePasswordActivity.class);
									it.putExtra("checkType", checkType);
									startActivity(it);
									SharedPreferencesUtil.getInstance(ActivateAccountActivity.this).setValues(
											Contants.isFirstGesturePwd, false);
								} else {
									Intent it = new Intent(
											ActivateAccountActivity.this,
											CreateGesturePasswordActivity.class);
									it.putExtra("checkType", checkType);
									startActivity(it);
								}
							}
						}
					}
					// The activity finishes whether or not a gesture screen was started.
					ActivateAccountActivity.this.finish();
					Contants.RECHARGE_VLIDITE = true;
				} else {
					Toast.makeText(ActivateAccountActivity.this, "获取用户信息失败", 0)
							.show();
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
		protected String doInBackground(String... arg0) {
			String result = null;
			try {

				// Requests the profile for the current session id as App0002; any exception leaves
				// result null.
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				String msg = RequestJson.transJson("app", "App0002", null, null,
						map);
				Logs.debug(msg);
				client.AddParam("UU898_APP", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();

			} catch (ConnectTimeoutException ce) {
				ce.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}
	}

}
