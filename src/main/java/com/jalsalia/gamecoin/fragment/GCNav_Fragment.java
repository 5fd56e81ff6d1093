/*
 * Runs a four-step picker (game, item type, area, server) as tabbed pages, for either the buy flow
 * or, when the "gameType" argument is "wannaSell", the sell flow. Each page reports its pick
 * through onNext. The pick is stored in the shared Contants fields, later picks are cleared, and
 * the next tab is opened. Swiping the ViewPager and tapping a tab both end in onCheckedChanged,
 * which moves the indicator, the page and the scroll position together. Finishing either saves
 * history and opens GCResultActivity (buy), or sets WannaSellActivity.isOptionCheck and closes the
 * activity (sell).
 */
package com.jalsalia.gamecoin.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCResultActivity;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.KindEntry;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.gamecoin.entity.TradeEntry;
import com.jalsalia.self.activity.WannaSellActivity;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.SharedSaveUtil;
import com.jalsalia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GCNav_Fragment extends Fragment implements View.OnClickListener,
		INavOnClick {

	/**
	 * Number of tabs the screen width is split into; indicatorWidth is widthPixels / tabLength.
	 */
	private int tabLength = 4;
	private RelativeLayout rl_nav;
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_nav_content;
	private ImageView iv_nav_indicator;
	private ImageView iv_nav_left;
	private ImageView iv_nav_right;
	private ViewPager mViewPager;
	private TabFragmentPagerAdapter mAdapter;
	public TextView tv_title;
	public LinearLayout ll_back;
	public LinearLayout ll_confirm;
	public static String[] tabTitle = null;

	private int indicatorWidth;
	/**
	 * Last x offset the indicator was animated to, so the next TranslateAnimation starts from
	 * where the previous one stopped (fillAfter keeps it there).
	 */
	private int currentIndicatorLeft = 0;
	private GCGameListFragment gameFt =null;       //游戏列表页
	
	private LayoutInflater mInflater;
	private String gameType = "";// 当前界面的类型，默认为空
	/**
	 * Index of the selected page, set in onPageSelected; doGoodsList uses it to detect the last
	 * step and passes it to the result screen.
	 */
	private int index = 0; // 当前页的位置

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gc_gamechoose_activity,
				container, false);
		initMainView(view);

		return view;
	}

	public void initMainView(View view) {
		// 得到当前Fragment的gameType

		if (getArguments() != null && getArguments().getString("gameType") != null) {
			// Must be read before the branches below, because the title, the confirm button and
			// the starting page all depend on it.
			gameType = getArguments().getString("gameType");
		}

		ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
		tv_title = (TextView) view.findViewById(R.id.tv_Title);
		ll_back.setOnClickListener(this);

		ll_confirm = (LinearLayout) view.findViewById(R.id.ll_confirm);
		ll_confirm.setOnClickListener(this);
		ll_confirm.setVisibility(View.VISIBLE);

		if (gameType != null && !gameType.equals("")
				&& gameType.equals("wannaSell")) {
			tv_title.setText("我要卖");
			ll_confirm.setVisibility(View.GONE);
			// Overrides the field's initial 5 before initView builds the page list, so only four
			// pages exist in both modes.
			fragmentNum = 4;
			tabTitle = new String[] { "游戏", "物品类型", "区", "服" };
			//得到历史进度
			select_step = getArguments().getInt("selectStep");
		} else {
			tv_title.setText("我要买");
			ll_confirm.setOnClickListener(this);
			ll_confirm.setVisibility(View.VISIBLE);
			fragmentNum = 4;
			tabTitle = new String[] { "游戏", "物品类型", "区", "服" };
		}

		rl_nav = (RelativeLayout) view.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) view.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) view.findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) view.findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) view.findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);

		// initView must run before setCurrentItem below, since the ViewPager has no adapter until
		// then.
		initView();
		setListener();

		//给定初始位置
		if (gameType != null && !gameType.equals("")
				&& gameType.equals("gameHot")) {
			mViewPager.setCurrentItem(1);

			// Tab positions are not used here; the indicator is shifted by whole tab widths
			// instead. For example, on a 1080 px screen, indicatorWidth is 270, so "gameHot" moves
			// it from 0 to 270.
			TranslateAnimation animation = new TranslateAnimation(
					currentIndicatorLeft, indicatorWidth, 0, 0);

			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(100);
			animation.setFillAfter(true);

			iv_nav_indicator.startAnimation(animation);

			currentIndicatorLeft = indicatorWidth;

		} else if (gameType != null && !gameType.equals("")
				&& gameType.equals("wannaSell")) {

			mViewPager.setCurrentItem(select_step);

			// With select_step 2 and indicatorWidth 270, the indicator moves to 540, the start of
			// the third tab.
			TranslateAnimation animation = new TranslateAnimation(
					currentIndicatorLeft, indicatorWidth*select_step, 0, 0);

			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(100);
			animation.setFillAfter(true);

			iv_nav_indicator.startAnimation(animation);

			currentIndicatorLeft = indicatorWidth * select_step;
			
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ll_back:
			((ActivityInTab) getActivity()).onBackPressed();
			break;

		case R.id.ll_confirm:
			if (Contants.gameEntry == null) {
				Toast.makeText(getActivity(), "请先选择游戏！", Toast.LENGTH_SHORT)
						.show();
			} else {

				// 保存选择到本地
				if (Contants._userid.equals("")) {
					Contants._userid = "local";
				}
				doGoodsList();
				SharedSaveUtil.saveShared(getActivity());

			}

			// The analytics event fires on every confirm tap, whether or not a game was chosen.
			MobclickAgent.onEvent(getActivity(), "wannaBuySearchEvent");
			break;
		}
	}

	//执行确定后进入商品列表页
	public void doGoodsList() {
		// In the sell flow nothing happens unless the last page is showing. There, game and area
		// are required, while item type and server are not checked.
		if (gameType != null && !gameType.equals("")
				&& gameType.equals("wannaSell")) {
			if (index == fragmentNum - 1) {

				// 最后一步为出售,所以需要判断
				if (Contants.gameEntry == null) {
					Toast.makeText(getActivity(), "请选择游戏", Toast.LENGTH_SHORT).show();
				} else if (Contants.areaEntry == null) {
					Toast.makeText(getActivity(), "请选择游戏区", Toast.LENGTH_SHORT)
							.show();
					
				} else {
					// 标记选择完成并关闭当前页面
					WannaSellActivity.isOptionCheck = true;
					getActivity().finish();
				}
			}
		} else {

			// 保存游戏、物品、区、服、交易方式到SharedPreferences
			if(Contants.gameEntry!=null)
			{
				SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryGameId_"+Contants.gameEntry.getID(), Contants.gameEntry.getID());
				SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryGameName_"+Contants.gameEntry.getID(), Contants.gameEntry.getName());
			
				if(Contants.kindEntry!=null)
				{
					SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryKindId_"+Contants.gameEntry.getID(), Contants.kindEntry.getID());
					
					if(Contants.areaEntry!=null)
					{
						SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryAreaId_"+Contants.gameEntry.getID(), Contants.areaEntry.getID());
							
						if(Contants.serverEntry!=null)
						{
							SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), Contants.serverEntry.getID());
							
							if(Contants.tradeEntry!=null)
								SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), Contants.tradeEntry.getId());
							else
								SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");
						}else
						{
							SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), "");
							SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");
						}
					}else
					{
						SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryAreaId_"+Contants.gameEntry.getID(), "");
						SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), "");
						SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");						
					}
				}else
				{
					SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryKindId_"+Contants.gameEntry.getID(), "");
					SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryAreaId_"+Contants.gameEntry.getID(), "");
					SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), "");
					SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");
				}
			}

			// Runs even when no game is selected; only the history save is skipped.
			startActivity(new Intent(getActivity(), GCResultActivity.class)
					.putExtra("position", index));

		}
	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator and every tab button share this width. On a 1080 px screen that is 270 px
		// each.
		indicatorWidth = dm.widthPixels / tabLength;
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动指示条的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);

		// Gives the custom scroll view the nav container and both arrow images; what it does with
		// them is defined in SyncHorizontalScrollView.
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, getActivity());

		mInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// The tab buttons use indicatorWidth and mInflater, so this call must come after both are
		// set.
		initNavigationHSV();
		mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), getFargments());
		mViewPager.setAdapter(mAdapter);
	}

	private int fragmentNum = 5;
	private int select_step = 0;
	
	/**
	 * Builds all pages up front; the adapter only hands them out and never creates new ones.
	 */
	private ArrayList<Fragment> getFargments() {
		ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
		for (int i = 0; i < fragmentNum; i++) {
			arrayList.add(getFragment(i));
		}
		return arrayList;
	}

	/**
	 * Maps a step index to its list page. Index 4 and anything higher get the trade list. Every
	 * page receives its own index as "state" plus the current gameType.
	 */
	private Fragment getFragment(int position) {
		Fragment ft;

		switch (position) {

		case 0:
			// A reference to the game list is kept so page scroll-state changes can call
			// resetListSide on it.
			gameFt = new GCGameListFragment(this);
			ft = gameFt;
			break;

		case 1:
			ft = new GCKindListFragment(this);
			Bundle b = new Bundle();
			ft.setArguments(b);
			break;

		case 2:
			ft = new GCAreaListFragment(this);
			break;

		case 3:
			ft = new GCServerListFragment(this);
			break;

		case 4:
			ft = new GCTradeListFragment(this);
			break;
		default:
			ft = new GCTradeListFragment(this);
			break;
		}

		// Replaces any Bundle set in the switch above, so "state" and "gameType" are the only
		// arguments a page receives.
		Bundle b = new Bundle();
		b.putInt("state", position);
		b.putString("gameType", gameType);
		ft.setArguments(b);

		return ft;
	}

	/**
	 * 初始化HorizontalScrollView--顶部的栏目区
	 */
	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		// Tab ids are set to their index, so checkedId in onCheckedChanged doubles as a page index
		// and a child index.
		for (int i = 0; i < tabTitle.length; i++) {

			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
				rb.setId(i);
				rb.setText(tabTitle[i]);
				rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
						ViewGroup.LayoutParams.MATCH_PARENT));
	
				if (i == 0) {
					// Checking the first button here happens before the checked-change listener is
					// attached in setListener, so it triggers no animation or analytics event.
					rb.setChecked(true);
				}
				rg_nav_content.addView(rb);
		}
	}

	/**
	 * HorizontalScrollView滑动的时候，指示器跟着动 ViewPager的滑动的时候，HorizontalScrollView 自动滑动
	 */
	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				// Clicking the matching radio button sends swipes through the same
				// onCheckedChanged path as taps, keeping the indicator and tabs in step with the
				// page.
				if ((rg_nav_content != null)
						&& rg_nav_content.getChildCount() > position) {
					index = position; // 保存当前位置到全局
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(final int state) {

				// Called on every scroll state change (dragging, settling, idle), not only when
				// the game page is left.
				if(gameFt != null)
				{
					gameFt.resetListSide();
				}
			}
		});

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				Map<String, String> map = new HashMap<String, String>();
				// Labels the analytics event with the tab name; ids outside 0–3 send an empty map.
				if(checkedId == 0){
					map.put("type", "游戏");
				}else if(checkedId == 1){
					map.put("type", "物品类型");
				}else if(checkedId == 2){
					map.put("type", "区");
				}else if(checkedId == 3){
					map.put("type", "服");
				}
				MobclickAgent.onEvent(getActivity(), "wannaBuySelect",map);

				if (rg_nav_content.getChildAt(checkedId) != null) {

					// Unlike initMainView, this animates to the laid-out left edge of the checked
					// tab.
					TranslateAnimation animation = new TranslateAnimation(
							currentIndicatorLeft,
							((RadioButton) rg_nav_content.getChildAt(checkedId))
									.getLeft(), 0f, 0f);

					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					animation.setFillAfter(true);	//  动画终止时停留在最后一帧

					iv_nav_indicator.startAnimation(animation);
					mViewPager.setCurrentItem(checkedId);

					currentIndicatorLeft = ((RadioButton) rg_nav_content
							.getChildAt(checkedId)).getLeft();
					// Scrolls so the checked tab sits one tab to the right of tab 2's left edge.
					// With side-by-side 270 px tabs, tab 3 gives 810 - 540 = 270; tabs 0 and 1
					// give 0 - 540, a negative target.
					mHsv.smoothScrollTo(
							(checkedId > 1 ? ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft() : 0)
									- ((RadioButton) rg_nav_content.getChildAt(2))
											.getLeft(), 0);
				}
				
				
				//出售页面中，提示尚未完成的前一步选择
				if (gameType != null && !gameType.equals("") && gameType.equals("wannaSell")) {
					switch (checkedId)
					{
					//空判，提示用户还未选择
					case 1:
						if(Contants.gameEntry == null)
						{
							Toast.makeText(getActivity(), "请选择游戏", Toast.LENGTH_SHORT).show();
						}
						break;
					case 2:
						if(Contants.kindEntry == null)
						{
							Toast.makeText(getActivity(), "请选择物品类型", Toast.LENGTH_SHORT).show();
						}
						break;
					case 3:
						if(Contants.areaEntry == null)
						{
							Toast.makeText(getActivity(), "请选择游戏区", Toast.LENGTH_SHORT).show();
						}
						break;
					case 4:
						if(Contants.serverEntry == null)
						{
							Toast.makeText(getActivity(), "请选择游戏服", Toast.LENGTH_SHORT).show();
						}
						break;
					}


				}

			}
		});
	}


	@Override
	public void onNext(int position) {
		// Advances by clicking the next tab; when position is the last tab, the selection is
		// finished instead.
		if ((rg_nav_content != null)
				&& rg_nav_content.getChildCount() > position + 1) {
			((RadioButton) rg_nav_content.getChildAt(position + 1)).performClick();
		} else if (rg_nav_content.getChildCount() == position + 1) {
			// 最后一步，完成选择
			doGoodsList();
		}
	}

	@Override
	public void onNext(int position, Object entry) {

		//填写数据，游戏，物品类型，区，服，交易方式；并清空后续步骤的选择
		switch (position) {
		case 0:
			// Selecting a different game sets the state flag true, and reselecting the same id
			// sets it false. Either way, all later picks are cleared.
			GameEntry gameEntry = (GameEntry) entry;

			if(Contants.gameEntry == null)
			{
				Contants.gameEntry = gameEntry;
				Contants.gameEntryState = true;
			}else
			{
				if(Contants.gameEntry.getID().equals(gameEntry.getID()))
				{
					Contants.gameEntryState = false;
				}else
				{
					Contants.gameEntry = gameEntry;
					Contants.gameEntryState = true;
				}
			}
			Contants.kindEntry = null;
			Contants.areaEntry = null;
			Contants.serverEntry = null;
			Contants.tradeEntry = null;

			break;

		case 1:
			KindEntry kindEntry = (KindEntry) entry;
			// Same pattern as the game step: the flag shows whether the kind changed, and area,
			// server and trade are reset.
			if(Contants.kindEntry == null)
			{
				Contants.kindEntry = kindEntry;
				Contants.kindEntryState = true;
			}else
			{
				if(Contants.kindEntry.getID() == kindEntry.getID())
				{
					Contants.kindEntryState = false;
				}else
				{
					Contants.kindEntry = kindEntry;
					Contants.kindEntryState = true;
				}
			}
			Contants.areaEntry = null;
			Contants.serverEntry = null;
			Contants.tradeEntry = null;

			break;

		case 2:
			AreaEntry areaEntry = (AreaEntry) entry;
			if(Contants.areaEntry == null)
			{
				Contants.areaEntry = areaEntry;
				Contants.areaEntryState = true;
			}else
			{
				if(Contants.areaEntry.getID().equals(areaEntry.getID()))
				{
					Contants.areaEntryState = false;
				}else
				{
					Contants.areaEntry = areaEntry;
					Contants.areaEntryState = true;
				}
			}
			Contants.serverEntry = null;
			Contants.tradeEntry = null;
			break;

		case 3:
			ServerEntry serverEntry = (ServerEntry) entry;
			if(Contants.serverEntry == null)
			{
				Contants.serverEntry = serverEntry;
				Contants.serverEntryState = true;
			}else
			{
				if(Contants.serverEntry.getID() == serverEntry.getID())
				{
					Contants.serverEntryState = false;
				}else
				{
					Contants.serverEntry = serverEntry;
					Contants.serverEntryState = true;
				}
			}
			Contants.tradeEntry = null;
			break;

		case 4:
			// The trade pick is stored directly with no state flag, since no later step depends on
			// it.
			TradeEntry tradeEntry = (TradeEntry) entry;
			Contants.tradeEntry = tradeEntry;
			break;

		default:
			break;
		}

		if ((rg_nav_content != null)
				&& rg_nav_content.getChildCount() > position + 1) {
			((RadioButton) rg_nav_content.getChildAt(position + 1)).performClick();

			// 刷新数据
			Fragment f = mAdapter.getItem(position + 1);
			f.onResume();

		} else if (rg_nav_content.getChildCount() == position + 1) {
			// 最后一步，完成选择
			doGoodsList();
		}
	}

	/**
	 * ViewPager适配器
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Pages built once by getFargments and returned by index.
		 */
		private ArrayList<Fragment> arrayList;

		public TabFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> arrayList) {
			super(fm);
			this.arrayList = arrayList;
		}

		@Override
		public Fragment getItem(int position) {
			Logs.debug("视图：" + position);
			return arrayList.get(position);
		}

		@Override
		public int getCount() {
			// The count comes from tabTitle, not from the list, so tabTitle must not be longer
			// than the page list.
			return tabTitle.length;
		}
	}
}
