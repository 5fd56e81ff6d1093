/*
 * Shows a searchable, letter-indexed list of games plus up to three shortcut buttons for games
 * saved per user in shared preferences. onCreateView inflates the layout and initMain wires the
 * views, side bar, filter box and adapter. On each resume the shortcut buttons are rebuilt; 300 ms
 * later, if the device is connected, the list is either shown from the game list cached in
 * Contants.gameList or fetched by GetGameListTask, which sorts it with PinyinComparator and stores
 * it there for filterData to read. Picking a row or a shortcut resets the shared selection in
 * Contants and hands control to iNavOnClick.onNext; shortcuts also restore the saved area, server,
 * kind and trade IDs first.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.KindEntry;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.gamecoin.entity.TradeEntry;
import com.jalsalia.gamecoin.logic.CharacterParser;
import com.jalsalia.gamecoin.logic.ClearEditText;
import com.jalsalia.gamecoin.logic.PinyinComparator;
import com.jalsalia.gamecoin.logic.SideBar;
import com.jalsalia.gamecoin.logic.SortAdapter;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * When Android recreates the fragment it uses the no-argument constructor, so iNavOnClick stays
 * null and the click handlers only log analytics.
 */
@SuppressLint("ValidFragment")
public class GCGameListFragment extends Fragment implements View.OnClickListener {
	
	public View rootView;
	private SideBar sideBar;
	
	private TextView dialog;
	
	private CharacterParser characterParser;
	
	private PinyinComparator pinyinComparator;
	
	private TextView tv_nav;
	
	public LinearLayout progress;
	
	private ImageView im_progress;
	
	
	public LinearLayout linear01;
	public Button gameLover01,gameLover02,gameLover03;
	
	private ListView lv_gcgame;
	
	/**
	 * Holds the shortcut games in button order: index 0, 1 and 2 back gameLover01, 02 and 03, and
	 * onClick reads them by those fixed indexes.
	 */
	private ArrayList<GameEntry> arrayHotGame = new ArrayList<GameEntry>();
	
	/**
	 * Serves only as the adapter's first, empty backing list; it is later replaced by
	 * Contants.gameList or by filtered lists.
	 */
	private ArrayList<GameEntry> arrayListGame = null;
	
	private SortAdapter adapterGame = null;
	
	private ClearEditText mClearEditText;
	
	public INavOnClick iNavOnClick;
	
	public GCGameListFragment(){}
	@SuppressLint("ValidFragment")
	public GCGameListFragment(INavOnClick iNavOnClick){
		this.iNavOnClick=iNavOnClick;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		rootView = inflater.inflate(R.layout.gcgame_fragment, container,false);
		// getArguments() must return a bundle here, so whoever creates this fragment has to set
		// arguments before it is shown.
		Bundle bundle = getArguments();
		initMain(rootView,bundle.getInt("state", 0) );

	  return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The Handler is created in onResume on the main thread, so the delayed runnable also runs
		// there and may touch the adapter. initHot below runs at once, before this runnable.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(CheckNet.isConnect(getActivity())){
					// The list is fetched only when the process-wide cache is null or empty;
					// otherwise the cached list is reused, so a successful fetch is not repeated
					// on later resumes.
					if(Contants.gameList==null||Contants.gameList.size()==0){
						new GetGameListTask().execute();
					}else{
						adapterGame.gameList=Contants.gameList;
						adapterGame.notifyDataSetChanged();
					}
				}		
			}
		}, 300);
		initHot() ;
	}
	
	
    /**
     * Tolerates being called before onCreateView, when sideBar is still null.
     */
    public void resetListSide(){
    	if (sideBar!=null) {
    		sideBar.resetSidbar();
		}
    }
    
    /**
     * Each saved entry has the form name,id, and entries are joined by semicolons. For example
     * "Game A,12;Game B,34" shows two buttons and fills arrayHotGame with A (ID 12) and B (ID 34).
     * Entries after the third are ignored. Every entry must contain a comma, because index 1 is
     * read without a check.
     */
    private void initHot() {
    	arrayHotGame.clear();
    	linear01.setVisibility(View.GONE);
    	gameLover01.setVisibility(View.GONE);
    	gameLover02.setVisibility(View.GONE);
    	gameLover03.setVisibility(View.GONE);
    	// A missing user ID is replaced by "local" in the global Contants._userid. onClick then
    	// uses that value in its history keys too.
    	if(RegExUtil.isNull(Contants._userid)){
			Contants._userid="local";
		}
		// The preference key is the user ID itself, so each user has their own shortcut list.
		String localGameStr = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid, "");	
		if(!RegExUtil.isNull(localGameStr)){
			linear01.setVisibility(View.VISIBLE);
			String[] localGame=localGameStr.split(";");
			if(localGame.length>0){
				for(int i=0;i<localGame.length;i++){
					String[] localGameItem=localGame[i].split(",");
					GameEntry item =new GameEntry();
					switch(i){
					case 0:
						item.setID(localGameItem[1]);
						item.setName(localGameItem[0]);
						arrayHotGame.add(item);
						gameLover01.setText(localGameItem[0]);	
						gameLover01.setVisibility(View.VISIBLE);
						break;
					case 1:
						item.setID(localGameItem[1]);
						item.setName(localGameItem[0]);
						arrayHotGame.add(item);
						gameLover02.setText(localGameItem[0]);
						gameLover02.setVisibility(View.VISIBLE);
						break;
					case 2:
						item.setID(localGameItem[1]);
						item.setName(localGameItem[0]);
						arrayHotGame.add(item);
						gameLover03.setText(localGameItem[0]);
						gameLover03.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				}					
			}
		}
	}
	
	
	private void initMain(View rootView ,int state ) {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		
		gameLover01=(Button)rootView.findViewById(R.id.gameLover01);
		gameLover02=(Button)rootView.findViewById(R.id.gameLover02);
		gameLover03=(Button)rootView.findViewById(R.id.gameLover03);
		gameLover01.setOnClickListener(this);
		gameLover02.setOnClickListener(this);
		gameLover03.setOnClickListener(this);
		progress=(LinearLayout)rootView.findViewById(R.id.progress);
		
		im_progress=(ImageView)rootView.findViewById(R.id.im_progress);
		// The image's background must be an AnimationDrawable or the cast throws. Calling stop
		// before start restarts the animation from its first frame.
		Drawable ob = im_progress.getBackground();
		AnimationDrawable anim = (AnimationDrawable) ob;
		anim.stop();
		anim.start();
		
		tv_nav=(TextView)rootView.findViewById(R.id.tv_nav);
		tv_nav.setText("请选择游戏");
		tv_nav.setVisibility(View.GONE);
		linear01=(LinearLayout)rootView.findViewById(R.id.linear01);
	
		lv_gcgame=(ListView)rootView.findViewById(R.id.lv_gcgame);		
		sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
		sideBar.setVisibility(View.VISIBLE);
		dialog = (TextView) rootView.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// Touching a letter scrolls to the first game in that section. A position of -1 means no
		// game starts with the letter, and the list stays where it is.
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				Logs.debug("s:" + s);
				int position = adapterGame.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lv_gcgame.setSelection(position);
				}
			}
		});

		mClearEditText = (ClearEditText) rootView.findViewById(R.id.filter_edit);
		mClearEditText.setVisibility(View.VISIBLE);
		Logs.debug("我备点了");
		
		// The watcher is attached only if the box is empty when the view is built.
		if(RegExUtil.isNull(mClearEditText.getText().toString())){
			mClearEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// The query is lowercased before matching against names and their spellings.
					filterData(s.toString().toLowerCase(Locale.getDefault()));
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});		
		}

		// An existing list is kept if the view is rebuilt, but a new adapter is always created
		// over it.
		if(arrayListGame==null){
			arrayListGame = new ArrayList<GameEntry>();
		}	
		adapterGame = new SortAdapter(getActivity(), arrayListGame);
		lv_gcgame.setAdapter(adapterGame);

		// arg2 indexes adapterGame.gameList, which is the list currently shown and may be
		// filtered. Shared selection state is cleared before the chosen game is passed on with
		// step 0.
		lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			    if(iNavOnClick!=null){ 
			    	Contants.resetGC();
			    	iNavOnClick.onNext(0,adapterGame.gameList.get(arg2));
			    }
				
			}
		});

	}
	
	/**
	 * An empty query restores the full shared Contants.gameList, which is then sorted in place.
	 * Otherwise a game matches when its name contains the query or its spelling from
	 * characterParser starts with it. If nothing matches, the adapter keeps showing its previous
	 * list. Any exception, for example a null Contants.gameList before the first fetch, is
	 * swallowed, so typing has no effect.
	 */
	private void filterData(String filterStr) {
		ArrayList<GameEntry> filterDateList = new ArrayList<GameEntry>();
		try {
			if (TextUtils.isEmpty(filterStr)) {
				filterDateList = Contants.gameList;
			} else {
				filterDateList.clear();
				for (GameEntry sortModel : Contants.gameList) {
					String name = sortModel.getName();
					if (name.indexOf(filterStr.toString()) != -1|| characterParser.getSelling(name).startsWith(filterStr.toString())) {
						filterDateList.add(sortModel);
					}
				}
			}
			if (filterDateList.size() > 0) {
				Collections.sort(filterDateList, pinyinComparator);
				adapterGame.updateListView(filterDateList);
			}
		} catch (Exception e) {
			
		}
	  }

	/**
	 * The three cases differ only in the button and the arrayHotGame index. Each logs an analytics
	 * event with the button text, selects that game, and restores its last selection as a chain:
	 * area, then server, then kind, then trade. A deeper level is read only when the level above
	 * it was found, and a missing level clears itself and every level below it. Server, kind and
	 * trade IDs go through Integer.parseInt, so a non-numeric stored value throws
	 * NumberFormatException.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gameLover01: {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", gameLover01.getText().toString());
			MobclickAgent.onEvent(getActivity(), "wannaBuyMyGame", map);
			if(iNavOnClick!=null){
				Contants.resetGC();
				
				Contants.gameEntry=new GameEntry();
				Contants.gameEntry.setID(arrayHotGame.get(0).getID());
				Contants.gameEntry.setName(arrayHotGame.get(0).getName());
				
				
				// History keys combine the user ID, the level name and the game ID. For example,
				// user "local" and game ID "12" give "local_HistoryAreaId_12".
				String areaID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryAreaId_"+Contants.gameEntry.getID(), "");
				if(areaID!=null&&areaID.length()>0){
					Contants.areaEntry=new AreaEntry();
					Contants.areaEntry.setID(areaID);					
					String serverID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), "");
					if(serverID!=null&&serverID.length()>0){
						Contants.serverEntry=new ServerEntry();
						Contants.serverEntry.setID(Integer.parseInt(serverID));						
						String kindID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryKindId_"+Contants.gameEntry.getID(), "");
						if(kindID!=null&&kindID.length()>0){
							Contants.kindEntry=new KindEntry();
							Contants.kindEntry.setID(Integer.parseInt(kindID));
							
							
							String tradeID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");
							if(tradeID!=null&&tradeID.length()>0){
								Contants.tradeEntry=new TradeEntry();
								Contants.tradeEntry.setId(Integer.parseInt(tradeID));
							}else{
								Contants.tradeEntry=null;
							}
						}else{
							Contants.kindEntry=null;
							Contants.tradeEntry=null;
						}
					}else{
						Contants.serverEntry=null;
						Contants.kindEntry=null;
						Contants.tradeEntry=null;
					}
					
				}else{
					Contants.areaEntry=null;
					Contants.serverEntry=null;
					Contants.kindEntry=null;
					Contants.tradeEntry=null;
				}
				
				// Step 3 is requested whether or not any history was restored; the restored fields
				// are left in Contants for the next screen.
				iNavOnClick.onNext(3);
			}
			break;
		}
		// Same restore chain as the first shortcut, using arrayHotGame index 1.
		case R.id.gameLover02: {
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("type", gameLover02.getText().toString());
			MobclickAgent.onEvent(getActivity(), "wannaBuyMyGame", map2);
			if(iNavOnClick!=null){
				Contants.resetGC();
				Contants.gameEntry=new GameEntry();
				Contants.gameEntry.setID(arrayHotGame.get(1).getID());
				Contants.gameEntry.setName(arrayHotGame.get(1).getName());
				
				String areaID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryAreaId_"+Contants.gameEntry.getID(), "");
				if(areaID!=null&&areaID.length()>0){
					Contants.areaEntry=new AreaEntry();
					Contants.areaEntry.setID(areaID);					
					String serverID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), "");
					if(serverID!=null&&serverID.length()>0){
						Contants.serverEntry=new ServerEntry();
						Contants.serverEntry.setID(Integer.parseInt(serverID));						
						String kindID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryKindId_"+Contants.gameEntry.getID(), "");
						if(kindID!=null&&kindID.length()>0){
							Contants.kindEntry=new KindEntry();
							Contants.kindEntry.setID(Integer.parseInt(kindID));
							
							String tradeID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");
							if(tradeID!=null&&tradeID.length()>0){
								Contants.tradeEntry=new TradeEntry();
								Contants.tradeEntry.setId(Integer.parseInt(tradeID));
							}else{
								Contants.tradeEntry=null;
							}
						}else{
							Contants.kindEntry=null;
							Contants.tradeEntry=null;
						}
					}else{
						Contants.serverEntry=null;
						Contants.kindEntry=null;
						Contants.tradeEntry=null;
					}
					
				}else{
					Contants.areaEntry=null;
					Contants.serverEntry=null;
					Contants.kindEntry=null;
					Contants.tradeEntry=null;
				}
				iNavOnClick.onNext(3);
			}
			break;
		}
		// Same restore chain as the first shortcut, using arrayHotGame index 2.
		case R.id.gameLover03: {
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3.put("type", gameLover03.getText().toString());
			MobclickAgent.onEvent(getActivity(), "wannaBuyMyGame", map3);
			if(iNavOnClick!=null){
				Contants.resetGC();
				Contants.gameEntry=new GameEntry();
				Contants.gameEntry.setID(arrayHotGame.get(2).getID());
				Contants.gameEntry.setName(arrayHotGame.get(2).getName());
				
				String areaID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryAreaId_"+Contants.gameEntry.getID(), "");
				if(areaID!=null&&areaID.length()>0){
					Contants.areaEntry=new AreaEntry();
					Contants.areaEntry.setID(areaID);					
					String serverID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryServerId_"+Contants.gameEntry.getID(), "");
					if(serverID!=null&&serverID.length()>0){
						Contants.serverEntry=new ServerEntry();
						Contants.serverEntry.setID(Integer.parseInt(serverID));						
						String kindID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryKindId_"+Contants.gameEntry.getID(), "");
						if(kindID!=null&&kindID.length()>0){
							Contants.kindEntry=new KindEntry();
							Contants.kindEntry.setID(Integer.parseInt(kindID));
							
							String tradeID = SharedPreferencesUtil.getInstance(getActivity()).getValue(Contants._userid+"_HistoryTradeId_"+Contants.gameEntry.getID(), "");
							if(tradeID!=null&&tradeID.length()>0){
								Contants.tradeEntry=new TradeEntry();
								Contants.tradeEntry.setId(Integer.parseInt(tradeID));
							}else{
								Contants.tradeEntry=null;
							}
						}else{
							Contants.kindEntry=null;
							Contants.tradeEntry=null;
						}
					}else{
						Contants.serverEntry=null;
						Contants.kindEntry=null;
						Contants.tradeEntry=null;
					}
					
				}else{
					Contants.areaEntry=null;
					Contants.serverEntry=null;
					Contants.kindEntry=null;
					Contants.tradeEntry=null;
				}
				iNavOnClick.onNext(3);
			}
			break;
		}
		}
		
		
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and show and hide the progress overlay.
	 * Only doInBackground, which does the network call, runs off it.
	 */
	class GetGameListTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null result from a failed request makes decode throw. The exception is caught,
				// and the overlay is still hidden because that line is outside the try.
				String s = URLDecoder.decode(result, "UTF-8");
				Logs.debug(s);
				Gson gson = new Gson();
				// The base entity's data field is parsed as a JSON array of GameEntry. It replaces
				// the shared cache even when the array is empty.
				Contants.gameList = (ArrayList<GameEntry>) gson.fromJson(GsonHelper.getBaseEntity(s).getData().toString(), new TypeToken<List<GameEntry>>() {}.getType());
                // An empty response leaves the adapter unchanged and the cache empty, so the next
                // resume fetches again.
                if(Contants.gameList.size()>0){
                	Collections.sort(Contants.gameList, pinyinComparator);
                	adapterGame.gameList=Contants.gameList;
					adapterGame.notifyDataSetChanged();
                }
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			progress.setVisibility(View.GONE);

		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			RestClient client;
			try {
				// The request is one POST parameter holding the JSON built by
				// RequestJson.transJson from the "app" and "app0003" codes and a map with the
				// session ID and ishot set to "0".
				client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ssid", Contants.SSID);
				map.put("ishot", "0");
				String msg = RequestJson.transJson("app", "app0003", null,null, map);
				Logs.debug(msg);
				client.AddParam("uu898_app", msg);
				client.Execute(RestClient.RequestMethod.POST);
				result = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The method returns null on any exception, including a connection timeout, and
			// onPostExecute handles that case.
			return result;
		}

	}
	
}
