/*
 * Shows a paged list of the user's bought goods, with pull-to-refresh. initMainView binds the
 * views, starts the loading animation, attaches an adapter and, if the adapter's list is empty,
 * starts GetBuyTask. Each task posts an App0014 request for page listPage and parses the response
 * on the UI thread as a list of CardEntry, which it appends to the adapter before advancing
 * listPage. A page shorter than 20 items sets isEnd; after that, footer pulls only show a toast,
 * and header pulls never reload.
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
import com.jalsalia.self.activity.SelfDetailCommActivity;
import com.jalsalia.self.adapter.GoodsAdapter;
import com.jalsalia.self.entity.CardEntry;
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

public class GoodsFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener , View.OnClickListener
{
	public String BuyState;
	/**
	 * The next page to request; it starts at 1 and grows only after a non-empty page.
	 */
	public int listPage = 1;// 列表加载页码
	/**
	 * Set once a page returns fewer than 20 items, which stops further footer loads.
	 */
	public boolean isEnd = false;// 判断是否最后一页
	public LinearLayout progress ;
	private ImageView im_progress;
	private ListView lv_gcgame;
	private GoodsAdapter adapterArea;
	/**
	 * Holds the most recently parsed page; after a load it points to Gson's new list, while the
	 * shown rows stay in adapterArea.gameList.
	 */
	private ArrayList<CardEntry> arrayListArea = null;
	private Button img_empty;
	private PullToRefreshView mPullToRefreshView;
	public LinearLayout ll_back ;
	public TextView tv_Title ;

	@Override
	public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.uu898_self_card_fragment, container, false);
		initMainView(rootView);
		return rootView;
	}

	private void initMainView ( View rootView)
	{
		mPullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		ll_back = (LinearLayout) rootView.findViewById(R.id.ll_back);
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		Drawable ob = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) ob;
		// Stopping first makes the animation restart from its first frame; the view's background
		// must be an AnimationDrawable.
		anim.stop();
		anim.start();
		ll_back.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
		tv_Title.setText("购买的商品");
		img_empty = (Button)rootView.findViewById(R.id.img_empty);
		//引入适配器
		arrayListArea = new ArrayList<CardEntry>();
		adapterArea = new GoodsAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);

		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick ( AdapterView<?> parent, View view, int position, long id)
			{
				// The adapter's list is read so that position indexes the same rows that are
				// shown.
				ArrayList<CardEntry> gameList = adapterArea.gameList;
				Intent intent = new Intent();
				intent.setClass(GoodsFragment.this.getActivity(), SelfDetailCommActivity.class);
				// The order number is sent twice: under Contants.KEY_OrderNo and under "detail" in
				// the bundle.
				intent.putExtra("selfliststate", 10);
				intent.putExtra(Contants.KEY_OrderNo,
						String.valueOf(gameList.get(position).getOrderNo()));
				// 通过Bundle对象存储需要传递的数据
				Bundle bundle = new Bundle();
				// 字符串传递
				bundle.putString("detail", adapterArea.gameList.get(position).getOrderNo());
				
				// 把bundle对象assign给Intent
				intent.putExtras(bundle);
				
				startActivity(intent);
			}
		});
		
		// Paging restarts from the first page each time the view is created.
		listPage = 1;
		isEnd = false;
		if (adapterArea.gameList.size() == 0)
		{
			new GetBuyTask().execute();

		}
	}

	@Override
	public void onClick ( View v)
	{
		switch (v.getId())
		{
			case R.id.ll_back:
				getActivity().onBackPressed();
				break;
		}		
	}
	
	class GetBuyTask extends AsyncTask<String, String, String>
	{

		/* 后台执行，比较耗时的操作都可以放在这里。注意这里不能直接操作UI。此方法在后台线程执行，
		 * 完成任务的主要工作，通常需要较长的时间。在执行过程中可以调用publishProgress(Progress...)来更新任务的进度。
		 */
		@Override
		protected String doInBackground ( String... arg0)
		{
			// Stays null when the request throws; decoding null then throws, which leads to the
			// empty-view path in onPostExecute.
			String result = null;
			try
			{
				RestClient restclient = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Contants.SSID_KEY, Contants.SSID);
				// The page number is read on the background thread from the field that
				// onPostExecute advances.
				map.put("page", String.valueOf(listPage));
				String msg = RequestJson.transJson("app", "App0014", null, null, map);
				Logs.debug("msg:***" + msg);
				restclient.AddParam("UU898_APP", msg);
				restclient.Execute(RestClient.RequestMethod.POST);
				result = restclient.getResponse();
			} catch (UnknownHostException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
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
				Gson gson = new Gson();
				String message = URLDecoder.decode(result, "UTF-8");
				Logs.debug("Cardmessage: " + message);
				// Empties the previous page list before the reference is replaced by the newly
				// parsed one.
				arrayListArea.clear();
				arrayListArea = gson.fromJson(
						GsonHelper.getBaseEntity(message).
								getData().toString(),
						new TypeToken<List<CardEntry>>()
						{
						}.getType());

				// For example, a first response with 20 items moves listPage to 2 and leaves isEnd
				// false; a next response with 7 items moves it to 3 and sets isEnd.
				if (arrayListArea.size() > 0)
				{
					listPage++;
					adapterArea.gameList.addAll(arrayListArea);
					adapterArea.notifyDataSetChanged();
				}
				else if (arrayListArea.size() == 0 && listPage == 1)
				{

					// An empty first page shows the empty button; an empty later page only sets
					// isEnd below.
					img_empty.setVisibility(View.VISIBLE);
				}

				if (arrayListArea.size() < 20)
				{
					isEnd = true;
				}

				BuyState = GsonHelper.getBaseEntity(message).getStatus();

			} catch (Exception e)
			{
				// On a failed load, the empty button is shown only while the activity is alive and
				// nothing has been loaded.
				if (getActivity() != null && !getActivity().isFinishing())
				{
					if (adapterArea.gameList.size() <= 0)
					{
						img_empty.setVisibility(View.VISIBLE);
					}
				}
			}
			// Both indicators are cleared on every outcome, so a failed load does not leave the
			// footer spinning.
			mPullToRefreshView.onFooterRefreshComplete();
			progress.setVisibility(View.GONE);
		}

		/* 第一个执行方法
		 */
		@Override
		protected void onPreExecute ()
		{
			super.onPreExecute();
			// The full-screen progress view appears only for the first page; later pages rely on
			// the footer indicator.
			if (listPage < 2)
			{
				progress.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onFooterRefresh ( PullToRefreshView view)
	{
		// Each pull starts a new task for the current listPage.
		if (!isEnd)
		{

			new GetBuyTask().execute();
		}
		else
		{
			mPullToRefreshView.onFooterRefreshComplete();
			Toast.makeText(getActivity(), "已经是最后一页！",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onHeaderRefresh ( PullToRefreshView view)
	{
		// A header pull only ends the refresh; it does not reload the list.
		mPullToRefreshView.onHeaderRefreshComplete();
	}
	
}
