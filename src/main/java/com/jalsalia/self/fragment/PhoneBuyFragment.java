/*
 * Shows a paged list of phone top-up orders, with pull-up to load more. initMainView binds the
 * views, sets up the adapter and fetches page 1 when the adapter's list is empty. Each GetBuyTask
 * posts the current listPage and parses the response's data array into PhoneBuyEntity items. It
 * appends them to the adapter's list and moves listPage forward only when the page had items. A
 * page with fewer than 20 items sets isEnd, and after that, pull-ups just show a last-page toast.
 * Tapping a row opens DetailCommodityActivity with that order's number.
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
import com.jalsalia.self.adapter.PhoneBuyAdapter;
import com.jalsalia.self.entity.PhoneBuyEntity;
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

public class PhoneBuyFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
	/**
	 * After the first response this refers only to the most recent page parsed. The rows shown
	 * come from adapterArea.gameList.
	 */
	private ArrayList<PhoneBuyEntity> arrayListArea = null;
	private PullToRefreshView mPullToRefreshView;
	private ListView lv_gcgame;
	private PhoneBuyAdapter adapterArea;
	public LinearLayout progress, ll_back;
	/**
	 * This is the next page number to request. It starts at 1 and goes up only after a non-empty
	 * page.
	 */
	public int listPage = 1;
	/**
	 * This is set once a page comes back with fewer than 20 items. Nothing in this class clears it
	 * after initMainView.
	 */
	public boolean isEnd = false;
	private ImageView im_progress;
	public TextView tv_Title;
	/**
	 * This is the status of the last parsed response.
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

		// 锁屏
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		// Here the animation must be the image's background, and stopping before starting restarts
		// it from its first frame.
		Drawable ob = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) ob;
		anim.stop();
		anim.start();

		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("手机话费充值订单");
		img_empty = (Button) rootView.findViewById(R.id.img_empty);
		// adapter
		arrayListArea = new ArrayList<PhoneBuyEntity>();
		adapterArea = new PhoneBuyAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<PhoneBuyEntity> gameList = adapterArea.gameList;
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailCommodityActivity.class);
				// The detail screen gets a fixed state of 12, plus the order number as a string.
				// String.valueOf turns whatever getOrderNo returns into text.
				intent.putExtra("selfliststate", 12);
				intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList
						.get(position).getOrderNo()));
				startActivity(intent);

			}
		});

		listPage = 1;
		isEnd = false;
		// The first page loads only while the adapter holds no rows.
		if (adapterArea.gameList.size() == 0) {
			new GetBuyTask().execute();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down only closes the header indicator. It neither reloads nor resets listPage.
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A new task starts on every pull-up until isEnd is set. Nothing stops a second pull-up
		// from starting another task while one is still running.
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
				// The response's data field is turned to a string and then parsed by Gson as a
				// list of PhoneBuyEntity.
				String info = GsonHelper.getBaseEntity(result).getData()
						.toString();

				arrayListArea = gson.fromJson(info,
						new TypeToken<List<PhoneBuyEntity>>() {
						}.getType());
				Logs.debug("arrayListArea:" + String.valueOf(arrayListArea));
				// For example, page 1 returns 20 items, which are appended, listPage becomes 2 and
				// isEnd stays false. Page 2 then returns 7 items, which are appended, listPage
				// becomes 3 and isEnd becomes true. An empty first page instead shows the empty
				// placeholder.
				if (arrayListArea.size() > 0) {
					listPage++;
					adapterArea.gameList.addAll(arrayListArea);
					adapterArea.notifyDataSetChanged();
				} else if (arrayListArea.size() == 0 && listPage == 1) {
					// 第一次请求无数据时 显示提示
					img_empty.setVisibility(View.VISIBLE);
				}
				// A full page of exactly 20 items leaves isEnd false. The next pull-up then gets
				// an empty page, which sets isEnd without moving listPage.
				if (arrayListArea.size() < 20) {
					isEnd = true;
				}
				DanBaoState = GsonHelper.getBaseEntity(result).getStatus();
			} catch (Exception e) {
				// A null or unreadable response ends up here, since decoding null throws. The
				// placeholder appears only if no rows have loaded yet. Both steps are skipped once
				// the activity is gone or finishing.
				if (getActivity() != null && !getActivity().isFinishing()
						&& adapterArea.gameList.size() <= 0) {
					img_empty.setVisibility(View.VISIBLE);
				}
				if (getActivity() != null && !getActivity().isFinishing()) {
					Toast.makeText(getActivity(), "加载失败，请检查网络后重试！", Toast.LENGTH_SHORT).show();
				}
			}
			// Both indicators are closed on every path, whether the parse succeeded or failed.
			mPullToRefreshView.onFooterRefreshComplete();
			progress.setVisibility(View.GONE);
		}

		protected void onPreExecute() {
			super.onPreExecute();

			// The full-screen overlay is shown only for page 1. Later pages rely on the footer
			// indicator.
			if (listPage < 2) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// The page number is read on the background thread at the moment the request is
				// built.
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
