/*
 * Shows one type of game, picked by the key_type argument and sent as isSy, as a list split into
 * letter sections whose first header is a four-column grid of hot games. After onViewCreated wires
 * the views, doGetGames fetches the full list and inserts a section row each time the first letter
 * changes. It then calls doGetHot to fill the grid, and the hot request also runs when the list
 * request fails. A tap on a real game in either list logs an analytics event and posts the game's
 * name, id and type through EventBusUtil. The event code is 0 when mTitle is the buy tab string
 * and 5 when it is the sell tab string.
 */
package com.cyratec.module.select;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.select.adapter.AllGameAdapter;
import com.cyratec.module.select.adapter.HotGameHeaderAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.GameModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.SideBar;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectClientGameFragment extends BaseFragment {
    /**
     * Compared against the buy and sell tab strings when a game is tapped; any other title makes
     * taps post nothing.
     */
    private String mTitle;
    /**
     * @type 区分客户端游戏 H5游戏
     */
    private String isSy = "0";
    private List<GameModel> allGameList;
    /**
     * Set only by getCacheHotGameList; the request path writes its result straight into the grid
     * adapter instead.
     */
    private List<GameModel> hotGameList;
    /**
     * Adapter of the hot-game grid that sits as the header of the main list.
     */
    private HotGameHeaderAdapter adapter;
    /**
     * Adapter of the main sectioned list; it is only assigned in initRecyclerView, so it is null
     * until onViewCreated runs.
     */
    private AllGameAdapter mAdapter;

    /**
     * Assigned by the generated view binding when onCreateView binds the layout; hotRecyclerView
     * below is built in code instead.
     */
    SideBar mSideBar;
    TextView mTvLetterDialog;
    RecyclerView mRecyclerView;
    TextView mTvSearch;
    BaseRefreshLayout mRefreshLayout;
    NoNetworkView mNoNetwork;
    RecyclerView hotRecyclerView;
    /**
     * Both values go into the fragment arguments and are read back in onCreate, so they survive
     * the fragment being recreated by the system.
     */
    public static SelectClientGameFragment newInstance(String title, @NonNull String type) {
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_type", type);
        SelectClientGameFragment fragment = new SelectClientGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("key_title");
            // The "0" default stays only when the fragment has no arguments at all; a bundle that
            // lacks key_type yields null here.
            isSy = bundle.getString("key_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_client_game, container, false);
        // Fills the view fields through the generated binding; every later init step dereferences
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initNoNetWorkView();
        initRefreshLayout();
        initSearchTitle();
        // Scrolls the main list to the section of the touched letter; the position argument is not
        // used.
        mSideBar.setOnTouchingLetterChangedListener((s, position) -> mAdapter.smoothToLetter(s));
        // Runs after the init calls because its callbacks write into mAdapter, adapter and
        // mRefreshLayout.
        doGetGames();
    }

    private void initNoNetWorkView() {
        mNoNetwork.getButton().setOnClickListener(view -> {
            doGetGames();
            // Closes the refresh indicator at once with zero delay rather than on the reply;
            // progress is shown instead by showLoading in the request callbacks.
            mRefreshLayout.finishRefresh(0);
        });
    }

    private void initSearchTitle() {
        mTvSearch.setText("搜索游戏");
    }

    @Override
    protected void initRefreshLayout() {

        // Pull-to-refresh only: the list arrives whole in one request, so load-more is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetGames();
                // Same immediate close as the retry button of the no-network view.
                mRefreshLayout.finishRefresh(0);

            }
        });
    }


    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new AllGameAdapter();
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        //热门游戏
        hotRecyclerView = new RecyclerView(_mActivity);
        hotRecyclerView.setPadding(SizeUtils.dp2px(7.5f), 0, SizeUtils.dp2px(7.5f), 0);
        hotRecyclerView.setBackgroundResource(R.color.uu_white);
        // Four columns, one hot game per cell.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        // Starts with no data; doGetHot or getCacheHotGameList fill it later.
        adapter = new HotGameHeaderAdapter(null);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        hotRecyclerView.setAdapter(adapter);
        hotRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(15f)));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GameModel model = (GameModel) adapter.getItem(position);
            // Null and section-header entries return early, so only real games post events.
            if (model == null || model.isHeader)
                return;
            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("key_game_name", model.name);
            stringMap.put("key_game_id", String.valueOf(model.id));
            stringMap.put("key_game_type", isSy);
            HashMap<String, String> assetMap = new HashMap<>();
            assetMap.put("gameName", model.name);
            // mTitle selects the event: the buy tab logs the buy event and posts code 0, the sell
            // tab logs the sell event and posts code 5.
            if (getString(R.string.uu_tab_buy).equals(mTitle)) {
                UMengAnalysisHelper.onEvent(_mActivity, "wantToBuyGmaeClickEvent", assetMap);
                EventBusUtil.postMap(0, stringMap);
            } else if (getString(R.string.uu_tab_sell).equals(mTitle)) {

                UMengAnalysisHelper.onEvent(_mActivity, "wantToSellGmaeClickEvent", assetMap);

                EventBusUtil.postMap(5, stringMap);
            }
        });
        mRecyclerView.smoothScrollToPosition(0);
        // Clearing first keeps exactly one header, with the hot grid at index 0 so it scrolls as
        // the top of the list.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(hotRecyclerView, 0);

        // Same handling as the grid listener, applied to rows of the main list; tapping a letter
        // section row does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameModel model = (GameModel) adapter.getItem(position);
            if (model == null || model.isHeader)
                return;
            HashMap<String, String> stringMap = new HashMap<String, String>();
            stringMap.put("key_game_name", model.name);
            stringMap.put("key_game_id", String.valueOf(model.id));
            stringMap.put("key_game_type", isSy);

            HashMap<String, String> assetMap = new HashMap<>();
            assetMap.put("gameName", model.name);
            if (getString(R.string.uu_tab_buy).equals(mTitle)) {

                UMengAnalysisHelper.onEvent(_mActivity, "wantToBuyGmaeClickEvent", assetMap);


                EventBusUtil.postMap(0, stringMap);

            } else if (getString(R.string.uu_tab_sell).equals(mTitle)) {

                UMengAnalysisHelper.onEvent(_mActivity, "wantToSellGmaeClickEvent", assetMap);

                EventBusUtil.postMap(5, stringMap);
            }
        });
    }
    public void onClick() {
        // Invoked by the binding when the c_search view is tapped; passes on the title and type
        // this fragment was created with.
        IntentUtil.intent2SearchGame(_mActivity, mTitle,isSy);
    }
    private void doGetGames() {
        RequestModel requestModel = new RequestModel();
        requestModel.isSy = isSy;
        // The type goes both into the request model and into the query string, e.g. "?isSy=0" for
        // client games.
        String params = "?isSy=" + isSy;
        UURequestExcutor.doGetAllGame(null, params, requestModel, new JsonCallBack<List<GameModel>>() {

            @Override
            protected void onSuccess(List<GameModel> o) {
                // initUi hides both the list container and the no-network view; the next line
                // shows the list again, leaving only it visible.
                initUi();
                mRefreshLayout.setVisibility(View.VISIBLE);
                // A null body leaves the list as it was and skips the hot request.
                if (o != null) {

                    mAdapter.setNewData(o);

                    List<GameModel> list = new ArrayList<>();
                    // Letter of the currently open section; it starts empty, so the first game
                    // with a letter always opens a section.
                    String header = "";
                    for (int i = 0; i < o.size(); i++) {
                        // 将数据分类
                        GameModel gameModel = o.get(i);
                        // Games with no first letter join whatever section is open, or sit above
                        // all sections if none is open yet.
                        if (TextUtils.isEmpty(gameModel.firstCharactor)) {
                            list.add(gameModel);
                        } else if (gameModel.firstCharactor.equals(header)) {
                            list.add(gameModel);
                        } else {
                            // Only the previous letter is compared, so input ordered A, B, A
                            // becomes header A, game, header B, game, header A, game: sections are
                            // only as tidy as the server's order.
                            header = gameModel.firstCharactor;
                            // Section row for the new letter; the click listeners return early on
                            // entries whose isHeader is set.
                            GameModel model = new GameModel(true, header);
                            model.header = header;
                            // 设置标签条目内容
                            list.add(model);
                            list.add(gameModel);
                        }
                    }
                    mAdapter.setNewData(list);
                    // Chained here so the grid is fetched after the list; its own onStart and
                    // onFinish toggle the loading view again.
                    doGetHot();
                }
            }

            @Override
            public void onError(Response<List<GameModel>> response) {
                super.onError(response);
                // A failed list request still loads the hot grid, while the list keeps its
                // previous contents.
                doGetHot();
            }

            @Override
            public void onStart(Request<List<GameModel>, ? extends Request> request) {
                super.onStart(request);
                // Both requests toggle the same loading view through this pair of callbacks.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * 从缓存里面获取 热门游戏
     */
    public void getCacheHotGameList() {
        // Reads the hot list stored under the b_client_hot_game key through SharePHelper.
        List<GameModel> hotGames = SharePHelper.getInstance().
                getList("b_client_hot_game", GameModel.class);
        hotGameList = hotGames;
        // A null or empty cache, or a call before initRecyclerView has created the adapter, leaves
        // the grid untouched, while hotGameList still takes the value read.
        if (hotGames != null && hotGameList.size() > 0 && adapter != null) {
            adapter.setNewData(hotGameList);
        }
    }

    /**
     * 热门游戏
     */
    private void doGetHot() {
        RequestModel requestModel = new RequestModel();
        requestModel.isSy = isSy;
        String params = "?isSy=" + isSy;
        UURequestExcutor.doGetHot(null, params, requestModel, new JsonCallBack<List<GameModel>>() {
            @Override
            protected void onSuccess(List<GameModel> o) {
                // A null reply keeps whatever the grid already shows.
                if (o != null) {
                    adapter.setNewData(o);
                }
            }

            @Override
            public void onError(Response<List<GameModel>> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<List<GameModel>, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Hides the list container and the no-network view together; callers show what they need
     * afterwards.
     */
    public void initUi(){
        mRefreshLayout.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }
}
