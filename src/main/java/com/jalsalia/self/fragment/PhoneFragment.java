/*
 * Shows a paged list of phone top-up orders as CardBuyEntry items, with pull-up to load more.
 * initMainView binds the views and sets up a CardAdapter, then fetches page 1 when the adapter's
 * list is empty. Each GetBuyTask shows the overlay, posts the current listPage and appends the
 * parsed items. After any successful parse it moves listPage forward, and a page with fewer than
 * 20 items sets isEnd. A failed request closes the indicators without any message. Tapping a row
 * passes its sequence, title, price and trade time to DetailPhoneActivity.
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
import com.jalsalia.self.activity.DetailPhoneActivity;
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

public class PhoneFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
	/**
	 * After the first response this holds only the latest parsed page. The rows shown live in
	 * adapterArea.gameList.
	 */
	private ArrayList<CardBuyEntry> arrayListArea = null;
	private PullToRefreshView mPullToRefreshView;
	private ListView lv_gcgame;
	private CardAdapter adapterArea;
	public LinearLayout progress;
	/**
	 * This is the next page to request. Unlike the sibling order list, it goes up after every
	 * parsed response, even an empty one.
	 */
	public int listPage = 1;
	public boolean isEnd = false;

	public TextView tv_Title;
	public LinearLayout ll_back;
	/**
	 * This is the status of the last parsed response, and it is only logged here.
	 */
	public String DanBaoState;
	private Button img_empty;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.uu898_self_card_fragment,
				container, false);
		initMainView(rootView);
		return rootView;
	}

	private void initMainView(View rootView) {
		mPullToRefreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		// The title text means "my phone top-up order list".
		tv_Title.setText("我的手机话费充值订单列表");
		img_empty = (Button) rootView.findViewById(R.id.img_empty);
		// adapter
		arrayListArea = new ArrayList<CardBuyEntry>();
		adapterArea = new CardAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<CardBuyEntry> gameList = adapterArea.gameList;
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailPhoneActivity.class);
				// Each extra is read from the tapped row at the moment of the tap, under keys that
				// DetailPhoneActivity must read with matching names.
				intent.putExtra("order", gameList.get(position).getSequence());
				intent.putExtra("title", gameList.get(position).getTitle());
				intent.putExtra("Price", gameList.get(position).getPrice());
				intent.putExtra("addtime", gameList.get(position).getTradeTime());
				startActivity(intent);

			}
		});

		listPage = 1;
		isEnd = false;
		// The first page is requested only while the adapter holds no rows.
		if (adapterArea.gameList.size() == 0) {
			new GetBuyTask().execute();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down only closes the header indicator and does not reload.
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// New pages are requested until a short page sets isEnd. After that, the footer closes and
		// a last-page toast appears.
		if (!isEnd) {
			new GetBuyTask().execute();
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), "已经是最后一页！", Toast.LENGTH_SHORT).show();
		}
	}

	class GetBuyTask extends AsyncTask<String, String, String> {
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				Gson gson = new Gson();
				result = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + result);
				String info = GsonHelper.getBaseEntity(result).getData()
						.toString();

				arrayListArea = gson.fromJson(info,
						new TypeToken<List<CardBuyEntry>>() {
						}.getType());
				Logs.debug("arrayListArea:" + String.valueOf(arrayListArea));
				// For example, page 1 returns 20 items, so listPage becomes 2 and isEnd stays
				// false. Page 2 then returns 0 items, so isEnd becomes true, listPage becomes 3
				// and the empty placeholder is shown even though the 20 earlier rows remain.
				if (arrayListArea.size() > 0) {
					adapterArea.gameList.addAll(arrayListArea);
					adapterArea.notifyDataSetChanged();
				}
				if (arrayListArea.size() < 20) {
					isEnd = true;
				}
				listPage++;
				Logs.debug("list.size:" + arrayListArea.size());
				// The status is read by parsing the response a second time.
				DanBaoState = GsonHelper.getBaseEntity(result).getStatus();
				Logs.debug("DanBaoState***" + DanBaoState);
				if (arrayListArea.size() == 0) {
					img_empty.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {

			}
			// When decoding or parsing throws, listPage and isEnd stay as they were, so the next
			// pull-up asks for the same page again. Only the indicators are closed.
			mPullToRefreshView.onFooterRefreshComplete();
			progress.setVisibility(View.GONE);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// The overlay is shown for every page here, including pull-up loads.
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// The page number is read at the moment the request is built on the background
				// thread, so it reflects every increment made by earlier responses.
				map.put("page", String.valueOf(listPage));
				String msg = RequestJson.transJson("app", "App0016", null,
						null, map);
				Logs.debug("msg:***" + msg);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;

		default:
			break;
		}

	}

}
