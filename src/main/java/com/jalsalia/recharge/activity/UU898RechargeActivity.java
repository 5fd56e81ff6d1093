/*
 * Builds the recharge screen: a row of radio-button tabs above a ViewPager, with one page per
 * recharge type. Tab titles and their order come from Contants.settings when it has recharge
 * entries, and otherwise from a fixed four-tab list. The display list lines up with the tabs by
 * index, so the adapter can pick a fragment for each tab. Tapping a tab and swiping a page both
 * end in selectPos, which slides the indicator, switches the page and scrolls the tab strip. A
 * menu button opens a customer-service chat.
 */
package com.jalsalia.recharge.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.entity.SettingsOrderEntity;
import com.jalsalia.recharge.fragment.GameFillFragment;
import com.jalsalia.recharge.fragment.PhoneDataFillFragment;
import com.jalsalia.recharge.fragment.PhoneFillFragment;
import com.jalsalia.recharge.fragment.QQFillFragment;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UU898RechargeActivity extends BaseActivity implements
		View.OnClickListener {
	
	public LinearLayout ll_back;
	public TextView tv_title;
	private ImageView btnMore;
	private PopMenu popMenu;

	private RelativeLayout rl_nav;
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content;
	private ImageView iv_nav_indicator;
	private ImageView iv_nav_left;
	private ImageView iv_nav_right;
	private ViewPager mViewPager;
	private TabFragmentPagerAdapter mAdapter;
	/**
	 * The x offset, in pixels, that the indicator was last animated to; selectPos animates from
	 * here.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * Width of each tab button and of the indicator: the screen width divided by the tab count.
	 */
	private int indicatorWidth;
	private LayoutInflater mInflater;
	public List<String> tabTitle;//需要显示的名字
	/**
	 * The last card-recharge fragment the adapter built; pager scroll changes tell it to reset its
	 * list.
	 */
	private GameFillFragment gameFt = null;
	
	private int initPos = 0;//点击item，进入时的初始选择item位置
	/**
	 * Settings entries that became tabs, in tab order, so display.get(i) matches tabTitle.get(i)
	 * when settings exist.
	 */
	private List<SettingsOrderEntity> display;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uu898_recharge_activity);
		// A failure to register is ignored, so the screen still opens.
		try {
			ExitApplication.getInstance().addActivity(this);
		} catch (Exception e) {
		}
		tabTitle = new ArrayList<String>();
		tabTitle.add("充话费");
		tabTitle.add("充流量");
		tabTitle.add("充点卡");
		tabTitle.add("QQ充值");

		display = new ArrayList<SettingsOrderEntity>();

		String key = getIntent().getStringExtra("position");
		// Without settings the four default tabs stay; the "flow" key selects the second tab and
		// any other key leaves the first.
		if(Contants.settings == null || Contants.settings.getRecharge() == null){
			if("first".equals(key)){
				initPos = 0;
			}else if("flow".equals(key)){
				initPos = 1;
			}
		}else{
			// The default titles are dropped and rebuilt from the entries marked for display,
			// keeping the settings order.
			tabTitle.clear();
			List<SettingsOrderEntity> orders = Contants.settings.getRecharge();
			for (SettingsOrderEntity settingsOrderEntity : orders) {
				if (settingsOrderEntity.isIsdisplay()) {
					display.add(settingsOrderEntity);
					if ("bill".equals(settingsOrderEntity.getName())) {
						tabTitle.add("充话费");
					} else if ("flow".equals(settingsOrderEntity.getName())) {
						tabTitle.add("充流量");
					} else if ("card".equals(settingsOrderEntity.getName())) {
						tabTitle.add("充点卡");
					} else if ("qq".equals(settingsOrderEntity.getName())) {
						tabTitle.add("QQ充值");
					} else {
						// An entry with an unknown name was already added, so removing the last
						// one keeps display aligned with tabTitle. Example: shown entries bill,
						// xyz and qq give tabs 充话费 and QQ充值 and display [bill, qq].
						display.remove(display.size() - 1);
					}
				}
			}
			
			if("first".equals(key)){
				initPos = 0;
			}else if("flow".equals(key)){
				// Takes the index of the last "flow" entry; if flow is not displayed, initPos
				// stays 0.
				for (int i = 0; i < display.size(); i++) {
					if("flow".equals(display.get(i).getName())){
						initPos = i;
					}
				}
			}
		}
		

		// Runs only after tabTitle and initPos are final, because tab widths, the checked button
		// and the starting page depend on them.
		initMainView();
		
		popMenu = new PopMenu(this);
		
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus);
		
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				popMenu.dismiss();
				clickPop(position);
			}
			
		});
	}

	/**
	 * The menu has a single item, so position is not used.
	 */
	private void clickPop(int position) {
		XNUtil.startSimpleChat(this, 0);
	}

	@Override
	public void initMainView() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		
		tv_title = (TextView) findViewById(R.id.tv_Title);
		tv_title.setText(R.string.nav_recharge_desc);			
		
		btnMore = (ImageView) findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
		
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		initView();
		setListener();
		
		// Moves the indicator, the page and the strip to the starting tab.
		selectPos(initPos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			onBackPressed();
			break;
		case R.id.btn_more:
			popMenu.showAsDropDown(v);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Zero tabs would divide by zero, so the indicator then takes the full width. Example:
		// 1080 px across four tabs gives 270 px per tab.
		if (tabTitle.size() == 0) {
			indicatorWidth = dm.widthPixels;
		} else {
			indicatorWidth = dm.widthPixels / tabTitle.size();
		}
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);
		mInflater  = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 初始化页卡标题（动态生成相应的RadioButton）
		initNavigationHSV();

		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
	}

	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.size(); i++) {
			Logs.debug("radio--"+i);
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// The button id equals its index, and onCheckedChanged treats that id as the tab
			// position.
			rb.setId(i);
			rb.setText(tabTitle.get(i));
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (i == initPos) {
				rb.setChecked(true);
			}
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A swipe checks the matching radio button; onCheckedChanged then runs selectPos,
				// so the indicator and strip follow the page.
				if (rg_nav_content!=null&&rg_nav_content.getChildCount()>position) {
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Any scroll state change resets the card fragment's list, if that fragment has
				// been built.
				if(gameFt!=null){
					gameFt.resetListSide();
				}
			}
		});

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int position) {
				// An id with no matching child, such as -1 when the group is cleared, gives null
				// here and is skipped.
				if (UU898RechargeActivity.this.rg_nav_content.getChildAt(position)!=null) {
					selectPos(position);
					Map<String,String> map = new HashMap<>();
					map.put("type", tabTitle.get(position));
					// Logs an analytics event with the chosen tab's title as its type.
					MobclickAgent.onEvent(UU898RechargeActivity.this, "rechargeSelectEvent",map);
				}
			}
		});
	}
	private void selectPos(int position){
		// Animates from the last recorded offset to this tab's offset, and fillAfter keeps the
		// indicator there. Example: with 270 px tabs, moving to tab 2 slides from 0 to 540.
		TranslateAnimation animation = new TranslateAnimation(
				currentIndicatorLeft, indicatorWidth * position, 0f, 0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		animation.setFillAfter(true);
		// 执行位移动画
		iv_nav_indicator.startAnimation(animation); 
		mViewPager.setCurrentItem(position); // ViewPager 跟随一起 切换
		

		// Stored only after the animation is built, so the next move starts from this tab. The
		// strip scroll then subtracts the third tab's left edge: tab 3 with 270 px tabs scrolls to
		// 810 - 540 = 270.
		currentIndicatorLeft = indicatorWidth * position;

		// 以第三个标签为基准滚动，标签不足三个时不偏移
		mHsv.smoothScrollTo(
				(position > 1 ? ((RadioButton) rg_nav_content.getChildAt(position))
						.getLeft() : 0)
						- (rg_nav_content.getChildAt(2) != null ? ((RadioButton) rg_nav_content.getChildAt(2))
								.getLeft() : 0), 0);
	}

	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			Fragment ft = null;
			// The fixed order here matches the four default titles; an index past 3 gets the phone
			// bill fragment.
			if(Contants.settings == null || Contants.settings.getRecharge() == null || display.size() <= 0){
				switch (index) {
				case 0:
					ft = new PhoneFillFragment();
					break;

				case 1:
					ft = new PhoneDataFillFragment();
					break;
				case 2:
					gameFt = new GameFillFragment();
					ft = gameFt;
					break;
				case 3:
					ft = new QQFillFragment();
					break;

				default:
					ft = new PhoneFillFragment();
					break;
				}
			}else{
				// display holds only the four known names, so one of these branches always assigns
				// ft.
				SettingsOrderEntity settingsOrderEntity = display.get(index);
				if ("bill".equals(settingsOrderEntity.getName())) {
					ft = new PhoneFillFragment();
				} else if ("flow".equals(settingsOrderEntity.getName())) {
					ft = new PhoneDataFillFragment();
				} else if ("card".equals(settingsOrderEntity.getName())) {
					gameFt = new GameFillFragment();
					ft = gameFt;
				} else if ("qq".equals(settingsOrderEntity.getName())) {
					ft = new QQFillFragment();
				}
			}

			Bundle args = new Bundle();
			// Each fragment receives its tab index as "state".
			args.putInt("state", index);
			ft.setArguments(args);
			return ft;
		}

		@Override
		public int getCount() {
			// The page count follows tabTitle, so the pager and the tab row stay the same length.
			return tabTitle.size();
		}
	}
}
