/*
 * Shows the user's sale records in two swipeable tabs: tab 0 lists items still on sale (request
 * type App0018, adapter1, list_ongoing) and tab 1 lists completed orders (App0019, adapter2,
 * list_close). Every load goes through GetOrderInquireTask, which reads the shared fields
 * selectType and listPage when it starts, posts one page request in the background and appends the
 * parsed page to the matching adapter. Tab switches, pull-down refreshes and returning from an
 * item's detail screen reset listPage to 1 and clear that tab's adapter before loading, while
 * pull-up asks for the next page. onCreate must call InitImageView before InitViewPager, because
 * the page listener built there reads the cursor width and offset.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.self.adapter.OrderInquireAdapter;
import com.jalsalia.self.entity.CardEntry;
import com.jalsalia.self.entity.CardsellEntry;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 出售记录 (当前页面是我的/出售记录列表)
 */
public class SellingActivity extends BaseActivity {
	private TextView tv_Title;//标题
	private LinearLayout ll_back;//返回键
	private TextView textView1;//出售中
	private TextView textView2;//已完成
	private ViewPager viewPager;//页卡内容
	private ImageView imageView;//动画图片
	private ImageView btnMore;//更多

	private List<View> views;//Tab页面列表
	private View view1, view2;//各个页卡
	/**
	 * Computed in InitImageView as (screenW / 2 - bmpW) / 2; since bmpW is screenW / 2 it comes
	 * out 0, e.g. 1080 px gives (540 - 540) / 2 = 0.
	 */
	private int offset = 0;//动画图片偏移量
	private int bmpW;//动画图片宽度
	private int currIndex = 0;//当前页卡编号

	/**
	 * Used as per-response buffers: InitViewPager gives its first pair of fresh lists to adapter2
	 * and its second to adapter1, then points orders and goods at a third pair, which
	 * onPostExecute clears and parses each page into before appending to an adapter.
	 */
	private List<CardEntry> orders;//已完成(数据)
	private OrderInquireAdapter adapter1;//出售中
	private OrderInquireAdapter adapter2;//已完成
	private ListView list_ongoing;
	private List<CardsellEntry> goods;//出售中(数据)
	private ListView list_close;
	private PullToRefreshView mPullToRefreshView1;
	private PullToRefreshView mPullToRefreshView2;
	private Button img_empty1;
	private Button img_empty2;
	private LinearLayout layout_progress1;
	private LinearLayout layout_progress2;
	private ImageView iv_progress1;
	private ImageView iv_progress2;
	/**
	 * Static, so it is shared by every instance of this activity in the process; onResume starts a
	 * load only while it is true and then sets it false.
	 */
	public static boolean iSFristInto = true;
	
	/**
	 * Request type for the next task and the tab that completion handling targets; App0018 pairs
	 * with tab 0 and App0019 with tab 1, and the checks below also accept the lowercase spelling
	 * app0018.
	 */
	private String selectType = "App0018";
	/**
	 * Set in onPostExecute to true when the last page held 20 or more entries, false otherwise;
	 * the footer refresh listeners fetch another page only while it is true.
	 */
	private boolean isEnd1 = false;
	private boolean isEnd2 = false;
	/**
	 * Next page to request, shared by both tabs; reset to 1 on tab change, header refresh or
	 * return from detail, and incremented after each page that parses. A value of 1 also marks a
	 * first page, which decides whether the empty button appears.
	 */
	private int listPage = 1 ;

	private PopMenu popMenu;

	/**
	 * The more button's listener, set in InitViewPager, reads popMenu only when clicked, so the
	 * menu can be created afterwards.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selling);
		InitImageView();
		InitViewPager();

		popMenu = new PopMenu(this);
		List<PopMenuBean> tempitems = new ArrayList<PopMenuBean>();
		tempitems.add(new PopMenuBean (R.drawable.kefu, "客服咨询"));
		popMenu.addItems(tempitems);

		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				popMenu.dismiss();
				clickPop(position);
			}
		});
	}

	/**
	 * The position is ignored: any menu item opens the customer-service chat through XNUtil.
	 */
	private void clickPop(int index) {
		// 启动客服界面
		XNUtil.startSimpleChat(this, 0);
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		// Inflates both tab pages, wires each list to its own adapter and click handler, attaches
		// the pull-to-refresh listeners and starts both spinners; no data is fetched here, as the
		// first load comes from onResume.
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("出售记录");
		
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		textView1 = (TextView) findViewById(R.id.text1);
		textView2 = (TextView) findViewById(R.id.text2);
		textView1.setOnClickListener(new MyOnClickListener(0));
		textView2.setOnClickListener(new MyOnClickListener(1));

		viewPager = (ViewPager) findViewById(R.id.vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		// view2 is the completed tab; it is built before view1 but added to views second, so it
		// becomes pager page 1.
		view2 = inflater.inflate(R.layout.activity_selling_close, null);
		list_close = (ListView) view2.findViewById(R.id.list_close);
		mPullToRefreshView2 = (PullToRefreshView) view2.findViewById(R.id.main_pull_refresh_view);
		layout_progress2 = (LinearLayout) view2.findViewById(R.id.layout_progress);
		iv_progress2 = (ImageView) view2.findViewById(R.id.iv_progress);
		img_empty2 = (Button) view2.findViewById(R.id.img_empty);

		orders = new ArrayList<CardEntry>();
		goods = new ArrayList<CardsellEntry>();

		// The fields are reassigned to new lists further down, so later use of orders and goods
		// works on other list objects than the ones passed here.
		adapter2 = new OrderInquireAdapter(SellingActivity.this, "App0019", orders, goods);
		list_close.setAdapter(adapter2);
		list_close.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Opens the completed order's detail with state 10; the order number is passed
				// twice, as the KEY_OrderNo extra and as detail in the bundle, with seller set to
				// 1.
				Intent intent = new Intent();
				intent.setClass(SellingActivity.this, SelfDetailCommActivity.class);
				intent.putExtra("selfliststate", 10);
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf(adapter2.orders.get(position).getOrderNo()));
				Bundle bun = new Bundle();
				bun.putString("detail", adapter2.orders.get(position).getOrderNo());
				bun.putString("seller", "1");
				intent.putExtras(bun);
				startActivity(intent);
			}
		});

		view1 = inflater.inflate(R.layout.activity_selling_ongoing, null);
		list_ongoing = (ListView) view1.findViewById(R.id.list_ongoing);
		mPullToRefreshView1 = (PullToRefreshView) view1.findViewById(R.id.main_pull_refresh_view);
		layout_progress1 = (LinearLayout) view1.findViewById(R.id.layout_progress);
		iv_progress1 = (ImageView) view1.findViewById(R.id.iv_progress);
		img_empty1 = (Button) view1.findViewById(R.id.img_empty);

		orders = new ArrayList<CardEntry>();
		goods = new ArrayList<CardsellEntry>();
		adapter1 = new OrderInquireAdapter(SellingActivity.this, "App0018", orders, goods);
		list_ongoing.setAdapter(adapter1);
		list_ongoing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Opens the item's detail by commodity number with request code 999, which
				// onActivityResult uses to reload this tab when the user comes back.
				Intent intent = new Intent();
				intent.setClass(SellingActivity.this,GCDetailActivity.class);
				Bundle bun = new Bundle();
				bun.putString("detail", adapter1.goods.get(position).getCommodityNo());
				bun.putString("seller", "1");
				bun.putString("OrderType", "selling");
				intent.putExtras(bun);
				startActivityForResult(intent, 999);
			}
		});

		// The order of views fixes page indexes: view1 (on sale) is 0 and view2 (completed) is 1,
		// which onPageSelected and MyOnClickListener rely on.
		views.add(view1);
		views.add(view2);
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		// Set after setCurrentItem(0), so selecting the first page here does not reach
		// onPageSelected and its load.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// 为View设定PullToRefreshView，监听他们上拉下拉的动作
		mPullToRefreshView1.setOnFooterRefreshListener(new ListOnFooterRefresh1());
		mPullToRefreshView1.setOnHeaderRefreshListener(new ListOnHeaderRefresh1());
		mPullToRefreshView2.setOnHeaderRefreshListener(new ListOnHeaderRefresh2());
		mPullToRefreshView2.setOnFooterRefreshListener(new ListOnFooterRefresh2());

		// 动画
		AnimationDrawable background = (AnimationDrawable) iv_progress1.getBackground();
		// Stopping before starting makes the frame animation restart even if it was already
		// running.
		background.stop();
		background.start();
		// 动画
		background = (AnimationDrawable) iv_progress2.getBackground();
		background.stop();
		background.start();
		btnMore = (ImageView) findViewById(R.id.btn_more);
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popMenu.showAsDropDown(v);
			}
		});

		// Third pair of lists: from here on orders and goods are only the buffers that
		// onPostExecute fills, distinct objects from the lists handed to either adapter.
		orders = new ArrayList<CardEntry>();
		goods = new ArrayList<CardsellEntry>();
	
		
	}

	

	@Override
	public void onResume() {
		super.onResume();

		// selectType and listPage start as App0018 and 1, so this first fetch fills the on-sale
		// tab.
		if(iSFristInto){
			Logs.debug("-------"+selectType);
			iSFristInto = false;
			new GetOrderInquireTask().execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any result code once the on-sale detail screen closes: resets the on-sale tab
		// to page 1, empties its adapter and reloads.
		if (999 == requestCode) {
			selectType = "App0018";
			mPullToRefreshView1.onHeaderRefreshComplete();
			img_empty1.setVisibility(View.GONE);
			mPullToRefreshView1.setVisibility(View.VISIBLE);
			listPage = 1;
			adapter1.orders.clear();
			adapter1.goods.clear();
			adapter1.notifyDataSetChanged();
			new GetOrderInquireTask().execute();
		}

	}

	/**
	 * 初始化动画
	 */
	private void InitImageView() {
		// Sizes the tab cursor to half the screen width; with 1080 px, bmpW is 540 and offset 0,
		// so the cursor later moves in steps of 540.
		imageView = (ImageView) findViewById(R.id.cursor);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		android.view.ViewGroup.LayoutParams cursor_Params = imageView.getLayoutParams();
		bmpW = dm.widthPixels / 2;
		cursor_Params.width = bmpW;
		imageView.setLayoutParams(cursor_Params);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
	}

	
	
	/**
	 * one is the cursor travel per tab, offset * 2 + bmpW, fixed when the listener is constructed;
	 * with bmpW 540 and offset 0 it is 540.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		int one = offset * 2 + bmpW;
		int two = one * 2;

		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Animates from the old tab's x to the new one, e.g. 0 to 540 when moving from tab 0
			// to tab 1; fill-after keeps the cursor where it stops.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			// Each selection reloads the chosen tab from page 1, clearing its adapter and swapping
			// the highlighted header; the other tab's data is left as it was.
			if (viewPager.getCurrentItem() == 0) {
				listPage = 1;
				list_ongoing.setSelection(0);
				adapter1.orders.clear();
				adapter1.goods.clear();
				adapter1.notifyDataSetChanged();
				selectType = "App0018";
				textView1.setBackgroundResource(R.drawable.tv_bg_blue);
				textView2.setBackgroundResource(R.drawable.tv_bg_border);
				new GetOrderInquireTask().execute();
			} else {
				listPage = 1;
				list_close.setSelection(0);
				adapter2.orders.clear();
				adapter2.goods.clear();
				adapter2.notifyDataSetChanged();
				selectType = "App0019";
				textView1.setBackgroundResource(R.drawable.tv_bg_border);
				textView2.setBackgroundResource(R.drawable.tv_bg_blue);
				new GetOrderInquireTask().execute();
			}
		}

	}

	/**
	 * 头部按钮事件
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index this header selects; when that changes the pager's page, onPageSelected
		 * performs the load.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};

	/**
	 * 定义滑动页面适配器
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		/**
		 * Pages are the prebuilt views themselves, so instantiateItem returns the view as its key
		 * and isViewFromObject compares by identity.
		 */
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * onPreExecute runs on the UI thread and snapshots listPage and selectType into page and type,
	 * showing the spinner for a first page; doInBackground posts the request; onPostExecute parses
	 * it and fills the adapter chosen by the response's type.
	 */
	class GetOrderInquireTask extends AsyncTask<String, String, String> {
		private int page;
		private String type;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				// A null result, as returned by doInBackground after any exception, makes decode
				// throw, so failures end up in the catch below.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Data: " + message);
				orders.clear();
				goods.clear();
				BaseEntity baseEntity = GsonHelper.getBaseEntity(message);
				// The branch follows the type reported by the response, not this task's type
				// field; anything other than App0018 is parsed as completed orders.
				if (baseEntity.getType().equals("App0018")) {
					Logs.debug("出售中");
					List<CardsellEntry> tmps = gson.<List<CardsellEntry>> fromJson(baseEntity.getData().toString(), new TypeToken<List<CardsellEntry>>() {
					}.getType());
					goods.addAll(tmps);
					
					// Appends rather than replaces, so pages accumulate in adapter1 until a reset
					// clears it.
					if(goods.size() > 0){
						adapter1.goods.addAll(goods);
						adapter1.selectType = baseEntity.getType();
						adapter1.notifyDataSetChanged();
					}
					// A page of fewer than 20 entries sets isEnd1 false, which makes the footer
					// refresh show a toast instead of fetching.
					if (goods.size() < 20) {
						isEnd1 = false;
					} else {
						isEnd1 = true;
					}
					// Only an empty first page hides the list and shows the empty button; an empty
					// later page leaves the list as it is.
					if (goods.size() == 0 && listPage == 1) {
						mPullToRefreshView1.setVisibility(View.GONE);
						img_empty1.setVisibility(View.VISIBLE);
					}
					listPage++;
					Logs.debug("goods.size():" + goods.size());
				} else {
					Logs.debug("出售完成");
					List<CardEntry> tmps = gson.<List<CardEntry>> fromJson(baseEntity.getData().toString(), new TypeToken<List<CardEntry>>() {
					}.getType());
					orders.addAll(tmps);
					
					if(orders.size() > 0){
						adapter2.orders.addAll(orders);
						adapter2.selectType = baseEntity.getType();
						adapter2.notifyDataSetChanged();
					}
					if (orders.size() < 20) {
						isEnd2 = false;
					} else {
						isEnd2 = true;
					}
					if (orders.size() == 0 && listPage == 1) {
						mPullToRefreshView2.setVisibility(View.GONE);
						img_empty2.setVisibility(View.VISIBLE);
					}
					listPage++;
					Logs.debug("orders.size():" + orders.size());
				}

			} catch (Exception e) {
				// Decoding, parsing or a missing field lands here; only on a first page is the
				// spinner replaced with the empty button, and listPage stays unchanged.
				if (listPage == 1) {
					if (selectType.equals("App0018") || selectType.equals("app0018")) {
						layout_progress1.setVisibility(View.GONE);
						img_empty1.setVisibility(View.VISIBLE);
					} else {
						layout_progress2.setVisibility(View.GONE);
						img_empty2.setVisibility(View.VISIBLE);
					}
				}
			}
			// Completion targets the tab named by the current selectType field, which can differ
			// from this task's type if the user switched tabs while it ran.
			if (selectType.equals("App0018") || selectType.equals("app0018")) {
				mPullToRefreshView1.onFooterRefreshComplete();
				layout_progress1.setVisibility(View.GONE);
			} else {
				mPullToRefreshView2.onFooterRefreshComplete();
				layout_progress2.setVisibility(View.GONE);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			page = listPage;
			type = selectType;
			// Only a first page shows the full-panel spinner; later pages show none.
			if (listPage < 2) {
				if (selectType.equals("App0018") || selectType.equals("app0018")) {
					layout_progress1.setVisibility(View.VISIBLE);
				} else {
					layout_progress2.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null when anything throws, which onPostExecute handles through its catch.
			String response = null;
			try {
				String testUrl = Contants.BASE_URL;
				RestClient restclient = new RestClient(testUrl);// 获取HTTP客户端
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put(Contants.SSID_KEY, Contants.SSID);
				// listPage and selectType were copied in onPreExecute on the UI thread, so a later
				// tab switch does not change what this task requests.
				hashmap.put("page", String.valueOf(page));

				String msg = RequestJson.transJson("app", type, null, null, hashmap);
				Logs.debug("msg:***" + msg);

				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				response = restclient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

	}

	// ----------------------内部方法实现----------------------
	/**
	 * ListView 底部刷新事件-出售中
	 */
	class ListOnFooterRefresh1 implements PullToRefreshView.OnFooterRefreshListener {

		/**
		 * Ends the footer animation at once, then fetches the next page only while isEnd1 is true;
		 * otherwise a toast says there is no more data.
		 */
		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			selectType = "App0018";
			mPullToRefreshView1.onFooterRefreshComplete();
			img_empty1.setVisibility(View.GONE);
			mPullToRefreshView1.setVisibility(View.VISIBLE);
			if (isEnd1) {
				new GetOrderInquireTask().execute();
			} else {
				Toast.makeText(SellingActivity.this, "没有更多数据。如需查看更多，请登录gameshop.example网站。",Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * ListView 底部刷新事件-出售完成
	 */
	class ListOnFooterRefresh2 implements PullToRefreshView.OnFooterRefreshListener {

		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			selectType = "App0019";
			mPullToRefreshView2.onFooterRefreshComplete();
			img_empty2.setVisibility(View.GONE);
			mPullToRefreshView2.setVisibility(View.VISIBLE);
			if (isEnd2) {
				new GetOrderInquireTask().execute();
			} else {
				Toast.makeText(SellingActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * ListView 顶部刷新事件-出售中
	 */
	class ListOnHeaderRefresh1 implements PullToRefreshView.OnHeaderRefreshListener {
		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			// Restarts the on-sale tab from page 1: clears adapter1, brings the list back if the
			// empty button had replaced it, and reloads.
			selectType = "App0018";
			mPullToRefreshView1.onHeaderRefreshComplete();
			img_empty1.setVisibility(View.GONE);
			mPullToRefreshView1.setVisibility(View.VISIBLE);
			listPage = 1;
			adapter1.orders.clear();
			adapter1.goods.clear();
			adapter1.notifyDataSetChanged();
			new GetOrderInquireTask().execute();
		}

	}

	/**
	 * ListView 顶部刷新事件-出售完成
	 */
	class ListOnHeaderRefresh2 implements PullToRefreshView.OnHeaderRefreshListener {
		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			// Same reset as the on-sale header refresh, applied to the completed tab and adapter2.
			selectType = "App0019";
			mPullToRefreshView2.onHeaderRefreshComplete();
			img_empty2.setVisibility(View.GONE);
			mPullToRefreshView2.setVisibility(View.VISIBLE);
			listPage = 1;
			adapter2.orders.clear();
			adapter2.goods.clear();
			adapter2.notifyDataSetChanged();
			new GetOrderInquireTask().execute();
		}

	}

}
