/*
 * Shows a list of KindEntry items for the game held in Contants.gameEntry and hands a tapped item
 * to INavOnClick.onNext. onCreateView binds the list view to a KindAdapter over an initially empty
 * list, and onResume posts a delayed check that either starts GetKindListTask or reuses the cached
 * Contants.kindList. The task reads JSON from a bundled asset when the "gameType" argument is
 * "wannaSell" and sends a POST request otherwise; it then decodes the result into
 * Contants.kindList and gives that list to the adapter. State shared through the static fields of
 * Contants (gameEntry, kindList, kindEntryState) ties this fragment to the rest of the app.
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
import com.jalsalia.gamecoin.adapter.KindAdapter;
import com.jalsalia.gamecoin.entity.KindEntry;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.FileUtil;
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
 * The suppression covers the constructor that takes INavOnClick; a fragment the system recreates
 * through the no-argument constructor has a null iNavOnClick, which the item click handler checks
 * for.
 */
@SuppressLint("ValidFragment")
public class GCKindListFragment extends Fragment {
    private ListView lv_gcgame; // 游戏列表
    public LinearLayout progress;// 进度条
    public View rootView = null;
    private ArrayList<KindEntry> arrayListArea = null; // 数据源数组对象
    private KindAdapter adapterArea = null;// 数据源适配器对象
    private ImageView im_progress;
    private TextView tv_nav;
    /**
     * Only the value "wannaSell" changes behaviour: GetKindListTask then reads an asset file
     * instead of calling the server.
     */
    private String gameType = "";
    public INavOnClick iNavOnClick; // 点击事件接口
    /**
     * Runs the delayed list load posted by onResume; onPause clears it.
     */
    private final Handler mHandler = new Handler();

    public GCKindListFragment() {
    }

    public GCKindListFragment(INavOnClick iNavOnClick) {
        this.iNavOnClick = iNavOnClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an argument bundle, or this throws a NullPointerException. A missing "gameType"
        // key gives null, which takes the network branch in doInBackground.
        gameType = getArguments().getString("gameType");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gcgame_fragment, container, false);
        Bundle bundle = getArguments();
        // state defaults to 0 and is passed to initMain, which does not read it.
        int state = bundle.getInt("state", 0);
        initMain(rootView, state);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After 300 ms, and only if the device is connected, the list is refreshed; with no
        // connection the current list stays on screen.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (CheckNet.isConnect(getActivity())) {
                    // When kindEntryState is true the list is fetched again even if a cached list
                    // exists; otherwise the cache is used whenever it is non-empty.
                    if (Contants.kindEntryState) {
                        Logs.debug("更换ID-执行线程");
                        if (Contants.gameEntry != null)
                            new GetKindListTask().execute();
                    } else {
                        if (Contants.kindList == null|| Contants.kindList.size() == 0) {
                            Logs.debug("初始化-执行线程");
                            if (Contants.gameEntry != null)
                                new GetKindListTask().execute();
                        } else {
                            Logs.debug("直接更新数据");
                            // The adapter now holds the same list object as Contants.kindList, not
                            // a copy.
                            adapterArea.gameList = Contants.kindList;
                            adapterArea.notifyDataSetChanged();
                        }
                        Logs.debug("没有更换线程");
                    }
                }
            }
        }, 300);

        // tv_nav is assigned in initMain, which runs in onCreateView before onResume; the title
        // stays empty when no game is selected.
        try {
            String title = "";
            if (Contants.gameEntry != null)
                title += Contants.gameEntry.getName();
            tv_nav.setText(title);
        } catch (Exception e) {
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The list request that onResume posts is dropped if it has not run; the next resume
        // posts it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化主页、fragment数据
     * <p/>
     * rootView view对象
     * <p/>
     * state 默认显示fragment页面标示
     */
    private void initMain(View rootView, int state) {
        progress = (LinearLayout) rootView.findViewById(R.id.progress);
        im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
        Drawable drawable = im_progress.getBackground();
        // The cast requires im_progress's background to be an AnimationDrawable; stop before start
        // makes the animation play again from its first frame.
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        animationDrawable.stop();
        animationDrawable.start();
        tv_nav = (TextView) rootView.findViewById(R.id.tv_nav);
        lv_gcgame = (ListView) rootView.findViewById(R.id.lv_gcgame);
        // The existing list is kept if the view is created again.
        if (arrayListArea == null)
            arrayListArea = new ArrayList<KindEntry>();

        adapterArea = new KindAdapter(getActivity(), arrayListArea);
        lv_gcgame.setAdapter(adapterArea);
        lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current gameList, which may have been replaced by
                // a fetched list.
                Contants.resetKind();
                if (iNavOnClick != null)
                    iNavOnClick.onNext(1, adapterArea.gameList.get(position));
            }
        });


    }


    /**
     * 网络请求获取游戏列表
     */
    class GetKindListTask extends AsyncTask<String, String, String> {
        private Dialog overlayProgress; // 悬浮进度条

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // Contants.gameEntry is not null-checked here; onResume starts this task only when
                // it is non-null. Game ID "207" reads kindlist_sell2.txt, and every other ID reads
                // kindlist_sell.txt.
                if("wannaSell".equals(gameType)){
                    if("207".equals(Contants.gameEntry.getID())){
                        result = FileUtil.getInstance().getAsset(getActivity(), "kindlist_sell2.txt");
                    }else{
                        result = FileUtil.getInstance().getAsset(getActivity(), "kindlist_sell.txt");
                    }
                }else{
                    RestClient client = new RestClient(Contants.BASE_URL);
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("ssid", Contants.SSID);
                    if (Contants.gameEntry != null)
                        paramsMap.put("id", String.valueOf(Contants.gameEntry.getID()));
                    else paramsMap.put("id", "-1");
                    // The request body is the JSON from RequestJson.transJson with the ssid and id
                    // parameters, posted as the form field "uu898_app".
                    String jsonstr = RequestJson.transJson("app", "App0006", null, null,
                            paramsMap);
                    Logs.debug(jsonstr);
                    client.AddParam("uu898_app", jsonstr);
                    client.Execute(RestClient.RequestMethod.POST);
                    result = client.getResponse();
                }


            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (!result.equals("")) {
                        // The response is URL-decoded as UTF-8, then the data field of the base
                        // entity is parsed as a list of KindEntry. A parse failure is caught and
                        // printed, and the previous list stays in place.
                        result = URLDecoder.decode(result, "UTF-8");
                        Gson gson = new Gson();
                        Contants.kindList = gson.fromJson(GsonHelper.getBaseEntity(result).getData().toString(), new TypeToken<List<KindEntry>>() {
                        }.getType());
                        adapterArea.gameList = Contants.kindList;
                        adapterArea.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for success, for an empty result and for failure alike, so the progress view
            // never stays visible after the task ends.
            progress.setVisibility(View.GONE);
            if (overlayProgress != null) {
                overlayProgress.dismiss();
            }
        }
    }

}
