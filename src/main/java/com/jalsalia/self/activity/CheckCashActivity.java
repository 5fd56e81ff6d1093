/*
 * Runs a withdrawal from the user's balance to a bound bank account. On creation
 * GetAccountInfoTask requests App0056 and fills in the bank name, the card's last four digits, the
 * balance and the withdrawable amount; a status of "3" sends the user to BindAccountActivity
 * instead. The typed amount is normalized as the user types and checked against the withdrawable
 * amount, and the result gates the submit button. Submitting opens ConfirmDialog, which fetches
 * the fee through App0071; confirming there opens GameDialog for the pay password, and
 * ConfirmCheckDataTask then posts App0057. The fields cash_num, accountInfo and payCode carry data
 * between these steps, so account info must be loaded before the fee request reads its bank ID.
 */
package com.jalsalia.self.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.more.view.InputMethodRelativeLayout;
import com.jalsalia.self.entity.AccountInfoEntry;
import com.jalsalia.self.entity.CheckCashResultEntity;
import com.jalsalia.self.logic.LogicJudge;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 申请提现
 *
 */
public class CheckCashActivity extends ActivityInTab implements View.OnClickListener {
	private View layout_top; // 标题布局
	private LinearLayout ll_back; // 返回按钮布局
	private TextView tv_Title; // 标题布局文本信息

	private LinearLayout layout_form_btns; // 提交数据按钮
	/**
	 * Second submit button, shown only while the soft keyboard is up; its click is forwarded to
	 * layout_form_btns.
	 */
	private LinearLayout layout_form_btns_inner;
	/**
	 * Reports keyboard show and hide through size changes, which decides which of the two submit
	 * buttons is visible.
	 */
	private InputMethodRelativeLayout parent_view;
	private EditText et_cash_num;
	/**
	 * tv_overage_large holds the withdrawable amount, and the amount watcher reads it back as the
	 * upper limit.
	 */
	private TextView tv_waning, tv_reminder, tv_bank_name, tv_account_end,
			tv_pay_name, tv_overage,tv_overage_large;

	/** 支付密码 **/
	private String payCode;

	/** 当前用户账户提现相关信息 **/
	private AccountInfoEntry accountInfo;

	/** * 提现金额 */
	private String cash_num = "";

	/** 局部进度条 */
	private LinearLayout layout_progress;
	/**
	 * Its background is an AnimationDrawable that init restarts so the spinner is running whenever
	 * layout_progress is shown.
	 */
	private ImageView iv_progress;

	// 顶部更多
	private ImageView btnMore;
	/**
	 * Holds a single entry, so every item click leads to the same chat call.
	 */
	private PopMenu popMenu;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_cash);
		
		// Must run before the task starts, because onPreExecute and onPostExecute use the views
		// that init looks up.
		init();
		
		//获取账户可提现金额，提现相关信息
		new GetAccountInfoTask().execute();
		
		popMenu = new PopMenu(this);
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popMenu.dismiss();
				clickPop(position);
			}
		});
	}

	/**
	 * position is ignored because the menu has only one entry.
	 */
	private void clickPop(int position) {
		//通知客户端呼出消息请求接线
		XNUtil.startSimpleChat(this, 1);
	}
	
	/**
	 * 初始化控件
	 */
	public void init() {
		layout_top = findViewById(R.id.layout_top);
		tv_Title = (TextView) layout_top.findViewById(R.id.tv_Title);
		tv_Title.setText("提现");

		ll_back = (LinearLayout) layout_top.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		layout_form_btns = (LinearLayout) findViewById(R.id.layout_form_btns);
		layout_form_btns_inner = (LinearLayout) findViewById(R.id.layout_form_btns_inner);
		layout_form_btns.setOnClickListener(this);
		layout_form_btns_inner.setOnClickListener(this);

		parent_view = (InputMethodRelativeLayout) findViewById(R.id.parent_view);

		// Swaps the two submit buttons so that one stays reachable above the keyboard.
		parent_view
				.setOnSizeChangedListenner(new InputMethodRelativeLayout.OnSizeChangedListenner() {

					@Override
					public void onSizeChange(boolean keyboardShown, int w, int h) {
						if (keyboardShown) {
							layout_form_btns.setVisibility(View.GONE);
							layout_form_btns_inner.setVisibility(View.VISIBLE);
						} else {
							layout_form_btns.setVisibility(View.VISIBLE);
							layout_form_btns_inner.setVisibility(View.GONE);
						}
					}
				});

		et_cash_num = (EditText) findViewById(R.id.et_cash_num);
		// 为提现金额添加监听
		et_cash_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 规范输入的金额格式
				String num = s.toString();
				// Example: ".5" becomes "0.5". Calling setText here fires this watcher again with
				// the corrected text, and setSelection keeps the cursor at the end.
				if (num.startsWith(".")) {
					num = "0" + num;
					et_cash_num.setText(num);
					et_cash_num.setSelection(num.length());
				}
				// A second dot is dropped. Example: "1.2." has a dot before its last dot, so it is
				// cut back to "1.2".
				if (num.length() > 2
						&& num.contains(".")
						&& num.substring(0, num.lastIndexOf(".")).contains(".")) {
					// 移除后面添加的.
					num = num.substring(0, num.lastIndexOf("."));
					et_cash_num.setText(num);
					et_cash_num.setSelection(num.length());
				}
				// Keeps at most two decimals. Example: "3.456" has its last dot at index 1 and
				// length 5 > 4, so it is cut to "3.45".
				if (num.length() > 0 && num.contains(".")
						&& (num.length() > (num.lastIndexOf(".") + 3))) {
					// 移除后面填入的无效数值
					num = num.substring(0,
							num.lastIndexOf(".") + 3);
					et_cash_num.setText(num);
					et_cash_num.setSelection(num.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String inputNum = s.toString();
				String accountNum = tv_overage_large.getText().toString().trim();

				// 判断输入的金额大小合法性
				isGetCash = LogicJudge.getInstance().isGetCash(accountNum,
						inputNum);
				if (isGetCash) {
					tv_reminder.setVisibility(View.GONE);
					layout_form_btns.setBackgroundColor(getResources()
							.getColor(R.color.txt_orange));
				} else {
					tv_reminder.setVisibility(View.VISIBLE);
					layout_form_btns.setBackgroundColor(getResources()
							.getColor(R.color.gray_unclick));
				}
			}
		});

		tv_waning = (TextView) findViewById(R.id.tv_waning);
		tv_reminder = (TextView) findViewById(R.id.tv_reminder);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		tv_account_end = (TextView) findViewById(R.id.tv_account_end);
		tv_pay_name = (TextView) findViewById(R.id.tv_pay_name);
		tv_overage = (TextView) findViewById(R.id.tv_overage);
		tv_overage_large = (TextView) findViewById(R.id.tv_overage_large);

		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		iv_progress = (ImageView) findViewById(R.id.iv_progress);

		// Stopping before starting makes the animation play from its first frame.
		AnimationDrawable anim = (AnimationDrawable) iv_progress
				.getBackground();
		anim.stop();
		anim.start();
		
		btnMore = (ImageView) findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
	}

	/** 校验数据是否合理 **/
	private boolean isGetCash = true;
	/** 防止用户重复点击确认按钮 **/
	private boolean flag = false;
	/** 用户输入的提现金额 **/
	private double mon_num = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 标题上的返回键
		case R.id.ll_back:
			this.finish();
			break;
		case R.id.layout_form_btns_inner: // 在手机键盘上点击提交
			// Routes the keyboard-side button through the same submit branch below.
			layout_form_btns.performClick();
			break;
		case R.id.layout_form_btns: // 点击确定提交提现
			MobclickAgent.onEvent(this, "checkCashSubmitEvent");
			// When the amount failed the limit check, the tap only records the analytics event and
			// does nothing else.
			if (isGetCash) {
				cash_num = et_cash_num.getText().toString();
				if (!cash_num.equals("")) {
					try {
						// Example: "0" or "0.00" parses to 0 and gets the "must be greater than 0"
						// toast. Text that will not parse falls to the NumberFormatException
						// toast.
						mon_num = Double.parseDouble(cash_num);
						if (mon_num <= 0) {
							Toast.makeText(this, "提现金额必须大于0元", Toast.LENGTH_SHORT).show();
						} else {
							// Further taps are ignored for 2000 ms, so a quick double tap opens
							// only one ConfirmDialog. The Timer's own thread clears flag and then
							// cancels the timer.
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
								// 弹出确认对话框
								new ConfirmDialog(this).show();
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						Toast.makeText(this, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.btn_home:// 返回首页按钮
			Intent intent = new Intent();
			intent.setClass(this, UU898Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.btn_more:
			// The menu drops down anchored under the more button.
			popMenu.showAsDropDown(v);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示确认提现信息
	 */
	class ConfirmDialog extends Dialog {
		/**
		 * The activity passed in here is reused to build the GameDialog.
		 */
		private Context context;
		private TextView txt1, txt2, txt3;
		private Button btn_sure, btn_reset;
		public ConfirmDialog(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because a window feature cannot be requested after
			// content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.recharge_confirm);
			txt1 = (TextView) findViewById(R.id.txt_1);
			txt2 = (TextView) findViewById(R.id.txt_2);
			txt3 = (TextView) findViewById(R.id.txt_3);
			btn_sure = (Button) findViewById(R.id.btn_sure);
			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing is sent yet. The fee figures are shown for information, and the real
					// submission starts only after the password dialog.
					ConfirmDialog.this.dismiss();
					new GameDialog(context).show();
				}
			});
			btn_reset = (Button) findViewById(R.id.btn_reset);
			btn_reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ConfirmDialog.this.dismiss();
				}
			});
			//获取提现手续费等信息
			new CheckCaskTask().execute();
		}
		/** 获取确认提现相关信息 **/
		class CheckCaskTask extends AsyncTask<String, String, String> {
			/**
			 * Posts App0071 with the amount and accountInfo's bank ID. If accountInfo was never
			 * loaded, the resulting exception is caught and null is returned, as it is on any
			 * other failure.
			 */
			@Override
			protected String doInBackground(String... arg0) {
				String result = null;
				try {
					RestClient restclient = new RestClient(Contants.BASE_URL);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("money", cash_num);
					map.put("bank", accountInfo.getBankID());
					map.put(Contants.SSID_KEY, Contants.SSID);
					String msg = RequestJson.transJson("app","App0071",null,null, map);
					Logs.debug("msg:***" + msg);
					restclient.AddParam("UU898_APP", msg);
					restclient.Execute(RestClient.RequestMethod.POST);
					result = restclient.getResponse();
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
					// A null result makes decode throw. That is caught below and leaves the three
					// text views with their layout defaults.
					String message = URLDecoder.decode(result, "UTF-8");
					Logs.debug("Data: " + message);
					BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
					if (baseEntity.getData() != null) {
						if ("0".equals(baseEntity.getStatus())) {
							// 获取成功解析
							CheckCashResultEntity ccr = gson.fromJson(baseEntity.getData().toString(), CheckCashResultEntity.class);
							// "#.00" always prints two decimals. Example: an amount of 100 with a
							// charge of 2 shows "2.00" and "98.00", while 0.5 shows ".50" with no
							// leading zero.
							DecimalFormat df = new DecimalFormat("#.00");
							// 手续费显示
							txt1.setText(df.format(ccr.getBankCharge()));
							// 实际到账金额
							txt2.setText(df.format(Double.parseDouble(cash_num) - ccr.getBankCharge()));
							// 转账时间显示
							txt3.setText(ccr.getTime());
						}
					}
				} catch (Exception e) {
					Logs.debug("");
				}
			}
		}
	}

	/**
	 * 支付密码输入对话框
	 */
	class GameDialog extends Dialog {

		public Context context;
		private Button btn_sure, btn_reset;
		/** 支付密码输入框 */
		private EditText et_paycode;

		public GameDialog(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.recharge_paydialog);
			this.et_paycode = (EditText) this.findViewById(R.id.et_paycode);

			this.btn_sure = (Button) this.findViewById(R.id.btn_sure);
			this.btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// payCode first holds the trimmed raw input and is then overwritten with the
					// encoded form that ConfirmCheckDataTask sends.
					payCode = et_paycode.getText().toString().trim();
					if (RegExUtil.isNull(payCode)) {
						Toast.makeText(CheckCashActivity.this, "支付密码不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						byte[] dataByteArray;
						byte[] encryptedDataByteArray;
						try {
							dataByteArray = payCode.getBytes("UTF-8");
							// The password's UTF-8 bytes are RSA-encrypted with the app's public
							// key, then Base64-encoded and URL-encoded.
							encryptedDataByteArray = RsaHelper.encryptData(dataByteArray, Contants.RSA_PUBLIC_KEY);
							payCode = URLEncoder.encode(Base64Helper
									.encode(encryptedDataByteArray));
							new ConfirmCheckDataTask().execute();
							// The dialog closes only once encoding succeeded; on
							// UnsupportedEncodingException it stays open with no request sent.
							GameDialog.this.dismiss();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
			});

			this.btn_reset = (Button) this.findViewById(R.id.btn_reset);
			this.btn_reset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					GameDialog.this.dismiss();
				}
			});
		}
	}

	/** 获取账户可提现金额，提现相关信息 **/
	class GetAccountInfoTask extends AsyncTask<String, String, String> {
		/**
		 * Posts App0056 carrying only the session key, and returns null on any failure.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				String msg = RequestJson.transJson("app","App0056",null,null, map);
				// Removes the quotes around embedded objects, so "{...}" is sent as {...}.
				msg = msg.replace("\"{", "{");
				msg = msg.replace("}\"", "}");
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Status "0" fills in the screen, status "3" redirects to account binding and closes this
		 * screen, and any other status shows the server message or a generic failure text.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + message);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
				if (baseEntity.getData() != null) {
					if (baseEntity.getStatus().equals("0")) {
						// 获取成功解析
						accountInfo = gson.fromJson(baseEntity.getData().toString(), AccountInfoEntry.class);
						if (accountInfo != null) {
							tv_waning.setText(accountInfo.getWarningInfo());
							tv_bank_name.setText(accountInfo.getBankName());
							// Example: a bank number "12345678" shows "尾号5678". A number of four
							// or fewer digits, or a null one, leaves the text empty.
							String accountEndNum = "";
							if (accountInfo.getBankNumber() != null)
								if (accountInfo.getBankNumber().length() > 4)
									accountEndNum = "尾号"
											+ accountInfo.getBankNumber()
													.substring(
															accountInfo
																	.getBankNumber()
																	.length() - 4,
															accountInfo
																	.getBankNumber()
																	.length());
							tv_account_end.setText(accountEndNum);
							tv_pay_name.setVisibility(View.GONE);
							tv_overage.setText(accountInfo.getMoney());
							// This is the value the amount watcher compares each typed amount
							// against.
							tv_overage_large.setText(accountInfo.getCanTxMoney());
							tv_reminder.setVisibility(View.GONE);
							// The flag is compared case-insensitively, so "true" and "TRUE" both
							// show the fee notice.
							if("TRUE".equals(accountInfo.getIsTX().toUpperCase())){
								ToastUtil.show("恶意套现收取总金额2%的银行转账手续费(最低2元)");
							}
						}
					} else if (baseEntity.getStatus().equals("3")) {
						Toast.makeText(CheckCashActivity.this,baseEntity.getMessage(),Toast.LENGTH_SHORT).show();
						startActivity(new Intent().setClass(CheckCashActivity.this,
								BindAccountActivity.class));
						finish();
					} else {
						if (!baseEntity.getMessage().equals("")) {
							Toast.makeText(CheckCashActivity.this,baseEntity.getMessage(),Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(CheckCashActivity.this,"获取信息失败",Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					if (!baseEntity.getMessage().equals("")) {
						Toast.makeText(CheckCashActivity.this,baseEntity.getMessage(),Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CheckCashActivity.this,"获取信息失败",Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				Toast.makeText(CheckCashActivity.this,"获取信息失败",Toast.LENGTH_SHORT).show();
			}
			// Placed after the try/catch so the spinner hides on every path, including exceptions.
			layout_progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request, so the spinner shows while the request is
			// in flight.
			layout_progress.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交提现数据
	 *
	 */
	class ConfirmCheckDataTask extends AsyncTask<String, String, String> {
		/**
		 * Posts App0057 with the amount, the encrypted password and decipheringType "0". It
		 * returns null on any failure.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("txMoney", cash_num);
				map.put("payCode", payCode);
				map.put("decipheringType", "0");
				String msg = RequestJson.transJson("app","App0057",null,null, map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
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
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + message);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
				if (baseEntity.getData() != null) {
					// On success the data is parsed into a local AccountInfoEntry that shadows the
					// field, and its getFactxj value is shown as the amount received.
					if (baseEntity.getStatus().equals("0")) {
						// 提现提交成功，显示实际到账金额并关闭页面
						AccountInfoEntry accountInfo = gson.fromJson(
								baseEntity.getData().toString(),
								AccountInfoEntry.class);
						if (accountInfo != null) {
							Toast.makeText(CheckCashActivity.this, "实际到账金额"
									+ accountInfo.getFactxj() + "元,正在处理中",
									Toast.LENGTH_SHORT).show();
							// The static gotype is set to 2 before this screen finishes.
							UU898SelfActivity.gotype = 2;
							CheckCashActivity.this.finish();
						}
					} else {
						Toast.makeText(CheckCashActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CheckCashActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// A null or unreadable response lands here. The toast points the user to the
				// account details rather than reporting a failure.
				Toast.makeText(CheckCashActivity.this, "提现结果未知，请稍后查看账户明细", Toast.LENGTH_SHORT).show();
			}
			layout_progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout_progress.setVisibility(View.VISIBLE);
		}
	}


}
