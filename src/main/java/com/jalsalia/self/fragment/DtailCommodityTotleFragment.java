/*
 * Shows one order's details as two swipeable tabs: order information and order tracking.
 * onCreateView restores the order id and seller_in from the arguments when needed, binds the
 * views, builds a one-item pop-up menu and starts GetGoodsListTask with the order id. The task
 * posts an App0025 request on a background thread. On the UI thread it parses the goods detail and
 * the ordersLogRecords list into fields, and only then calls initView and setListener, because the
 * tab fragments are built from those fields. The tab radio buttons and the ViewPager keep each
 * other in step: selecting a page clicks the matching button, and checking a button moves the
 * indicator and the pager.
 */
package com.jalsalia.self.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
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

import com.google.gson.Gson;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;
import com.jalsalia.gamecoin.entity.GoodsEntry;
import com.jalsalia.self.entity.OrdersLogRecordsEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.SyncHorizontalScrollView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The system recreates fragments through the no-argument constructor, so id and seller_in set by
 * the other constructors are also kept in the arguments and read back from there.
 */
@SuppressLint("ValidFragment")
public class DtailCommodityTotleFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Each title becomes one radio button whose id is its index, and tabLength is taken from this
	 * array; getFargments builds one page per title, in the same order.
	 */
	public static String[] tabTitle = { "订单信息", "订单跟踪" };
	private int tabLength = tabTitle.length;// 标签个数
	private TabFragmentPagerAdapter mAdapter;// 页卡内容适配器
	private LayoutInflater mInflater;// 布局文件管理器
	private int indicatorWidth;// 导航条宽度
	private int currentIndicatorLeft = 0;// 当前导航条距离屏幕的左端距离
	public LinearLayout ll_back;// 返回按钮
	public TextView tv_title;// 标题

	private RelativeLayout rl_nav;// 装横向导航栏的RelativeLayout,主要用来在左右两端添加阴影
	private SyncHorizontalScrollView mHsv;// 横向导航栏
	private RadioGroup rg_nav_content;// 导航栏内容
	private ImageView iv_nav_indicator;// 导航栏指示器
	private ImageView iv_nav_left;// 向左滑动提示按钮
	private ImageView iv_nav_right;// 向右滑动提示按钮
	private ImageView btnMore;
	/**
	 * Stays 0 unless the three-argument constructor sets it; it is passed unchanged to the first
	 * tab's fragment.
	 */
	private int seller_in = 0;
	private PopMenu popMenu;

	private ViewPager mViewPager;// 页卡内容
	public GoodsDetailEntry goodsEntry;
	public LinearLayout progress;
	/**
	 * Filled by onPostExecute and handed by reference to the tracking tab; it is cleared only when
	 * the response holds at least one record.
	 */
	private ArrayList<OrdersLogRecordsEntity> OrdersLogRecords = new ArrayList<OrdersLogRecordsEntity>();
	private String id;

	/**
	 * The system uses this constructor when it recreates the fragment, so onCreateView then reads
	 * id and seller_in from the arguments.
	 */
	public DtailCommodityTotleFragment()
	{
	}

	/**
	 * entry is not stored, and seller_in keeps its default of 0.
	 */
	public DtailCommodityTotleFragment ( GoodsEntry entry, String id)
	{
		this.id = id;
		setArguments(buildArgs(id, 0));
	}

	/**
	 * The keys written here must match those read back in onCreateView.
	 */
	private static Bundle buildArgs (String id, int seller_in)
	{
		Bundle args = new Bundle();
		args.putString("orderId", id);
		args.putInt("seller_in", seller_in);
		return args;
	}

	public DtailCommodityTotleFragment (GoodsEntry entry, String id , int seller_in)
	{
		this.id = id;
		this.seller_in = seller_in ;
		setArguments(buildArgs(id, seller_in));
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Runs only when no constructor set id; a missing seller_in falls back to 0.
		if (id == null && getArguments() != null)
		{
			id = getArguments().getString("orderId");
			seller_in = getArguments().getInt("seller_in", 0);
		}
		View rootView = inflater.inflate(R.layout.gc_detail, container, false);
		initMainView(rootView);
		popMenu = new PopMenu(getActivity());
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus );
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick (AdapterView<?> adapterView, View view, int position, long id)
			{
				popMenu.dismiss();
				clickPop(position);
			}
		});
		return rootView;
	}

	/**
	 * position is ignored, so any item click opens the chat through XNUtil with 0.
	 */
	private void clickPop ( int position)
	{
		XNUtil.startSimpleChat(getActivity(), 0);
	}

	public void initMainView (View rootView)
	{
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_title.setText("详细信息");
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		progress.setVisibility(View.VISIBLE);
		rl_nav = (RelativeLayout) rootView.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) rootView.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) rootView.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) rootView.findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) rootView.findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) rootView.findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
		btnMore = (ImageView)rootView.findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
		// The pager has no adapter until this task finishes, and the progress view covers the
		// screen in the meantime.
		new GetGoodsListTask().execute(id);
	}

	@Override
	public void onClick ( View v)
	{
		switch (v.getId())
		{
			case R.id.ll_back:
				((ActivityInTab)DtailCommodityTotleFragment.this.getActivity()).onBackPressed();
				break;
			case R.id.btn_more:
				popMenu.showAsDropDown(v);
				break;
		}
	}

	private void initView ()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab gets an equal share of the screen width; for example, a 1080 px screen with 2
		// tabs gives 540 px, and both the buttons and the indicator use this width so the
		// indicator fits under exactly one tab.
		indicatorWidth = dm.widthPixels / tabLength;
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, getActivity());
		// mInflater must be set before initNavigationHSV, which inflates the buttons with it.
		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();
		// The child fragment manager nests the pages inside this fragment's lifecycle.
		mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), getFargments());
		mViewPager.setAdapter(mAdapter);

	}

	private ArrayList<Fragment> getFargments ()
	{
		// 装填Fragment集合的ArrayList
		ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
		for (int i = 0; i < 2; i++)
			arrayList.add(getFragment(i));
		return arrayList;
	}

	/**
	 * Every page gets a "state" argument equal to its position; the default branch is not reached
	 * from getFargments, which asks only for 0 and 1.
	 */
	private Fragment getFragment ( int position)
	{
		Fragment ft;
		switch (position)
		{
			case 0:
				// goodsEntry must already hold the parsed response, which is why this runs only
				// from onPostExecute.
				ft = new DrtailGoodsRecordsFragment(goodsEntry,seller_in);
				break;
			case 1:
				ft = new DetailGoodsInfoFragment(OrdersLogRecords);
				break;
			default:
				ft = new DrtailGoodsRecordsFragment(goodsEntry,seller_in);
				break;
		}

		Bundle args = new Bundle();
		args.putInt("state", position); // 传递用户页面状态
		ft.setArguments(args);
		return ft;
	}

	private void initNavigationHSV ()
	{
		// Clearing first keeps a repeated call from adding a second set of buttons.
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++)
		{
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
			// Using the index as the view id lets the check listener use checkedId as both the
			// child index and the page index.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			if (i == 0)
			{
				// The first button is checked before setListener attaches the check listener, so
				// this initial check neither animates nor moves the pager.
				rb.setChecked(true);
			}
			rg_nav_content.addView(rb);
		}
	}

	/**
	 * ViewPager适配器
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter
	{
		private ArrayList<Fragment> arrayList;

		/**
		 * The pages are built up front and held in the list, and getItem returns the stored
		 * instance instead of creating a new one.
		 */
		public TabFragmentPagerAdapter (FragmentManager fm, ArrayList<Fragment> arrayList)
		{
			super(fm);
			this.arrayList = arrayList;
		}

		@Override
		public int getCount ()
		{
			return arrayList.size();
		}

		@Override
		public Fragment getItem ( int arg0)
		{
			Logs.debug("视图：" + arg0);
			// FragmentPagerAdapter calls getItem only when its manager has no fragment for that
			// position yet.
			return arrayList.get(arg0);
		}
	}

	/**
	 * Must run after initView, because both listeners work on the buttons and pager it sets up.
	 */
	private void setListener ()
	{
		/**
		 * 滑动ViewPager的时候，让上方导航栏跟随移动
		 */
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected ( int position)
			{
				// performClick checks the button, which fires the check listener below; the guard
				// skips positions that have no button.
				if (rg_nav_content != null && rg_nav_content.getChildCount() > position)
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
			}

			@Override
			public void onPageScrolled ( int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged ( int arg0)
			{
			}
		});

		/**
		 * 点击上方导航栏的时候，让ViewPager跟随移动
		 */
		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged ( RadioGroup group, int checkedId)
			{
				// getChildAt returns null when checkedId is not a child index, for example -1
				// after the check is cleared.
				if (rg_nav_content.getChildAt(checkedId) != null)
				{
					// The animation runs from the last recorded left edge to the new button's left
					// edge; fillAfter keeps the indicator at the end point, because the animation
					// does not move the view's layout.
					TranslateAnimation animation = new TranslateAnimation(
							currentIndicatorLeft,
							((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);

					animation.setInterpolator(new LinearInterpolator());
					/**
					 * 设置动画的持续时间
					 */
					animation.setDuration(100);
					/**
					 * 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
					 */
					animation.setFillAfter(true);
					/**
					 * 开始动画
					 */
					iv_nav_indicator.startAnimation(animation);
					mViewPager.setCurrentItem(checkedId);

					// Recorded so that the next animation starts where this one ended.
					currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();

					// The target is the checked button's left edge (or 0 for tabs 0 and 1) minus
					// the last button's left edge; with two 540 px tabs, that is 0 - 540 = -540.
					mHsv.smoothScrollTo(
							(checkedId > 1 ?
									((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0) -
									((RadioButton) rg_nav_content.getChildAt(tabLength - 1)).getLeft(), 0);
				}

			}
		});
	}

	class GetGoodsListTask extends AsyncTask<String, String, String>
	{

		/* 后台执行，比较耗时的操作都可以放在这里。注意这里不能直接操作UI。此方法在后台线程执行，
		 * 完成任务的主要工作，通常需要较长的时间。在执行过程中可以调用publishProgress(Progress...)来更新任务的进度。
		 */
		@Override
		protected String doInBackground ( String... arg0)
		{
			// Stays null when the request throws; onPostExecute then fails on decode and skips
			// building the tabs.
			String request = null;
			try
			{
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("orderNo", arg0[0]);
				String msg = RequestJson.transJson("app", "App0025", null, null, map);
				Logs.debug(msg);
				restclient.AddParam("uu898_app", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				request = restclient.getResponse();
			} catch (ConnectTimeoutException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return request;
		}

		/*
		 * 这里的String参数对应AsyncTask中的第三个参数（也就是接收doInBackground的返回值）
		 * 在doInBackground方法执行结束之后在运行，并且运行在UI线程当中 可以对UI空间进行设置
		 */
		@Override
		protected void onPostExecute ( String result)
		{
			super.onPostExecute(result);
			try
			{
				// The response body is URL-encoded and must be decoded before it can be parsed as
				// JSON.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug(message);
				//解析总订单基本信息
				Gson gson = new Gson();
				// The same data object is read twice: Gson maps it into GoodsDetailEntry here, and
				// the raw JSON is read below for the log records.
				GoodsDetailEntry goodsEntry = gson.fromJson
						(GsonHelper.getBaseEntity(message).getData().
								toString(), GoodsDetailEntry.class);
				
				//解析订单记录
				String jsonStr = GsonHelper.getBaseEntity(message).getData().toString();
				
				if (jsonStr != null && !jsonStr.equals(""))
				{
					// org.json throws when the key is missing, which abandons the rest of this
					// block, including initView and setListener.
					JSONArray parValArray = JSONHelper.str2json(jsonStr).getJSONArray("ordersLogRecords");
					// An empty array leaves any previously loaded records in place.
					if (parValArray.length() > 0)
					{
						OrdersLogRecords.clear();
						for (int i = 0; i < parValArray.length(); i++)
						{
							OrdersLogRecordsEntity entry = new OrdersLogRecordsEntity();
							JSONObject mjObj = (JSONObject) parValArray.get(i);
							// String.valueOf stores non-string JSON values as their text form.
							entry.setAddtime(String.valueOf(mjObj.get("addtime")));
							entry.setContentText(String.valueOf(mjObj.get("contentText")));
							OrdersLogRecords.add(entry);
						}
					}
				}
				
				// Stored only after both parses succeed, so a failure leaves the field unchanged
				// and no tabs are built.
				DtailCommodityTotleFragment.this.goodsEntry = goodsEntry;

				initView();
				setListener();
			}

			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The progress view is hidden whether or not parsing succeeded.
			progress.setVisibility(View.GONE);
		}

		/* 第一个执行方法
		 */
		@Override
		protected void onPreExecute ()
		{
			super.onPreExecute();
		}
	}

}
