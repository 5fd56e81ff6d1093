/*
 * Shows a buyer's purchase records in three swipeable tabs, each a paged list loaded from the
 * server. Tapping a tab header and swiping the pager both end up in onClick, which resets that
 * tab's page counter, clears its adapter list and starts the matching AsyncTask. Each task posts a
 * page number, parses the JSON reply into entries, appends them to its adapter and advances its
 * own page counter; a reply shorter than 20 entries marks that list as finished. Pulling up the
 * footer fetches the next page of the list chosen by recordType, and the two booleans isBtnClick
 * and isScroll keep taps and swipes from reloading a tab twice.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import com.jalsalia.self.adapter.CardAdapter;
import com.jalsalia.self.adapter.GoodsAdapter;
import com.jalsalia.self.adapter.PhoneBuyAdapter;
import com.jalsalia.self.entity.CardBuyEntry;
import com.jalsalia.self.entity.CardEntry;
import com.jalsalia.self.entity.PhoneBuyEntity;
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
 * Serves as click listener for the back button and tab headers, and as header and footer listener
 * for all three pull-to-refresh views, so each callback works out the target list from the view id
 * or from recordType.
 */
public class BuyRecordsActivity extends BaseActivity implements 
	View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{

	/**
	 * Indexes pullToRefreshViews and selects the branch in onFooterRefresh; it does not match the
	 * pager position, since pager page 1 is cards (type 2) and page 2 is phone/QQ (type 1).
	 */
	private int recordType = 0;					//list列表种类	0 游戏  1 QQ  2 点卡

	private GoodsAdapter goodsAdapter;//游戏
	private CardAdapter cardsAdapter;
	private View goodsListView;
	private View phoneQQListView;
	private View cardsListView;
	private PullToRefreshView mPullToRefreshView1;
	private PullToRefreshView mPullToRefreshView2;
	private PullToRefreshView mPullToRefreshView3;
	private ViewPager viewPager;
	private List<View> views;
	private ImageView btnMore;
	private LinearLayout progress_goods;
	private ImageView im_progress_goods;
	private LinearLayout progress_phoneQQ;
	private ImageView im_progress_phoneQQ;
	private LinearLayout progress_cards;
	private ImageView im_progress_cards;
	private PhoneBuyAdapter phoneQQAdapter;
	private ListView lv_goods;
	private ListView lv_phoneQQ;
	private ListView lv_cards;
	private Button img_empty_goods;
	private Button img_empty_phoneQQ;
	private Button img_empty_cards;


	/**
	 * Ordered goods, phone/QQ, cards so that recordType can index it directly.
	 */
	private List<PullToRefreshView> pullToRefreshViews;
	private TextView goodsTV;
	private TextView phoneQQTV;
	private TextView cardsTV;
	/**
	 * Ordered goods, cards, phone/QQ to match the pager pages, so onPageSelected can click the
	 * header of the page just shown.
	 */
	private List<TextView> TextViewList;
	private ImageView imageView;
	/**
	 * With bmpW set to a third of the screen width this works out to zero, so the cursor moves by
	 * exactly one tab width per page.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 动画图片宽度
	private int currIndex = 0;// 当前页卡编号
	private PopMenu popMenu;
	private TextView tv_Title;  		//设置界面标题
	private LinearLayout ll_back;		//返回按钮
	/**
	 * Shared by all three tabs: reset to 1 on a tab click and set to that tab's next page after a
	 * non-empty load; the spinner is shown only while it is below 2.
	 */
	private int listPage = 1;
	private ArrayList<CardEntry> gameList = null;
	private ArrayList<PhoneBuyEntity> phoneQQList = null;
	private ArrayList<CardBuyEntry> cardsList = null;
	private int goodsPage = 1;
	private int phoneQQPage = 1;
	private int cardsPage = 1;
	/**
	 * Set once a reply holds fewer than 20 entries; while set, footer pulls on that list only show
	 * the last-page toast.
	 */
	private boolean goodsFlag = false;
	private boolean phoneQQFlag = false;
	private boolean cardsFlag = false;
	/**
	 * Kept so a newer goods request can cancel the one still running; AsyncTask then calls
	 * onCancelled instead of onPostExecute, so the older page is never appended.
	 */
	private GetGoodsTask goodsTask;
	/**
	 * True while onClick is switching pages itself, so onPageSelected does not click the header a
	 * second time.
	 */
	boolean isBtnClick = false;
	/**
	 * True while a swipe has triggered onClick, so onClick does not move the pager again.
	 */
	boolean isScroll = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyrecords);
		// The lists and pullToRefreshViews must exist before InitViewPager, which hands the lists
		// to the adapters and adds to pullToRefreshViews.
		gameList = new ArrayList<CardEntry>();
		phoneQQList = new ArrayList<PhoneBuyEntity>();
		cardsList = new ArrayList<CardBuyEntry>();
		pullToRefreshViews = new ArrayList<PullToRefreshView>();

		// Must run before InitViewPager, because the page-change listener built there reads offset
		// and bmpW when it is constructed.
		InitImageView();
		InitTextView();
		initView();
		InitViewPager();
		
		// The overflow menu has a single entry, and btnMore shows it as a drop-down below itself.
		popMenu = new PopMenu(this);
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu,"客服咨询"));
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
	 * Ignores the position, since the menu has only one item, and always calls
	 * XNUtil.startSimpleChat with 0.
	 */
	private void clickPop(int position) {
		XNUtil.startSimpleChat(this, 0);
	}



	// 初始化动画
	private void InitImageView() {
		imageView = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams cursor_Params = imageView.getLayoutParams();
		// The cursor is one third of the screen wide, one per tab; on a 1080 px screen bmpW is
		// 360.
		bmpW = dm.widthPixels / 3;
		cursor_Params.width = bmpW;// 设置游标宽度
		imageView.setLayoutParams(cursor_Params);// 设置游标长度
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// (1080 / 3 - 360) / 2 = 0, so the cursor starts flush with the left edge.
		offset = (screenW / 3 - bmpW) / 2;// 获取图片偏移量
	}

	//界面设置
	private void initView(){
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		tv_Title.setText("购买记录");

		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
	}

	// TabHost初始化
	private void InitTextView() {
		goodsTV = (TextView) findViewById(R.id.tv_goods);
		phoneQQTV = (TextView) findViewById(R.id.tv_phoneQQ);
		cardsTV = (TextView) findViewById(R.id.tv_cards);
		goodsTV.setOnClickListener(this);
		phoneQQTV.setOnClickListener(this);
		cardsTV.setOnClickListener(this);

		TextViewList = new ArrayList<TextView>();
		TextViewList.add(goodsTV);
		TextViewList.add(cardsTV);
		TextViewList.add(phoneQQTV);

	}

	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();

		// All three pages inflate the same layout, so each page's widgets must be looked up on its
		// own root view and not through findViewById on the activity.
		goodsListView = inflater.inflate(R.layout.rechargelist, null);
		phoneQQListView = inflater.inflate(R.layout.rechargelist, null);
		cardsListView = inflater.inflate(R.layout.rechargelist, null);
		lv_goods = (ListView)goodsListView.findViewById(R.id.lv_Recharge);
		lv_phoneQQ = (ListView)phoneQQListView.findViewById(R.id.lv_Recharge);
		lv_cards = (ListView)cardsListView.findViewById(R.id.lv_Recharge);
		img_empty_goods = (Button) goodsListView.findViewById(R.id.img_empty);
		img_empty_phoneQQ = (Button) phoneQQListView.findViewById(R.id.img_empty);
		img_empty_cards = (Button) cardsListView.findViewById(R.id.img_empty);

		mPullToRefreshView1 = (PullToRefreshView)goodsListView.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView1.setOnFooterRefreshListener(this);
		mPullToRefreshView1.setOnHeaderRefreshListener(this);
		mPullToRefreshView2 = (PullToRefreshView)phoneQQListView.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView2.setOnHeaderRefreshListener(this);
		mPullToRefreshView2.setOnFooterRefreshListener(this);
		mPullToRefreshView3 = (PullToRefreshView)cardsListView.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView3.setOnHeaderRefreshListener(this);
		mPullToRefreshView3.setOnFooterRefreshListener(this);


		pullToRefreshViews.add(mPullToRefreshView1);   //游戏
		pullToRefreshViews.add(mPullToRefreshView2);
		pullToRefreshViews.add(mPullToRefreshView3);




		progress_goods = (LinearLayout) goodsListView.findViewById(R.id.progress);
		im_progress_goods = (ImageView) goodsListView.findViewById(R.id.im_progress);
		// The progress image's background is assumed to be an AnimationDrawable; calling stop
		// before start restarts it from its first frame.
		Drawable ob = im_progress_goods.getBackground();
		AnimationDrawable anim = (AnimationDrawable) ob;
		anim.stop();
		anim.start();

		progress_phoneQQ = (LinearLayout) phoneQQListView.findViewById(R.id.progress);
		im_progress_phoneQQ = (ImageView) phoneQQListView.findViewById(R.id.im_progress);
		Drawable ob_phoneQQ = im_progress_phoneQQ.getBackground();
		AnimationDrawable anim_phoneQQ = (AnimationDrawable) ob_phoneQQ;
		anim_phoneQQ.stop();
		anim_phoneQQ.start();

		progress_cards = (LinearLayout) cardsListView.findViewById(R.id.progress);
		im_progress_cards = (ImageView) cardsListView.findViewById(R.id.im_progress);
		Drawable ob_cards = im_progress_cards.getBackground();
		AnimationDrawable anim_cards = (AnimationDrawable) ob_cards;
		anim_cards.stop();
		anim_cards.start();

		// The goods adapter is created with the list filled in onCreate, and later code reads and
		// appends through goodsAdapter.gameList, not through the field.
		goodsAdapter = new GoodsAdapter(this, gameList);
		lv_goods.setAdapter(goodsAdapter);
		lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ArrayList<CardEntry> gameList = goodsAdapter.gameList;
				Intent intent = new Intent();
				intent.setClass(BuyRecordsActivity.this,SelfDetailCommActivity.class);
				intent.putExtra("selfliststate", 10);
				// The order number is passed both as the KEY_OrderNo extra and in a bundle under
				// "detail", with list state 10.
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList.get(arg2).getOrderNo()));
				Bundle bundle = new Bundle();
				bundle.putString("detail", goodsAdapter.gameList.get(arg2).getOrderNo());
				intent.putExtras(bundle);				
				startActivity(intent);
			}
		});

		
		// Only the goods tab loads on start; the other two load when their header is clicked or
		// their page is swiped to.
		goodsTask = new GetGoodsTask();
		goodsTask.execute("");
		
		phoneQQAdapter = new PhoneBuyAdapter(this, phoneQQList);
		lv_phoneQQ.setAdapter(phoneQQAdapter);
		lv_phoneQQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ArrayList<PhoneBuyEntity> gameList = phoneQQAdapter.gameList;
				Intent intent = new Intent();
				intent.setClass(BuyRecordsActivity.this,DetailCommodityActivity.class);
				intent.putExtra("selfliststate", 12);
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList.get(arg2).getOrderNo()));
				startActivity(intent);
			}
		});

		cardsAdapter = new CardAdapter(this, cardsList);
		lv_cards.setAdapter(cardsAdapter);
		lv_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ArrayList<CardBuyEntry> gameList = cardsAdapter.gameList;
				Intent intent = new Intent();
				intent.setClass(BuyRecordsActivity.this,DetailCommodityActivity.class);
				intent.putExtra("selfliststate", 11);
				// Card records pass their sequence as the order number, with list state 11, while
				// phone/QQ records pass getOrderNo with state 12.
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList.get(arg2).getSequence()));
				startActivity(intent);
			}
		});

		
		// Page order is goods, cards, phone/QQ, matching TextViewList and the pager indexes used
		// in onClick.
		views.add(goodsListView);
		views.add(cardsListView);
		views.add(phoneQQListView);
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		btnMore = (ImageView)findViewById(R.id.btn_more);
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popMenu.showAsDropDown(view);
			}
		});
		
	
	}

	//屏幕点击事件
	@Override
	public void onClick(View v) {
		// Each tab case resets that tab's paging state, clears its list, starts a fresh first-page
		// load and highlights its header.
		switch (v.getId()) {
		case R.id.ll_back:
			//返回
			finish();
			break;

		case R.id.tv_goods://游戏
			// Setting this before setCurrentItem stops onPageSelected from calling performClick
			// again, which would re-enter this method.
			isBtnClick = true;
			if (!isScroll) {
				viewPager.setCurrentItem(0);
			}
			listPage = 1;
			recordType = 0;
			goodsPage = 1;
			goodsFlag = false;
			lv_goods.setSelection(0);
			// Clearing before the reload means the new first page replaces the old rows;
			// notifyDataSetChanged runs only when the reply has entries.
			goodsAdapter.gameList.clear();

			// The goods tab alone cancels its running task, so a stale page cannot be appended
			// after the clear.
			if (goodsTask != null) {
				goodsTask.cancel(false);
			}
			goodsTask = new GetGoodsTask();
			goodsTask.execute("");
			
			goodsTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));
			phoneQQTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
			cardsTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
			// Both flags are cleared at the end so the next tap or swipe is handled from a clean
			// state.
			isBtnClick = false;
			isScroll = false;
			break;

		case R.id.tv_cards://点卡充值
			isBtnClick = true;
			if (!isScroll) {
				viewPager.setCurrentItem(1);
			}
			listPage = 1;
			cardsPage = 1;
			cardsFlag = false;
			recordType = 2;
			lv_cards.setSelection(0);
			cardsAdapter.gameList.clear();
			new GetCardsTask().execute("");
			goodsTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
			phoneQQTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
			cardsTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));
			isBtnClick = false;
			isScroll = false;
			
			break;

		case R.id.tv_phoneQQ://话费交易
			isBtnClick = true;
			if (!isScroll) {
				viewPager.setCurrentItem(2);
			}
			listPage = 1;
			phoneQQPage = 1;
			phoneQQFlag = false;
			recordType = 1;
			lv_phoneQQ.setSelection(0);
			phoneQQAdapter.gameList.clear();
			new GetPhoneQQTask().execute("");
			goodsTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
			phoneQQTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));
			cardsTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
			isBtnClick = false;
			isScroll = false;

			break;
		default:
			break;
		}
	}

	/**
	 * 页卡切换监听 滑动界面的时候，执行的效果
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Distance the cursor moves per page, offset * 2 + bmpW; with offset 0 on a 1080 px screen
		 * it is 360, and two is 720.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

			// Slides from the old page's x to the new one's, e.g. from 0 to 720 when going from
			// page 0 to page 2.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* position, 0, 0);
			// Updated before the animation starts, so the next move begins from this page's x.
			currIndex = position;
			// Keeps the cursor at its end position after the animation finishes.
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			// Set before performClick, so the resulting onClick skips setCurrentItem for a page
			// already shown.
			isScroll = true;

			// 滑动切换时触发对应标签的点击，加载该页数据
			if (!isBtnClick) {
				TextViewList.get(position).performClick();
			}
				
		}

	}

	/**
	 * 定义适配器
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;// 构造方法，参数是页卡
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are fixed views kept in mListViews, so destroying a page only detaches it and
			// it can be added again later.
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
			// Returns the page view itself as the key object, which isViewFromObject matches by
			// identity.
			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
	/**
	 * 获取游戏梦玲列表异步请求类
	 */
	class GetGoodsTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try{
				Gson gson = new Gson();
				// A null result from a failed request throws here, which lands in the catch and
				// shows the empty button if nothing was loaded before.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("GetGoodsTask: " + message);
				// Replaces the field with the page just parsed; the rows shown on screen
				// accumulate in the adapter's own list.
				gameList = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(), new TypeToken<List<CardEntry>>() {}.getType());

				// A non-empty page advances goodsPage, so the next request asks for the following
				// page, e.g. after page 1 it sends page 2.
				if (gameList.size() > 0){
					img_empty_goods.setVisibility(View.GONE);
					goodsPage++;
					goodsAdapter.gameList.addAll(gameList);
					goodsAdapter.notifyDataSetChanged();
					listPage = goodsPage;
				}else if (gameList.size() == 0 && goodsPage == 1){
					img_empty_goods.setVisibility(View.VISIBLE);
				}

				// Fewer than 20 entries is read as the last page, e.g. 20 entries keeps paging
				// open and 7 closes it.
				if (gameList.size() < 20){
					goodsFlag = true;
				}
			}catch(Exception e){
				if (BuyRecordsActivity.this != null && !BuyRecordsActivity.this.isFinishing() && goodsAdapter.gameList.size() <= 0){
					img_empty_goods.setVisibility(View.VISIBLE);
				}
			}

			// Runs after success or failure alike, so the footer never stays in its refreshing
			// state.
			mPullToRefreshView1.onFooterRefreshComplete();
			progress_goods.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The full-page spinner appears only for a first-page load; later pages rely on the
			// footer indicator.
			if (listPage < 2){
				progress_goods.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// Each list asks for its own next page. onClick resets it to 1, and each
				// successful load advances it, so a late load of another tab changes nothing here.
				map.put("page", String.valueOf(goodsPage));
				// Builds the request body from the session key and page number; the "App0014" code
				// selects the goods records.
				String msg = RequestJson.transJson("app" ,"App0014", null,null,map);

				Logs.debug("msg:***"+msg);
				restclient.AddParam("UU898_APP", msg);// 参数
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
	 * Q币充值  异步消息处理类
	 */
	class GetPhoneQQTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");

				Logs.debug("GetPhoneQQTask: " + message);

				// Phone/QQ records use request code "App0017" and follow the same paging rules as
				// goods.
				phoneQQList = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(), new TypeToken<List<PhoneBuyEntity>>() {}.getType());

				if (phoneQQList.size() > 0){
					img_empty_phoneQQ.setVisibility(View.GONE);
					phoneQQPage++;
					phoneQQAdapter.gameList.addAll(phoneQQList);
					phoneQQAdapter.notifyDataSetChanged();
					listPage = phoneQQPage;
				}else if (phoneQQList.size() == 0 && phoneQQPage == 1){
					img_empty_phoneQQ.setVisibility(View.VISIBLE);
				}

				// A short page stops further footer loads for this list until its header is
				// clicked again.
				if (phoneQQList.size() < 20){
					phoneQQFlag = true;
				}
			}catch(Exception e){
				// The empty button is shown on failure only if the list has no rows, so a failed
				// later page keeps earlier rows visible.
				if (BuyRecordsActivity.this != null && !BuyRecordsActivity.this.isFinishing() && phoneQQAdapter.gameList.size() <= 0){
					img_empty_phoneQQ.setVisibility(View.VISIBLE);
				}
			}
			mPullToRefreshView2.onFooterRefreshComplete();
			progress_phoneQQ.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (listPage < 2){
				progress_phoneQQ.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			Logs.debug("GetPhoneQQTask: doInBackground");
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("page", String.valueOf(phoneQQPage));

				String msg = RequestJson.transJson("app", "App0017", null,null,map);

				Logs.debug("msg:***"+msg);
				restclient.AddParam("UU898_APP", msg);// 参数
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
	 * 点卡充值  异步消息处理类
	 */
	class GetCardsTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + message);

				// Card records use request code "App0015" and parse into CardBuyEntry objects.
				cardsList = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(), new TypeToken<List<CardBuyEntry>>() {}.getType());

				if (cardsList.size() > 0){
					img_empty_cards.setVisibility(View.GONE);
					cardsPage++;
					cardsAdapter.gameList.addAll(cardsList);
					cardsAdapter.notifyDataSetChanged();
					listPage = cardsPage;
				}else if (cardsList.size() == 0 && cardsPage == 1){
					img_empty_cards.setVisibility(View.VISIBLE);
				}

				if (cardsList.size() < 20){
					cardsFlag = true;
				}
			}catch(Exception e){
				// The same guard as the other tasks: a failed request only shows the empty state
				// when no cards are listed.
				if (BuyRecordsActivity.this != null && !BuyRecordsActivity.this.isFinishing() && cardsAdapter.gameList.size() <= 0){
					img_empty_cards.setVisibility(View.VISIBLE);
				}
			}

			mPullToRefreshView3.onFooterRefreshComplete();

			progress_cards.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (listPage < 2){
				progress_cards.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				map.put("page", String.valueOf(cardsPage));

				String msg = RequestJson.transJson("app", "App0015", null,null,map);

				Logs.debug("msg:***"+msg);
				restclient.AddParam("UU898_APP", msg);// 参数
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
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The list is picked by recordType, which is set by the last header click and not by the
		// view passed in.
		switch (recordType){
			case 0:
				if (!goodsFlag) {
					// A running goods task is cancelled before the next page is requested, so the
					// same page cannot be appended twice.
					if (goodsTask != null) {
						goodsTask.cancel(false);
					}
					goodsTask = new GetGoodsTask();
					goodsTask.execute("");
				} else {//上拉回调
					mPullToRefreshView1.onFooterRefreshComplete();
					Toast.makeText(BuyRecordsActivity.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				// Phone/QQ and card footer loads start a new task without cancelling one that may
				// still be running.
				if (!phoneQQFlag) {
					new GetPhoneQQTask().execute("");
				} else {//上拉回调
					mPullToRefreshView2.onFooterRefreshComplete();
					Toast.makeText(BuyRecordsActivity.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				if (!cardsFlag) {
					new GetCardsTask().execute("");
				} else {//上拉回调
					mPullToRefreshView3.onFooterRefreshComplete();
					Toast.makeText(BuyRecordsActivity.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull does not reload anything; it only ends the refresh animation on the
		// current tab's view.
		pullToRefreshViews.get(recordType).onHeaderRefreshComplete();
	}

}
