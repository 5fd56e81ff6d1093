/*
 * Runs the form for publishing a sell listing. It takes either a quick-mode account (extra quick
 * "1" with an AccountInfoModel) or the area, account and role strings the caller passed. It then
 * loads reference data with request App0051 into sellInfo, and that data sets the validity days
 * and the safety checkbox. Up to five images are picked through ImageChooserManager, uploaded one
 * at a time, and each returned reference is stored as the tag of its ImageView. Confirm validates
 * the fields, then GetSubmitInfoTask sends App0052 with them. Price, count and title persist in
 * static Contants fields: onPause writes them, init reads them back, and a successful publish
 * clears them.
 */
package com.jalsalia.self.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.gamecoin.activity.GCResultActivity;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.KindEntry;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.self.entity.CardsellEntry;
import com.jalsalia.self.entity.SellAccountEntry;
import com.jalsalia.self.entity.SellInfoEntry;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.view.WheelView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for most of its views through one switch in onClick, and as the
 * ImageChooserListener that receives picked images.
 */
public class SellPublishEquipActivity extends ActivityInTab implements
		OnClickListener, ImageChooserListener {

	private LinearLayout ll_back;
	private ImageView btn_home;
	private TextView btn_wanna_last, btn_sell_confirm, btn_wanna_last_inner,
			btn_sell_confirm_inner;
	private EditText et_title, et_good_price, et_good_num, et_game_name;
	private Button sp_valid_time;
	private LinearLayout layout_form_btns, layout_form_btns_inner;
	private RelativeLayout parent_view;
	private LoadProgressDialog dialog;
	private LinearLayout layout_progress, layout_btn_bottom;
	private ImageView iv_progress;
	private SellInfoEntry sellInfo;
	private SellAccountEntry accountEntry;

	private ImageView imgDel1, imgDel2, imgDel3, imgDel4, imgDel5;
	private ImageView img1, img2, img3, img4, img5;
	/**
	 * Holds the path returned by choose(), then the chosen image's original path. upload sends
	 * this file, and reinitializeImageChooser passes it back to a new manager.
	 */
	private String filepath;
	private ImageChooserManager imageChooserManager;
	/**
	 * Is 291 or 294 depending on which option the chooser dialog used. onActivityResult matches
	 * the same two numbers as request codes.
	 */
	private int chooserType;
	private AlertDialog albumDialog;
	/**
	 * Selects the image slot (0 to 4) that setImgTag and upload act on. It stays -1 until the
	 * first slot is tapped, and setImgTag ignores -1.
	 */
	private int imgIndex = -1;
	private LinearLayout layout_notify_prompt;
	private ImageView iv_yajin_flag, iv_safe_flag;
	private CheckBox ck_yajin, ck_safe, ck_sell_protocol;
	private TextView tv_yajin_des, tv_safe_des, tv_sell_protocol;
	private TextView tv_g_a_s, tv_account, tv_game_name;
	// 商品类型选择(0为UU898，1为手动收款)
	private ImageView imgUU898, imgBank;

	/**
	 * Sent with App0051. In quick mode only serverID is overwritten (from the account entry), so
	 * gameID keeps "0".
	 */
	private String gameID = "0", serverID = "0";

	// 标题Layout
	private View layout_top;
	private TextView tv_Title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_equip_publish);
		// init must run before the task starts, because the task's onPreExecute shows
		// layout_progress, which init looks up.
		init();
		dialog = new LoadProgressDialog(this, R.style.my_dialog,
				R.layout.loadprogressdialog, "");
		// Loads sellInfo. showDaysDialog, upload and the submit task all read sellInfo, so they
		// depend on this request finishing first.
		new GetReferenceDataTask().execute();
	}

	public void init() {

		// Every quick-mode check below compares this value to "1". A missing extra leaves it null,
		// which selects the other branch.
		quick = getIntent().getStringExtra("quick");

		if (quick != null && quick.equals("1")) {
			accountEntry = (SellAccountEntry) this.getIntent().getExtras()
					.get("AccountInfoModel");
			if (accountEntry != null) {
				accountNo = accountEntry.getAccountNo();
				name = accountEntry.getValue();
				serverID = accountEntry.getServerID();
			}
		} else {
			PwdProtectImage = this.getIntent().getStringExtra(
					"PwdProtectImage");
			account_info = this.getIntent().getStringExtra("AccountInfo");
			game_area_server = this.getIntent()
					.getStringExtra("game_area_server");
			game_account_name = this.getIntent().getStringExtra(
					"game_account_name");
			game_role_name = this.getIntent().getStringExtra("game_role_name");
			// Both global selections must be set to take their IDs. Otherwise the request falls
			// back to "0" for game and server.
			if (Contants.gameEntry != null && Contants.serverEntry != null) {
				gameID = Contants.gameEntry.getID();
				serverID = Contants.serverEntry.getID() + "";
			} else {
				gameID = "0";
				serverID = "0";
			}

		}

		layout_top = (View) findViewById(R.id.layout_top);
		tv_Title = (TextView) layout_top.findViewById(R.id.tv_Title);
		tv_Title.setText("发布寄售装备商品");
		ll_back = (LinearLayout) layout_top.findViewById(R.id.ll_back);
		btn_home = (ImageView) layout_top.findViewById(R.id.btn_home);
		btn_home.setVisibility(View.VISIBLE);
		ll_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);

		btn_wanna_last = (TextView) this.findViewById(R.id.btn_wanna_last);
		btn_sell_confirm = (TextView) this.findViewById(R.id.btn_sell_confirm);
		btn_wanna_last.setOnClickListener(this);
		btn_sell_confirm.setOnClickListener(this);

		btn_wanna_last_inner = (TextView) this
				.findViewById(R.id.btn_wanna_last_inner);
		btn_sell_confirm_inner = (TextView) this
				.findViewById(R.id.btn_sell_confirm_inner);
		btn_wanna_last_inner.setOnClickListener(this);
		btn_sell_confirm_inner.setOnClickListener(this);

		layout_form_btns = (LinearLayout) this
				.findViewById(R.id.layout_form_btns);
		layout_form_btns_inner = (LinearLayout) this
				.findViewById(R.id.layout_form_btns_inner);
		parent_view = (RelativeLayout) this.findViewById(R.id.parent_view);

		et_good_price = (EditText) this.findViewById(R.id.et_good_price);
		et_good_num = (EditText) this.findViewById(R.id.et_good_num);
		et_title = (EditText) this.findViewById(R.id.et_title);

		// Restores the draft that onPause stored, so leaving and returning keeps the typed price,
		// count and title.
		et_good_price.setText(Contants.good_price);
		et_good_num.setText(Contants.good_num);
		et_title.setText(Contants.title);

		layout_progress = (LinearLayout) this
				.findViewById(R.id.layout_progress);
		iv_progress = (ImageView) this.findViewById(R.id.iv_progress);
		AnimationDrawable anim = (AnimationDrawable) iv_progress
				.getBackground();
		// Stopping before starting makes the frame animation restart from its first frame, even if
		// it was already running.
		anim.stop();
		anim.start();

		tv_g_a_s = (TextView) this.findViewById(R.id.tv_g_a_s);
		tv_account = (TextView) this.findViewById(R.id.tv_account);
		tv_game_name = (TextView) this.findViewById(R.id.tv_game_name);
		et_game_name = (EditText) this.findViewById(R.id.et_game_name);

		// This quick-mode branch assumes accountEntry was present in the extras, since it reads
		// its names without a null check. In quick mode the role name is editable, and it is read
		// back from et_game_name at submit.
		if (quick != null && quick.equals("1")) {
			tv_g_a_s.setText(accountEntry.getSetName());
			tv_account.setText(accountEntry.getName());

			et_game_name.setText(accountEntry.getValue());
			et_game_name.setVisibility(View.VISIBLE);

			tv_game_name.setVisibility(View.GONE);
		} else {
			tv_g_a_s.setText(game_area_server);
			tv_account.setText(game_account_name);
			tv_game_name.setText(game_role_name);
			tv_game_name.setVisibility(View.VISIBLE);

			et_game_name.setVisibility(View.GONE);
		}
		et_title = (EditText) this.findViewById(R.id.et_title);
		sp_valid_time = (Button) this.findViewById(R.id.sp_valid_time);
		sp_valid_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDaysDialog();
			}
		});
		layout_notify_prompt = (LinearLayout) this
				.findViewById(R.id.layout_notify_prompt);
		// The tag holds the prompt's visible state as a Boolean. It must be set here because
		// onClick casts getTag() to Boolean when either flag icon is tapped.
		layout_notify_prompt.setTag(false);

		layout_btn_bottom = (LinearLayout) this
				.findViewById(R.id.layout_btn_bottom);
		layout_btn_bottom.setOnClickListener(this);

		ck_yajin = (CheckBox) this.findViewById(R.id.ck_yajin);
		ck_yajin.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// The listener keeps yajin and the checkbox drawable in step. Submit re-reads
					// isChecked() anyway, so the checkbox is what decides the value sent.
					yajin = "1";
					ck_yajin.setButtonDrawable(R.drawable.img_check_p);
				} else {
					yajin = "0";
					ck_yajin.setButtonDrawable(R.drawable.img_check_n);
				}
			}
		});
		ck_safe = (CheckBox) this.findViewById(R.id.ck_safe);
		ck_safe.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isRecommend = "1";
					ck_safe.setButtonDrawable(R.drawable.img_check_p);
				} else {
					isRecommend = "0";
					ck_safe.setButtonDrawable(R.drawable.img_check_n);
				}
			}
		});
		iv_yajin_flag = (ImageView) this.findViewById(R.id.iv_yajin_flag);
		iv_safe_flag = (ImageView) this.findViewById(R.id.iv_safe_flag);
		iv_yajin_flag.setOnClickListener(this);
		iv_safe_flag.setOnClickListener(this);
		tv_yajin_des = (TextView) this.findViewById(R.id.tv_yajin_des);
		tv_safe_des = (TextView) this.findViewById(R.id.tv_safe_des);
		// Html.fromHtml calls the ImageGetter for each img tag in the markup and places the
		// returned drawable inline, ahead of the description text.
		tv_yajin_des
				.append(Html
						.fromHtml(
								"<img src='2130838167'/> 无货赔付<br/>押金金额为10元，若因卖家原因取消，押金将赔付给买家。订单交易成功或将上架/过期商品删除后押金将自动返还到您的UU898账号内",
								new Html.ImageGetter() {

									public Drawable getDrawable(String source) {
										// The src attribute is parsed as an integer resource id.
										// setBounds gives the drawable its intrinsic size, because
										// a drawable with empty bounds draws nothing in the span.
										int id = Integer.parseInt(source);
										Drawable drawable = getResources()
												.getDrawable(id);
										drawable.setBounds(0, 0,
												drawable.getIntrinsicWidth(),
												drawable.getIntrinsicHeight());
										return drawable;
									}
								}, null));
		tv_safe_des
				.append(Html
						.fromHtml(
								"<img src='2130837792'/> UU898安全保障<br/>该游戏已默认全部开启安全保障功能，交易完成7天后转款，期间商品如被恶意找回，货款将全额返还给买家。 您可以申请uu898安全保障押金功能，货款可以提取到账，减少资金占用",
								new Html.ImageGetter() {

									public Drawable getDrawable(String source) {
										int id = Integer.parseInt(source);
										Drawable drawable = getResources()
												.getDrawable(id);
										drawable.setBounds(0, 0,
												drawable.getIntrinsicWidth(),
												drawable.getIntrinsicHeight());
										return drawable;
									}
								}, null));

		// 出售协议
		ck_sell_protocol = (CheckBox) this.findViewById(R.id.ck_sell_protocol);
		// Changes only the drawable. Whether the box is checked is read at confirm time, and
		// onActivityResult can set it from the protocol screen.
		ck_sell_protocol
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							ck_sell_protocol
									.setButtonDrawable(R.drawable.img_check_p);
						} else {
							ck_sell_protocol
									.setButtonDrawable(R.drawable.img_check_n);
						}

					}
				});
		tv_sell_protocol = (TextView) this.findViewById(R.id.tv_sell_protocol);
		tv_sell_protocol.setOnClickListener(this);
		// 商品类型设置：0为UU898快速交易，1为手动收款
		this.imgUU898 = (ImageView) this.findViewById(R.id.type_uu898);
		this.imgBank = (ImageView) this.findViewById(R.id.type_bank);
		// The two type images act as a radio pair: each sets type ("0" or "1") and swaps both
		// icons, so exactly one shows as selected.
		imgUU898.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "0";
				imgUU898.setImageResource(R.drawable.uu_bindselect_icon);
				imgBank.setImageResource(R.drawable.uu_bindunselect_icon);
			}
		});

		imgBank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "1";
				imgUU898.setImageResource(R.drawable.uu_bindunselect_icon);
				imgBank.setImageResource(R.drawable.uu_bindselect_icon);
			}
		});

		// 图片上传部分
		this.img1 = (ImageView) this.findViewById(R.id.image1);
		this.img2 = (ImageView) this.findViewById(R.id.image2);
		this.img3 = (ImageView) this.findViewById(R.id.image3);
		this.img4 = (ImageView) this.findViewById(R.id.image4);
		this.img5 = (ImageView) this.findViewById(R.id.image5);
		// All five slots go to onClick, which records the slot index before opening the chooser
		// dialog.
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);

		// 删除图片部分
		imgDel1 = (ImageView) this.findViewById(R.id.img_del1);
		imgDel2 = (ImageView) this.findViewById(R.id.img_del2);
		imgDel3 = (ImageView) this.findViewById(R.id.img_del3);
		imgDel4 = (ImageView) this.findViewById(R.id.img_del4);
		imgDel5 = (ImageView) this.findViewById(R.id.img_del5);
		// Each delete icon sets its slot index and calls setImgTag(""). That clears the tag,
		// resets the placeholder image and hides the icon again.
		imgDel1.setOnClickListener(this);
		imgDel2.setOnClickListener(this);
		imgDel3.setOnClickListener(this);
		imgDel4.setOnClickListener(this);
		imgDel5.setOnClickListener(this);
	}

	/**
	 * 页面pause状态时，临时存储商品价格，件数与标题
	 */
	@Override
	public void onPause() {
		super.onPause();
		// These values are read back in init and cleared only after a successful publish, so an
		// abandoned form keeps its draft across screens.
		Contants.good_price = et_good_price.getText().toString();
		Contants.good_num = et_good_num.getText().toString();
		Contants.title = et_title.getText().toString();
	}

	/**
	 * Runs after GetReferenceDataTask parses sellInfo. With a null sellInfo it leaves the form
	 * untouched.
	 */
	public void initFormView() {
		if (sellInfo != null) {
			// The button text starts at the maximum number of days, and submit sends this text as
			// the deadline.
			sp_valid_time.setText(sellInfo.getMaxDays() + "");
			if (sellInfo.isIschecked()) {
				ck_safe.setChecked(true);
				isRecommend = "1";
			} else {
				ck_safe.setChecked(false);
				isRecommend = "0";
			}
			// When isIsdisabled() returns false, the safety checkbox is made unclickable, so the
			// checked state set just above cannot be changed by the user.
			if (!sellInfo.isIsdisabled()) {
				ck_safe.setClickable(false);
			}
		}
	}

	/***
	 * 显示发布有效期(Days)的选择框
	 */
	private void showDaysDialog() {
		final List<String> valid_time = new ArrayList<String>();
		// One entry per day from 1 to maxDays; maxDays 3 gives "1", "2", "3". This needs sellInfo,
		// so nothing is shown before the reference data has loaded.
		if (sellInfo == null) {
			return;
		}
		for (int i = 0; i < sellInfo.getMaxDays(); i++) {
			valid_time.add((i + 1) + "");
		}
		final View outerView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.wheel_view, null);
		final WheelView wv = (WheelView) outerView
				.findViewById(R.id.wheel_view_wv);
		// The listener below subtracts one from the index it receives before the lookup. For
		// example, an index of 1 shows the first entry "1".
		wv.setOffset(1);
		wv.setItems(valid_time);
		wv.setSeletion(0);

		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				if (selectedIndex >= 0 && selectedIndex <= valid_time.size()) {
					sp_valid_time.setText(valid_time.get(selectedIndex - 1));
				}
			}
		});

		new AlertDialog.Builder(this).setTitle("请选择有效期").setView(outerView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The OK button takes the wheel's current index directly. Its range check
						// keeps the index within 0 to size()-1.
						int selectedIndex = wv.getSeletedIndex();
						if (selectedIndex >= 0
								&& selectedIndex < valid_time.size()) {
							sp_valid_time.setText(valid_time.get(selectedIndex));
						}
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request code 1 is the protocol screen opened from tv_sell_protocol. If the result
			// has no "sell_protocol" extra, the box is checked.
			if (requestCode == 1) {
				boolean isAgree = data.getExtras().getBoolean("sell_protocol",
						true);
				ck_sell_protocol.setChecked(isAgree);
			} else if (requestCode == 291
					|| requestCode == 294) {
				// The manager is rebuilt from chooserType and filepath when it is null, then given
				// the result so it can call onImageChosen or onError.
				if (imageChooserManager == null) {
					reinitializeImageChooser();
				}
				imageChooserManager.submit(requestCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		boolean isShow;
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_sell_protocol:
			Intent intent_about_sell = new Intent();
			intent_about_sell.setClass(this, AboutSellActivity.class);
			startActivityForResult(intent_about_sell, 1);
			break;
		case R.id.iv_yajin_flag:
			// Both flag icons toggle the same prompt layout and flip the Boolean tag. Each also
			// checks its own box, so tapping a flag never unchecks it.
			isShow = (Boolean) layout_notify_prompt.getTag();
			if (isShow) {
				layout_notify_prompt.setVisibility(View.GONE);
			} else
				layout_notify_prompt.setVisibility(View.VISIBLE);
			layout_notify_prompt.setTag(!isShow);
			ck_yajin.setChecked(true);
			break;
		case R.id.iv_safe_flag:
			isShow = (Boolean) layout_notify_prompt.getTag();
			if (isShow) {
				layout_notify_prompt.setVisibility(View.GONE);
			} else
				layout_notify_prompt.setVisibility(View.VISIBLE);
			layout_notify_prompt.setTag(!isShow);
			ck_safe.setChecked(true);
			break;
		case R.id.image1:
			imgIndex = 0;
			showChooseDialog();
			break;
		case R.id.img_del1:
			imgIndex = 0;
			setImgTag("");
			break;
		case R.id.image2:
			imgIndex = 1;
			showChooseDialog();
			break;
		case R.id.img_del2:
			imgIndex = 1;
			setImgTag("");
			break;
		case R.id.image3:
			imgIndex = 2;
			showChooseDialog();
			break;
		case R.id.img_del3:
			imgIndex = 2;
			setImgTag("");
			break;
		case R.id.image4:
			imgIndex = 3;
			showChooseDialog();
			break;
		case R.id.img_del4:
			imgIndex = 3;
			setImgTag("");
			break;
		case R.id.image5:
			imgIndex = 4;
			showChooseDialog();
			break;
		case R.id.img_del5:
			imgIndex = 4;
			setImgTag("");
			break;
		case R.id.layout_btn_bottom:
			MobclickAgent.onEvent(this, "publishOtherEvent");
			// In quick mode no game or server was selected globally, so placeholder entries are
			// built from gameID, serverID and kindOfGood. parseInt throws if serverID is not
			// numeric. For example, kindOfGood "-2" becomes kind id -2.
			if ("1".equals(quick)) {
				Contants.gameEntry = new GameEntry();
				Contants.gameEntry.setID(gameID);
				Contants.areaEntry = null;
				Contants.serverEntry = new ServerEntry();
				Contants.serverEntry.setID(Integer.parseInt(serverID));
				Contants.kindEntry = new KindEntry();
				Contants.kindEntry.setID(Integer.parseInt(kindOfGood));
			}

			startActivity(new Intent(this, GCResultActivity.class).putExtra(
					"position", 4).putExtra("IsShow", true));
			break;
		case R.id.btn_sell_confirm_inner:
			// The inner buttons duplicate the outer ones by firing their click handlers, so both
			// sets share one validation path.
			btn_sell_confirm.performClick();
			break;
		case R.id.btn_wanna_last_inner:
			btn_wanna_last.performClick();
			break;
		case R.id.btn_sell_confirm:
			MobclickAgent.onEvent(this, "publishConfirmEvent");
			// Checks run in order (protocol, role name, title, price, count). The first failure
			// shows a message and returns before anything is sent.
			if (!ck_sell_protocol.isChecked()) {
				Toast.makeText(this, "请确定同意UU898服务协议", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("1".equals(quick)) {
				if (et_game_name.getText().toString().trim().length() == 0) {
					Toast.makeText(SellPublishEquipActivity.this, "请输入游戏角色名",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					name = et_game_name.getText().toString().trim();
				}
			}

			// The fixed 13-character suffix counts toward the 100-character limit, so the trimmed
			// title may hold at most 87 characters. The emptiness check looks at the raw field,
			// not at the suffixed string.
			title = et_title.getText().toString().trim() + "★安全赔付，找回立刻赔★ ";
			if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
				ToastUtil.show("信息标题不能为空");
				return;
			} else if (title.length() > 100) {
				ToastUtil.show("长度不得超过100个字");
				return;
			}

			price = et_good_price.getText().toString().trim();
			if (price.length() == 0) {
				Toast.makeText(SellPublishEquipActivity.this, "商品价格不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				try {
					// Rejects prices below 10, and a non-numeric price is caught below. A valid
					// price is normalised through Double, so "10" is sent as "10.0" and "12.50" as
					// "12.5".
					if (Double.parseDouble(price) < 10) {
						Toast.makeText(SellPublishEquipActivity.this,
								"商品价格必须是不小于10的数字", Toast.LENGTH_SHORT).show();
						return;
					} else {
						price = Double.parseDouble(price) + "";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Toast.makeText(SellPublishEquipActivity.this, "请输入正确的商品价格",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			number = et_good_num.getText().toString().trim();
			if (number.length() == 0) {
				Toast.makeText(SellPublishEquipActivity.this, "商品件数不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				try {
					// Allows whole counts from 1 to 100. Re-parsing strips leading zeros, so "007"
					// is sent as "7". A decimal such as "1.5" falls into the NumberFormatException
					// branch.
					if (Integer.parseInt(number) > 100) {
						Toast.makeText(SellPublishEquipActivity.this,
								"商品件数最大为100件", Toast.LENGTH_SHORT).show();
						return;
					} else if (Integer.parseInt(number) < 1) {
						Toast.makeText(SellPublishEquipActivity.this,
								"商品件数最小为1件", Toast.LENGTH_SHORT).show();
						return;
					} else {
						number = Integer.parseInt(number) + "";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Toast.makeText(SellPublishEquipActivity.this, "请输入正确的商品件数",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// The deadline is whatever the button shows: initFormView sets the maximum days, and
			// showDaysDialog can change it.
			deadline = sp_valid_time.getText().toString();

			campID = "0";
			// The flags are re-read from the checkboxes here, so the values sent match the boxes
			// even if initFormView or a listener set them otherwise.
			if (ck_safe.isChecked()) {
				isRecommend = "1";
			} else {
				isRecommend = "0";
			}
			if (ck_yajin.isChecked()) {
				yajin = "1";
			} else {
				yajin = "0";
			}

			// All request fields are plain fields on the activity, so they must be assigned before
			// execute(); doInBackground reads them on a worker thread.
			new GetSubmitInfoTask().execute();// 发布寄售商品

			break;
		case R.id.btn_wanna_last:
			MobclickAgent.onEvent(this, "publishCancelEvent");
			finish();
			break;
		case R.id.layout_select_game:
			Toast.makeText(SellPublishEquipActivity.this, "选择游戏",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_home:
			Intent intent = new Intent();
			intent.setClass(this, UU898Activity.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes every activity above the target if it is already on
			// the stack, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/***
	 * 显示弹出框
	 */
	private void showChooseDialog() {
		albumDialog = new AlertDialog.Builder(this).create();
		albumDialog.setCanceledOnTouchOutside(true);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_usericon,
				null);

		albumDialog.show();
		albumDialog.setContentView(v);
		albumDialog.getWindow().setGravity(Gravity.CENTER);
		TextView albumPic = (TextView) v.findViewById(R.id.album_pic);
		TextView cameraPic = (TextView) v.findViewById(R.id.camera_pic);
		albumPic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				albumDialog.dismiss();
				// album_pic sets chooser type 291 and camera_pic sets 294. The dialog is dismissed
				// first, then intentPhoto builds a manager for that type.
				chooserType = 291;
				intentPhoto();
			}
		});
		cameraPic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				albumDialog.dismiss();
				chooserType = 294;
				intentPhoto();
			}
		});
	}

	/****
	 * 去相册或拍照
	 */
	private void intentPhoto() {
		// Builds a fresh manager for each pick, so the listener and chooser type always match the
		// option just tapped.
		imageChooserManager = new ImageChooserManager(this, chooserType,
				"uu898", false);
		imageChooserManager.setImageChooserListener(this);
		try {
			// choose() launches the picker and returns a path, kept so reinitializeImageChooser
			// can restore the manager. Any exception is shown as a toast and leaves the slot
			// unchanged.
			filepath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			ToastUtil.show("无法打开相册或相机");
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("无法打开相册或相机");
		}
	}

	@Override
	public void onImageChosen(final ChosenImage image) {
		// upload shows a dialog and setImgTag changes views, so the work is posted to the UI
		// thread. A null image is ignored.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (image != null) {
					filepath = image.getFilePathOriginal();
					upload();
				}
			}
		});
	}

	@Override
	public void onError(final String reason) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.show(reason);
			}
		});
	}

	/**
	 * Used by onActivityResult when imageChooserManager is null. reinitialize receives the path
	 * saved from choose().
	 */
	private void reinitializeImageChooser() {
		imageChooserManager = new ImageChooserManager(this, chooserType,
				"uu898", false);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.reinitialize(filepath);
	}

	/**
	 * A non-empty tag shows the delete icon and keeps the current image, which upload then
	 * replaces with the local file. An empty tag hides the icon and restores the user_add
	 * placeholder.
	 */
	private void setImgTag(String tag) {
		if (imgIndex == 0) {
			img1.setTag(tag);
			imgDel1.setVisibility(TextUtils.isEmpty(tag) ? View.GONE
					: View.VISIBLE);
			if (TextUtils.isEmpty(tag)) {
				img1.setImageResource(R.drawable.user_add);
			}
		} else if (imgIndex == 1) {
			img2.setTag(tag);
			imgDel2.setVisibility(TextUtils.isEmpty(tag) ? View.GONE
					: View.VISIBLE);
			if (TextUtils.isEmpty(tag)) {
				img2.setImageResource(R.drawable.user_add);
			}
		} else if (imgIndex == 2) {
			img3.setTag(tag);
			imgDel3.setVisibility(TextUtils.isEmpty(tag) ? View.GONE
					: View.VISIBLE);
			if (TextUtils.isEmpty(tag)) {
				img3.setImageResource(R.drawable.user_add);
			}
		} else if (imgIndex == 3) {
			img4.setTag(tag);
			imgDel4.setVisibility(TextUtils.isEmpty(tag) ? View.GONE
					: View.VISIBLE);
			if (TextUtils.isEmpty(tag)) {
				img4.setImageResource(R.drawable.user_add);
			}
		} else if (imgIndex == 4) {
			img5.setTag(tag);
			imgDel5.setVisibility(TextUtils.isEmpty(tag) ? View.GONE
					: View.VISIBLE);
			if (TextUtils.isEmpty(tag)) {
				img5.setImageResource(R.drawable.user_add);
			}
		}
	}

	/**
	 * Posts the file at filepath, together with the session and sellInfo's commodity number, as a
	 * multipart body. It requires sellInfo to be loaded and filepath to be set.
	 */
	private void upload() {
		RequestParams params = new RequestParams();
		dialog.show();
		params.addBodyParameter(Contants.SSID_KEY, Contants.SSID);
		params.addBodyParameter("CommodityNo", sellInfo.getCommodityNo());
		params.addBodyParameter("Folder", "gameIDImgs");
		params.addBodyParameter("image", new File(filepath));

		HttpUtils_2 http = new HttpUtils_2();
		http.send(HttpRequest.HttpMethod.POST, Contants.BASE_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Logs.debug(msg);
						dialog.dismiss();
						ToastUtil.show("图片上传失败");
						setImgTag("");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							dialog.dismiss();
							BaseEntity baseEntity = GsonHelper
									.getBaseEntity(URLDecoder.decode(
											responseInfo.result, "UTF-8"));
							String status = baseEntity.getStatus();
							// Status "0" means success for this upload. The submit task instead
							// treats "1" as success.
							if ("0".equals(status)) {
								// The message is split on "|". For "a|b|c" the tag is "b|c$&", for
								// "a|b" it is "b$&", and for "a" only "$&".
								String[] args = baseEntity.getMessage().split(
										"\\|");
								String tag = "";
								if (args.length > 1) {
									tag += args[1];
								}
								if (args.length > 2) {
									tag += "|";
									tag += args[2];
								}
								tag += "$&";
								setImgTag(tag);

								BitmapUtils bm = new BitmapUtils(
										getApplicationContext());
								// The slot is taken from imgIndex when the response arrives, not
								// when the upload starts.
								if (imgIndex == 0) {
									bm.display(img1, filepath);
								} else if (imgIndex == 1) {
									bm.display(img2, filepath);
								} else if (imgIndex == 2) {
									bm.display(img3, filepath);
								} else if (imgIndex == 3) {
									bm.display(img4, filepath);
								} else if (imgIndex == 4) {
									bm.display(img5, filepath);
								}
								ToastUtil.show("图片上传成功");
							} else {
								setImgTag("");
								ToastUtil.show("图片上传失败");
							}
						} catch (UnsupportedEncodingException e) {
							setImgTag("");
						}
					}
				});
	}

	/**
	 * Concatenates the five tags in slot order. For example, "b1|c1$&" then "b2$&" gives
	 * "b1|c1$&b2$&". Empty slots add nothing, since each tag carries its own "$&" terminator.
	 */
	private String retriveImgs() {
		return getTag(img1) + getTag(img2) + getTag(img3) + getTag(img4)
				+ getTag(img5);
	}

	private String getTag(View v) {
		// Slots never uploaded have a null tag, which becomes "" so the concatenation never
		// contains "null".
		return v.getTag() == null ? "" : v.getTag().toString();
	}

	// 加载发布所需的商品信息
	class GetReferenceDataTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				Gson gson = new Gson();
				// A null result (the request failed in doInBackground) makes decode throw, so that
				// case ends in the catch block: a toast and finish().
				String decode = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + decode);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(decode);
				// Data that is missing, empty or "{}" counts as a failed load and closes the
				// screen. initFormView still runs afterwards but does nothing while sellInfo is
				// null.
				if (baseEntity.getData() != null
						&& !baseEntity.getData().equals("")
						&& !baseEntity.getData().equals("{}")) {
					sellInfo = gson.fromJson(baseEntity.getData().toString(),
							SellInfoEntry.class);
				} else {
					Toast.makeText(SellPublishEquipActivity.this,
							"请求数据失败，请重试！", Toast.LENGTH_SHORT).show();
					finish();
				}
				initFormView();
			} catch (Exception e) {
				Toast.makeText(SellPublishEquipActivity.this, "请求数据失败，请重试！",
						Toast.LENGTH_SHORT).show();
				finish();
			}

			// Hides the spinner in every outcome, including after finish() has been called.
			layout_progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// 初始化结果集
			String result = null;
			try {
				// Exceptions are only printed, so any failure returns null and onPostExecute
				// handles it.
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("gameID", gameID);
				map.put("serverID", serverID);
				// The parameters are wrapped into the App0051 message and sent as the single
				// UU898_APP field.
				String msg = RequestJson.transJson("app", "App0051", null, null,
						map);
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
	}

	// 提交寄售商品异步类
	class GetSubmitInfoTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				Gson gson = new Gson();
				String decode = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + decode);
				BaseEntity baseEntity = GsonHelper.getBaseEntity(decode);
				// Success needs both non-empty data and status "1". In every other case the
				// server's message is shown, or a generic failure text if that message is empty.
				if (baseEntity.getData() != null
						&& !baseEntity.getData().equals("")
						&& !baseEntity.getData().equals("{}")) {
					if (baseEntity.getStatus().equals("1")) {
						CardsellEntry goodInfo = gson.fromJson(baseEntity
								.getData().toString(), CardsellEntry.class);

						Intent intent = new Intent();
						intent.setClass(SellPublishEquipActivity.this,
								GCDetailActivity.class);

						Bundle bundle = new Bundle();
						bundle.putString("detail", goodInfo.getCommodityNo());
						bundle.putString("seller", "1");
						intent.putExtras(bundle);
						startActivity(intent);

						// Clearing the shared draft here stops init from refilling the form on the
						// next publish.
						Contants.good_price = "";
						Contants.good_num = "";
						Contants.title = "";

						// Sets a static flag on WannaSellActivity, then finishes, leaving the
						// detail page opened above.
						WannaSellActivity.isPublishSuccess = true;

						finish();
					} else {
						if (!baseEntity.getMessage().equals("")) {
							Toast.makeText(SellPublishEquipActivity.this,
									baseEntity.getMessage(), Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(SellPublishEquipActivity.this,
									"发布失败", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					if (!baseEntity.getMessage().equals("")) {
						Toast.makeText(SellPublishEquipActivity.this,
								baseEntity.getMessage(), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(SellPublishEquipActivity.this, "发布失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				Toast.makeText(SellPublishEquipActivity.this, "发布失败",
						Toast.LENGTH_SHORT).show();
			}
			layout_progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// 初始化结果集
			String result = null;
			try {

				RestClient restclient = new RestClient(Contants.BASE_URL);

				HashMap<String, String> map = new HashMap<String, String>();

				map.put(Contants.SSID_KEY, Contants.SSID);

				// sellInfo must be loaded, because its commodity number identifies the listing.
				// The same number was sent with each image upload.
				map.put("commodityNo", sellInfo.getCommodityNo());

				map.put("serverID", serverID);

				// kindOfGood is sent both as kindID and as commodityType.
				map.put("kindID", kindOfGood);

				map.put("price", price);

				map.put("number", number);

				map.put("deadline", deadline);

				map.put("title", title);

				// The coin fields are always sent as "0" from this form.
				map.put("coinCount", "0");

				map.put("coinUnit", "0");

				map.put("campID", campID);

				map.put("isRecommend", isRecommend);

				map.put("yajin", yajin);

				// The joined image tags are sent as one string, for example "b1|c1$&b2$&".
				map.put("Images", retriveImgs());

				map.put("commodityType", kindOfGood);

				map.put("quick", quick);

				// Quick mode sends the account number and the edited role name. Otherwise the
				// caller's account info and the PwdProtectImage extra are sent, with a null image
				// sent as "".
				if ("1".equals(quick)) {
					map.put("name", name);

					map.put("accountNo", accountNo);

				} else {

					map.put("accountInfo", account_info);

					map.put("decipheringType", "0");

					map.put("PwdProtectImage",
							PwdProtectImage == null ? "" : PwdProtectImage);
				}

				// 发布类型:0为UU898快速交易，1为手动收款
				map.put("payType", type);

				String msg = RequestJson.transJson("app", "App0052", null,
						null, map);
				// Removes the quotes around any value text that begins with "{" or ends with "}",
				// so JSON held in a string field is sent as a nested object rather than as a
				// quoted string.
				msg = msg.replace("\"{", "{").replace("}\"", "}");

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
	}

	private String account_info;// 账号信息

	private String game_area_server;// 游戏区服

	private String game_account_name;// 游戏账号

	private String game_role_name;// 游戏角色

	/**
	 * Holds the trimmed user title plus the fixed suffix, set during validation.
	 */
	private String title = "";// * 商品标题

	/**
	 * Holds the normalised price string, for example "10.0".
	 */
	private String price = "";// * 商品价格

	private String number = "";// * 商品件数

	private String deadline = "";// * 有效期

	private String campID = "0";// * 阵营ID

	/**
	 * Never reassigned in this class, so each request and the quick-mode kind entry use -2.
	 */
	private String kindOfGood = "-2";

	/**
	 * Toggled by the two type images. It is sent as payType.
	 */
	private String type = "0";// 商品类型(0为UU898，1为手动收款)

	/**
	 * Overwritten by initFormView, by the ck_safe listener, and again at submit from ck_safe.
	 */
	private String isRecommend = "1";// 0：不是优品推荐，1为优品推荐

	private String yajin = "0";// 商品是否交易保证金

	/**
	 * Replaced in init by the "quick" extra, which may be null.
	 */
	private String quick = "0";// 是否快速交易0否 1是

	private String accountNo = "";// 账号编号

	private String name = "";// 游戏昵称

	private String kindOfTrade = "3";

	private String PwdProtectImage;

}
