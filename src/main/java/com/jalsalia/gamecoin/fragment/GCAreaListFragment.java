/*
 * Shows the area list for the game currently held in the shared Contants state, and hands the
 * chosen area to the navigation callback. onCreateView inflates the layout and initMain wires a
 * fresh AreaAdapter and the row click handler. onResume waits 300 ms and then either starts
 * GetAreaListTask or reuses the cached Contants.areaList. The task posts an App0004 request
 * carrying the SSID and game id, URL-decodes the response, parses its data into Contants.areaList
 * and swaps that list into the adapter. Contants.gameEntryState, gameEntry, areaList and kindEntry
 * are global, so other screens changing them alters what this fragment loads.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.adapter.AreaAdapter;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * The lint check is suppressed because of the callback-taking constructor. A fragment recreated
 * through the empty constructor has a null iNavOnClick, which the click handler tolerates.
 */
@SuppressLint("ValidFragment")
public class GCAreaListFragment extends Fragment{

	private ListView lv_gcgame;
	private ArrayList<AreaEntry> arrayListArea = null;
	private AreaAdapter adapterArea = null;
	private ImageView im_progress;//进度条ImageView
	private TextView tv_nav;//导航栏
	public LinearLayout progress;
	public View rootView;
	public INavOnClick iNavOnClick;
	
	public GCAreaListFragment(INavOnClick iNavOnClick) {
		this.iNavOnClick = iNavOnClick;
	}
	
	/** 空白的构造函数 **/
	public GCAreaListFragment(){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.gcgame_fragment, container, false);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		// getArguments must be set before the view is created, or getInt is called on null; a
		// missing "state" key yields 0.
		Bundle bundle = getArguments();
		int state = bundle.getInt("state", 0); // 默认为0
		initMain(rootView, state);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Handler handler = new Handler();
		// The delay runs after the view exists. The check inside drops the work if the activity
		// has gone, is finishing, or has no network.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// 判断网络
				if (getActivity() != null && !getActivity().isFinishing()
						&& CheckNet.isConnect(getActivity())) {
					// When gameEntryState is set, the list is fetched again even if areaList is
					// already cached; otherwise a fetch happens only when the cache is null or
					// empty.
					if (Contants.gameEntryState) {
						Logs.debug("更换ID-执行线程");
						if (Contants.gameEntry != null) {

							new GetAreaListTask().execute();
						}
					} else {
						if (Contants.areaList == null
								|| Contants.areaList.size() == 0) {
							Logs.debug("初始化-执行线程");
							if (Contants.gameEntry != null) {

								new GetAreaListTask().execute();
							}
						} else {
							Logs.debug("直接更新数据");
							// Relies on initMain having created adapterArea, which onCreateView
							// guarantees before onResume.
							adapterArea.gameList = Contants.areaList;
							adapterArea.notifyDataSetChanged();
						}
						Logs.debug("没有更换线程");
					}
				}

			}
		}, 300);
		// Builds the breadcrumb from whichever entries are non-null. For example, game "G" and
		// kind "K" give "G" + Contants.arrow + "K", and a null kind gives just "G"; any exception
		// is silently ignored.
		try {
			String name = "";
			if (Contants.gameEntry != null) {
				name += Contants.gameEntry.getName();
			}
			if (Contants.kindEntry != null) {
				name += Contants.arrow;
				name += Contants.kindEntry.getName();
			}
			tv_nav.setText(name);
		} catch (Exception e) {

		}
	}

	/**
	 * 界面相关控件的方法初始化
	 */
	private void initMain(View rootView, int state) {
		progress =(LinearLayout)rootView.findViewById(R.id.progress);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		Drawable ob = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) ob;
		// Stopping first makes start() restart the frame animation even if it was already running;
		// the cast requires the image's background to be an AnimationDrawable.
		anim.stop();
		anim.start();
		
		tv_nav = (TextView)rootView.findViewById(R.id.tv_nav);
		// The backing list survives view recreation, but a new adapter is built each time and
		// later receives Contants.areaList directly.
		if (arrayListArea == null) {

			arrayListArea = new ArrayList<AreaEntry>();
		}
		adapterArea = new AreaAdapter(getActivity(), arrayListArea);
		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Shared area state is cleared before the chosen AreaEntry, looked up by row
				// position in the adapter's current list, is passed on.
				Contants.resetArea();
				if(iNavOnClick!=null){
					iNavOnClick.onNext(2, adapterArea.gameList.get(arg2));
				}
			}
		});
	}
	
	/**
	 * 更换游戏得到小区列表
	 */
	class GetAreaListTask extends AsyncTask<String, String, String> {

		private Dialog overlayProgress;

		protected void onPreExecute() {
			super.onPreExecute();
			// The progress layout is hidden again in onPostExecute whether parsing succeeds or
			// fails.
			progress.setVisibility(View.VISIBLE);
		}

		protected void onPostExecute(String results) {
			super.onPostExecute(results);
			try {
				// If doInBackground returned null, decode throws, the catch prints it, and the
				// adapter keeps its previous rows.
				String result = URLDecoder.decode(results, "UTF-8");

				Gson gson = new Gson();
				// The response's data part is turned back into text with toString and parsed by
				// Gson as a JSON array of AreaEntry.
				Contants.areaList = gson.fromJson(
						GsonHelper.getBaseEntity(result).getData().toString(),
						new TypeToken<List<AreaEntry>>() {
						}.getType());
				// Contants.areaList is overwritten even when empty. The adapter is emptied in that
				// case.
				if (Contants.areaList == null || Contants.areaList.size() == 0) {
					adapterArea.gameList = new ArrayList<AreaEntry>();
					adapterArea.notifyDataSetChanged();
				} else {
					adapterArea.gameList = Contants.areaList;
					adapterArea.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			progress.setVisibility(View.GONE);
			if (overlayProgress != null) {

				overlayProgress.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			String str = null;
			try {
				// Sends one POST to BASE_URL with a single form parameter holding the JSON built
				// by RequestJson.transJson for App0004, carrying ssid and the current game's id.
				RestClient rc = new RestClient(Contants.BASE_URL);
				HashMap<String, String> ht = new HashMap<String, String>();
				ht.put("ssid", Contants.SSID);
				ht.put("id", Contants.gameEntry.getID());
				String jsonStr = RequestJson.transJson("app", "App0004", null,
						null, ht);
				Logs.debug(jsonStr);
				rc.AddParam("uu898_app", jsonStr);

				rc.Execute(RestClient.RequestMethod.POST);
				str = rc.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Returns null whenever the request throws, including a connect timeout.
			return str;
		}

	}
}
