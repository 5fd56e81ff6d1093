/*
 * Builds the form for publishing a game-currency consignment listing. The launching Intent selects
 * one of two modes: quick orders carry an account entry, and regular ones carry account and state
 * extras. GetReferenceDataTask then fetches sale settings, and initFormView applies them to the
 * unit, validity and ck_safe controls. While the user edits, a preview title line is rebuilt from
 * price, per-item amount and unit. The confirm case of onClick validates the inputs, derives
 * title, deadline and unit value into fields, and starts GetSubmitInfoTask, which reads those same
 * fields on its background thread. Price inputs pass through static Contants fields on pause and
 * init, and a successful publish opens the new commodity's detail page.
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
import com.jalsalia.self.entity.SellInfoEntry;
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

/**
 * SellPublishActivity.java
 * 上架相关配置页面
 */
public class SellPublishActivity extends ActivityInTab implements View.OnClickListener{

    /**
     * Header bar; its title, back and home views are looked up inside this view rather than on the
     * whole page.
     */
    private View layout_top;
    private TextView tv_Title;
    private LinearLayout ll_back;
    private ImageView btn_home;

    /** 价格栏 */
    private EditText et_unit_num, et_good_price, et_good_num;

    /** 选择游戏服务器 */
    private TextView tv_g_a_s, tv_account;
    private TextView tv_game_name;
    private EditText et_game_name;

    /** 出售物品信息 */
    private TextView tv_good_quotation;
    private EditText et_title;
    private Spinner sp_title_suffix;
    private Button sp_price_unit, sp_valid_time;

    /** 提示气泡 */
    private LinearLayout layout_notify_prompt;

    /** 保险方式 */
    private CheckBox ck_yajin, ck_safe;
    private ImageView iv_yajin_flag, iv_safe_flag;
    private TextView tv_yajin_des, tv_safe_des;
    private LinearLayout layout_btn_bottom;

    private CheckBox ck_sell_protocol; //是否阅读协议
    private TextView tv_sell_protocol;

    private TextView tv_sell_title;
    private TextView btn_wanna_last, btn_sell_confirm;

    /**
     * Second cancel/confirm pair shown while the soft keyboard is open; its clicks are forwarded
     * with performClick, so both pairs end in the same onClick cases.
     */
    private TextView btn_wanna_last_inner, btn_sell_confirm_inner;
    private InputMethodRelativeLayout parent_view;
    private LinearLayout layout_form_btns, layout_form_btns_inner;

    /**
     * Progress overlay shown by each task's onPreExecute and hidden at the end of its
     * onPostExecute.
     */
    private LinearLayout layout_progress;
    private ImageView iv_progress;

    //参数
    private String gameID = "0", serverID = "0";
    /**
     * Request parameters filled by the confirm case of onClick right before GetSubmitInfoTask
     * runs; the background thread reads them from these fields, so they must be set before
     * execute.
     */
    private String price = "", number = "", deadline = "", title = "", coinCount = "", coinUnit="", campID = "0";
    /**
     * Read only on the regular (non-quick) path; PwdProtectImage is sent as an empty string when
     * the extra is absent.
     */
    private String PwdProtectImage, account_info;

    /**
     * Payout choice images; tapping either one swaps both icons and sets type to "0" or "1".
     */
    private ImageView imgUU898, imgBank;

    //最新状态参数
    private String game_area_server, game_account_name, game_role_name;

    //页面返回的参数
    private SellInfoEntry sellInfo;
    /**
     * Unit labels in the order of sellInfo.getGameUnits(); a label's position here is used to pick
     * the unit value at the same position in that list, so both must stay in the same order.
     */
    private List<String> item_str;

    /** 发布选项 **/
    private String isRecommend = "1"; //是否推荐
    private String yajin = "0"; 	  //无货赔付保险
    /**
     * Parsed to int for Contants.kindEntry when the quick path opens the result list; the settings
     * request sends the same -3 as a literal.
     */
    private String kindOfGood = "-3"; //物品分类
    private String kindOfTrade = "3"; //交易类型
    private String type = "0";	  //收款方式：UU898为0，银行为1

    private String quick="0", accountNo="", name="";		//快速下单参数
    /**
     * Set only on the quick path from the "AccountInfoModel" extra; it supplies the account
     * number, prefilled role name, server id and the texts shown in the account rows.
     */
    private SellAccountEntry accountEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_publish);

        init();

        // Runs after init because onPreExecute shows layout_progress, which init looks up, and the
        // request reads the gameID and serverID that init chose.
        new GetReferenceDataTask().execute();
    }

    /**
     * Reads the launch mode, picks gameID and serverID for the settings request, then binds every
     * view and listener. On the quick path only serverID comes from the account entry, so gameID
     * stays "0".
     */
    public void init(){
        quick = this.getIntent().getStringExtra("quick");
        // A missing or different "quick" extra takes the regular path; only the exact string "1"
        // means quick order.
        if(quick !=null && quick.equals("1")){
            accountEntry = (SellAccountEntry) this.getIntent().getExtras().get("AccountInfoModel");
            //设置游戏与服务器，用于获取出售相关配置
            if(accountEntry!=null){
                accountNo = accountEntry.getAccountNo();
                name = accountEntry.getValue();

                serverID = accountEntry.getServerID();
            }
        }else{
            //获取发布者账号信息，在发布时需传递给服务器
            PwdProtectImage = this.getIntent().getStringExtra("PwdProtectImage");
            account_info = this.getIntent().getStringExtra("AccountInfo");

            //最新状态参数
            game_area_server = this.getIntent().getStringExtra("game_area_server");
            game_account_name = this.getIntent().getStringExtra("game_account_name");
            game_role_name = this.getIntent().getStringExtra("game_role_name");

            //设置游戏与服务器，用于获取出售相关配置
            if(Contants.gameEntry!=null && Contants.serverEntry!=null){
                gameID = Contants.gameEntry.getID();
                // ServerEntry holds a numeric id, so it is concatenated with "" to keep serverID a
                // String.
                serverID = Contants.serverEntry.getID() + "";
            }else{
                // Without a globally chosen game and server, the settings request is sent with "0"
                // for both.
                gameID = "0"; serverID = "0";
            }
        }

        layout_top = findViewById(R.id.layout_top);
        tv_Title = (TextView) layout_top.findViewById(R.id.tv_Title);
        tv_Title.setText("发布寄售游戏币商品");
        ll_back = (LinearLayout) layout_top.findViewById(R.id.ll_back);

        btn_home = (ImageView) layout_top.findViewById(R.id.btn_home);
        btn_home.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);

        btn_wanna_last = (TextView) findViewById(R.id.btn_wanna_last);
        btn_sell_confirm = (TextView) findViewById(R.id.btn_sell_confirm);
        btn_wanna_last.setOnClickListener(this);
        btn_sell_confirm.setOnClickListener(this);

        btn_wanna_last_inner = (TextView) findViewById(R.id.btn_wanna_last_inner);
        btn_sell_confirm_inner = (TextView) findViewById(R.id.btn_sell_confirm_inner);
        btn_wanna_last_inner.setOnClickListener(this);
        btn_sell_confirm_inner.setOnClickListener(this);
        layout_form_btns = (LinearLayout) findViewById(R.id.layout_form_btns);
        layout_form_btns_inner = (LinearLayout) findViewById(R.id.layout_form_btns_inner);

        parent_view = (InputMethodRelativeLayout) findViewById(R.id.parent_view);
        // The layout reports soft-keyboard open and close through its size changes; exactly one of
        // the two button rows is visible at a time.
        parent_view.setOnSizeChangedListenner(new InputMethodRelativeLayout.OnSizeChangedListenner() {
            @Override
            public void onSizeChange(boolean paramBoolean, int w, int h) {
                if(paramBoolean){ //打开软键盘
                    layout_form_btns.setVisibility(View.GONE);
                    layout_form_btns_inner.setVisibility(View.VISIBLE);
                }else{
                    layout_form_btns.setVisibility(View.VISIBLE);
                    layout_form_btns_inner.setVisibility(View.GONE);
                }
            }
        });

        /** 价格信息 */
        et_unit_num = (EditText) findViewById(R.id.et_unit_num);
        et_good_price = (EditText) findViewById(R.id.et_good_price);
        et_good_num = (EditText) findViewById(R.id.et_good_num);

        // Restores the inputs that onPause saved into Contants, so a return to this page shows the
        // last typed values.
        et_unit_num.setText(Contants.unit_num);
        et_good_price.setText(Contants.good_price);
        et_good_num.setText(Contants.good_num);

        // The setText calls above run before this watcher is attached, so it never fires while
        // tv_sell_title, looked up later in init, is still null.
        et_unit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num = s.toString();
                // A leading dot becomes "0." (".5" gives "0.5"); setText re-enters this watcher
                // with the new text, so every rewrite here must reach a text it leaves unchanged.
                if(num.startsWith(".")){
                    num = "0"+num;
                    et_unit_num.setText(num);
                    et_unit_num.setSelection(num.length());
                }
                // A second dot is removed by cutting at the last dot: "1.2." has its last dot at
                // 3, "1.2" still holds a dot, so the text becomes "1.2".
                if(num.length()>2 && num.contains(".") && num.substring(0, num.lastIndexOf(".")).contains(".")){
                    num = num.substring(0, num.lastIndexOf("."));
                    et_unit_num.setText(num);
                    et_unit_num.setSelection(num.length());
                }
                // Keeps at most three decimals: in "1.23456" the dot is at 1, the length 7 exceeds
                // 1+4, so substring(0, 5) gives "1.234".
                if(num.length()>0 && num.contains(".") && num.length()>num.lastIndexOf(".")+4){
                    num = num.substring(0, num.lastIndexOf(".")+4);
                    et_unit_num.setText(num);
                    et_unit_num.setSelection(num.length());
                }
                // The preview is refreshed only when both fields are filled and at least one unit
                // has loaded; sellInfo stays null until GetReferenceDataTask finishes.
                if(et_unit_num.getText().toString().trim().length()>0
                    &&et_good_price.getText().toString().trim().length()>0
                    && sellInfo!=null && sellInfo.getGameUnits().size()>0){
                    tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="
                    		+et_unit_num.getText().toString().trim()
                    		+ sp_price_unit.getText().toString());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
        iv_progress = (ImageView) findViewById(R.id.iv_progress);
        // stop() comes before start() because AnimationDrawable.start() does nothing while the
        // drawable is already running, so this pair makes the frames play from the start.
        AnimationDrawable anim = (AnimationDrawable) iv_progress.getBackground();
        anim.stop();
        anim.start();

        //选择游戏服务器
        tv_g_a_s = (TextView) findViewById(R.id.tv_g_a_s);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        et_game_name = (EditText) findViewById(R.id.et_game_name);

        // Quick orders show an editable role name prefilled from the account entry, which the
        // confirm case reads and requires; regular orders show a fixed role name from the extras.
        if(quick !=null && quick.equals("1")){
            tv_g_a_s.setText(accountEntry.getSetName());
            tv_account.setText(accountEntry.getName());
            et_game_name.setText(accountEntry.getValue());
            et_game_name.setVisibility(View.VISIBLE);
            tv_game_name.setVisibility(View.GONE);
        }else{
            tv_g_a_s.setText(game_area_server);
            tv_account.setText(game_account_name);
            tv_game_name.setText(game_role_name);
            tv_game_name.setVisibility(View.VISIBLE);
            et_game_name.setVisibility(View.GONE);
        }

        sp_price_unit = (Button) findViewById(R.id.sp_price_unit);
        tv_good_quotation = (TextView) findViewById(R.id.tv_good_quotation);

        et_title = (EditText) findViewById(R.id.et_title);
        sp_title_suffix = (Spinner) findViewById(R.id.sp_title_suffix);
        sp_valid_time = (Button) findViewById(R.id.sp_valid_time);
        sp_valid_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	showDaysDialog();
            }
        });

        String[] title_suffixs = getResources().getStringArray(R.array.title_suffix);
        ArrayAdapter<String> title_suffixs_adapter = new ArrayAdapter<String>(this, R.layout.spinner_text_item, title_suffixs);
        sp_title_suffix.setAdapter(title_suffixs_adapter);

        layout_notify_prompt = (LinearLayout) findViewById(R.id.layout_notify_prompt);
        // The tag stores the prompt bubble's visibility as a Boolean; both flag icons read and
        // flip it, so it must stay a Boolean.
        layout_notify_prompt.setTag(false);
        layout_btn_bottom = (LinearLayout) findViewById(R.id.layout_btn_bottom);
        layout_btn_bottom.setOnClickListener(this);

        ck_yajin = (CheckBox) findViewById(R.id.ck_yajin);
        // Keeps yajin in step with the box and swaps the check icon; the confirm case recomputes
        // yajin from isChecked anyway.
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
        ck_safe = (CheckBox) findViewById(R.id.ck_safe);
        // ck_safe drives isRecommend, not a field named after it; initFormView sets its default
        // from the loaded settings.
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

        iv_yajin_flag = (ImageView) findViewById(R.id.iv_yajin_flag);
        iv_safe_flag = (ImageView) findViewById(R.id.iv_safe_flag);
        iv_yajin_flag.setOnClickListener(this);
        iv_safe_flag.setOnClickListener(this);

        tv_yajin_des = (TextView) findViewById(R.id.tv_yajin_des);
        tv_safe_des = (TextView) findViewById(R.id.tv_safe_des);
        // The ImageGetter parses each img src as an integer drawable resource id; bounds are set
        // to the intrinsic size because a drawable without bounds has no area to draw in.
        tv_yajin_des.append(Html.fromHtml("<img src='2130838167'/> 无货赔付"+"<br/>"+"押金金额为10元，若因卖家原因取消，押金将赔付给买家。订单交易成功或将上架/过期商品删除后押金将自动返还到您的UU898账号内", new Html.ImageGetter(){
			@Override
			public Drawable getDrawable(String source) {
				int id = Integer.parseInt(source);
				Drawable drawable = getResources().getDrawable(id);
	            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		}, null));
        tv_safe_des.append(Html.fromHtml("<img src='2130837792'/> UU898安全保障"+"<br/>"+"该游戏已默认全部开启安全保障功能，交易完成7天后转款，期间商品如被恶意找回，货款将全额返还给买家。"+" 您可以申请uu898安全保障押金功能，货款可以提取到账，减少资金占用", new Html.ImageGetter(){
			@Override
			public Drawable getDrawable(String source) {
				int id = Integer.parseInt(source);
				Drawable drawable = getResources().getDrawable(id);
	            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		}, null));

        // This box only changes its icon here; its checked state gates the confirm case and can
        // also be set from AboutSellActivity's result in onActivityResult.
        ck_sell_protocol = (CheckBox) findViewById(R.id.ck_sell_protocol);
        ck_sell_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ck_sell_protocol.setButtonDrawable(R.drawable.img_check_p);
                }else{
                    ck_sell_protocol.setButtonDrawable(R.drawable.img_check_n);
                }
            }
        });
        tv_sell_protocol = (TextView) findViewById(R.id.tv_sell_protocol);
        tv_sell_protocol.setOnClickListener(this);

        tv_sell_title = (TextView) findViewById(R.id.tv_sell_title);
        // Unlike the unit watcher, this one does not wait for sellInfo, so before settings load
        // the preview uses whatever text the unit button shows.
        et_good_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(et_unit_num.getText().toString().trim().length()==0 || et_good_price.getText().toString().trim().length()==0){
                    return;
                }else{
                    tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="
                    		+et_unit_num.getText().toString().trim()
                    		+ sp_price_unit.getText().toString());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        sp_price_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitDialog();
            }
        });

        imgUU898 = (ImageView) findViewById(R.id.type_uu898);
        imgBank = (ImageView) findViewById(R.id.type_bank);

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
        Contants.unit_num = et_unit_num.getText().toString();
        Contants.good_price = et_good_price.getText().toString();
        Contants.good_num = et_good_num.getText().toString();
    }

    /**
     * Applies the loaded settings and does nothing while sellInfo is null. It shows the default
     * unit, fills item_str in server order, preselects the longest validity, refreshes the preview
     * and sets ck_safe's default; when isIsdisabled() is false, ck_safe stops taking clicks.
     */
    public void initFormView(){
        if(sellInfo != null){
        	//设置单价为商品页面获取的默认值，设置可选择范围
        	item_str = new ArrayList<String>();
            for(int i=0;i<sellInfo.getGameUnits().size();i++){
            	// If several units are flagged default the last one wins; if none is, the button
            	// keeps its layout text while item_str is still filled.
            	if(sellInfo.getGameUnits().get(i).isDefault())
            		sp_price_unit.setText(sellInfo.getGameUnits().get(i).getUnitText());
            	item_str.add(sellInfo.getGameUnits().get(i).getUnitText());
            }
        	//有效期
            sp_valid_time.setText(sellInfo.getMaxDays()+"");
            //标题
            if(et_unit_num.getText().toString().trim().length()==0 || et_good_price.getText().toString().trim().length()==0){
            	
            }else{
                tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="
                		+et_unit_num.getText().toString().trim()
                		+ sp_price_unit.getText().toString());
            }
            //安全保障默认状态
            if(sellInfo.isIschecked()){
            	// setChecked fires ck_safe's listener, which also sets isRecommend and the icon;
            	// the assignment repeats that value.
            	ck_safe.setChecked(true);
            	isRecommend = "1";
            }else{
            	ck_safe.setChecked(false);
            	isRecommend = "0";
            }
            if(!sellInfo.isIsdisabled()){
            	ck_safe.setClickable(false);
            }
            //其他数据
        	tv_good_quotation.setText(Html.fromHtml(sellInfo.getProportion()));
        }
    }
    
    /**
     * Shows item_str on a wheel in a dialog. Both the scroll callback and the OK button write the
     * chosen label to the unit button and refresh the preview when both price fields are filled.
     * The scroll callback subtracts one from its index, while the OK handler uses
     * getSeletedIndex() as is.
     */
    private void showUnitDialog(){
    	View outerView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.wheel_view, null);   
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);   
        wv.setOffset(1);
        wv.setItems(item_str);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {   
            @Override  
            public void onSelected(int selectedIndex, String item) {   
            	if(selectedIndex>=0 && selectedIndex<=item_str.size()){
	                sp_price_unit.setText(item_str.get(selectedIndex-1));  
            	}
            	if(et_unit_num.getText().toString().trim().length()==0 || et_good_price.getText().toString().trim().length()==0){
            		
            	}else{
                    tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="
                    		+et_unit_num.getText().toString().trim()
                    		+ sp_price_unit.getText().toString());
            	}
            }   
        });   
        new AlertDialog.Builder(SellPublishActivity.this) 
        .setTitle("请选择")   
        .setView(outerView)   
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {   
            @Override  
            public void onClick(DialogInterface dialog, int which) {   
            	// OK reads the wheel position again, so a label is applied even if no scroll event
            	// fired; an index outside 0..size-1 leaves the button unchanged.
            	int selectedIndex = wv.getSeletedIndex();
            	if(selectedIndex>=0 && selectedIndex<item_str.size()){
	                sp_price_unit.setText(item_str.get(selectedIndex));   
            	}
            	if(et_unit_num.getText().toString().trim().length()==0 || et_good_price.getText().toString().trim().length()==0){

            	}else{
                    tv_sell_title.setText(et_good_price.getText().toString().trim()+"元="
                    		+et_unit_num.getText().toString().trim()
                    		+ sp_price_unit.getText().toString());
            	}
            }   
        })   
        .show(); 
    }

    /**
     * Offers validity values 1 to getMaxDays(), e.g. a maximum of 3 gives "1", "2" and "3"; before
     * the settings load it returns without showing anything.
     */
    private void showDaysDialog(){
    	final List<String> valid_time = new ArrayList<String>();
    	if (sellInfo == null) {
    		return;
    	}
    	for(int i=0;i<sellInfo.getMaxDays();i++){
    		valid_time.add((i+1)+"");
    	}
    	View outerView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.wheel_view, null);   
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);   
        wv.setOffset(1);
        wv.setItems(valid_time);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {   
            @Override  
            public void onSelected(int selectedIndex, String item) {   
            	if(selectedIndex>=0 && selectedIndex<=valid_time.size()){
            		sp_valid_time.setText(valid_time.get(selectedIndex-1));  
            	}
            }   
        });   
        new AlertDialog.Builder(SellPublishActivity.this) 
        .setTitle("请选择有效期")   
        .setView(outerView)   
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {   
            @Override  
            public void onClick(DialogInterface dialog, int which) {   
            	int selectedIndex = wv.getSeletedIndex();
            	// Like the unit dialog, OK uses the wheel index directly and ignores indexes
            	// outside the list.
            	if(selectedIndex>=0 && selectedIndex<valid_time.size()){
	                sp_valid_time.setText(valid_time.get(selectedIndex));   
            	}
            }   
        })   
        .show(); 
    }
    
    @Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Request code 1 is the AboutSellActivity launch in onClick; a missing "sell_protocol"
		// extra counts as agreement because of the default true.
		if(arg0==1 && arg1==RESULT_OK){
			boolean isAgree = arg2.getExtras().getBoolean("sell_protocol", true);
	        ck_sell_protocol.setChecked(isAgree);
		}
		super.onActivityResult(arg0, arg1, arg2);
	}

    /**
     * Dispatches every click the page registers. The confirm case is a chain of checks; each
     * failing check shows a toast and breaks out of the switch before any request or field write
     * that follows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_sell_protocol:
                startActivityForResult(new Intent().setClass(this, AboutSellActivity.class), 1);
                break;
            case R.id.iv_yajin_flag:
                // Both flag icons share one prompt bubble and tag, so either icon flips it; a
                // click also checks the matching box and never unchecks it.
                boolean isShow = (Boolean)layout_notify_prompt.getTag();
                if(isShow){
                    layout_notify_prompt.setVisibility(View.GONE);
                }else{
                    layout_notify_prompt.setVisibility(View.VISIBLE);
                }
                layout_notify_prompt.setTag(!isShow);
                ck_yajin.setChecked(true);
                break;
            case R.id.iv_safe_flag:
                boolean isShow2 = (Boolean)layout_notify_prompt.getTag();
                if(isShow2){
                    layout_notify_prompt.setVisibility(View.GONE);
                }else{
                    layout_notify_prompt.setVisibility(View.VISIBLE);
                }
                layout_notify_prompt.setTag(!isShow2);
                ck_safe.setChecked(true);
                break;
            case R.id.layout_btn_bottom:
            	MobclickAgent.onEvent(this, "publishOtherEvent");
            	// The quick path rebuilds Contants game, server and kind entries from this page's
            	// ids (gameID is "0" there) and clears areaEntry before opening the result list;
            	// serverID must parse as an int.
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
            case R.id.btn_sell_confirm_inner:
            	// Inner buttons delegate to the outer ones so the keyboard-open row runs the same
            	// checks.
            	btn_sell_confirm.performClick();
            	break;
            case R.id.btn_wanna_last_inner:
            	btn_wanna_last.performClick();
            	break;
            case R.id.btn_sell_confirm:
            	MobclickAgent.onEvent(this, "publishConfirmEvent");
            	// Agreement comes first: without it nothing else is checked or sent.
            	if(!ck_sell_protocol.isChecked()){
            		Toast.makeText(this, "请确定同意UU898服务协议", Toast.LENGTH_SHORT).show();
            		break;
            	}
                if("1".equals(quick)){
                	if(et_game_name.getText().toString().trim().length()==0){
                		Toast.makeText(this, "请输入游戏角色名", Toast.LENGTH_SHORT).show();
                		break;
                	}else{
                		// Quick orders take the role name from the edit box at submit time,
                		// replacing the value copied from the account entry in init.
                		name = et_game_name.getText().toString().trim();
                	}
                }
                coinCount = et_unit_num.getText().toString().trim();
                if(coinCount.length()==0){
                	Toast.makeText(this, "单件数量不能为空", Toast.LENGTH_SHORT).show();
                	break;
                }else{              	
                	try {
						// The amount is reparsed and rewritten through BigDecimal.valueOf, so "2"
						// becomes "2.0" and "1.50" becomes "1.5", and toPlainString avoids
						// exponent form; zero is rejected and text that is not a number shows its
						// own toast.
						double coinCountTmp = Double.parseDouble(coinCount);
						if(coinCountTmp!=0.0){
							coinCount = BigDecimal.valueOf(coinCountTmp).toPlainString();
							et_unit_num.setText(coinCount);
							et_unit_num.setSelection(et_unit_num.getText().toString().length());
						}else{
							Toast.makeText(this, "单件商品数量必须大于0", Toast.LENGTH_SHORT).show();
							break;
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						Toast.makeText(this, "请输入正确的单件数量", Toast.LENGTH_SHORT).show();
                		break;
					}
                }
                price = et_good_price.getText().toString().trim();
                if(price.length()==0){
                	Toast.makeText(this, "商品价格不能为空", Toast.LENGTH_SHORT).show();
                	break;
                }else{
                	try {
						// Price must parse as a number of at least 10; it is then normalized
						// through double, so "15" is sent as "15.0".
						if(Double.parseDouble(price)<10){
							Toast.makeText(this, "商品价格必须是不小于10的数字", Toast.LENGTH_SHORT).show();
	                		break;
						}else{
							price = Double.parseDouble(price)+"";
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						Toast.makeText(this, "请输入正确的商品价格", Toast.LENGTH_SHORT).show();
                		break;
					}
                }
                number =  et_good_num.getText().toString().trim();
                if(number.length()==0){
                	Toast.makeText(this, "商品件数不能为空", Toast.LENGTH_SHORT).show();
                	break;
                }else{
                	try {
						// Item count must be an integer from 1 to 100; parsing normalizes it, so
						// "007" is sent as "7".
						if(Integer.parseInt(number)>100){
							Toast.makeText(this, "商品件数最大为100件", Toast.LENGTH_SHORT).show();
	                		break;
						}else if(Integer.parseInt(number)<1){
							Toast.makeText(this, "商品件数最小为1件", Toast.LENGTH_SHORT).show();
	                		break;
						}else{
							number = Integer.parseInt(number)+"";
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
						Toast.makeText(this, "请输入正确的商品件数", Toast.LENGTH_SHORT).show();
                		break;
					}
                }
                // The title uses the normalized values, e.g. price "15.0" and amount "2.0" give
                // "15.0元=2.0" plus the unit label and a fixed suffix.
                title = price + "元=" + coinCount + sp_price_unit.getText().toString()+"〓安全快捷，款到即发，24小时服务〓";

                // Deadline is the validity button's text: the maximum days from initFormView
                // unless the dialog changed it.
                deadline = sp_valid_time.getText().toString();
                
                // Finds the position of the shown unit label in item_str (last match wins, 0 if
                // none) to select the unit value from getGameUnits() at the same position.
                int index = 0;
                for(int i=0;i<item_str.size();i++){
                	if(item_str.get(i).equals(sp_price_unit.getText())){
                		index = i;
                	}
                }
                // An empty unit list blocks the submit, because there is no unit value to send.
                if(sellInfo.getGameUnits().size()==0){
                	Toast.makeText(this, "请求数据失败，请重试！", Toast.LENGTH_SHORT).show();
                	break;
                }
                coinUnit = sellInfo.getGameUnits().get(index).getUnitValue();

                // campID is always "0"; isRecommend and yajin are recomputed from the boxes so the
                // request matches what the user sees.
                campID = "0";
                if(ck_safe.isChecked())
                	isRecommend = "1";
                else
                	isRecommend = "0";
                if(ck_yajin.isChecked())
                	yajin = "1";
                else
                	yajin = "0";
                // Starts the submit only after every parameter field above has been written.
                new GetSubmitInfoTask().execute();
                break;
            case R.id.btn_wanna_last:
            	MobclickAgent.onEvent(this, "publishCancelEvent");
                finish();
                break;
            case R.id.layout_select_game:
                Toast.makeText(this, "选择游戏", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_home:
                Intent intent = new Intent();
                intent.setClass(this, UU898Activity.class);
                // CLEAR_TOP returns to an existing home activity in the task and removes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches sale settings for gameID and serverID with kind -3 under request code App0051,
     * showing progress while it runs, and hands the parsed SellInfoEntry to initFormView.
     */
    class GetReferenceDataTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Gson gson = new Gson();
                // A null result from a failed request cannot be decoded, so it lands in the catch,
                // which shows the failure toast and closes the page.
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Data: " + message);
                BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
                // Data counts as present only when it is non-null, not "" and not "{}"; otherwise
                // the page shows a toast and finishes, and initFormView then finds sellInfo null
                // and does nothing.
                if(baseEntity.getData()!=null && !baseEntity.getData().equals("") && !(baseEntity.getData().equals("{}"))){
                	sellInfo = gson.fromJson(baseEntity.getData().toString(), SellInfoEntry.class);
                }else{
                	Toast.makeText(SellPublishActivity.this, "请求数据失败，请重试！", Toast.LENGTH_SHORT).show();
                	finish();
                }
                initFormView();
            } catch (Exception e) {
            	Toast.makeText(SellPublishActivity.this, "请求数据失败，请重试！", Toast.LENGTH_SHORT).show();
            	finish();
            }
            // Progress is hidden on every path, including the ones that finish the page.
            layout_progress.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layout_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when the request throws; onPostExecute treats that as a failure.
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                // Every request carries the session id stored in Contants under its configured
                // key.
                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("gameID", gameID);
                map.put("serverID", serverID);
                map.put("kindID", "-3");
                String msg = RequestJson.transJson("app", "App0051", null, null, map);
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
     * Sends the listing under request code App0052. Success needs non-empty data and status "1";
     * otherwise the server's message or a generic failure toast is shown and the form stays open
     * for another try.
     */
    class GetSubmitInfoTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Gson gson = new Gson();
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Data: " + message);
                BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
                if(baseEntity.getData()!=null && !baseEntity.getData().equals("") && !(baseEntity.getData().equals("{}"))){
                    // Data alone is not success: a filled response with any other status falls
                    // through to the message toasts.
                    if(baseEntity.getStatus().equals("1")){ //成功
                    	CardsellEntry goodInfo = gson.fromJson(baseEntity.getData().toString(), CardsellEntry.class);
                    	Intent intent = new Intent();

                        intent.setClass(SellPublishActivity.this, GCDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail page receives the new commodity number and seller "1".
                        bundle.putString("detail", goodInfo.getCommodityNo());
                        bundle.putString("seller", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        Contants.good_price = "";
                        Contants.good_num = "";
                        Contants.title = "";
                        // Sets WannaSellActivity's static isPublishSuccess to true right before
                        // this page closes.
                        WannaSellActivity.isPublishSuccess = true;
                        finish();
                    }else if(!baseEntity.getMessage().equals("")){
                    	Toast.makeText(SellPublishActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    }else{
                    	Toast.makeText(SellPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(!baseEntity.getMessage().equals("")){
                    	Toast.makeText(SellPublishActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    }else{
                    	Toast.makeText(SellPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
            	Toast.makeText(SellPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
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
                map.put("price", price);
                map.put("number", number);
                map.put("deadline", deadline);
                map.put("title", title);
                map.put("coinCount", coinCount);
                map.put("coinUnit", coinUnit);
                map.put("campID", campID);

                map.put("isRecommend", isRecommend);
                map.put("yajin", yajin);

                // Quick orders send the typed role name and account number; regular ones send the
                // account info, decipheringType "0" and the password image, empty when absent.
                map.put("quick", quick);
                if("1".equals(quick)){
					map.put("name", name);
					map.put("accountNo", accountNo);
		       	}else{
					map.put("accountInfo", account_info);
                    map.put("decipheringType", "0");
		            map.put("PwdProtectImage", PwdProtectImage==null?"":PwdProtectImage);
		       	}

		       	// Payout choice from the two images: "0" unless the second image was tapped.
		       	map.put("payType", type);
		       	
                // The replaces drop the quotes around any value that starts with "{" or ends with
                // "}", so a string holding JSON text is embedded as a nested object; any other
                // value with a brace at either end is altered too.
                String msg = RequestJson.transJson("app", "App0052", null, null, map).replace("\"{", "{").replace("}\"", "}");
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                result = restclient.getResponse();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when the request throws; onPostExecute then falls into its catch and shows the
            // failure toast.
            return result;
        }

    }

}
