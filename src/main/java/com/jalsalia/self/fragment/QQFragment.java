/*
 * Shows a paged list of orders in a pull-to-refresh list and opens a detail screen carrying the
 * tapped order's sequence, title, price and trade time. initMainView builds the adapter and loads
 * page 1; footer pulls load later pages until isEnd is set. GetBuyTask sends the current listPage,
 * and its onPostExecute appends parsed entries, raises listPage and sets isEnd, the shared state
 * that later footer pulls read.
 */
package com.jalsalia.self.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.activity.DetailQQActivity;
import com.jalsalia.self.adapter.CardAdapter;
import com.jalsalia.self.entity.CardBuyEntry;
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

/**
 * Paged order list like QQBuyFragment, but listPage advances after every parsed page.
 */
public class QQFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener{
	
	private ListView lv_gcgame;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * After the first load this holds only the most recently parsed page; the adapter's gameList
	 * accumulates all pages.
	 */
	private ArrayList<CardBuyEntry> arrayListArea = null;
	private CardAdapter adapterArea;
	public LinearLayout progress;
	public LinearLayout ll_back;
	/**
	 * Page number sent by the next request; starts at 1.
	 */
	public int listPage = 1;
	public String AccountState;
	/**
	 * Becomes true once a page returns fewer than 20 entries and is never cleared until the view
	 * is rebuilt.
	 */
	public boolean isEnd = false;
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
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		img_empty = (Button) rootView.findViewById(R.id.img_empty);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("我的QQ专区充值订单列表");
		arrayListArea = new ArrayList<CardBuyEntry>();
		adapterArea = new CardAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes every loaded page in load order, so with one full page the
				// first row of page 2 is position 20.
				ArrayList<CardBuyEntry> gameList = adapterArea.gameList;
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailQQActivity.class);
				intent.putExtra("order", gameList.get(position).getSequence());
				intent.putExtra("title", gameList.get(position).getTitle());
				intent.putExtra("Price", gameList.get(position).getPrice());
				intent.putExtra("addtime", gameList.get(position).getTradeTime());
				startActivity(intent);
			}
			
		});
		// Reset so a recreated view starts again from page 1.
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
		// Once isEnd is set, a pull only stops its indicator and shows the last-page toast without
		// any request.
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
				// A null result from a failed request makes decode throw, which lands in the catch
				// and shows an error message.
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + message);
				arrayListArea = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(),
						new TypeToken<List<CardBuyEntry>>() {}.getType());
				Logs.debug("arrayListArea:" + arrayListArea);
				// Trace: page 1 returns 20 entries, so 20 rows show, listPage becomes 2 and isEnd
				// stays false; page 2 returns 0, so nothing is added, listPage becomes 3 and isEnd
				// becomes true, and the next footer pull only toasts.
				if (arrayListArea.size() > 0) {
					adapterArea.gameList.addAll(arrayListArea);
					adapterArea.notifyDataSetChanged();
				}
				Logs.debug("list.size:" + arrayListArea.size());
				// A page of exactly 20 is treated as possibly followed by more; anything shorter
				// ends paging.
				if(arrayListArea.size() < 20){
					isEnd = true;
				}
				listPage++;
				AccountState = GsonHelper.getBaseEntity(message).getStatus();
				Logs.debug("AccountState:" + AccountState);
				// The empty view is shown only when no page has filled the list.
				if(adapterArea.gameList.size() == 0){
					img_empty.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while decoding or parsing the page jumps here before listPage and
				// isEnd are updated, so the next footer pull asks for the same page again.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			}
			// Reached after success or a caught exception, so indicators always stop.
			mPullToRefreshView.onFooterRefreshComplete();
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The overlay shows for every request, the first page and later ones alike, and is
			// hidden again in onPostExecute.
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null if the request throws; onPostExecute turns that into its failure toast.
			String result = null;
			try {
				RestClient restClient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// listPage is read on the background thread and is only changed in onPostExecute
				// after this request finishes.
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
