/*
 * Shows the trade list for the current selection and passes the tapped trade entry to the
 * navigation listener, mirroring the server list flow with a different request and cache. onResume
 * waits 300 ms, then either reuses the shared Contants.tradeList or runs GetTradeListTask; a true
 * Contants.tradeEntryState forces a fetch, but only while the activity is attached, not finishing
 * and online. The task posts a request with an empty id, and its parsed reply replaces
 * Contants.tradeList and the adapter's data. onResume also builds a breadcrumb from whichever of
 * game, area, server and kind are set, and a tap requires a chosen game before forwarding the
 * entry and saving shared settings.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.adapter.TradeAdapter;
import com.jalsalia.gamecoin.entity.TradeEntry;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedSaveUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

@SuppressLint("ValidFragment")
public class GCTradeListFragment extends Fragment {
	/**
	 * Only the adapter's starting list; results swap adapterArea.gameList to Contants.tradeList.
	 */
	private ArrayList<TradeEntry> arrayListArea = null;
	private TradeAdapter adapterArea = null;
	private ListView lv_gcgame;
	private TextView tv_nav;
	public View rootView;
	public INavOnClick iNavOnClick;

	public GCTradeListFragment() {

	}

	public GCTradeListFragment(INavOnClick iNavOnClick) {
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
		// Runs on the main thread about 300 ms after resume, because the Handler is created there.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// A forced refresh checks that the activity exists, is not finishing and has
				// network before starting the task.
				if (Contants.tradeEntryState) {
					Logs.debug("更换ID-执行线程");
					if (getActivity() != null && !getActivity().isFinishing() && CheckNet.isConnect(getActivity())) {// 判断是否联网
						new GetTradeListTask().execute();
					}
				} else {
					// Without the flag, a non-empty cached list is shown directly; an empty or
					// null cache starts a fetch with no network check in this branch.
					if (Contants.tradeList != null && Contants.tradeList.size() != 0) {
						Logs.debug("直接更新数据");
						adapterArea.gameList = Contants.tradeList;
						adapterArea.notifyDataSetChanged();
					} else {
						Logs.debug("初始化-执行线程");
						new GetTradeListTask().execute();
					}
					Logs.debug("没有更换线程");
				}
			}
		}, 300);

		try {
			// Branches are tried in order and the first match wins; with all four entries set the
			// header reads game, area, server, kind joined by Contants.arrow.
			if (Contants.gameEntry != null && Contants.areaEntry != null && Contants.serverEntry != null
					&& Contants.kindEntry != null) {
				String server = Contants.serverEntry.getName();
				// Long server names are clipped: a 25-character name keeps its first 20 characters
				// plus "...", 23 characters in all.
				if (server.length() > 20) {
					server = server.substring(0, 20) + "...";
				}
				tv_nav.setText((Contants.gameEntry.getName()) + Contants.arrow + Contants.areaEntry.getName()
						+ Contants.arrow + server + Contants.arrow + Contants.kindEntry.getName());
			} else if (Contants.gameEntry != null && Contants.areaEntry != null && Contants.kindEntry != null) {
				tv_nav.setText((Contants.gameEntry.getName()) + Contants.arrow + Contants.areaEntry.getName()
						+ Contants.arrow + Contants.kindEntry.getName());
			} else if (Contants.gameEntry != null && Contants.areaEntry != null) {
				tv_nav.setText((Contants.gameEntry.getName()) + Contants.arrow + Contants.areaEntry.getName());
			} else if (Contants.gameEntry != null && Contants.areaEntry != null && Contants.serverEntry != null) {
				String server = Contants.serverEntry.getName();
				if (server.length() > 20) {
					server = server.substring(0, 20) + "...";
				}
				tv_nav.setText((Contants.gameEntry.getName()) + Contants.arrow + Contants.areaEntry.getName()
						+ Contants.arrow + server);
			} else if (Contants.gameEntry != null && Contants.kindEntry != null) {
				tv_nav.setText((Contants.gameEntry.getName()) + Contants.arrow + Contants.kindEntry.getName());
			} else if (Contants.gameEntry != null) {
				tv_nav.setText(Contants.gameEntry.getName());
			}
		} catch (Exception e) {

		}

	}

	private void initMain(View rootView, int state) {

		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
		// Restarts the loading animation from its first frame; the image's background must be an
		// AnimationDrawable.
		AnimationDrawable animationDrawable = (AnimationDrawable) im_progress.getBackground();
		animationDrawable.stop();
		animationDrawable.start();
		tv_nav = (TextView) rootView.findViewById(R.id.tv_nav);
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		if (arrayListArea == null) {
			arrayListArea = new ArrayList<TradeEntry>();
		}
		adapterArea = new TradeAdapter(getActivity(), arrayListArea);

		lv_gcgame.setAdapter(adapterArea);
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				if (iNavOnClick != null) {
					// With no game chosen the user only gets a toast; otherwise the entry is
					// forwarded with code 4, an empty Contants._userid becomes "local", and
					// SharedSaveUtil.saveShared runs after both.
					if (Contants.gameEntry != null) {
						iNavOnClick.onNext(4, adapterArea.gameList.get(position));
						if (Contants._userid.equals(""))
							Contants._userid = "local";
						SharedSaveUtil.saveShared(getActivity());
					} else {
						Toast.makeText(getActivity(), "请选择游戏！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * onPreExecute shows the progress view, doInBackground posts the request off the UI thread,
	 * and onPostExecute parses and refreshes on the UI thread.
	 */
	class GetTradeListTask extends AsyncTask<String, String, String> {
		private Dialog overlayProgress;

		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty result keeps the current list; the progress view is hidden on every
			// path.
			if (result != null) {
				try {
					if (!result.equals("")) {

						// The reply is URL-decoded as UTF-8 and logged, then the data part from
						// GsonHelper.getBaseEntity is re-serialized and parsed as a list of
						// TradeEntry.
						String s = URLDecoder.decode(result, "UTF-8");
						Logs.debug(s);
						Gson gson = new Gson();
						Contants.tradeList = gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(),
								new TypeToken<List<TradeEntry>>() {
								}.getType());
						adapterArea.gameList = Contants.tradeList;
						adapterArea.notifyDataSetChanged();
					}
				} catch (Exception e) {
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
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> uu898 = new HashMap<String, String>();
				uu898.put("ssid", Contants.SSID);
				// The id is sent as an empty string, so unlike the server list this request does
				// not depend on the selected area; the operation code is "App0007".
				uu898.put("id", "");
				String msg = RequestJson.transJson("app", "App0007", null, null, uu898);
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
