/*
 * Shows a paged list of orders in a pull-to-refresh list view and opens a detail screen for a
 * tapped order. initMainView wires the views, builds the adapter and starts a GetBuyTask for page
 * 1; later pages are fetched only by footer pulls. GetBuyTask posts the current listPage off the
 * UI thread, then on the UI thread parses the reply, appends its entries to the adapter's list and
 * updates listPage and isEnd. The footer handler reads those two fields to decide whether to fetch
 * again.
 */
package com.jalsalia.self.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalsalia.constants.Contants;
import com.jalsalia.self.activity.DetailCommodityActivity;
import com.jalsalia.self.adapter.QQBuyAdapter;
import com.jalsalia.self.entity.QQBuyEntry;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QQBuyFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener{
	
	private ListView lv_gcgame;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * After the first load this holds only the most recently parsed page; the adapter's gameList
	 * is what accumulates every page.
	 */
	private ArrayList<QQBuyEntry> arrayListArea = null;
	private QQBuyAdapter adapterArea;
	public LinearLayout progress;
	public LinearLayout ll_back;
	/**
	 * Next page number to request; starts at 1 and rises only when a page returns at least one
	 * entry.
	 */
	public int listPage = 1;
	public String AccountState;
	/**
	 * Set once a page returns fewer than 20 entries; footer pulls then only show the last-page
	 * toast.
	 */
	public boolean isEnd = false;
	public ImageView im_progress;
	public TextView tv_Title;
	private Button img_empty;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.uu898_self_card_fragment,
				container, false);
		initMainView(rootView);
		return rootView;
	}

	private void initMainView(View rootView) {
		mPullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		// The layout must give im_progress an AnimationDrawable background or this cast throws;
		// stop followed by start restarts the loading animation from its first frame.
		Drawable ob = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable)ob;
		anim.stop();
		anim.start();
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		img_empty = (Button) rootView.findViewById(R.id.img_empty);
//		初始化标题
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("QQ专区充值订单");
		arrayListArea = new ArrayList<QQBuyEntry>();
		adapterArea = new QQBuyAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes the accumulated list across all loaded pages, so after a full
				// first page the first row of page 2 is position 20.
				ArrayList<QQBuyEntry> gameList = adapterArea.gameList;
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailCommodityActivity.class);
				intent.putExtra("selfliststate", 13);
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList.get(position).getOrderNo()));
				startActivity(intent);
			}
			
		});
		// Reset so that a recreated view starts requesting from page 1 again.
		listPage = 1;
		isEnd = false;
		if (adapterArea.gameList.size() == 0) {
			// 没有数据时请求第一页订单
			new GetBuyTask().execute();
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				getActivity().onBackPressed();
				break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Each pull while more pages remain starts a new task, which ends the footer indicator
		// itself in onPostExecute.
		if(!isEnd){
			new GetBuyTask().execute();
		}else {
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), "已经是最后一页！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull only ends its indicator; the list is not reloaded.
		mPullToRefreshView.onHeaderRefreshComplete();

	}
	class GetBuyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				// A null result from a failed request throws here and lands in the catch, which
				// toasts and shows the empty view when nothing has been loaded yet.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + message);
				arrayListArea = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(),
						new TypeToken<List<QQBuyEntry>>() {}.getType());
				Logs.debug("arrayListArea:" + arrayListArea);
				// Trace: page 1 returns 20 entries, so listPage becomes 2 and isEnd stays false;
				// page 2 returns 0, so listPage stays 2, nothing is added and the empty view stays
				// hidden because listPage is no longer 1.
				if (arrayListArea.size() > 0) {
					listPage++;
					adapterArea.gameList.addAll(arrayListArea);
					adapterArea.notifyDataSetChanged();
				}else if(arrayListArea.size() == 0) {
					if(listPage == 1){
						img_empty.setVisibility(View.VISIBLE);
					}
				}
				// Any short page, including an empty one, marks the end: 20 entries keeps isEnd
				// false, 7 sets it true.
				if(arrayListArea.size() < 20){
					isEnd = true;
				}
				AccountState = GsonHelper.getBaseEntity(message).getStatus();
				Logs.debug("AccountState:" + AccountState);
			} catch (Exception e) {
				if(getActivity() != null && !getActivity().isFinishing()){
					Toast.makeText(getActivity(), "加载失败，请检查网络后重试！", Toast.LENGTH_SHORT).show();
					if(adapterArea.gameList.size() <= 0){
						img_empty.setVisibility(View.VISIBLE);
					}
				}
			}
			// Reached after both success and a caught exception, so the footer indicator and
			// progress overlay stop either way.
			mPullToRefreshView.onFooterRefreshComplete();
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The full progress overlay appears only while page 1 is loading; later pages rely on
			// the footer indicator.
			if(listPage < 2){
				progress.setVisibility(View.VISIBLE);
			}
			
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null if the request throws, which onPostExecute handles through its catch.
			String result = null;
			try {
				RestClient restClient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// listPage is read here on the background thread and changes only in
				// onPostExecute, after this request has returned.
				map.put("page", String.valueOf(listPage));
				String msg = RequestJson.transJson("app", "App0017", null,
						null, map);
				Logs.debug("msg:***" + msg);
				restClient.AddParam("UU898_APP", msg);
				restClient.Execute(RestClient.RequestMethod.POST);
				result = restClient.getResponse();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
