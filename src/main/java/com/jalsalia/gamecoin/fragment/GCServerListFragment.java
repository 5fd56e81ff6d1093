/*
 * Shows the list of servers for the currently selected game area and hands the tapped server to
 * the hosting navigation listener. onCreateView inflates the layout, and initMain binds the views,
 * restarts the loading animation and attaches a ServerAdapter. Each onResume waits 300 ms and
 * then, only when the device is online, either reuses the shared Contants.serverList or runs
 * GetServerListTask, which posts the area ID and stores the parsed reply back into
 * Contants.serverList. Because that list lives in Contants, a later resume can show it without a
 * new request unless Contants.areaEntryState asks for a refetch.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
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
import com.jalsalia.gamecoin.adapter.ServerAdapter;
import com.jalsalia.gamecoin.entity.ServerEntry;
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
 * The listener-taking constructor is what this lint suppression covers; the listener is not put in
 * the arguments Bundle, so an instance built through the no-argument constructor has a null
 * iNavOnClick, which the click handler checks for.
 */
@SuppressLint("ValidFragment")
public class GCServerListFragment extends Fragment {
	/**
	 * Only the adapter's starting list; results replace the adapter's gameList with
	 * Contants.serverList instead of filling this one.
	 */
	private ArrayList<ServerEntry> arrayListServer = null;
	private ServerAdapter adapterServer = null;
	private ListView lv_gcgame;
	private TextView tv_nav;
	public View rootView;
	public INavOnClick iNavOnClick;
	public GCServerListFragment() {
	}

	public GCServerListFragment(INavOnClick iNavOnClick) {
		this.iNavOnClick = iNavOnClick;
	}
	public LinearLayout progress;
	private ImageView im_progress;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gcgame_fragment, container, false);

		Bundle bundle = this.getArguments();
		// A missing "state" key yields 0.
		int state = bundle.getInt("state", 0);
		initMain(rootView, state);

		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The Handler is created on the main thread in onResume, so run() executes there about 300
		// ms later and may touch the adapter directly.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (CheckNet.isConnect(getActivity())) {// 判断是否联网
					// A true Contants.areaEntryState bypasses any cached list; the null checks
					// matter because the task reads areaEntry for the request id.
					if (Contants.areaEntryState) {
						Logs.debug("更换ID-执行线程");
						if (Contants.gameEntry != null && Contants.areaEntry != null) {
							new GetServerListTask().execute();
						}
					} else {
						// With no refetch flag, a non-empty cached list is shown with no request;
						// a null or empty cache falls through to a fetch.
						if (Contants.serverList != null && Contants.serverList.size() != 0) {
							Logs.debug("直接更新数据");
							adapterServer.gameList = Contants.serverList;
							adapterServer.notifyDataSetChanged();
						} else {
							Logs.debug("初始化-执行线程");
							if (Contants.gameEntry != null && Contants.areaEntry != null) {
								new GetServerListTask().execute();
							}
						}
						Logs.debug("没有更换线程");
					}
				}
			}
		}, 300);
		// Breadcrumb skips any null entry: game "A", kind "B", area "C" give
		// "A"+arrow+"B"+arrow+"C", and game "A" with only area "C" gives "A"+arrow+"C"; any
		// exception leaves the header unchanged.
		try{
			String content="";
			if(Contants.gameEntry!=null){
				content+=Contants.gameEntry.getName();
			}
			if(Contants.kindEntry!=null){
				content+=Contants.arrow;
				content+=Contants.kindEntry.getName();
			}
			if(Contants.areaEntry!=null){
				content=content+Contants.arrow+Contants.areaEntry.getName();
			}
			tv_nav.setText(content);
		}catch(Exception e){

		}
		
	}
	private void initMain(View rootView, int state) {
		progress=(LinearLayout)rootView.findViewById(R.id.progress);
		im_progress=(ImageView)rootView.findViewById(R.id.im_progress);
		// The image's background must be an AnimationDrawable; stop then start restarts it from
		// its first frame, while the task toggles the surrounding progress container.
		AnimationDrawable animationDrawable =  (AnimationDrawable) im_progress.getBackground();
		animationDrawable.stop();
		animationDrawable.start();
		tv_nav=(TextView)rootView.findViewById(R.id.tv_nav);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		if (arrayListServer == null) {
			arrayListServer = new ArrayList<ServerEntry>();
		}
		adapterServer = new ServerAdapter(getActivity(), arrayListServer);
		lv_gcgame.setAdapter(adapterServer);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// Server-related shared state is reset before the choice is passed on; position
				// indexes adapterServer.gameList, the list actually on screen.
				Contants.resetServer();
				if (iNavOnClick != null) {
					iNavOnClick.onNext(3, adapterServer.gameList.get(position));
				}
			}
		});
	}

	/**
	 * onPreExecute shows the progress view on the UI thread, doInBackground performs the POST, and
	 * onPostExecute parses the reply and refreshes the adapter.
	 */
	class GetServerListTask extends AsyncTask<String, String, String> {
		private Dialog overlayProgress;
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result (request failed) or an empty one leaves the displayed list untouched;
			// the progress view is hidden on every path.
			if (result != null) {
				try {
					if (!result.equals("")) {
						// The body is URL-decoded as UTF-8, then the data part from
						// GsonHelper.getBaseEntity is turned back into a string and parsed as a
						// list of ServerEntry; any parsing error is printed and skipped.
						String s = URLDecoder.decode(result, "UTF-8");
						Gson gson = new Gson();
						Contants.serverList = gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(),
								new TypeToken<List<ServerEntry>>() {
						}.getType());
						adapterServer.gameList = Contants.serverList;
						adapterServer.notifyDataSetChanged();
					}
				} catch (Exception e){
					e.printStackTrace();
				}
			}
			progress.setVisibility(View.GONE);
			if (overlayProgress != null) {
				overlayProgress.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			String s = null;
			try {
				// The ssid and area id map is wrapped by RequestJson.transJson under "app" and
				// "App0005" and sent as the single POST parameter uu898_app; any exception, a
				// connect timeout included, is printed and null is returned.
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> uu898 = new HashMap<String, String>();
				uu898.put("ssid", Contants.SSID);
				uu898.put("id", Contants.areaEntry.getID());
				String msg = RequestJson.transJson("app", "App0005", null, null, uu898);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				s = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return s;
		}

	}
}
