/*
 * Drives the account tab. On each resume it chooses between the logged-out panel and the account
 * panel using the application's login flag and the session timeout. It then restores the bound
 * account's session id from a JSON list kept in preferences and starts background requests for
 * user info, credit icons and the unread message count. Clicks either open other screens at once
 * or, when the user is logged out, store a pending action in clickState that onResume replays
 * after login. Recharge, withdrawal and similar actions first pass through CheckPayPwdTask, where
 * numberNo picks the target screen. SINA or QZONE login leads to CheckOtherLoginTask and then
 * GetLoginUserInfoTask, with state shared through static Contants fields and SharedPreferences
 * keys.
 */
package com.jalsalia.self.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.BaseTabActivity;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.adapter.IconAdapter;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.GuideGesturePasswordActivity;
import com.jalsalia.more.activity.MLAddUserActivity;
import com.jalsalia.more.activity.VerifyAccountActivity;
import com.jalsalia.more.entity.MiLingEntity;
import com.jalsalia.self.entity.ForgetTypeBean;
import com.jalsalia.self.entity.ITEntry;
import com.jalsalia.self.entity.SessionEntity;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.ViewHolder;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.BadgeView;
import com.jalsalia.view.HorizontalListView;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Implements View.OnClickListener so that initMainView can register the activity itself as the
 * listener for every clickable view, and onClick dispatches on the view id.
 */
public class UU898SelfActivity extends BaseTabActivity implements View.OnClickListener {
	public TextView tv_Title;
	private Button btn_manage;
	/**
	 * Pending action code set before the user is sent to login. onResume replays codes 3 to 9 and
	 * 19 to 23 only when the user is logged in, then resets the field to -1 so each action runs
	 * once.
	 */
	public int clickState = -1;
	private RelativeLayout RL_unlogin, uu898self;
	private Button bnt_login;
	private Button bnt_register;
	private LinearLayout line_buydetail;
	private LinearLayout line_selldetail;
	private LinearLayout line_mibao;
	private LinearLayout line_detail;
	private LinearLayout line_modify;
	private LinearLayout ll_recharge01;
	private LinearLayout ll_TiXian01;
	private TextView text_money;
	private TextView text_jifen;
	private TextView text_username;
	public String isShow = "";
	private HorizontalListView lv_buyer_orange;
	private IconAdapter adapter_buyer_orange;// 买家橙星
	/**
	 * Replaced in GetLoginUserInfoTask by the list parsed from the "Order" preference. onResume
	 * reads that preference into its own local list instead.
	 */
	private List<OrderEntry> orderList = new ArrayList<OrderEntry>();
	/**
	 * Recreated on every click in onClick and again in CheckPayPwdTask.onPreExecute. The tasks and
	 * callbacks dismiss whichever instance the field holds at the time they finish.
	 */
	public LoadProgressDialog dialog;
	private Button bnt_QQ;
	private Button bnt_Sina;
	/**
	 * Starts true so the first logged-in resume fetches user info. onResume sets it false when no
	 * SSID is stored, and a successful GetUserInfoTask also sets it false.
	 */
	public boolean status = true;
	public boolean refresh = true;
	private ImageView img_message;
	/**
	 * Static request read once by onResume: 1 or 2 opens the funds detail screen and resets the
	 * field to 0.
	 */
	public static int gotype = 0;
	/**
	 * When true, the next successful GetUserInfoTask clears it and starts IsMiLingTask, so that
	 * check runs once per setting.
	 */
	public static boolean MLIsFrist = false;
	/**
	 * Route selector read by CheckPayPwdTask: 1 gives selfstate 20, 2 gives 19, 3 gives 21, 4
	 * opens CheckCashActivity and 5 gives selfstate 23. Each caller sets it just before starting
	 * the task.
	 */
	public int numberNo = -1;
	public UMSocialService mController = null;
	public String SoleId = "";
	private ServerDialog serverDialog;
	/**
	 * Separates the two ways into getSINAPlatformInfo. It is false on a button press, which shows
	 * ServerDialog, and true right after a successful loginSina, which goes straight to the server
	 * binding check.
	 */
	private boolean isSINAOauth = false;
	public SharedPreferences sp;
	private BadgeView badgeView;
	private ImageView btn_Message;
	/**
	 * Last unread count from GetMessageNumberTask, reused when onClick rebuilds the popup menu.
	 */
	private int msgNums = 0;
	private PopMenu popMenu;
	private List<PopMenuBean> menus;
	public LinearLayout ll_back;
	public String tv_money;
	public String tv_goods;
	public String tv_unpaid;
	public String tv_integral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uu898_self_activity01);
		ExitApplication.getInstance().addActivity(this);
		initMainView();
		// The popup has two entries: position 0 is the message center and any other position opens
		// customer chat, as clickPop decides.
		popMenu = new PopMenu(this);
		menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.email2, "消息中心"));
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses the popup before navigating so it is not left open over the next
				// screen.
				popMenu.dismiss();
				clickPop(position);
			}

		});
	}

	private void clickPop(int position) {
		if (position == 0) {
			// The message center needs a login; without one the login screen is opened through
			// OtherActivity with selfstate 1.
			if (!((MobileApplication) getApplication()).isLogin) {
				startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 1));
			} else {
				startActivity(new Intent(this, UU898SelfMessageActivity.class));
			}
			MobclickAgent.onEvent(UU898SelfActivity.this, "homeMessageEvent");
		} else {
			XNUtil.startSimpleChat(this, 0);
		}
	}

	@Override
	public void initMainView() {
		// Every SINA and QZONE login or platform-info call in this class goes through this one
		// controller instance.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("我的UU898");

		RL_unlogin = (RelativeLayout) findViewById(R.id.RL_unlogin);
		lv_buyer_orange = (HorizontalListView) findViewById(R.id.lv_buyer_orange);

		bnt_login = (Button) findViewById(R.id.bnt_login);
		bnt_login.setOnClickListener(this);
		bnt_register = (Button) findViewById(R.id.bnt_register);
		bnt_register.setOnClickListener(this);

		line_buydetail = (LinearLayout) findViewById(R.id.line_buydetail);
		line_buydetail.setOnClickListener(this);
		line_selldetail = (LinearLayout) findViewById(R.id.line_selldetail);
		line_selldetail.setOnClickListener(this);
		line_mibao = (LinearLayout) findViewById(R.id.line_mibao);
		line_mibao.setOnClickListener(this);
		line_detail = (LinearLayout) findViewById(R.id.line_detail);
		line_detail.setOnClickListener(this);
		line_modify = (LinearLayout) findViewById(R.id.line_modify);
		line_modify.setOnClickListener(this);
		btn_manage = (Button) findViewById(R.id.btn_manage);
		btn_manage.setOnClickListener(this);

		ll_recharge01 = (LinearLayout) findViewById(R.id.ll_recharge01);
		ll_recharge01.setOnClickListener(this);
		ll_TiXian01 = (LinearLayout) findViewById(R.id.ll_TiXian01);
		ll_TiXian01.setOnClickListener(this);

		text_money = (TextView) findViewById(R.id.text_money);
		text_jifen = (TextView) findViewById(R.id.text_jifen);
		text_username = (TextView) findViewById(R.id.text_username);

		uu898self = (RelativeLayout) findViewById(R.id.uu898self);

		btn_Message = (ImageView) findViewById(R.id.btn_Message);
		btn_Message.setOnClickListener(this);
		// The badge is attached to the message button and stays hidden until GetMessageNumberTask
		// reports a positive count.
		badgeView = new BadgeView(this, btn_Message);
		badgeView.setTextColor(Color.WHITE);
		Drawable drawable = getResources().getDrawable(R.drawable.message_dot);//气泡背景
		badgeView.setBackgroundDrawable(drawable);
		badgeView.setTextSize(8f);
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setBadgePosition(2);
	}

	@Override
	public void onResume() {
		super.onResume();
		// gotype is handled before any login check, so funds detail opens even when logged out.
		// moveToFundsDetail subtracts one, so 1 becomes page 0 and 2 becomes page 1.
		if (gotype == 1) {
			gotype = 0;
			moveToFundsDetail(1);
		} else if (gotype == 2) {
			gotype = 0;
			moveToFundsDetail(2);
		}
		Logs.debug("onResume");
		if (((MobileApplication) getApplication()).isLogin) {
			RL_unlogin.setVisibility(View.GONE);
			uu898self.setVisibility(View.VISIBLE);

			// An expired session shows the logged-out panel but leaves isLogin set, so later
			// branches in this method still run their requests.
			if (((MobileApplication) getApplication()).isOuttime() || Contants.ISOUT_TIME) {
				RL_unlogin.setVisibility(View.VISIBLE);
				uu898self.setVisibility(View.GONE);
			} else {
				if (((MobileApplication) getApplication()).isLogin) {
					Gson gson = new Gson();
					// "Order" holds a JSON array of OrderEntry and "BandUser" holds the chosen
					// index, which defaults to "-1". For example, "1" with two stored entries
					// copies the second entry's ssid and userid into Contants, while -1 or an
					// index beyond the list leaves them unchanged.
					String json = SharedPreferencesUtil.getInstance(this).getValue("Order", null);
					Type type = new TypeToken<ArrayList<OrderEntry>>() {
					}.getType();
					List<OrderEntry> orderList = gson.fromJson(json, type);

					String BandUser = SharedPreferencesUtil.getInstance(this).getValue("BandUser", "-1");
					Contants.BandUser = Integer.parseInt(BandUser);
					if (orderList != null && Contants.BandUser >= 0 && Contants.BandUser < orderList.size()) {
						Contants.SSID = orderList.get(Contants.BandUser).getSsid();
						Contants._userid = orderList.get(Contants.BandUser).getUserid();
						SharedPreferencesUtil.getInstance(this).setValue(Contants.KEY_SSID, Contants.SSID);
					}
				}

				// With no network the screen is filled from cached preferences instead of the
				// server.
				if (((MobileApplication) getApplication()).isLogin && !CheckNet.isConnect(this)) {
					String UserID = "";
					if (Contants._userid != null && Contants._userid.length() >= 4) {
						// Masks the user id to its first and last two characters, so "12345678"
						// becomes "12***78". Ids shorter than 4 characters show as empty.
						UserID = Contants._userid.substring(0, 2) + "***" + Contants._userid.substring(Contants._userid.length() - 2, Contants._userid.length());
					}
					text_username.setText(UserID);
					Contants._money = SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_MONEY, null);
					Contants._conjifen = SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_JIFEN, null);
					text_money.setText("账户余额：" + Contants._money + "元");
					text_jifen.setText("积分：" + Contants._conjifen + "分");
					// "masonry" stores two counts as "yellow,blue" and is written by
					// SelectMoneyTask. For example, "2,1" builds ["0","0","1"] for IconAdapter:
					// one "0" per yellow and one "1" per blue.
					String masonry = SharedPreferencesUtil.getInstance(this).getValue("masonry", "0,0");
					String[] splitStr = masonry.split(",");
					int yellow = Integer.parseInt(splitStr[0]);
					int blue = Integer.parseInt(splitStr[1]);
					if (2 == splitStr.length) {
						List<String> list = new ArrayList<String>();
						for (int i = 0; i < yellow; i++) {
							list.add("0");
						}
						for (int i = 0; i < blue; i++) {
							list.add("1");
						}
						if (list.size() >= 0) {
							adapter_buyer_orange = new IconAdapter(this, list);
							lv_buyer_orange.setAdapter(adapter_buyer_orange);
						}
					}
				}
				// Contants.isShow forces the account panel once and is cleared here, so it does
				// not apply on later resumes.
				if (((MobileApplication) getApplication()).isLogin || Contants.isShow) {
					RL_unlogin.setVisibility(View.GONE);
					uu898self.setVisibility(View.VISIBLE);
					Contants.isShow = false;
					// With no stored SSID, status becomes false, so the first pair of requests
					// runs only if Contants.FLAG is set.
					if (SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_SSID, "").equals("")) {
						status = false;
					}
					Logs.debug("返回信息-----" + Contants.FLAG);
					if (Contants.FLAG || status) {
						new GetUserInfoTask().execute();
						new SelectMoneyTask().execute("");
					}
					new GetMessageNumberTask().execute("");
					// Replays the action recorded before login. Codes 3 to 8 and 19 open
					// OtherActivity with the same selfstate, while 9 and 20 to 23 map to numberNo
					// 2, 1, 3, 4 and 5 and go through CheckPayPwdTask.
					switch (clickState) {
					case 3:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 3).putExtra("isValidate", true));
						clickState = -1;
						break;
					case 4:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 4).putExtra("isValidate", true));
						clickState = -1;
						break;
					case 5:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 5).putExtra("isValidate", true));
						clickState = -1;
						break;
					case 6:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 6).putExtra("isValidate", true));
						clickState = -1;
						break;
					case 7:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 7).putExtra("isValidate", true));
						clickState = -1;
						break;
					case 8:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 8).putExtra("isValidate", true));
						clickState = -1;
						break;
					case 9:
						numberNo = 2;
						new CheckPayPwdTask().execute("");
						clickState = -1;
						break;
					case 19:
						startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 19));
						clickState = -1;
						break;
					case 20:
						numberNo = 1;
						new CheckPayPwdTask().execute("");
						clickState = -1;
						break;
					case 21:
						numberNo = 3;
						new CheckPayPwdTask().execute("");
						clickState = -1;
						break;
					case 22:
						numberNo = 4;
						new CheckPayPwdTask().execute("");
						clickState = -1;
						break;
					case 23:
						numberNo = 5;
						new CheckPayPwdTask().execute("");
						clickState = -1;
						break;
					default:
						break;
					}

				}
				// Loads cached balance and points into Contants only when both "allmoney" and the
				// points key are stored, then requests fresh values on every logged-in resume.
				if (((MobileApplication) getApplication()).isLogin) {
					if (!RegExUtil.isNull(SharedPreferencesUtil.getInstance(this).getValue("allmoney", null)) && !RegExUtil.isNull(SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_JIFEN, null))) {
						Contants._money = SharedPreferencesUtil.getInstance(this).getValue("allmoney", null);
						Contants._conjifen = SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_JIFEN, null);
					}
					new GetUserInfoTask().execute();
					new SelectMoneyTask().execute("");
				}
			}

		} else {
			// Logged-out state: the badge is hidden and the message button gets its plain image.
			RL_unlogin.setVisibility(View.VISIBLE);
			uu898self.setVisibility(View.GONE);
			btn_Message.setImageResource(R.drawable.gengduo);
			badgeView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取新浪授权信息
	 * 
	 */
	public void getSINAPlatformInfo() {
		// On status 200 with a map, the access token and uid go into Contants for
		// CheckOtherLoginTask. The avatar URL and screen name are used only by ServerDialog.
		mController.getPlatformInfo(UU898SelfActivity.this, SHARE_MEDIA.SINA, new UMDataListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status, Map<String, Object> info) {
				if (status == 200 && info != null) {
					String uid = "";
					String avaUrl = "";
					String UserName = "";
					if (info.containsKey("access_token")) {
						String accesstoken = info.get("access_token").toString();
						Contants.AccessToken = accesstoken;
					}
					if (info.containsKey("uid")) {
						uid = info.get("uid").toString();
						Contants.OauthUid = uid;
					}

					if (info.containsKey("profile_image_url")) {
						avaUrl = info.get("profile_image_url").toString();
					}
					if (info.containsKey("screen_name")) {
						UserName = info.get("screen_name").toString();
					}
					// After a fresh login the binding check runs directly. From the button, the
					// stored profile is shown so the user can continue or switch accounts.
					if (isSINAOauth) {
						new CheckOtherLoginTask().execute("");
					} else {
						dialog.dismiss();
						serverDialog = new ServerDialog(UU898SelfActivity.this, avaUrl, UserName);
						serverDialog.setCanceledOnTouchOutside(false);
						serverDialog.show();
					}
				} else {
					// Any other status, or a null map, falls back to a full interactive login,
					// whose success calls this method again with isSINAOauth set to true.
					loginSina();
				}
			}
		});
	}

	/**
	 * 新浪登录
	 */
	public void loginSina() {
		// Dismisses the progress dialog before the platform's login screen appears. Only status
		// 200 continues the flow; any other status ends it silently.
		dialog.dismiss();
		mController.login(UU898SelfActivity.this, SHARE_MEDIA.SINA, new SocializeClientListener() {
			@Override
			public void onStart() {

			}

			public void onComplete(int status, SocializeEntity entity) {
				if (status == 200) {
					isSINAOauth = true;
					Contants.OauthType = "sina";
					getSINAPlatformInfo();
				}
			}
		});
	}

	/**
	 * 获取QQ授权信息
	 * 
	 */
	public void getQQPlatformInfo() {
		// Unlike the SINA path, a successful QZONE info call always goes straight to the server
		// binding check, and a non-200 status does nothing.
		mController.getPlatformInfo(UU898SelfActivity.this, SHARE_MEDIA.QZONE, new UMDataListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status, Map<String, Object> info) {
				if (status == 200 && info != null) {
					String uid = "";
					dialog.dismiss();
					if (info.containsKey("access_token")) {
						String accesstoken = info.get("access_token").toString();
						Contants.AccessToken = accesstoken;
					}
					if (info.containsKey("uid")) {
						uid = info.get("uid").toString();
						Contants.OauthUid = uid;
					}
					new CheckOtherLoginTask().execute("");
				}
			}
		});
	}

	/**
	 * QQ登录
	 */
	public void loginQQ() {
		// Only status 200 marks the login type as "qq" and fetches platform info; any other status
		// ends the flow.
		dialog.dismiss();
		mController.login(UU898SelfActivity.this, SHARE_MEDIA.QZONE, new SocializeClientListener() {
			@Override
			public void onStart() {

			}

			public void onComplete(int status, SocializeEntity entity) {
				if (status == 200) {
					Contants.OauthType = "qq";
					getQQPlatformInfo();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A new progress dialog replaces the field on every click, although only the third-party
		// login branches show it here.
		dialog = new LoadProgressDialog(this, R.style.my_dialog, R.layout.loadprogressdialog, "");
		switch (v.getId()) {
		case R.id.btn_Message:
			// Rebuilds the popup items so the message entry carries the latest msgNums count.
			popMenu.removeAllItems();
			menus.clear();
			menus.add(new PopMenuBean(R.drawable.email2, "消息中心", msgNums));
			menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询", 0));
			popMenu.addItems(menus);
			popMenu.showAsDropDown(v);
			break;
		case R.id.btn_register:
			UU898Activity.isSelfCheck = true;
			startActivity(new Intent(this, OtherActivity.class).putExtra("checkType", "owninfo").putExtra("selfstate", 2));
			break;
		case R.id.bnt_login:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUULogin");
			startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 1));
			break;
		case R.id.bnt_register:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUURegist");
			startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 2));
			break;
		case R.id.btn_login:
			startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 1));
			break;
		case R.id.line_modify:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUUModifyPayPwdEvent");
			retriveModifyType();
			break;
		case R.id.btn_manage:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUUAccountEvent");
			startActivity(new Intent(this, MLAddUserActivity.class));
			break;
		case R.id.ll_recharge01:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUURechargeEvent");
			// A logged-in user goes straight to CheckPayPwdTask with numberNo 1. Otherwise
			// clickState 20 is stored, and onResume maps it back to numberNo 1 after login, so
			// both paths reach the same screen.
			if (((MobileApplication) getApplication()).isLogin) {
				numberNo = 1;
				new CheckPayPwdTask().execute("");
			} else {
				clickState = 20;
				startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 1).putExtra("selfliststate", 20));
			}
			break;
		case R.id.ll_TiXian01:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUUTixianEvent");
			// Withdrawal follows the same pattern as recharge, using numberNo 4 and pending code
			// 22.
			if (((MobileApplication) getApplication()).isLogin) {
				numberNo = 4;
				new CheckPayPwdTask().execute("");
			} else {
				clickState = 22;
				startActivity(new Intent(this, OtherActivity.class).putExtra("selfstate", 1).putExtra("selfliststate", 22));
			}
			break;
		case R.id.line_detail:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUUFundsDetailsEvent");
			moveToFundsDetail(1);
			break;
		case R.id.line_buydetail:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUUBuyDetailsEvent");
			startActivity(new Intent(this, BuyRecordsActivity.class));
			break;
		case R.id.line_selldetail:
			MobclickAgent.onEvent(UU898SelfActivity.this, "myUUSellDetailsEvent");
			// Sets a static flag on SellingActivity just before starting it.
			SellingActivity.iSFristInto = true;
			startActivity(new Intent(this, SellingActivity.class));
			break;
		case R.id.line_mibao:
			moveToMibao();
			break;
		// Clears the session in memory and in preferences, then calls onResume directly so the
		// panels switch without leaving the screen.
		case R.id.tv_quit:
			Contants.SSID = "";
			SharedPreferencesUtil.getInstance(this).setValue(Contants.KEY_SSID, Contants.SSID);
			((MobileApplication) getApplication()).isLogin = false;
			onResume();
			break;
		case R.id.ll_login_qq:
			dialog.show();
			// Installs the QZone SSO handler and then deletes any stored QZONE authorization, so
			// loginQQ always starts a fresh authorization. It runs whatever status the delete
			// reports.
			mController.getConfig().setQZoneSsoHandler(new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
			mController.deleteOauth(UU898SelfActivity.this, SHARE_MEDIA.QZONE, new SocializeClientListener() {
				@Override
				public void onStart() {
				}

				public void onComplete(int status, SocializeEntity entity) {
					loginQQ();
				}
			});
			break;
		case R.id.ll_login_sina:
			dialog.show();
			// The SINA path first asks for existing platform info with isSINAOauth false, so a
			// stored authorization leads to ServerDialog instead of a new login.
			isSINAOauth = false;
			getSINAPlatformInfo();
			break;
		default:
			break;
		}
	}

	private void moveToMibao() {
		Intent i = new Intent(UU898SelfActivity.this, SecurityCardActivity.class);
		i.putExtra("IsSelect", false);
		startActivity(i);
	}

	/**
	 * Converts the 1-based caller value to the 0-based "position" extra, so 1 becomes 0.
	 */
	private void moveToFundsDetail(int position) {
		Intent intent = new Intent(this, FundsDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("position", position - 1);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void moveToModifyPayPwd(ForgetTypeBean bean) {
		Intent intent = new Intent(this, ModifyPwdTypeActivity.class);
		intent.putExtra("userId", Contants._userid);
		intent.putExtra("bean", bean);
		// Type "2" is the same value CheckUsernameTask sends, and the bean comes from that task's
		// response.
		intent.putExtra("type", "2");
		startActivity(intent);
	}

	private void retriveModifyType() {
		// The modify screen opens only after CheckUsernameTask returns the account's
		// ForgetTypeBean.
		new CheckUsernameTask().execute();
	}

	class GetUserInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();

				param.put(Contants.SSID_KEY, Contants.SSID);
				// Posts request App0002 with the in-memory SSID. Any failure is logged and leaves
				// the result null.
				String msg = RequestJson.transJson("app", "App0002", null, null, param);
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

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null result makes decode throw, and the catch below then leaves the screen
				// unchanged apart from dismissing a showing dialog.
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug("获取用户信息 ：" + json);
				Gson gson = new Gson();
				String Status = GsonHelper.getBaseEntity(json).getStatus().toString();
				String Data = GsonHelper.getBaseEntity(json).getData().toString();
				// Only status "0" with non-empty data counts as success. Every other response
				// shows the logged-out panel and clears the login flag.
				if (!Data.equals("") && Status.equals("0")) {
					UserEntity userInfo = gson.fromJson(GsonHelper.getBaseEntity(json).getData().toString(), UserEntity.class);

					Logs.debug(userInfo.get_account());
					String UserID = "";
					if (userInfo.get_userid().length() >= 4) {
						UserID = userInfo.get_userid().substring(0, 2) + "***" + userInfo.get_userid().substring(userInfo.get_userid().length() - 2, userInfo.get_userid().length());
					}

					text_username.setText(UserID);
					if (MLIsFrist) {
						MLIsFrist = false;
						Logs.debug("第一次登录");
						new IsMiLingTask().execute("");
					}
					Contants._accountname = userInfo.get_accountname();
					Logs.debug("获取信息Ing………………");
					Contants._money = String.valueOf(userInfo.get_money());
					Contants._conjifen = String.valueOf(userInfo.get_conjifen());
					text_money.setText("账户余额：" + Contants._money + "元");
					text_jifen.setText("积分：" + Contants._conjifen + "分");
					Logs.debug("可用：" + Contants._money + "元" + "积分：" + Contants._conjifen + "分");

					// Persists the session id and the current time together with the profile
					// fields, which the offline branch of onResume reads back.
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_SSID, Contants.SSID);
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_TIME, DateUtil.getTimeMillis(null));
					// 保存用户名、用户id、余额和积分
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_UID, userInfo.get_accountname());
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_USERID, userInfo.get_userid());
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_MONEY, userInfo.get_money());
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue("allmoney", userInfo.get_money());
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_JIFEN, userInfo.get_conjifen());

					// Clearing both flags stops the gated request pair in onResume from firing
					// again until something sets FLAG.
					Contants.FLAG = false;
					status = false;

				} else if (!Data.equals("") && Status.equals("1")) {
					RL_unlogin.setVisibility(View.VISIBLE);
					uu898self.setVisibility(View.GONE);
					((MobileApplication) getApplication()).isLogin = false;
				} else {
					RL_unlogin.setVisibility(View.VISIBLE);
					uu898self.setVisibility(View.GONE);
					((MobileApplication) getApplication()).isLogin = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

		}
	}

	class GetLoginUserInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();

				// Reads the SSID from preferences rather than from Contants.SSID.
				// CheckOtherLoginTask writes both before starting this task.
				param.put(Contants.SSID_KEY, SharedPreferencesUtil.getInstance(UU898SelfActivity.this).getValue(Contants.KEY_SSID, ""));

				String msg = RequestJson.transJson("app", "App0002", null, null, param);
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

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug("获取用户信息 ：" + json);
				Gson gson = new Gson();
				// Any non-empty data is treated as a successful login; the status field is not
				// checked here.
				if (!GsonHelper.getBaseEntity(json).getData().toString().equals("")) {
					((MobileApplication) getApplication()).isLogin = true;
					UserEntity userInfo = gson.fromJson(GsonHelper.getBaseEntity(json).getData().toString(), UserEntity.class);
					Logs.debug(userInfo.get_account());

					OrderEntry orderEntry = new OrderEntry();
					boolean IsRepeat = false;
					int repeatIndex = -1;
					// Yields null when nothing is stored. The loop below then throws inside its
					// try, and the null check that follows creates an empty list.
					orderList = gson.fromJson(SharedPreferencesUtil.getInstance(UU898SelfActivity.this).getValue("Order", null), new TypeToken<ArrayList<OrderEntry>>() {
					}.getType());
					try {
						// The fetched user id is matched against every entry already in orderList.
						// A match means the account is already bound, and its entry is reused.
						for (int i = 0; i < orderList.size(); i++) {
							if (userInfo.get_userid().equals(orderList.get(i).getUserid())) {
								IsRepeat = true;
								repeatIndex = i;
							}
						}

					} catch (Exception e) {
					}

					if (orderList == null) {
						orderList = new ArrayList<OrderEntry>();
					}
					if (IsRepeat) {
						orderEntry = orderList.get(repeatIndex);
					}
					// A reused entry keeps its position but gets a zero time difference and the
					// new session id.
					orderEntry.setDifferencesTime(0l);
					orderEntry.setSsid(Contants.SSID);
					orderEntry.setUserid(userInfo.get_userid());
					if (!IsRepeat) {
						orderList.add(orderEntry);
					}

					// The entry becomes the current account. For example, with two accounts
					// already in the list a new one is appended at index 2, so BandUser becomes 2.
					Contants.BandUser = IsRepeat ? repeatIndex : orderList.size() - 1;
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue("BandUser", Contants.BandUser);

					// Saves the updated list and index so onResume can restore this account as the
					// bound one.
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue("Order", gson.toJson(orderList));
					Logs.debug("----MLAddUser2Activity.this-----" + gson.toJson(orderList));

					Contants._userid = userInfo.get_userid();
					Contants._accountname = userInfo.get_accountname();
					Contants._money = String.valueOf(userInfo.get_money());
					Contants._conjifen = String.valueOf(userInfo.get_conjifen());
					Logs.debug("用户名 :" + userInfo.get_accountname() + "余额 ：" + Contants._money + "积分 ：" + Contants._conjifen);

					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_TIME, DateUtil.getTimeMillis(null));
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_UID, Contants._accountname);
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_USERID, Contants._userid);
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_MONEY, userInfo.get_money());
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue("allmoney", userInfo.get_money());
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_JIFEN, userInfo.get_conjifen());

				} else {
					// On failure the session is cleared in memory and in preferences, so the next
					// resume shows the logged-out panel.
					Toast.makeText(UU898SelfActivity.this, "获取用户信息失败", 0).show();
					Contants.SSID = "";
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_SSID, Contants.SSID);
					((MobileApplication) getApplication()).isLogin = false;
				}

				// After login the gesture lock decides the next screen. With no saved pattern, the
				// first time shows the guide and clears isFirstGesturePwd, and later times go to
				// pattern creation. With a saved pattern, the main activity is brought to the top,
				// marked as validated, and the unlock time is recorded.
				if (((MobileApplication) getApplication()).isLogin) {
					((MobileApplication) getApplication()).setLockPatternUtils();
					if (!MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
						if (SharedPreferencesUtil.getInstance(UU898SelfActivity.this).getValuesBoolean(Contants.isFirstGesturePwd)) {
							Intent intent = new Intent(UU898SelfActivity.this, GuideGesturePasswordActivity.class);
							intent.putExtra("checkType", "owninfo");
							intent.putExtra("selfliststate", 1);
							startActivity(intent);
							SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValues(Contants.isFirstGesturePwd, false);
						} else {
							Intent intent = new Intent(UU898SelfActivity.this, CreateGesturePasswordActivity.class);
							intent.putExtra("checkType", "owninfo");
							intent.putExtra("selfliststate", 1);
							startActivity(intent);
						}
					} else {
						Intent intent = new Intent(UU898SelfActivity.this, UU898Activity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						UU898Activity.isValidate = true;
						startActivity(intent);
						SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue("lastUnlockTime", System.currentTimeMillis());
					}
					Toast.makeText(UU898SelfActivity.this, "登录成功", 0).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after the try, so the progress dialog is dismissed on success, on failure and
			// on exceptions.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	class GetMessageNumberTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			RestClient client;
			try {
				// 获取消息
				client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put(Contants.SSID_KEY, Contants.SSID);
				// Request App0048 returns the unread message count for the current SSID.
				String msg = RequestJson.transJson("app", "App0048", null, null, param);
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

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String json = URLDecoder.decode(result, "UTF-8");
				Gson gson = new Gson();
				UserEntity userInfo = gson.fromJson(GsonHelper.getBaseEntity(json).getData().toString(), UserEntity.class);
				Logs.debug("Message数量 ：" + userInfo.getMsgCount());
				// A count that is not a number throws here, so the menu and badge keep their
				// previous state.
				msgNums = Integer.valueOf(userInfo.getMsgCount());
				popMenu.removeAllItems();
				menus.clear();
				menus.add(new PopMenuBean(R.drawable.email2, "消息中心", msgNums));
				menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询", 0));
				popMenu.addItems(menus);
				if (Integer.valueOf(userInfo.getMsgCount()) > 0) {
					btn_Message.setImageResource(R.drawable.gengduo);
					// Counts longer than two digits are shown as "99": "150" shows "99", while
					// "42" shows "42".
					if (userInfo.getMsgCount().length() > 2) {
						badgeView.setText("99");
					} else {
						badgeView.setText(userInfo.getMsgCount());
					}
					badgeView.show();
				} else {
					btn_Message.setImageResource(R.drawable.gengduo);
					badgeView.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	class SelectMoneyTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();

				param.put(Contants.SSID_KEY, Contants.SSID);
				// Request App0037 returns a GoodsDetailEntry whose SelCreditStr holds the
				// "yellow,blue" counts.
				String msg = RequestJson.transJson("app", "App0037", null, null, param);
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

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug("余额查询：" + json);
				Gson gson = new Gson();
				GoodsDetailEntry goodsEntry = gson.fromJson(GsonHelper.getBaseEntity(json).getData().toString(), GoodsDetailEntry.class);
				String masonry = goodsEntry.getSelCreditStr();
				String[] splitStr = masonry.split(",");

				// Saved before parsing, so the offline branch of onResume can rebuild the icons
				// from the last value received.
				SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue("masonry", goodsEntry.getSelCreditStr());

				int yellow = Integer.parseInt(splitStr[0]);
				int blue = Integer.parseInt(splitStr[1]);
				if (2 == splitStr.length) {
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < yellow; i++) {
						list.add("0");
					}
					for (int i = 0; i < blue; i++) {
						list.add("1");
					}
					if (list.size() >= 0) {
						adapter_buyer_orange = new IconAdapter(UU898SelfActivity.this, list);
						lv_buyer_orange.setAdapter(adapter_buyer_orange);
					}

				} else {
					Logs.debug(splitStr.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class CheckOtherLoginTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the progress dialog created by the most recent onClick. Every outcome handled
			// below except a bound account dismisses it here; for a bound account,
			// GetLoginUserInfoTask dismisses it.
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				Logs.debug("第三方登录：" + Contants.OauthType);
				// 检查绑定状态
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();
				// Sends the platform name set by the login callback, the platform uid and the
				// device id so the server can look up a linked account.
				param.put("LoginType", Contants.OauthType);
				param.put("LoginUserId", Contants.OauthUid);
				param.put("uuid", ((MobileApplication) getApplication()).deviceId);
				String msg = RequestJson.transJson("app", "App0038", null, null, param);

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
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug("QQ登陆：" + json);
				String statuts = GsonHelper.getBaseEntity(json).getStatus().toString();
				String Message = GsonHelper.getBaseEntity(json).getMessage().toString();
				String Data = GsonHelper.getBaseEntity(json).getData().toString();
				Logs.debug("statuts==" + statuts + "===" + Data);
				// Status "2" with empty data means no account is linked. Both choices set
				// isOauthBand before opening registration or login through OtherActivity.
				if ("2".equals(statuts)) {// 2 未绑定
					if (RegExUtil.isNull(Data)) {
						AlertDialog dialog1 = new AlertDialog.Builder(UU898SelfActivity.this).setTitle("绑定提示:").setMessage("是否有UU898账户？").setPositiveButton("没有，去注册", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Contants.isOauthBand = true;
								startActivity(new Intent(UU898SelfActivity.this, OtherActivity.class).putExtra("checkType", "owninfo").putExtra("selfstate", 2));
							}
						}).setNegativeButton("有，去绑定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 跳转至绑定页面
								Contants.isOauthBand = true;
								startActivity(new Intent(UU898SelfActivity.this, OtherActivity.class).putExtra("selfstate", 1));
							}
						}).create();
						// This dismisses the activity's progress dialog field, not the
						// AlertDialog, which is held in dialog1.
						dialog.dismiss();
						dialog1.setCanceledOnTouchOutside(false);
						dialog1.show();
					}
				} else if ("1".equals(statuts)) {//已绑定
					Gson gson = new Gson();
					SessionEntity entity = gson.fromJson(Data, SessionEntity.class);
					Contants.SSID = entity.getSSID();
					SharedPreferencesUtil.getInstance(UU898SelfActivity.this).setValue(Contants.KEY_SSID, Contants.SSID);
					new GetLoginUserInfoTask().execute();
				} else if ("3".equals(statuts)) {		
					Gson gson = new Gson();
					SessionEntity entity = gson.fromJson(Data, SessionEntity.class);
					Contants.SSID = entity.getSSID();
					Toast.makeText(UU898SelfActivity.this, "登录成功，未激活！", Toast.LENGTH_SHORT).show();
					// 跳转至激活页面
					Intent intent = new Intent();
					intent.setClass(UU898SelfActivity.this, ActivateAccountActivity.class);
					intent.putExtra("checkType", "owninfo");
					intent.putExtra("selfstate", 1);
					startActivity(intent);
					dialog.dismiss();
				} else if ("0".equals(statuts)) {
					Toast.makeText(UU898SelfActivity.this, Message, Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}

			} catch (Exception e) {
				dialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Confirmation dialog for an existing SINA authorization. It shows the platform avatar and
	 * name, then either continues with loginSina or deletes the authorization first so a different
	 * account can be chosen.
	 */
	class ServerDialog extends Dialog {
		String img_url = "";
		String UserName = "";
		private Context context;
		private LinearLayout linear_user;
		private LinearLayout linear_login;
		private ImageView image;
		private TextView textView;
		private LinearLayout btn_changeId;
		private BitmapUtils fb;

		public ServerDialog(Context context, String ic_addres, String tv_user) {
			super(context);
			this.context = context;
			img_url = ic_addres;
			UserName = tv_user;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			setContentView(R.layout.sina_choose_way);
			setTitle("----");
			linear_user = (LinearLayout) findViewById(R.id.linear_user);
			image = (ImageView) findViewById(R.id.iv_ic);
			textView = (TextView) findViewById(R.id.tv_user);
			btn_changeId = (LinearLayout) findViewById(R.id.btn_changeId);
			linear_login = (LinearLayout) findViewById(R.id.linear_login);
			fb = new BitmapUtils(UU898SelfActivity.this);
			fb.configDefaultLoadingImage(R.drawable.ty_iocn);
			// Loads the avatar from the URL into the image view, showing the default image while
			// it loads.
			fb.display(image, img_url);
			textView.setText(UserName);
			linear_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loginSina();
					// serverDialog refers to this dialog, because getSINAPlatformInfo assigns the
					// field before calling show.
					if (serverDialog != null && serverDialog.isShowing()) {
						serverDialog.dismiss();
					}

				}
			});
			btn_changeId.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deleting the stored SINA authorization before loginSina makes the platform
					// ask for credentials again.
					mController.deleteOauth(UU898SelfActivity.this, SHARE_MEDIA.SINA, new SocializeClientListener() {
						@Override
						public void onStart() {
						}

						public void onComplete(int status, SocializeEntity entity) {
							loginSina();
							if (serverDialog != null && serverDialog.isShowing()) {
								serverDialog.dismiss();
							}
						}
					});

				}
			});
		}

	}

	class CheckPayPwdTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creates its own progress dialog because callers from onResume do not pass through
			// onClick.
			dialog = new LoadProgressDialog(UU898SelfActivity.this, R.style.my_dialog, R.layout.loadprogressdialog, "");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();
				// Request App0030 is sent with the SSID from preferences, which GetUserInfoTask
				// and CheckOtherLoginTask keep updated.
				param.put(Contants.SSID_KEY, SharedPreferencesUtil.getInstance(UU898SelfActivity.this).getValue(Contants.KEY_SSID, ""));
				String msg = RequestJson.transJson("app", "App0030", null, null, param);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();// 接受来自服务器的json数据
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
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug("支付结果：" + json);
				String statuts = GsonHelper.getBaseEntity(json).getStatus().toString();
				String Data = GsonHelper.getBaseEntity(json).getData().toString();
				dialog.dismiss();
				// Empty data only dismisses the dialog; nothing is opened.
				if (!Data.equals("")) {
					String IsWanShan = String.valueOf(JSONHelper.str2json(Data).get("IsWanShan"));
					// Status "0" with IsWanShan "False" always opens ImproveDataActivity, whatever
					// numberNo holds. Otherwise numberNo picks the target, and a value outside 1
					// to 5 opens nothing.
					if (statuts.equals("0") && IsWanShan.equals("False")) {
						startActivity(new Intent(UU898SelfActivity.this, ImproveDataActivity.class).putExtra("type", "owninfo"));
					} else {
						if (numberNo == 2) {
							startActivity(new Intent(UU898SelfActivity.this, OtherActivity.class).putExtra("selfstate", 19));
						} else if (numberNo == 1) {
							startActivity(new Intent(UU898SelfActivity.this, OtherActivity.class).putExtra("selfstate", 20));
						} else if (numberNo == 3) {
							startActivity(new Intent(UU898SelfActivity.this, OtherActivity.class).putExtra("selfstate", 21).putExtra("selfliststate", 21));
						} else if (numberNo == 4) {// 提现
							startActivity(new Intent(UU898SelfActivity.this, CheckCashActivity.class));
						} else if (numberNo == 5) {
							startActivity(new Intent(UU898SelfActivity.this, OtherActivity.class).putExtra("selfstate", 23));
						}
					}

				}

			} catch (Exception e) {
				dialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	class IsMiLingTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			// Reloads the SSID from preferences into Contants before the request; a missing value
			// is only logged.
			Contants.SSID = SharedPreferencesUtil.getInstance(UU898SelfActivity.this).getValue(Contants.KEY_SSID, null);
			if (RegExUtil.isNull(Contants.SSID)) {
				Logs.debug("SSID为空！！！" + Contants.SSID);
			}
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put(Contants.SSID_KEY, Contants.SSID);
				param.put("uuid", ((MobileApplication) getApplication()).deviceId);
				String msg = RequestJson.transJson("app", "App0042", null, null, param);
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

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug(json);
				Gson gson = new Gson();
				String Data = GsonHelper.getBaseEntity(json).getData().toString();
				MiLingEntity miLingEntity = gson.fromJson(Data, MiLingEntity.class);
				// "1" is only logged. Any other value offers a dialog whose confirm button opens
				// VerifyAccountActivity and finishes this activity.
				if ("1".equals(miLingEntity.getIsOpenMobileOrder())) {
					Logs.debug("本手机已开通");
				} else {
					Logs.debug("未开通手机密令");
					Dialog dialog = new AlertDialog.Builder(UU898SelfActivity.this).setTitle("提示").setMessage("是否绑定手机密保？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(UU898SelfActivity.this, VerifyAccountActivity.class));
							UU898SelfActivity.this.finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
					dialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class CheckUsernameTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> param = new HashMap<String, String>();
				// Request App0072 takes the current user id and type "2", the same type that
				// moveToModifyPayPwd passes on.
				param.put("userID", Contants._userid);
				param.put("type", "2");
				String msg = RequestJson.transJson("app", "App0072", null, null, param);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);// 通过Post发送RestClient
				result = restclient.getResponse();// 接受来自服务器的json数据
			} catch (UnknownHostException e) {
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
				Gson gson = new Gson();
				String json = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + json);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(json);
				// Status "0" shows a toast. Any other status parses ForgetTypeBean from the data
				// and opens the modify screen, and a null result throws in decode and lands in the
				// catch toast.
				if ("0".equals(baseEntity.getStatus())) {
					ToastUtil.show("用户名不存在");
				} else {
					ForgetTypeBean forgetTypeBean = gson.fromJson(baseEntity.getData().toString(), ForgetTypeBean.class);
					moveToModifyPayPwd(forgetTypeBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show("网络连接失败，请稍后重试");
			}

		}
	}

	/**
	 * List adapter that binds each ITEntry's icon resource and name into a reused item view.
	 */
	public class ITAdapter extends BaseAdapter {
		public ArrayList<ITEntry> arraylist;
		public Context context;
		public LayoutInflater layoutInflater;

		public ITAdapter(Context context, ArrayList<ITEntry> arraylist) {
			this.context = context;
			this.arraylist = arraylist;
			this.layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return arraylist.size();
		}

		@Override
		public Object getItem(int position) {
			// Both getItem and getItemId return the position itself, so callers get an index, not
			// the ITEntry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled view keeps its ViewHolder in the tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.uu898_self_function_item, null);
				viewHolder = new ViewHolder();
				viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.textView1);
				viewHolder.tv_name.setTextColor(getResources().getColor(R.color.TextColorGray));

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.iv_icon.setBackgroundResource(arraylist.get(position).iv_id);
			viewHolder.tv_name.setText(arraylist.get(position).tv_name);
			// Runs on every bind, so rows always show this color; the color set at inflation is
			// replaced each time.
			viewHolder.tv_name.setTextColor(getResources().getColor(R.color.RED));
			return convertView;
		}
	}
}
