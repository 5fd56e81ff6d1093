/*
 * Shows a paged list of the goods the user is selling, as CardsellEntry rows in a pull-to-refresh
 * ListView. Building the view starts a GetBuyTask for page 1, and each footer pull starts another
 * while isEnd is false. A task posts the current page in the background, then on the UI thread
 * parses the reply, appends its rows to the adapter and advances listPage; a page with fewer than
 * 20 rows ends the paging. Tapping a row opens the commodity detail screen.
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
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.self.adapter.SellAdapter;
import com.jalsalia.self.entity.CardsellEntry;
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

public class SellerFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,View.OnClickListener{

	private ImageView im_progress;// 加载中的背景动画
	public LinearLayout progress;// 加载中的布局
	public LinearLayout ll_back;// 返回
	public TextView tv_Title;// 头部标题
	private Button img_empty;// 加载结果为空的背景

	public String SellerState;

	//UI
    private ListView lv_gcgame;
	//Data
	public int listPage = 1;
	/**
	 * Set when a page arrives with fewer than 20 rows, and reset to false whenever the view is
	 * rebuilt.
	 */
	public boolean isEnd = false;
	/**
	 * Replaced by each task's parsed page; the rows shown are the ones accumulated in the
	 * adapter's gameList.
	 */
	private ArrayList<CardsellEntry> arrayListArea = null;
	//Adapter
	private SellAdapter adapterArea;
	//View
	private PullToRefreshView mPullToRefreshView;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.uu898_self_card_fragment, container, false);
		initMainView(rootView);
		return rootView;
	}


	/**
	 * 初始化页面视图
	 * @param view
	 */
	private void initMainView(View view){
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
	    mPullToRefreshView.setOnHeaderRefreshListener(this);
	    mPullToRefreshView.setOnFooterRefreshListener(this);

		lv_gcgame = (ListView) view.findViewById(R.id.lv_gcgame);

		progress = (LinearLayout) view.findViewById(R.id.progress);
		im_progress = (ImageView) view.findViewById(R.id.im_progress);

		//加载动画
		Drawable background = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) background;
		anim.stop();
		// Stop then start restarts the frame animation from its first frame; the background must
		// be an AnimationDrawable for the cast to succeed.
		anim.start();

		ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		tv_Title = (TextView) view.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("我出售的商品清单");

		img_empty = (Button) view.findViewById(R.id.img_empty);

	    arrayListArea = new ArrayList<CardsellEntry>();
		adapterArea = new SellAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);
	    // 点击事件
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent();
		    	intent.setClass(getActivity(), GCDetailActivity.class);
		    	Bundle bundle = new Bundle();
		    	// Rows here are keyed by commodity number, passed as "detail" together with the
		    	// seller flag "1".
		    	bundle.putString("detail", adapterArea.gameList.get(position).getCommodityNo());
		    	bundle.putString("seller", "1");
		    	intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// Paging starts over at page 1, and the first request is made only while the adapter is
		// empty.
		listPage = 1;
		isEnd = false;
		if (adapterArea.gameList.size() == 0) {
			new GetBuyTask().execute();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(!isEnd){
			// Each pull while isEnd is false starts a new task, and each task's onPostExecute ends
			// the footer spinner.
			new GetBuyTask().execute();
		}else{
			// No task runs on this branch, so the spinner is ended here before the toast.
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), "没有更多数据。如需查看更多，请登录shop.example网站。", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header pulls only end their spinner and reload nothing.
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	// 获取出售商品列表
		class GetBuyTask extends AsyncTask<String, String, String>{

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					Gson gson = new Gson();
					// A failed request returns null, so decode throws and control goes to the
					// catch block.
					String message = URLDecoder.decode(result, "UTF-8");
					Logs.debug(message);
					arrayListArea = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(), new TypeToken<List<CardsellEntry>>() {}.getType());
					Logs.debug("arrayListArea:"+String.valueOf(arrayListArea));
					if (arrayListArea.size() > 0) {
						// Advances only for a non-empty page. For example, page 1 with 20 rows
						// moves listPage to 2, and page 2 with 7 rows moves it to 3 and sets
						// isEnd.
						listPage++;

						adapterArea.gameList.addAll(arrayListArea);
						adapterArea.notifyDataSetChanged();

					} else if (arrayListArea.size() == 0 && listPage == 1) {
						// The empty view is shown only when the very first page comes back empty.
						img_empty.setVisibility(View.VISIBLE);
					}
					if (arrayListArea.size() < 20) {
						isEnd = true;
					}
					// The status comes from a second parse of the same message.
					SellerState = GsonHelper.getBaseEntity(message).getStatus();
					Logs.debug("SellerState***" +SellerState);
				}catch (Exception e) {
					// The fragment may already be detached or its activity finishing when the
					// reply arrives, so both are checked before the toast.
					if (getActivity()!=null){
						if (!getActivity().isFinishing()) {
							Toast.makeText(getActivity(), "加载失败，请检查网络后重试！", Toast.LENGTH_SHORT).show();
							if (adapterArea.gameList.size() <= 0 ) {
								img_empty.setVisibility(View.VISIBLE);
							}
						}
					}

				}

				// Reached after success or failure, so the spinner and the overlay never stay
				// visible.
				mPullToRefreshView.onFooterRefreshComplete();
				progress.setVisibility(View.GONE);

			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Only the first page shows the full progress layout.
				if (listPage < 2) {
					progress.setVisibility(View.VISIBLE);
				}

			}

			@Override
			protected String doInBackground(String... params) {
				String result = null;
				try {
					RestClient restclient = new RestClient(Contants.BASE_URL);

					HashMap<String,String> map = new HashMap<>();
					map.put(Contants.SSID_KEY, Contants.SSID);
					map.put("page", String.valueOf(listPage));
					// Same request shape as the sold list but with command "App0018"; the page
					// sent is the listPage value at the time the task runs.
					String msg = RequestJson.transJson("app", "App0018", null, null, map);
					Logs.debug("msg:***" + msg);
                    restclient.AddParam("UU898_APP",msg);
                    restclient.Execute(RestClient.RequestMethod.POST);
					result = restclient.getResponse();

				} catch (UnknownHostException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception leaves result null, which onPostExecute reports with the failure
				// toast.
				return result;
			}
		}
}
