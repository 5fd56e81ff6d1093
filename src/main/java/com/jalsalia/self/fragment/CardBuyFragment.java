/*
 * Shows a paged list of the user's purchased cards. GetBuyTask POSTs "App0015" with the current
 * listPage. Its onPostExecute parses the reply's data array into CardBuyEntry objects, appends
 * them to the adapter and advances listPage. A page with fewer than 20 entries sets isEnd; after
 * that a footer pull only shows a last-page toast. A header pull just closes its animation, and
 * tapping a row opens DetailCommodityActivity with that row's sequence as the order number.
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
import java.util.Map;

public class CardBuyFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
	/**
	 * Status of the last reply; it is only logged.
	 */
	public String JiShouState;
	private CardAdapter adapterArea;
	private Button img_empty;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Reassigned on each reply to that page's parsed entries, which are then appended to
	 * adapterArea.gameList.
	 */
	private ArrayList<CardBuyEntry> arrayListArea = null;
	private ListView lv_gcgame;
	public LinearLayout ll_back;
	public LinearLayout progress;
	public TextView tv_Title;
	private ImageView im_progress;
	/**
	 * Next page to request: it starts at 1 and is incremented only after a non-empty page.
	 */
	public int listPage = 1;
	/**
	 * Becomes true after a short page and is reset only in initMainView.
	 */
	public boolean isEnd = false;

	@Override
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

		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		progress = (LinearLayout) rootView.findViewById(R.id.progress);

		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		// Here the spinner animation comes from the image's background, so that background must be
		// an animation-list.
		Drawable drawable = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) drawable;
		anim.stop();
		anim.start();

		ll_back.setOnClickListener(this);

		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("购买的点卡");

		this.img_empty = (Button) rootView.findViewById(R.id.img_empty);

		this.arrayListArea = new ArrayList<CardBuyEntry>();
		adapterArea = new CardAdapter(getActivity(), this.arrayListArea);

		lv_gcgame.setAdapter(adapterArea);

		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads from the adapter's accumulated list, so position matches the row as shown;
				// the fixed extra "selfliststate" value 11 is passed along with the order number.
				ArrayList<CardBuyEntry> gameList = adapterArea.gameList;
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailCommodityActivity.class);
				intent.putExtra("selfliststate", 11);
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf((gameList.get(position).getSequence())));
				startActivity(intent);

			}
		});

		// Resets paging and loads page 1 only when the adapter holds no rows yet.
		listPage = 1;
		isEnd = false;
		if (this.adapterArea.gameList.size() == 0) {
			GetBuyTask getgameAllTask1 = new GetBuyTask();
			getgameAllTask1.execute();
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

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!isEnd) {
			GetBuyTask getgameAllTask1 = new GetBuyTask();
			getgameAllTask1.execute();
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), "已经是最后一页！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// No reload happens; the header is simply closed.
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	class GetBuyTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + message);

				// The data element is turned back into JSON text and parsed as a
				// List<CardBuyEntry>.
				arrayListArea = gson.fromJson(GsonHelper.getBaseEntity(message).getData()
						.toString(),
						new TypeToken<List<CardBuyEntry>>() {
						}.getType());

				Logs.debug("arrayListArea:" + String.valueOf(arrayListArea));
				// Example: page 1 returns 20 rows, so listPage becomes 2 and isEnd stays false;
				// page 2 returns 7 rows, which are appended, listPage becomes 3 and isEnd becomes
				// true. An empty first page shows img_empty.
				if (arrayListArea.size() > 0) {
					listPage++;
					adapterArea.gameList.addAll(arrayListArea);
					adapterArea.notifyDataSetChanged();
				} else if (arrayListArea.size() == 0 && listPage == 1) {
					img_empty.setVisibility(View.VISIBLE);
				}

				if (arrayListArea.size() < 20) {
					isEnd = true;
				}

				JiShouState = GsonHelper.getBaseEntity(message).getStatus();
				Logs.debug("JiShouState***" + JiShouState);

			} catch (Exception e) {
				// A null result or a parse error lands here, and the toast is shown only while the
				// activity is alive.
				Logs.debug("GetBuyTask error: " + e);
				if (getActivity() != null && !getActivity().isFinishing()) {
					Toast.makeText(getActivity(), "加载失败，请检查网络后重试！", Toast.LENGTH_SHORT).show();
					if (adapterArea.gameList.size() <= 0) {
						img_empty.setVisibility(View.VISIBLE);
					}
				}
			}
			// Runs on every path so the footer spinner and overlay never stay stuck.
			mPullToRefreshView.onFooterRefreshComplete();
			progress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The full overlay is shown only for the first page; later pages rely on the footer
			// animation.
			if (listPage < 2) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// 创建RestClient类实例对象
				RestClient restclient = new RestClient(Contants.BASE_URL);

				Map<String, String> m = new HashMap<String, String>();

				m.put(Contants.SSID_KEY, Contants.SSID);
				// listPage is read when the task runs, so it is the page after the last non-empty
				// one.
				m.put("page", String.valueOf((listPage)));

				String msg = RequestJson.transJson("app", "App0015", null, null,
						m);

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

}
