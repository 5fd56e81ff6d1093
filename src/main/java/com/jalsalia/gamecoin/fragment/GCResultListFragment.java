/*
 * Shows a paged, sortable and searchable list of goods in a pull-to-refresh ListView and opens a
 * detail screen for a tapped item. Two AsyncTasks post the same request built from static
 * selections in Contants plus the fragment's key, orderIndex and page: GetGoodsListTask appends
 * the next page, and ResetGoodsListTask replaces the list. Every sort tab, search, cleared search
 * and header pull first sets listPage back to 1 and isEnd to false, then starts the reset task. A
 * footer pull appends only while isEnd is false. Each task's onPostExecute advances listPage and
 * sets isEnd when a page holds fewer than 20 items.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.gamecoin.adapter.GoodsAdapter;
import com.jalsalia.gamecoin.entity.GoodsEntry;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

@SuppressLint("ValidFragment")
public class GCResultListFragment  extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
PullToRefreshView.OnFooterRefreshListener,View.OnClickListener{
	/**
	 * Inflated in onCreateView and returned as the fragment's view; each other view field below is
	 * looked up from it in initMain.
	 */
	public View rootView;
	private TextView tv_title,btn_search;
	private EditText et_search;
	private ImageView sort_status_price,progress,clean_search;
	private LinearLayout ll_progress,lv_order_price,lv_order_select,lv_order_unit_price,lv_order_unit,
	layout_btn_bottom_back,layout_search;
	/**
	 * Message panel shown instead of the list when a load finds no goods; the tasks swap the
	 * visibility of the two.
	 */
	public LinearLayout lv_message,ll_back;
	private ListView lv_gcgame;
	private PullToRefreshView mPullToRefreshView;
	private GoodsAdapter adapterArea = null;
	/**
	 * Backing list given to the adapter; it is created only when null.
	 */
	private ArrayList<GoodsEntry> arrayListArea = null;
	/**
	 * Search keyword sent as "keyword" in every request; "" means no keyword filter.
	 */
	private String key="";
	/**
	 * Page number the next GetGoodsListTask requests; each successful non-empty response adds one,
	 * so after a reset it is 2 once page 1 is shown.
	 */
	public int listPage = 1;
	/**
	 * Set once a response has fewer than 20 items or is empty; while true, footer pulls show a
	 * toast and load nothing.
	 */
	public boolean isEnd = false;
	/**
	 * Sort code sent as "orderIndex"; the tabs in onClick set it to "0", "1", "2", "4" or "5".
	 */
	private String orderIndex ="0";
	private String actionType="";
	/**
	 * Picks how many of the static filter IDs a request fills in; it stays 0 when the arguments
	 * hold no non-zero "position".
	 */
	private int position=0;//获取事件传递过来的标识
	/**
	 * Read from the "IsShow" argument; when true the bottom back bar is shown and item taps do
	 * nothing.
	 */
	public boolean isShow=false;
	   /**
	    * Leaves key as "", the system re-creates fragments through this constructor, so a key
	    * given to the other one is lost then.
	    */
	   public GCResultListFragment()
		{
		
		}
	  /**
	   * Starts the list filtered by the given keyword, because key is sent with the first request.
	   */
	  @SuppressLint("ValidFragment")
	public GCResultListFragment(String key)
		{
			super();
			this.key=key;
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// initMain needs the inflated view to find its children and starts the first load, so
			// the fragment fetches data each time its view is created.
			rootView = inflater.inflate(R.layout.gcgame_result_fragment, container,false);
			initMain(rootView);

		return rootView;
	}
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Reads the arguments first, because isShow decides the back bar and the adapter mode set up
	 * further down.
	 */
	private void initMain(View rootView) {
		if(getArguments()!=null&&getArguments().getString("actionType")!=null&&!getArguments().getString("actionType").equals("")){
			actionType=getArguments().getString("actionType");
	}
		// Bundle.getInt gives 0 for a missing key, so this check keeps the default unless a
		// non-zero position was passed.
		if(getArguments()!=null&&getArguments().getInt("position")!=0){
				position=getArguments().getInt("position");
		}
		if(getArguments()!=null){
			isShow=getArguments().getBoolean("IsShow");
		}
		mPullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		ll_back=(LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		lv_message = (LinearLayout) rootView.findViewById(R.id.lv_message);
		lv_order_price = (LinearLayout) rootView.findViewById(R.id.lv_order_price);
		lv_order_unit = (LinearLayout) rootView.findViewById(R.id.lv_order_unit);		
		lv_order_unit_price = (LinearLayout) rootView.findViewById(R.id.lv_order_unit_price);
		lv_order_select = (LinearLayout) rootView.findViewById(R.id.lv_order_select);
		
		sort_status_price=(ImageView) rootView.findViewById(R.id.sort_status_price);
		// The price tab starts highlighted to match the initial orderIndex "0".
		lv_order_price.setBackgroundColor(getResources().getColor(R.color.white_bottom_bg));
		lv_order_price.setOnClickListener(this);
		lv_order_unit.setOnClickListener(this);
		lv_order_unit_price.setOnClickListener(this);
		lv_order_select.setOnClickListener(this);
		
		
		tv_title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_title.setText(getResources().getString(R.string.list_category_title));
		layout_btn_bottom_back = (LinearLayout) rootView.findViewById(R.id.layout_btn_bottom_back);
		if(isShow){
			layout_btn_bottom_back.setVisibility(LinearLayout.VISIBLE);
			layout_btn_bottom_back.setOnClickListener(this);
		}else{
			layout_btn_bottom_back.setVisibility(LinearLayout.GONE);	
		}
		
		// The unit-price tab appears only when the selected kind has ID -3; the unit tab is shown
		// in both branches.
		if(Contants.kindEntry != null&&Contants.kindEntry.getID()== -3) {
			lv_order_unit_price.setVisibility(LinearLayout.VISIBLE);
			lv_order_unit.setVisibility(LinearLayout.VISIBLE);
		}else{
			lv_order_unit.setVisibility(LinearLayout.VISIBLE);
			lv_order_unit_price.setVisibility(LinearLayout.GONE);
		}
		if(!actionType.equals("")){
			actionType.equals("gameSearch");
		}
		  layout_search = (LinearLayout) rootView.findViewById(R.id.layout_search);
		 et_search = (EditText) rootView.findViewById(R.id.et_search);
		 btn_search = (TextView) rootView.findViewById(R.id.btn_search);
		  clean_search = (ImageView) rootView.findViewById(R.id.clean_search);
		 	// The search box is always visible and gets focus as soon as the view is built.
		 	et_search.requestFocus();
			et_search.setCursorVisible(true);
			layout_search.setVisibility(LinearLayout.VISIBLE);
			btn_search.setOnClickListener(this);
			clean_search.setOnClickListener(this);
			// Shows the clear icon while there is text; when the text becomes empty and a keyword
			// was active, it drops the keyword and reloads page 1.
			et_search.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.toString().length()>0)
					{
						clean_search.setVisibility(ImageView.VISIBLE);
					}
					else
					{
						clean_search.setVisibility(ImageView.GONE);
						// Without this check, every emptying of an already empty search would
						// start a reload.
						if(!key.trim().equals(""))
						{
							key = "";
							listPage = 1;
							isEnd = false;
							new ResetGoodsListTask().execute(new String[] {});
						}
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			// The keyboard's search action or the hardware search key runs the same path as
			// tapping the search button; returning true consumes the event.
			et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH ||
							(event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
						btn_search.performClick();
						return true;
					}
					return false;
				}
			});

		
		ll_progress = (LinearLayout) rootView.findViewById(R.id.ll_progress);
		progress = (ImageView) rootView.findViewById(R.id.progress);
		
		// The progress image's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		Drawable background = progress.getBackground();
		AnimationDrawable animation = (AnimationDrawable) background;
		
		// Stopping first makes start() restart the animation from its first frame.
		animation.stop();
		animation.start();
		
		// Reuses the list this instance already holds, so a re-created view gets the previously
		// loaded goods.
		if (arrayListArea == null)
		{
			arrayListArea = new ArrayList<GoodsEntry>();
		}
		
		adapterArea = new GoodsAdapter(getActivity(), arrayListArea,isShow);
		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 点击后，跳转到详细购买界面
				if(!isShow){
				// Item positions index adapterArea.gameList, so the commodity number sent as
				// "detail" is the tapped row's; the detail screen opens with buy_immediate false.
				Intent intent = new Intent();
				intent.setClass(getActivity(), GCDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("detail", adapterArea.gameList.get(arg2).getCommodityNo());
				bundle.putBoolean("buy_immediate", false);
				intent.putExtras(bundle);
				startActivity(intent);
				MobclickAgent.onEvent(getActivity(), "goodsListDetailEvent");
			}
		  }
		});
		
		// An empty list means nothing has been loaded, so paging restarts from page 1.
		if (adapterArea.gameList.size() == 0)
		{
			listPage = 1;
			
			isEnd = false;
		}
		
		// With no connection nothing is fetched here; the list stays empty until a later pull,
		// sort or search.
		if (adapterArea.gameList.size() == 0 && CheckNet.isConnect(getActivity()))
		{
			new GetGoodsListTask().execute(new String[] {});
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// One map carries the sort label for the analytics event; only the sort tabs put a value
		// in it.
		Map<String,String> map = new HashMap<String, String>();
		switch (v.getId()) 
		{
			// Each sort tab highlights itself, resets the other tabs' backgrounds, sets orderIndex
			// and reloads from page 1 through the reset task so the list is replaced, not
			// appended.
			case R.id.lv_order_price:
				map.put("type", "时间排序");
				MobclickAgent.onEvent(getActivity(), "goodsListSortEvent", map);
				lv_order_price.setBackgroundColor(getResources().getColor(R.color.white_bottom_bg));
				lv_order_unit.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_select.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_unit_price.setBackgroundResource(R.drawable.btn_select_selector);
				sort_status_price.setImageResource(R.drawable.show_down);
				orderIndex = "0";
				listPage = 1;
				isEnd = false;
				new ResetGoodsListTask().execute(new String[] {});
				break;
			case R.id.lv_order_unit:
				lv_order_unit.setBackgroundColor(getResources().getColor(R.color.white_bottom_bg));
				lv_order_price.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_select.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_unit_price.setBackgroundResource(R.drawable.btn_select_selector);
				// Toggles between two codes: from "0" the first tap gives "1" with the down arrow,
				// the next gives "2" with the up arrow, a third goes back to "1".
				if(orderIndex.equals("1"))
				{
					orderIndex = "2";
					sort_status_price.setImageResource(R.drawable.show_up);
					map.put("type", "价格升序");
					MobclickAgent.onEvent(getActivity(), "goodsListSortEvent", map);
				}
				else
				{
					orderIndex = "1";
					sort_status_price.setImageResource(R.drawable.show_down);
					map.put("type", "价格降序");
					MobclickAgent.onEvent(getActivity(), "goodsListSortEvent", map);
				}
				listPage = 1;
				isEnd = false;
				new ResetGoodsListTask().execute(new String[] {});
				break;
			case R.id.lv_order_unit_price:
				map.put("type", "单价排序");
				MobclickAgent.onEvent(getActivity(), "goodsListSortEvent", map);
				lv_order_unit_price.setBackgroundColor(getResources().getColor(R.color.white_bottom_bg));
				lv_order_unit.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_price.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_select.setBackgroundResource(R.drawable.btn_select_selector);
				// The unit-price tab leaves the arrow image as it was, unlike the other tabs.
				orderIndex = "5";
				listPage = 1;
				isEnd = false;
				new ResetGoodsListTask().execute(new String[] {});
				break;
			case R.id.lv_order_select:
				map.put("type", "星级排序");
				MobclickAgent.onEvent(getActivity(), "goodsListSortEvent", map);
				lv_order_select.setBackgroundColor(getResources().getColor(R.color.white_bottom_bg));
				lv_order_price.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_unit.setBackgroundResource(R.drawable.btn_select_selector);
				lv_order_unit_price.setBackgroundResource(R.drawable.btn_select_selector);
				sort_status_price.setImageResource(R.drawable.show_down);
				orderIndex = "4";
				listPage = 1;
				isEnd = false;
				new ResetGoodsListTask().execute(new String[] {});
				break;
			// Only reachable when isShow is true, since the bar gets this listener only then.
			case R.id.layout_btn_bottom_back:
				getActivity().finish();
				break;		
			case R.id.clean_search://清除所搜索的内容
				// Clearing the text first lets the text watcher see the old key, reset it and
				// reload; setting key afterwards then only repeats that reset.
				et_search.setText("");
				key="";
				break;
			// The host activity must be an ActivityInTab, or this cast throws ClassCastException.
			case R.id.ll_back:
				((ActivityInTab) getActivity()).onBackPressed();
				break;	
			case R.id.btn_search: //搜索按钮
				
				// A blank or all-space query shows a toast and keeps the current key and list.
				if(et_search.getText().toString().trim().length()>0)
				{
					key = et_search.getText().toString().trim();
					listPage = 1;
					isEnd = false;
					new ResetGoodsListTask().execute(new String[] {});
				}
				else
				{
					Toast.makeText(getActivity(), "请输入搜索关键字！",Toast.LENGTH_SHORT).show();
				}
				
				// The search event is logged whether or not a search was started.
				MobclickAgent.onEvent(getActivity(), "goodsListSearchEvent");
				break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Appends the next page unless the end is reached; the end branch must close the footer
		// indicator itself because no task runs.
		if (!isEnd)
		{
			new GetGoodsListTask().execute(new String[] {});
		}
		else
		{
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), "已经是最后一页！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull restarts paging and replaces the list with page 1.
		listPage = 1;

		isEnd = false;

		new ResetGoodsListTask().execute(new String[] {});
		
		// The header indicator closes right away, not when the reset task finishes.
		mPullToRefreshView.onHeaderRefreshComplete();
	}
	
	/**
	 * Loads page listPage and appends it to the adapter; started by the first load and by footer
	 * pulls.
	 */
	class GetGoodsListTask extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
            try 
            {   
            	// If the request failed, result is null and decode throws NullPointerException;
            	// the catch below swallows it, so the list stays unchanged and the end stays
            	// unset.
            	String resu = URLDecoder.decode(result, "UTF-8");
            	Logs.debug(resu);
        		Gson gson = new Gson();
        		ArrayList<GoodsEntry> gameList = new ArrayList<GoodsEntry>();
            	// An empty JSON array ("[]") means nothing more to show. If nothing was loaded before,
            	// the list is then hidden and the message view is shown.
            	if (!GsonHelper.getBaseEntity(resu).getData().toString().equals("[]")) 
        	    {
            		// The response's data is parsed as a JSON list of GoodsEntry objects.
            		gameList = gson.fromJson(GsonHelper.getBaseEntity(resu).getData().toString(), new TypeToken<List<GoodsEntry>>() {}.getType());
					// Pages hold at most 20 items: with 35 goods, page 1 gives 20 and leaves isEnd
					// false, page 2 gives 15 and sets it, and the next footer pull only shows the
					// toast.
					if(gameList.size() < 20)
            		{
            			isEnd = true;
            		}
            		
					if(gameList.size() > 0)
            		{
						adapterArea.gameList.addAll(gameList);
            			adapterArea.notifyDataSetChanged();
            		}
            		
            		// Advances only for a non-empty response, so an empty or failed page is asked
            		// for again on the next pull unless isEnd was set.
            		listPage++;
        	    }
            	else
            	{
            		isEnd = true;
					if (adapterArea.gameList.size() == 0)
					{
						lv_message.setVisibility(LinearLayout.VISIBLE);
						lv_gcgame.setVisibility(ListView.GONE);
					}
            	}
			} 
            catch (Exception e)
            {
            	adapterArea.gameList.size();
            	e.printStackTrace();
            }
			
			// Runs after success and failure alike, so the footer indicator and the progress
			// overlay never stay up.
			mPullToRefreshView.onFooterRefreshComplete();
			
			ll_progress.setVisibility(LinearLayout.GONE);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The full-screen progress appears only for page 1; later pages rely on the footer
			// indicator.
			if(listPage < 2)
			{
				ll_progress.setVisibility(LinearLayout.VISIBLE);
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Stays null when the request throws, which onPostExecute handles through its catch.
			String result = null;
			try 
			{
				Logs.debug("key:" + key);
				RestClient client = new RestClient(Contants.BASE_URL);				
				HashMap<String,String> session = new HashMap<String,String>();
				session.put("ssid", Contants.SSID);
				Logs.debug("获取的位置："+position);
				// Contants.gameEntry is read without a null check in every branch; if it is null
				// the exception is caught and the task returns null.
				if(position==0){
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid", "");
					session.put("areaid",  "");
					session.put("serverid","");
					session.put("tradeid","");
				}else if(position ==1) {
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
					session.put("areaid", "");
					session.put("serverid", "");
					session.put("tradeid", "");
				}else if(position ==2){
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid",  Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
					session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
					session.put("serverid", "");
					session.put("tradeid", "");
				}else if(position ==3){
					Logs.debug("4:"+Contants.tradeEntry);
						session.put("gameid", Contants.gameEntry.getID());
						session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
						session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
						session.put("serverid", Contants.serverEntry==null?"":String.valueOf(Contants.serverEntry.getID()));
						session.put("tradeid", Contants.tradeEntry==null?"":String.valueOf(Contants.tradeEntry.getId()));
				}else {
					Logs.debug("4:"+Contants.tradeEntry);
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
					session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
					session.put("serverid", Contants.serverEntry==null?"":String.valueOf(Contants.serverEntry.getID()));
					session.put("tradeid", Contants.tradeEntry==null?"":String.valueOf(Contants.tradeEntry.getId()));
				}
				// listPage is read here on the background thread, at the time the request is
				// built.
				session.put("page", String.valueOf(listPage));
				session.put("orderIndex", orderIndex);
				session.put("keyword", key);
				
				// The filters, page, sort and keyword are wrapped by RequestJson under "App0008"
				// and posted as one form parameter.
				String entity = RequestJson.transJson("app","App0008",null,null,session);
				Logs.debug(entity);
				client.AddParam("uu898_app", entity);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();//返回值
			} 
			catch (ConnectTimeoutException e) 
			{
				e.printStackTrace();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return result;
		}
		
	}
	
	/**
	 * Loads page one and replaces the adapter's items; used for sort changes, searches, cleared
	 * searches and header pulls, each of which sets listPage to 1 first.
	 */
	class ResetGoodsListTask extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
            try 
            { 
            	String resu = URLDecoder.decode(result, "UTF-8");
            	Logs.debug(resu);
        		Gson gson = new Gson();
        		ArrayList<GoodsEntry> gameList = new ArrayList<GoodsEntry>();
            	if (!GsonHelper.getBaseEntity(resu).getData().toString().equals("[]")) 
        	    {
            		gameList = gson.fromJson(GsonHelper.getBaseEntity(resu).getData().toString(), new TypeToken<List<GoodsEntry>>() {}.getType());
					if(gameList.size() < 20)
            		{
            			isEnd = true;
            		}
            		
					if(gameList.size() > 0)
            		{
            			// Clearing right before adding swaps in the new page in one notify, so an
            			// old result stays visible until new data arrives.
            			adapterArea.gameList.clear();
            			adapterArea.gameList.addAll(gameList);
            			adapterArea.notifyDataSetChanged();
            		}
            		
            		// Scrolls back to the first row, since the list now starts from page one.
            		lv_gcgame.setSelection(0); 
            		listPage++;
					lv_message.setVisibility(LinearLayout.GONE);
					lv_gcgame.setVisibility(ListView.VISIBLE);
        	    }
            	else
            	{
            		// An empty result hides the list even when old items remain in the adapter,
            		// and ends paging.
            		isEnd = true;
					lv_message.setVisibility(LinearLayout.VISIBLE);
					lv_gcgame.setVisibility(ListView.GONE);
            	}
			} 
            catch (Exception e)
            {
            	e.printStackTrace();
            }
			
			mPullToRefreshView.onFooterRefreshComplete();
			
			ll_progress.setVisibility(LinearLayout.GONE);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ll_progress.setVisibility(LinearLayout.VISIBLE);
			// Copies listPage on the UI thread when the task starts, so the request uses page 1
			// even if listPage changes before the background work runs.
			page = listPage;
		}
		
		/**
		 * Page number this task sends; written in onPreExecute and read in doInBackground.
		 */
		private int page;
		
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try 
			{
				Logs.debug("key:" + key);
				RestClient client = new RestClient(Contants.BASE_URL);				
				HashMap<String,String> session = new HashMap<String,String>();
				session.put("ssid", Contants.SSID);
				Logs.debug("获取的位置："+position);
				// Here 0 sends the game, 1 adds the kind, 2 adds the area, and 3 or more adds the
				// server and the trade.
				if(position==0){
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid", "");
					session.put("areaid",  "");
					session.put("serverid","");
					session.put("tradeid","");
				}else if(position ==1) {
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
					session.put("areaid", "");
					session.put("serverid", "");
					session.put("tradeid", "");
				}else if(position ==2){
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid",  Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
					session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
					session.put("serverid", "");
					session.put("tradeid", "");
				}else if(position ==3){
						session.put("gameid", Contants.gameEntry.getID());
						session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
						session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
						session.put("serverid", Contants.serverEntry==null?"":String.valueOf(Contants.serverEntry.getID()));
						session.put("tradeid", Contants.tradeEntry==null?"":String.valueOf(Contants.tradeEntry.getId()));
				}else if(position ==4){
					Logs.debug("4:"+Contants.tradeEntry);
						session.put("gameid", Contants.gameEntry.getID());
						session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
						session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
						session.put("serverid", Contants.serverEntry==null?"":String.valueOf(Contants.serverEntry.getID()));
						session.put("tradeid", Contants.tradeEntry==null?"":String.valueOf(Contants.tradeEntry.getId()));
				}else {
					Logs.debug("5:"+Contants.tradeEntry);
					session.put("gameid", Contants.gameEntry.getID());
					session.put("kindid", Contants.kindEntry==null?"":String.valueOf(Contants.kindEntry.getID()));
					session.put("areaid", Contants.areaEntry==null?"":Contants.areaEntry.getID());
					session.put("serverid", Contants.serverEntry==null?"":String.valueOf(Contants.serverEntry.getID()));
					session.put("tradeid", Contants.tradeEntry==null?"":String.valueOf(Contants.tradeEntry.getId()));
				}
				// Uses the snapshot, unlike GetGoodsListTask, which reads listPage at send time.
				session.put("page", String.valueOf(page));
				session.put("orderIndex", orderIndex);
				session.put("keyword", key);
				
				String entity = RequestJson.transJson("app","App0008",null,null,session);
				Logs.debug(entity);
				client.AddParam("uu898_app", entity);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} 
			catch (ConnectTimeoutException e) 
			{
				e.printStackTrace();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return result;
		}
		
	}

}
