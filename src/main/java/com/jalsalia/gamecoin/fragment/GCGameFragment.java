/*
 * Drives a drill-down picker in which one ListView shows games, areas or servers, depending on the
 * "state" argument read in onResume. For states 0 to 2, each list is loaded once from a JSON asset
 * by an AsyncTask, parsed with Gson, and cached with its adapter in the fragment's fields, so
 * later resumes reuse it. Other states fill the list with fixed strings. Clicking any item reports
 * the current state to the INavOnClick callback, which decides what comes next.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.adapter.AreaAdapter;
import com.jalsalia.gamecoin.adapter.GameAdapter;
import com.jalsalia.gamecoin.adapter.ServerAdapter;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.utils.FileUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.view.OverLayProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏币游戏名称、游戏区、游戏服fragment
 */
@SuppressLint("ValidFragment")
public class GCGameFragment extends Fragment {
	private ListView lv_gcgame;
	private ArrayList<GameEntry> arrayListGame = null;
	private GameAdapter adapterGame = null;
	private ArrayList<AreaEntry> arrayListArea = null;
	private AreaAdapter adapterArea = null;
	private ArrayList<ServerEntry> arrayListServer = null;
	private ServerAdapter adapterServer = null;

	/**
	 * Supplied through the constructor; when it is null, item clicks do nothing.
	 */
	public INavOnClick iNavOnClick;
	/**
	 * Current list mode, set by initMain and read by the click listener when a row is tapped.
	 */
	public int state;
	/**
	 * Kept so that onResume can run initMain against the view inflated earlier.
	 */
	public View rootView;

	public GCGameFragment(INavOnClick iNavOnClick) {
		this.iNavOnClick = iNavOnClick;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gcgame_fragment, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Arguments must be set before the fragment resumes; a missing "state" key gives 0, the
		// game list.
		Bundle bundle = getArguments();
		// Doing this in onResume rebuilds the list every time the fragment returns, so a changed
		// "state" argument takes effect then.
		initMain(rootView, bundle.getInt("state", 0));
	}

	private void initMain(View rootView, final int state) {
		this.state = state;
		lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
		String[] data;
		// 数据填充
		switch (state) {
		case 1: // 选择区
			// An empty list means the data is not loaded yet, and this includes a list left empty
			// by a failed parse, so a new task starts on the next resume. Otherwise the cached
			// adapter is shown.
			if (arrayListArea == null)
				arrayListArea = new ArrayList<AreaEntry>();
			if (arrayListArea.size() == 0)
				new GetAreaListTask().execute();
			else
				showList(adapterArea);
			// Returning here skips the shared ArrayAdapter path below, which only cases 3, 4 and
			// default use.
			return;
		case 2: // 选择服
			if (arrayListServer == null)
				arrayListServer = new ArrayList<ServerEntry>();
			if (arrayListServer.size() == 0)
				new GetServerListTask().execute();
			else
				showList(adapterServer);
			return;
		case 0:// 选择游戏
			if (arrayListGame == null)
				arrayListGame = new ArrayList<GameEntry>();
			if (arrayListGame.size() == 0)
				new GetGameListTask().execute();
			else
				showList(adapterGame);
			return;
		// Fixed single-item lists, while default shows six built-in game names.
		case 3:
			data = new String[] { "类型1" };
			break;
		case 4:
			data = new String[] { "出售1" };
			break;
		default:
			data = new String[] { "隋唐风云", "诛仙", "地下城勇士", "天龙八部", "魔兽世界",
					"跑跑卡丁车" };
			break;
		}
		// With this constructor, each row layout must itself be a TextView.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.gcgame_item_fragment, data);
		showList(adapter);
	}

	private void showList(ListAdapter adapter) {
		lv_gcgame.setAdapter(adapter);
		// The position is ignored, so every row sends the same onNext(state) and the chosen item
		// is not passed on.
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (iNavOnClick != null)
					iNavOnClick.onNext(state);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 查询游戏nameid
	 */
	class GetGameListTask extends AsyncTask<String, String, String> {

		/**
		 * Created on the UI thread before loading and dismissed after parsing, whether or not the
		 * parse succeeded.
		 */
		private Dialog overlayProgress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			overlayProgress = new OverLayProgressDialog(getActivity(),
					R.style.overlayProgressDialog);
			overlayProgress.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				// The asset text is read as a base entity, and its data part is turned back into a
				// string and parsed as a GameEntry list. Any exception is printed and leaves the
				// earlier list and adapter unchanged.
				arrayListGame = gson.fromJson(
						GsonHelper.getBaseEntity(result).getData().toString(),
						new TypeToken<List<GameEntry>>() {
						}.getType());

				adapterGame = new GameAdapter(getActivity(), arrayListGame);
				showList(adapterGame);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (overlayProgress != null)
				overlayProgress.dismiss();
		}

		@Override
		protected String doInBackground(String... params) {

			String jsonstring = null;
			try {
				// The asset is read on the worker thread, and a failed read is swallowed so that
				// null reaches onPostExecute.
				jsonstring = FileUtil.getInstance().getAsset(getActivity(),
						"gamelist.txt");
			} catch (Exception e) {
			}
			return jsonstring;
		}
	}

	/**
	 * 查询游戏服nameid
	 */
	class GetServerListTask extends AsyncTask<String, String, String> {

		private Dialog overlayProgress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			overlayProgress = new OverLayProgressDialog(getActivity(),
					R.style.overlayProgressDialog);
			overlayProgress.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Gson gson = new Gson();
				// Same flow as the game task, reading serverlist.txt into ServerEntry items.
				arrayListServer = gson.fromJson(
						GsonHelper.getBaseEntity(result).getData().toString(),
						new TypeToken<List<ServerEntry>>() {
						}.getType());

				adapterServer = new ServerAdapter(getActivity(),
						arrayListServer);
				showList(adapterServer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (overlayProgress != null)
				overlayProgress.dismiss();
		}

		@Override
		protected String doInBackground(String... params) {

			String jsonstring = null;

			try {
				jsonstring = FileUtil.getInstance().getAsset(getActivity(),
						"serverlist.txt");
			} catch (Exception e) {
			}
			return jsonstring;
		}
	}

	/**
	 * 查询游戏区nameid
	 */
	class GetAreaListTask extends AsyncTask<String, String, String> {
		private Dialog overlayProgress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			overlayProgress = new OverLayProgressDialog(getActivity(),
					R.style.overlayProgressDialog);
			overlayProgress.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				Gson gson = new Gson();
				// Same flow again, reading arealist.txt into AreaEntry items.
				arrayListArea = gson.fromJson(
						GsonHelper.getBaseEntity(result).getData().toString(),
						new TypeToken<List<AreaEntry>>() {
						}.getType());

				// 生产适配器
				adapterArea = new AreaAdapter(getActivity(), arrayListArea);
				// 设置Adapter
				showList(adapterArea);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (overlayProgress != null)
				overlayProgress.dismiss();
		}

		@Override
		protected String doInBackground(String... params) {

			String jsonstring = null;

			try {
				jsonstring = FileUtil.getInstance().getAsset(getActivity(),
						"arealist.txt");
			} catch (Exception e) {
			}
			return jsonstring;

		}
	}
}
