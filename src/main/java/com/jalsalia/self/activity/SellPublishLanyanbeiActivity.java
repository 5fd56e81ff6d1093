/*
 * Drives a consignment listing form in two modes: a quick listing built from a SellAccountEntry
 * passed in the launch intent, or a template listing built from intent strings and the game and
 * server selections held on Contants. After the views are wired, GetReferenceDataTask posts
 * App0051 and parses the reply into sellInfo. initFormView then uses sellInfo to fill the unit
 * choices, the maximum validity days, the safeguard default, the quotation and one input row per
 * frame. The confirm click validates the inputs and writes them into fields, then
 * GetSubmitInfoTask posts App0052 from those fields. The form values outlive the screen through
 * static fields on Contants: onPause saves them, and a successful publish clears part of them.
 */
package com.jalsalia.self.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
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
import com.jalsalia.more.view.InputMethodRelativeLayout;
import com.jalsalia.self.entity.CardsellEntry;
import com.jalsalia.self.entity.SellAccountEntry;
import com.jalsalia.self.entity.SellFrameEntity;
import com.jalsalia.self.entity.SellInfoEntry;
import com.jalsalia.self.entity.SellUnitEntry;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.WheelView;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 寄售发布页
 * 
 */
public class SellPublishLanyanbeiActivity extends ActivityInTab implements View.OnClickListener {
	/**
	 * Request parameters start at these defaults. init and the confirm branch of onClick overwrite
	 * them, and GetSubmitInfoTask reads them on its worker thread after onClick has set them.
	 */
	private String gameID = "0";
	private String serverID = "0";
	private String price = "";
	private String number = "";
	private String deadline = "";
	private String title = "";
	private String coinCount = "";
	private String coinUnit = "";
	private String campID = "0";
	/**
	 * Mirrors ck_safe as "1" or "0". It is set by the checkbox listener, by initFormView from the
	 * server default, and again from isChecked() just before submit.
	 */
	private String isRecommend = "1";
	/**
	 * Mirrors ck_yajin as "1" or "0". The confirm branch re-reads the checkbox before sending.
	 */
	private String yajin = "0";
	/**
	 * init replaces this default with the intent extra, which may be null. Every later check uses
	 * "1".equals(quick) or a null guard, so any value other than "1" takes the template path.
	 */
	private String quick = "0";
	private String accountNo = "";
	private String name = "";
	/**
	 * Sent as both kindID and commodityType on submit. The quick-mode branch of layout_btn_bottom
	 * also parses it into Contants.kindEntry.
	 */
	private String kindOfGood = "276";			//商品类型ID
	/**
	 * Sent as payType. The two pay icons set it to "0" or "1" and swap their selected images.
	 */
	private String type = "0";
	
	
	private String PwdProtectImage;
	private String game_area_server;
	private String game_account_name;
	private String game_role_name;
	private String account_info;
	/**
	 * Stays null until GetReferenceDataTask parses a non-empty reply. The unit watcher,
	 * showDaysDialog and initFormView check for null, while the confirm branch relies on it being
	 * loaded.
	 */
	private SellInfoEntry sellInfo;
	private SellAccountEntry accountEntry;
	
	private LinearLayout lay_container;
	private View layout_top;
	private TextView tv_Title;
	private LinearLayout ll_back;
	private ImageView btn_home;
	
	private TextView btn_wanna_last;
	private TextView btn_sell_confirm;
	private InputMethodRelativeLayout parent_view;
	
	private TextView btn_wanna_last_inner;
	private TextView btn_sell_confirm_inner;
	
	private LinearLayout layout_form_btns;
	private LinearLayout layout_form_btns_inner;
	
	private EditText et_unit_num;
	private EditText et_good_price;
	private EditText et_good_num;	
	
	private LinearLayout layout_progress;
	private ImageView iv_progress;
	
	private TextView tv_g_a_s;
	private TextView tv_account;
	private TextView tv_game_name;
	private EditText et_game_name;
	private Button sp_price_unit;
	private TextView tv_good_quotation;
	
	private EditText et_title;
	private Spinner sp_title_suffix;
	private Button sp_valid_time;
	private TextView tv_sell_protocol;
	
	private LinearLayout layout_notify_prompt;
	private LinearLayout layout_btn_bottom;
	
	private CheckBox ck_yajin;
	private CheckBox ck_safe;
	private CheckBox ck_sell_protocol;
	
	private ImageView iv_yajin_flag;
	private ImageView iv_safe_flag;
	
	private TextView tv_yajin_des;
	private TextView tv_safe_des;
	
	private TextView tv_sell_title;
	
	private LayoutInflater inflater;
	/**
	 * Holds one EditText per SellFrameEntity row, each tagged with its frame. initFormView
	 * rebuilds it, and GetSubmitInfoTask reads it in template mode.
	 */
	private List<EditText> edts;
	/**
	 * Unit display texts in the same order as sellInfo.getGameUnits(). Because of that, an index
	 * found in this list also picks the matching unit value during confirm.
	 */
	private List<String> item_str;
	
	private ImageView imgUU898;
	private ImageView imgBank;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_publish);
		
		init();
		
		// Started only after init, because onPreExecute shows layout_progress and onPostExecute
		// fills views that init looked up. doInBackground also reads the gameID and serverID that
		// init set.
		new GetReferenceDataTask().execute(new String[0]);
	}
	
	public void init(){
		inflater = this.getLayoutInflater();
		edts = new ArrayList<EditText>();
		
		quick = getIntent().getStringExtra("quick");
		// Quick mode takes the account number, role name and serverID from the "AccountInfoModel"
		// extra, and gameID keeps its "0" default.
		if(quick != null && quick.equals("1")){  //快速上架
			accountEntry = (SellAccountEntry)getIntent().getExtras().get("AccountInfoModel");
			if(accountEntry != null){
				accountNo = accountEntry.getAccountNo();
				name = accountEntry.getValue();
				serverID = accountEntry.getServerID();
			}
		}else{ //模板上架
			PwdProtectImage = getIntent().getStringExtra("PwdProtectImage");
			account_info = getIntent().getStringExtra("AccountInfo");
			game_area_server = getIntent().getStringExtra("game_area_server");
			game_account_name = getIntent().getStringExtra("game_account_name");
			game_role_name = getIntent().getStringExtra("game_role_name");
			
			// Template mode needs both Contants selections. If either is missing, both IDs fall
			// back to "0".
			if(Contants.gameEntry != null && Contants.serverEntry != null){
				gameID = Contants.gameEntry.getID();
				serverID = Contants.serverEntry.getID()+"";
			}else{
				gameID = "0";
				serverID = "0";
			}
		}
		
		/**
		 * 布局相关
		 */
		lay_container = (LinearLayout)findViewById(R.id.frame_container);
		//顶部布局
		layout_top = (View)findViewById(R.id.layout_top);
		tv_Title = (TextView) layout_top.findViewById(R.id.tv_Title);
		// Only kind IDs 276 and -3 change the title. Any other kind keeps the layout's own text.
		if(Contants.kindEntry.getID() == 276){
			tv_Title.setText("发布寄售蓝盐贝");
		}else if(Contants.kindEntry.getID() == -3){
			tv_Title.setText("发布寄售游戏币商品");
		}
		
		ll_back = (LinearLayout) layout_top.findViewById(R.id.ll_back);
		btn_home = (ImageView) layout_top.findViewById(R.id.btn_home);
		btn_home.setVisibility(View.VISIBLE);
		ll_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);		
		
		//底部布局1
		btn_wanna_last = (TextView) findViewById(R.id.btn_wanna_last);
		btn_sell_confirm = (TextView) findViewById(R.id.btn_sell_confirm);
		btn_wanna_last.setOnClickListener(this);
		btn_sell_confirm.setOnClickListener(this);
		//底部布局2
		btn_wanna_last_inner = (TextView)findViewById(R.id.btn_wanna_last_inner);
		btn_sell_confirm_inner = (TextView)findViewById(R.id.btn_sell_confirm_inner);
		btn_wanna_last_inner.setOnClickListener(this);
		btn_sell_confirm_inner.setOnClickListener(this);
		
		//底部布局区域
		layout_form_btns = (LinearLayout)findViewById(R.id.layout_form_btns);
		layout_form_btns_inner = (LinearLayout)findViewById(R.id.layout_form_btns_inner);
		
		parent_view = (InputMethodRelativeLayout)findViewById(R.id.parent_view);
		// Two button rows exist. While the soft keyboard is shown the inner row replaces the outer
		// one, and the inner buttons forward their clicks in onClick.
		parent_view.setOnSizeChangedListenner(new InputMethodRelativeLayout.OnSizeChangedListenner() {			
			@Override
			public void onSizeChange(boolean shown, int w, int h) {
				if(shown){
					layout_form_btns.setVisibility(View.GONE);
					layout_form_btns_inner.setVisibility(View.VISIBLE);
				}else{
					layout_form_btns.setVisibility(View.VISIBLE);
					layout_form_btns_inner.setVisibility(View.GONE);
				}
			}
		});
		
		//数值
		et_unit_num = (EditText)findViewById(R.id.et_unit_num);
		et_good_price = (EditText)findViewById(R.id.et_good_price);
		et_good_num = (EditText)findViewById(R.id.et_good_num);
		
		// Restores the values that onPause stored on Contants, so a return to this screen keeps
		// the user's numbers.
		et_unit_num.setText(Contants.unit_num);
		et_good_price.setText(Contants.good_price);
		et_good_num.setText(Contants.good_num);
		
		et_unit_num.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String num = s.toString();
				// A leading dot is given a zero, so ".5" becomes "0.5". setText runs this watcher
				// again with the new text, and setSelection keeps the cursor at the end.
				if(num.startsWith(".")){
					num = "0"+num;
					et_unit_num.setText(num);
					et_unit_num.setSelection(num.length());
				}
				
				// If the text before the last dot still holds a dot, everything from the last dot
				// on is dropped. For example, "1.2." is cut back to "1.2".
				if(num.length() > 2 && num.contains(".") && 
						num.substring(0, num.lastIndexOf(".")).contains(".")){
					num = num.substring(0, num.lastIndexOf("."));
					et_unit_num.setText(num);
					et_unit_num.setSelection(num.length());
				}
				
				// Keeps at most three digits after the dot. For "1.23456" the dot sits at index 1
				// and the length 7 exceeds 5, so the text becomes "1.234".
				if (num.length() > 0 && num.contains(".")) {
					if (num.length() > num.lastIndexOf(".") + 4) {
						num = num.substring(0, num.lastIndexOf(".") + 4);
						et_unit_num.setText(num);
						et_unit_num.setSelection(num.length());
					}
				}
				
				// Updates the preview title as price, "元=", count and unit text, for example
				// "10元=5" followed by the unit. This only happens once units have loaded.
				if(et_unit_num.getText().toString().trim().length()>0
						&&et_good_price.getText().toString().trim().length()>0
						&& sellInfo != null
						&& sellInfo.getGameUnits().size() > 0){
					tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="+et_unit_num.getText().toString().trim()+sp_price_unit.getText().toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {			
			}
		});
				
		//加载等待动画
		layout_progress = (LinearLayout)findViewById(R.id.layout_progress);
		iv_progress = (ImageView)findViewById(R.id.iv_progress);
		// The layout must give iv_progress an AnimationDrawable background for this cast. Calling
		// stop before start restarts the frames from the beginning.
		AnimationDrawable anim = (AnimationDrawable)iv_progress.getBackground();
		anim.stop();
		anim.start(); 
		
		//第一行
		tv_g_a_s = (TextView)findViewById(R.id.tv_g_a_s);
		tv_account = (TextView)findViewById(R.id.tv_account);
		
		tv_game_name = (TextView)findViewById(R.id.tv_game_name);
		et_game_name = (EditText)findViewById(R.id.et_game_name);
		
		// In quick mode the role name is editable and prefilled from the account entry. In
		// template mode it is shown as fixed text.
		if(quick != null && quick.equals("1")){  //快速上架
			tv_g_a_s.setText(accountEntry.getSetName());
			tv_account.setText(accountEntry.getName());			
			et_game_name.setText(accountEntry.getValue());
			et_game_name.setVisibility(View.VISIBLE);
			tv_game_name.setVisibility(View.GONE);			
		}else{ //模板上架
			tv_g_a_s.setText(game_area_server);
			tv_account.setText(game_account_name);
			tv_game_name.setText(game_role_name);
			tv_game_name.setVisibility(View.VISIBLE);
			et_game_name.setVisibility(View.GONE);
		}
		
		//第二行
		sp_price_unit = (Button)findViewById(R.id.sp_price_unit);
		tv_good_quotation = (TextView)findViewById(R.id.tv_good_quotation);
		
		//第三行
		et_title = (EditText)findViewById(R.id.et_title);		
		sp_title_suffix = (Spinner)findViewById(R.id.sp_title_suffix);		
		sp_valid_time = (Button)findViewById(R.id.sp_valid_time);
		
		sp_valid_time.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				showDaysDialog();
			}
		});
				
		String[] title_suffixs = getResources().getStringArray(R.array.title_suffix);		
		ArrayAdapter<String> title_suffixs_adapter
	      = new ArrayAdapter<String>(this, R.layout.spinner_text_item, title_suffixs);
		sp_title_suffix.setAdapter(title_suffixs_adapter);
		
		layout_notify_prompt = (LinearLayout)findViewById(R.id.layout_notify_prompt);
		// The tag holds the prompt's Boolean shown state. It must be set here because both
		// flag-icon clicks cast getTag() to Boolean.
		layout_notify_prompt.setTag(false);
		
		layout_btn_bottom = (LinearLayout)findViewById(R.id.layout_btn_bottom);		
		layout_btn_bottom.setOnClickListener(this);
		
		ck_yajin = (CheckBox)findViewById(R.id.ck_yajin);
		ck_yajin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					yajin = "1";
					ck_yajin.setButtonDrawable(R.drawable.img_check_p);
				}else{
					yajin = "0";
					ck_yajin.setButtonDrawable(R.drawable.img_check_n);
				}
			}
		});
				
		ck_safe = (CheckBox)findViewById(R.id.ck_safe);
		ck_safe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					isRecommend = "1";
					ck_safe.setButtonDrawable(R.drawable.img_check_p);
				}else{
					isRecommend = "0";
					ck_safe.setButtonDrawable(R.drawable.img_check_n);
				}
			}
		});
		
		iv_yajin_flag = (ImageView)findViewById(R.id.iv_yajin_flag);
		iv_safe_flag = (ImageView)findViewById(R.id.iv_safe_flag);
		
		iv_yajin_flag.setOnClickListener(this);
		iv_safe_flag.setOnClickListener(this);
		
		tv_yajin_des = (TextView)findViewById(R.id.tv_yajin_des);
		tv_safe_des = (TextView)findViewById(R.id.tv_safe_des);
		
		// Html.fromHtml calls this ImageGetter for the img tag. It parses the src attribute with
		// Integer.parseInt as a drawable resource ID and sets bounds to the intrinsic size, so the
		// icon is drawn inline before the text.
		tv_yajin_des.append(
				Html.fromHtml("<img src='2130838167'/> 无货赔付<br/>押金金额为10元，若因卖家原因取消，押金将赔付给买家。订单交易成功或将上架/过期商品删除后押金将自动返还到您的UU898账号内",
						new Html.ImageGetter() {							
					@Override
					public Drawable getDrawable(String source) {						
						int id = Integer.parseInt(source);						
						Drawable drawable = getResources().getDrawable(id);  
				        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  				          
				        return drawable;
					}
				}, null));
		
		// Uses the same inline-icon technique as the deposit description above, with a different
		// resource ID and text.
		tv_safe_des.append(
				Html.fromHtml("<img src='2130837792'/> UU898安全保障<br/>该游戏已默认全部开启安全保障功能，交易完成7天后转款，期间商品如被恶意找回，货款将全额返还给买家。 您可以申请uu898安全保障押金功能，货款可以提取到账，减少资金占用",
						new Html.ImageGetter() {							
					@Override
					public Drawable getDrawable(String source) {
						int id = Integer.parseInt(source);						
						Drawable drawable = getResources().getDrawable(id);  
				        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  				          
				        return drawable;
					}
				}, null));				
		
		ck_sell_protocol = (CheckBox)findViewById(R.id.ck_sell_protocol);
		ck_sell_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					ck_sell_protocol.setButtonDrawable(R.drawable.img_check_p);
				}else{
					ck_sell_protocol.setButtonDrawable(R.drawable.img_check_n);
				}
			}
		});		
		tv_sell_protocol = (TextView)findViewById(R.id.tv_sell_protocol);
		tv_sell_protocol.setOnClickListener(this);
		
		tv_sell_title = (TextView)findViewById(R.id.tv_sell_title);
		
		// Rebuilds the same preview title as the unit watcher. Unlike that watcher, it does not
		// wait for sellInfo, so before loading the unit part is whatever the unit button currently
		// shows.
		et_good_price.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
				if(et_unit_num.getText().toString().trim().length()>0
						&&et_good_price.getText().toString().trim().length()>0){
					tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="+et_unit_num.getText().toString().trim()+sp_price_unit.getText().toString());
				}			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		sp_price_unit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				showUnitDialog();
			}
		});
		
		imgUU898 = (ImageView)findViewById(R.id.type_uu898);
		imgBank = (ImageView)findViewById(R.id.type_bank);
		
		imgUU898.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = "0";
				imgUU898.setImageResource(R.drawable.uu_bindselect_icon);
				imgBank.setImageResource(R.drawable.uu_bindunselect_icon);
			}
		});
		
		imgBank.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = "1";
				imgUU898.setImageResource(R.drawable.uu_bindunselect_icon);
				imgBank.setImageResource(R.drawable.uu_bindselect_icon);				
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Saves the three numeric inputs for init to restore later. A successful submit clears the
		// price and item count on Contants but leaves unit_num.
		Contants.unit_num = et_unit_num.getText().toString();
		Contants.good_price = et_good_price.getText().toString();
		Contants.good_num = et_good_num.getText().toString();
	}
	
	/**
	 * Clears edts and the container first, so the rows are rebuilt rather than appended.
	 * GetReferenceDataTask calls this even on its failure path, where sellInfo may be null and
	 * only the clearing happens.
	 */
	public void initFormView(){
		edts.clear();
		lay_container.removeAllViews();
		
		if(sellInfo != null){
			item_str = new ArrayList<String>();
			
			//给每个单位赋值
			for(int i=0;i<sellInfo.getGameUnits().size();i++){
				// The button shows the unit marked as default. If several are marked, the last one
				// wins; if none is, the button keeps its previous text.
				if(sellInfo.getGameUnits().get(i).isDefault()){
					sp_price_unit.setText(sellInfo.getGameUnits().get(i).getUnitText());
				}				
				item_str.add(sellInfo.getGameUnits().get(i).getUnitText());
			}
			
			// The validity period starts at the maximum number of days the server allows.
			sp_valid_time.setText(sellInfo.getMaxDays()+"");			
			
			if(et_unit_num.getText().toString().trim().length()>0
					&&et_good_price.getText().toString().trim().length()>0){
				tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="+et_unit_num.getText().toString().trim()+sp_price_unit.getText().toString());
			}
			
			// setChecked fires the ck_safe listener, which also swaps the drawable. The explicit
			// isRecommend assignment gives the same value.
			if(sellInfo.isIschecked()){
				ck_safe.setChecked(true);
				isRecommend = "1";
			}else{
				ck_safe.setChecked(false);
				isRecommend = "0";
			}
			
			// When isIsdisabled() is false, the checkbox is made unclickable, so the value just
			// set from the server stays as it is.
			if(!sellInfo.isIsdisabled()){
				ck_safe.setClickable(false);
			}
			
			tv_good_quotation.setText(Html.fromHtml(sellInfo.getProportion()));
			
			// Inflates one row per frame with the frame's name as the label. Tagging the input
			// with its frame lets GetSubmitInfoTask send the value under the key "item" plus that
			// frame's ID.
			if(sellInfo.getFrames() != null && sellInfo.getFrames().size() > 0){
				for(SellFrameEntity frame:sellInfo.getFrames()){
					View item_view = inflater.inflate(R.layout.uu898_self_wanna_sell_item2, null);
					TextView txtTitle =  (TextView)item_view.findViewById(R.id.tv_title);
					EditText edtContent = (EditText)item_view.findViewById(R.id.et_content);
					
					edtContent.setTag(frame);
					txtTitle.setText(frame.getItemName());
					edts.add(edtContent);
					
					lay_container.addView(item_view);
				}
			}
		}
	}
	
	//显示单位选择框
	private void showUnitDialog(){
		// Both unit dialogs share item_str. The wheel listener treats selectedIndex as one-based,
		// so selectedIndex 2 picks item_str.get(1).
		View outerView = LayoutInflater.from(SellPublishLanyanbeiActivity.this.getApplicationContext()).inflate(R.layout.wheel_view, null); 
		final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		wv.setOffset(1); 
		wv.setItems(item_str);
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {  			
			@Override  
			public void onSelected(int selectedIndex, String item) {  		
				if(selectedIndex >= 0 && selectedIndex <= item_str.size()){
					sp_price_unit.setText(item_str.get(selectedIndex-1));
				}
				
				if(et_unit_num.getText().toString().trim().length()>0
						&&et_good_price.getText().toString().trim().length()>0){
					tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="+et_unit_num.getText().toString().trim()+sp_price_unit.getText().toString());
				}
			}  
		});

		// The OK handler treats getSeletedIndex() as zero-based and checks it against the list
		// size. Both paths then rebuild the preview title when price and count are filled.
		new AlertDialog.Builder(this).setTitle("请选择").setView(outerView) 
		  .setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		  @Override 
		  public void onClick(DialogInterface dialog, int which) { 
			  int selectedIndex = wv.getSeletedIndex();
			  if(selectedIndex >= 0 && selectedIndex < item_str.size()){
				  sp_price_unit.setText(item_str.get(selectedIndex));
			  }
			  
			  if(et_unit_num.getText().toString().trim().length()>0
						&&et_good_price.getText().toString().trim().length()>0){
					tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="+et_unit_num.getText().toString().trim()+sp_price_unit.getText().toString());
				}
		  }
		}).show();
	}
	
	private void showDaysDialog(){
		final List<String> valid_time = new ArrayList<String>();
		// This offers the days 1 through getMaxDays(). For example, 3 gives "1", "2", "3". Nothing
		// is shown before sellInfo has loaded.
		if (sellInfo == null) {
			return;
		}
		// valid_time is local to this call and final, so both the wheel listener and the OK
		// handler can read it.
		for(int i=0;i<sellInfo.getMaxDays();i++){
			valid_time.add((i+1)+"");
		}
		
		View outerView = LayoutInflater.from(SellPublishLanyanbeiActivity.this.getApplicationContext()).inflate(R.layout.wheel_view, null); 
		final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		wv.setOffset(1); 
		wv.setItems(valid_time);
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {  			
			@Override  
			public void onSelected(int selectedIndex, String item) {  		
				// Uses the same one-based listener index as the unit dialog, so selectedIndex 1
				// shows "1".
				if(selectedIndex >= 0 && selectedIndex <= valid_time.size()){
					sp_valid_time.setText(valid_time.get(selectedIndex-1));
				}
			}  
		});

		new AlertDialog.Builder(this).setTitle("请选择有效期").setView(outerView) 
		  .setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		  @Override 
		  public void onClick(DialogInterface dialog, int which) { 
			  int selectedIndex = wv.getSeletedIndex();
			  if(selectedIndex >= 0 && selectedIndex < valid_time.size()){
				  sp_valid_time.setText(valid_time.get(selectedIndex));
			  }
		  }
		}).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the agreement screen opened from tv_sell_protocol. Its "sell_protocol"
		// extra sets the agreement checkbox, and the checkbox counts as agreed when the extra is
		// absent.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();			
			boolean isAgree = extras.getBoolean("sell_protocol", true);
			ck_sell_protocol.setChecked(isAgree);		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A single dispatcher for the activity's own clicks. Back and cancel both finish the screen,
	 * though only cancel records an analytics event.
	 */
	@Override
	public void onClick(View v) {
		boolean isShow;
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_sell_protocol:
			startActivityForResult(new Intent().setClass(this, AboutSellActivity.class), 1);
			break;
		case R.id.iv_yajin_flag:
			// Both flag icons toggle the same prompt and its Boolean tag, then tick their
			// checkbox. These clicks only ever check the box, never uncheck it.
			isShow = (Boolean)layout_notify_prompt.getTag();
			if(isShow){
				layout_notify_prompt.setVisibility(View.GONE);				
			}else{
				layout_notify_prompt.setVisibility(View.VISIBLE);
			}
			layout_notify_prompt.setTag(!isShow);
			ck_yajin.setChecked(true);
			break;
		case R.id.iv_safe_flag:
			isShow = (Boolean)layout_notify_prompt.getTag();
			if(isShow){
				layout_notify_prompt.setVisibility(View.GONE);				
			}else{
				layout_notify_prompt.setVisibility(View.VISIBLE);
			}
			layout_notify_prompt.setTag(!isShow);
			ck_safe.setChecked(true);
			break;
		case R.id.layout_select_game:
			Toast.makeText(this, "选择游戏", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_wanna_last:
			MobclickAgent.onEvent(SellPublishLanyanbeiActivity.this, "publishCancelEvent");
			finish();
			break;
		case R.id.btn_wanna_last_inner:
			// The inner buttons replay the outer buttons' clicks, so the analytics event and the
			// validation exist in one place only.
			btn_wanna_last.performClick();
			break;
		case R.id.btn_sell_confirm_inner:
			btn_sell_confirm.performClick();
			break;
		case R.id.btn_sell_confirm:
			
			MobclickAgent.onEvent(SellPublishLanyanbeiActivity.this, "publishConfirmEvent");
			
			// Validation runs in this order: agreement, then role name in quick mode, then unit
			// count, price and item count. Each failure shows a toast and leaves the switch, while
			// fields assigned earlier in the pass keep their new values.
			if(!ck_sell_protocol.isChecked()){
				Toast.makeText(SellPublishLanyanbeiActivity.this,"请确定同意UU898服务协议", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if("1".equals(quick)){
				if(et_game_name.getText().toString().trim().length() == 0){
					Toast.makeText(this, "请输入游戏角色名", Toast.LENGTH_SHORT).show();
					break;
				}
				name = et_game_name.getText().toString().trim();
			}
			
			coinCount = et_unit_num.getText().toString().trim();     //单件商品数量			
			if(coinCount.length() == 0){			
				Toast.makeText(SellPublishLanyanbeiActivity.this, "单件数量不能为空", Toast.LENGTH_SHORT).show();
				break;
			}else{
				try {
					// The count is normalised through BigDecimal and written back to the field.
					// For example, "007.50" becomes 7.5 and then "7.5", which is what gets sent.
					double coinCountTmp = Double.parseDouble(coinCount);										
					if(coinCountTmp == 0){
						Toast.makeText(SellPublishLanyanbeiActivity.this, "单件商品数量必须大于0", Toast.LENGTH_SHORT).show();
						break;				
					}else{
						coinCount = BigDecimal.valueOf(coinCountTmp).toPlainString();
						et_unit_num.setText(coinCount);
						et_unit_num.setSelection(et_unit_num.getText().toString().length());
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Toast.makeText(SellPublishLanyanbeiActivity.this, "请输入正确的单件数量", Toast.LENGTH_SHORT).show();
					break;
				}				
			}		
			
			price = et_good_price.getText().toString().trim();  //商品价格
			if(price.length() == 0){
				Toast.makeText(SellPublishLanyanbeiActivity.this, "商品价格不能为空", Toast.LENGTH_SHORT).show();
				break;
			}else{
				try {
					// The price must parse to at least 10 and is then normalised through the
					// double's string form, so "15" is sent as "15.0".
					if(Double.parseDouble(price) <10){
						Toast.makeText(SellPublishLanyanbeiActivity.this, "商品价格必须是不小于10的数字", Toast.LENGTH_SHORT).show();
						break;				
					}else{
						price = Double.parseDouble(price)+"";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Toast.makeText(SellPublishLanyanbeiActivity.this, "请输入正确的商品价格", Toast.LENGTH_SHORT).show();
					break;
				}				
			}
			
			number = et_good_num.getText().toString().trim();  //商品件数
			if(number.length() == 0){			
				Toast.makeText(SellPublishLanyanbeiActivity.this, "商品件数不能为空", Toast.LENGTH_SHORT).show();
				break;
			}else{
				try {
					// The item count must be an integer from 1 to 100. Re-formatting drops leading
					// zeros, so "005" becomes "5".
					if (Integer.parseInt(number) > 100) {
						Toast.makeText(SellPublishLanyanbeiActivity.this, "商品件数最大为100件", Toast.LENGTH_SHORT).show();
						break;
					} else if (Integer.parseInt(number) < 1) {
						Toast.makeText(SellPublishLanyanbeiActivity.this, "商品件数最小为1件", Toast.LENGTH_SHORT).show();
						break;
					} else {
						number = Integer.parseInt(number)+"";
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Toast.makeText(SellPublishLanyanbeiActivity.this, "请输入正确的商品件数", Toast.LENGTH_SHORT).show();
					break;
				}				
			}
			
			//广告标题
			title = price+"元="+coinCount+sp_price_unit.getText().toString()+
			"〓安全快捷，款到即发，24小时服务〓";
			
			// The title above uses the normalised values, for example "15.0元=7.5" plus the unit
			// text and the fixed suffix. The deadline is the day count shown on the validity
			// button.
			deadline = sp_valid_time.getText().toString();
			
			// Finds the unit by matching its display text, with the last match winning and index 0
			// used when nothing matches. The same index into getGameUnits() then yields the unit
			// value to send.
			int index = 0;
			for(int i=0;i<item_str.size();i++){
				if(item_str.get(i).equals(sp_price_unit.getText())){
					index = i;
				}
			}
			coinUnit = sellInfo.getGameUnits().get(index).getUnitValue();
			
			campID = "0";
			
			if(ck_safe.isChecked()){
				isRecommend = "1";
			}else{
				isRecommend = "0";
			}
			
			if(ck_yajin.isChecked()){
				yajin = "1";
			}else{
				yajin = "0";
			}
		
			// Runs only when every check above passed. The task reads the fields assigned in this
			// branch.
			new GetSubmitInfoTask().execute(new String[0]);
			break;
		case R.id.layout_btn_bottom:
			MobclickAgent.onEvent(SellPublishLanyanbeiActivity.this, "publishOtherEvent");
			
			// Quick mode never set the Contants selections, so they are rebuilt here from this
			// listing's IDs before opening the result screen. gameID is still "0" in this mode,
			// and serverID must parse as an int.
			if("1".equals(quick)){
				Contants.gameEntry = new GameEntry();
				Contants.gameEntry.setID(gameID);	
				Contants.areaEntry = null;
				Contants.serverEntry = new ServerEntry();
				Contants.serverEntry.setID(Integer.parseInt(serverID));
				Contants.kindEntry = new KindEntry();
				Contants.kindEntry.setID(Integer.parseInt(kindOfGood));
			}	
			
			startActivity(new Intent(this, GCResultActivity.class).putExtra("position", 4).putExtra("IsShow", true));		
			break;
		case R.id.btn_home:
			// FLAG_ACTIVITY_CLEAR_TOP returns to an existing home activity in this task and closes
			// the screens above it.
			Intent intent = new Intent();
			intent.setClass(this, UU898Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent); 
			break;
		}
	}
	
	/**
	 * Posts App0051 with the session, gameID, serverID and kind ID. Any exception leaves the
	 * result null, so URLDecoder.decode throws in onPostExecute and the catch shows the failure
	 * toast and finishes the screen.
	 */
	class GetReferenceDataTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + message);

				BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
				// A data value of null, "" or "{}" counts as a failed load. finish() only ends the
				// screen later, so initFormView still runs just after.
				if(baseEntity.getData() != null && !baseEntity.getData().equals("")
						&& !baseEntity.getData().equals("{}")){					
					sellInfo = gson.fromJson(baseEntity.getData().toString(), SellInfoEntry.class);
				}else{
					Toast.makeText(SellPublishLanyanbeiActivity.this,"请求数据失败，请重试！" , Toast.LENGTH_SHORT).show();
					finish();
				}
				
				initFormView();
				
			} catch (Exception e) {
				Toast.makeText(SellPublishLanyanbeiActivity.this,"请求数据失败，请重试！" , Toast.LENGTH_SHORT).show();
				finish();
			}

			// Runs on every path, including both failures, so the spinner shown by onPreExecute is
			// always hidden.
			layout_progress.setVisibility(View.GONE);
		}
        
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			layout_progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("gameID", gameID);
				map.put("serverID", serverID);
				map.put("kindID", Contants.kindEntry.getID()+"");
				String msg = RequestJson.transJson("app", "App0051", null, null, map);
				Logs.debug("msg:*** App0051");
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
	
	/**
	 * Posts App0052 built from the fields set by onClick. On status "1" with data it opens the
	 * detail screen for the new commodity number as seller, clears the saved form values, raises
	 * the publish-success flag and finishes. Otherwise it shows the server message, or a generic
	 * failure text when that message is empty.
	 */
	class GetSubmitInfoTask extends AsyncTask<String, String, String>{
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + message);
				
				BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
				if(baseEntity.getData() != null && !baseEntity.getData().equals("")
						&& !baseEntity.getData().equals("{}")){					
					if(baseEntity.getStatus().equals("1")){
						CardsellEntry goodInfo = gson.fromJson(baseEntity.getData().toString(), CardsellEntry.class);
						Intent intent = new Intent();
						intent.setClass(SellPublishLanyanbeiActivity.this, GCDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("detail", goodInfo.getCommodityNo());
						bundle.putString("seller", "1");
						intent.putExtras(bundle);
						startActivity(intent);
						
						/**
						 * 清除SELL_PUBLISH页面主框架的值
						 */
						Contants.good_price = "";
						Contants.good_num = "";
						Contants.title = "";						
						
						// The static flag is set before finish(), so it is already in place when
						// the previous screen resumes.
						WannaSellActivity.isPublishSuccess = true;
						finish();
						
					}else{
						if(!baseEntity.getMessage().equals("")){
							Toast.makeText(SellPublishLanyanbeiActivity.this,baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(SellPublishLanyanbeiActivity.this,"发布失败", Toast.LENGTH_SHORT).show();
						}						
					}				
				}else{
					if(!baseEntity.getMessage().equals("")){
						Toast.makeText(SellPublishLanyanbeiActivity.this,baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(SellPublishLanyanbeiActivity.this,"发布失败", Toast.LENGTH_SHORT).show();
					}
				}				
			} catch (Exception e) {
				Toast.makeText(SellPublishLanyanbeiActivity.this,"发布失败", Toast.LENGTH_SHORT).show();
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
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("serverID", serverID);
				map.put("kindID", kindOfGood);
				map.put("price", price);
				map.put("number", number);
				map.put("deadline", deadline);
				map.put("title", title);
				map.put("coinCount", coinCount);
				map.put("coinUnit", coinUnit);
				map.put("campID", campID);
				map.put("isRecommend", isRecommend);
				map.put("yajin", yajin);
				map.put("commodityType", kindOfGood);
				map.put("quick", quick);
				
				// In template mode the incoming account_info string is parsed as a JSON object,
				// and each row adds its text under "item" plus the frame ID. For example, frame 3
				// holding "abc" adds "item3":"abc".
				if(!"1".equals(quick)){
					JSONObject json = new JSONObject(account_info);					
					for(EditText edt:edts){
						SellFrameEntity frame = (SellFrameEntity)edt.getTag();
						json.put("item"+frame.getID(), edt.getText().toString());
					}
					
					map.put("accountInfo", json.toString());
					map.put("decipheringType", "0");
					map.put("PwdProtectImage", PwdProtectImage == null ? "" : PwdProtectImage);
					
				}else{
					map.put("name",name);
					map.put("accountNo",accountNo);
				}
				
				map.put("payType", type);
				
				String msg = RequestJson.transJson("app", "App0052", null, null, map);
				// These replacements act on the whole message text. They remove any quote directly
				// before a { or after a }, so a value that was serialised as a quoted JSON string,
				// such as accountInfo, is sent as a nested object.
				msg = msg.replace("\"{", "{");
				msg = msg.replace("}\"", "}");
				Logs.debug("msg:*** App0052");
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
}
