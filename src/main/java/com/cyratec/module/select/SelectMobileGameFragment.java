/*
 * Shows a searchable, letter-indexed list of games with a grid of hot games above it, and turns a
 * tap on either one into an event-bus message for the buy or sell flow. The arguments set the tab
 * title and the isSy value. isSy goes as a query parameter to both the all-games and the hot-games
 * requests, and it is copied into every outgoing selection map. When the view is created, the
 * lists and refresh handlers are set up first and then doGetGames runs. The hot-games request is
 * chained from its result, so the two loads run one after the other. A side bar scrolls the main
 * list to the touched letter.
 */
package com.cyratec.module.select;

import android.os.Bundle;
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
import java.util.Map;

public class SelectMobileGameFragment extends BaseFragment {


    RecyclerView mRecyclerView;
    SideBar mSideBar;
    TextView mTvLetterDialog;
    RecyclerView hotRecyclerView;

    TextView mTvSearch;
    BaseRefreshLayout mRefreshLayout;
    NoNetworkView mNoNetwork;


    private String mTitle;
    /**
     * Replaced by the key_type argument in onCreate whenever arguments exist. It is sent as the
     * isSy query value and request field, and it is passed on unchanged in click events and to the
     * search screen.
     */
    private String isSy = "0";
    private AllGameAdapter mAdapter;
    /**
     * Feeds the hot-game grid that sits as header view 0 of mAdapter. It stays null until
     * initRecyclerView runs, which getCacheHotGameList checks for.
     */
    private HotGameHeaderAdapter adapter;
    private List<GameModel> allGameList;
    private List<GameModel> hotGameList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            mTitle = arguments.getString("key_title");
            isSy = arguments.getString("key_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_mobile_game, container, false);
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
        // The side bar hands the touched letter to the adapter, which does the scrolling.
        mSideBar.setOnTouchingLetterChangedListener((s, position) -> {
            mAdapter.smoothToLetter(s);
        });
        // Called only after the views and listeners exist, because its callbacks write to
        // mAdapter, adapter and mRefreshLayout.
        doGetGames();
    }

    private void initSearchTitle() {
        String text = "搜索游戏";
        mTvSearch.setText(text);
    }

    /**
     * Stores both values in the argument bundle, so they survive fragment re-creation and are read
     * back in onCreate.
     */
    public static SelectMobileGameFragment newInstance(String tabTitle,String isSy){
        Bundle bundle = new Bundle();
        bundle.putString("key_title",tabTitle);
        bundle.putString("key_type",isSy);
        SelectMobileGameFragment selectTypeFragment = new SelectMobileGameFragment();
        selectTypeFragment.setArguments(bundle);
        return selectTypeFragment;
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

        // The hot grid is built in code rather than inflated: four columns with 7.5dp horizontal
        // padding. It is then added as a header of the main list below.
        hotRecyclerView = new RecyclerView(_mActivity);
        hotRecyclerView.setPadding(SizeUtils.dp2px(7.5f),0,SizeUtils.dp2px(7.5f),0);
        hotRecyclerView.setBackgroundResource(R.color.uu_white);
        hotRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity,4));
        adapter = new HotGameHeaderAdapter(null);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        hotRecyclerView.setAdapter(adapter);
        hotRecyclerView.addItemDecoration(new SpacesItemDecoration(0,SizeUtils.dp2px(15)));
        // Rows flagged isHeader are ignored. For a game, the name, id and isSy go out as a map
        // after an analytics event. The event code is 0 when the title equals the buy tab string
        // and 5 for the sell tab; any other title posts nothing.
        adapter.setOnItemClickListener((adapter,view,position)->{
            GameModel item = (GameModel) adapter.getItem(position);
            if (item != null && !item.isHeader){
                HashMap<String,String> intentMap = new HashMap<>();
                intentMap.put("key_game_name",item.name);
                intentMap.put("key_game_id",String.valueOf(item.id));
                intentMap.put("key_game_type",isSy);
                //友盟统计
                Map<String, String> umMap = new HashMap<>();
                umMap.put("gameName", item.name);
                //求购
                if(getString(R.string.uu_tab_buy).equals(mTitle)){
                    UMengAnalysisHelper.onEvent(_mActivity,"wantToBuyGmaeClickEvent",umMap);
                    EventBusUtil.postMap(0, intentMap);
                }else if(getString(R.string.uu_tab_sell).equals(mTitle)){
                    //求售
                    UMengAnalysisHelper.onEvent(_mActivity,"wantToSellGmaeClickEvent",umMap);
                    EventBusUtil.postMap(5, intentMap);
                }
            }
        });
        mRecyclerView.smoothScrollToPosition(0);
        // Removing all headers before adding keeps the hot grid from being added twice if
        // initRecyclerView runs again for a new view.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(hotRecyclerView,0);
        // Same handling as the hot-grid listener, applied to the main list, so a tap on a letter
        // title row does nothing.
        mAdapter.setOnItemClickListener((adapter,view,position)->{
            GameModel item = (GameModel) adapter.getItem(position);
            if (item != null && !item.isHeader){

                HashMap<String,String> intentMap = new HashMap<>();
                intentMap.put("key_game_name",item.name);
                intentMap.put("key_game_id",String.valueOf(item.id));
                intentMap.put("key_game_type",isSy);

                //友盟统计
                Map<String, String> umMap = new HashMap<>();
                umMap.put("gameName", item.name);
                //求购
                if(getString(R.string.uu_tab_buy).equals(mTitle)){
                    UMengAnalysisHelper.onEvent(_mActivity,"wantToBuyGmaeClickEvent",umMap);
                    EventBusUtil.postMap(0, intentMap);
                }else if(getString(R.string.uu_tab_sell).equals(mTitle)){
                    //求售
                    UMengAnalysisHelper.onEvent(_mActivity,"wantToSellGmaeClickEvent",umMap);
                    EventBusUtil.postMap(5, intentMap);
                }
            }
        });
    }

    private void initNoNetWorkView() {

        // Retry reloads the games and closes any pull-to-refresh at once. Progress is shown
        // through showLoading in the request callbacks instead.
        mNoNetwork.getButton().setOnClickListener(v -> {
            doGetGames();
            mRefreshLayout.finishRefresh(0);
        });

    }


    @Override
    protected void initRefreshLayout() {
        //下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        // finishRefresh(0) runs right after the request starts, not when it returns, so the pull
        // indicator closes immediately.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetGames();
                mRefreshLayout.finishRefresh(0);
            }
        });
    }

    /**
     * 搜索游戏
     */
    public void onClick() {
        // Bound to the c_search view by the generated binding. It passes the tab title and isSy to
        // the search screen.
        IntentUtil.intent2SearchGame(_mActivity,mTitle,isSy);
    }


    private void doGetGames(){
        RequestModel requestModel = new RequestModel();
        requestModel.isSy = isSy;
        // isSy goes both into the query string, e.g. "?isSy=0", and into the request model.
        UURequestExcutor.doGetAllGame(null,"?isSy="+isSy, requestModel,new JsonCallBack<List<GameModel>>() {

            @Override
            protected void onSuccess(List<GameModel> gameModels) {
                // initUi hides both the list container and the no-network view, and the next line
                // shows the list again, so the no-network view stays hidden after any success.
                initUi();
                mRefreshLayout.setVisibility(View.VISIBLE);

                if (gameModels != null){
                    // Replaced by the grouped list below once that list is built.
                    mAdapter.setNewData(gameModels);
                    String groupTitle = "";
                    // 按首字母分组，每组前插入一个标题项
                    List<GameModel> groupedList = new ArrayList<>();
                    // Walks the server's order and starts a new title row each time the initial
                    // differs from the last non-empty one. For example, initials A, A, B, empty, B
                    // give [title A, A1, A2, title B, B1, empty-item, B2]. An empty initial
                    // neither gets a title nor resets groupTitle.
                    for (int i = 0; i < gameModels.size(); i++) {
                        GameModel bean = gameModels.get(i);
                        if (TextUtils.isEmpty(bean.firstCharactor)){
                            groupedList.add(bean);
                            continue;
                        }
                        if (bean.firstCharactor.equals(groupTitle)) {
                            groupedList.add(bean);
                            continue;
                        }else {
                            groupTitle = bean.firstCharactor;
                        }
                        // A title row is a GameModel built with the header flag and the letter,
                        // which both click listeners skip.
                        GameModel banner = new GameModel(true,
                                groupTitle);
                        banner.header = groupTitle;
                        groupedList.add(banner);
                        groupedList.add(bean);

                    }
                    mAdapter.setNewData(groupedList);
                    // The hot list is requested only after a non-null game list or after an error.
                    // A null success body leaves the hot grid as it was.
                    doGetHot();
                }
            }

            @Override
            public void onError(Response<List<GameModel>> response) {
                super.onError(response);
                // A failed main list still leads to the hot grid being loaded.
                doGetHot();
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

    public void getCacheHotGameList() {
        // Reads a previously saved hot-game list from SharePHelper under a fixed key. A missing or
        // empty list, or a call before the grid adapter exists, leaves the grid unchanged.
        hotGameList = SharePHelper.getInstance().getList("b_mobile_hot_game", GameModel.class);
        if (hotGameList != null && hotGameList.size()>0 && adapter != null){
            adapter.setNewData(hotGameList);
        }
    }

    private void doGetHot(){
        RequestModel requestModel = new RequestModel();
        requestModel.isSy = isSy;
        UURequestExcutor.doGetHot(null,"?isSy="+isSy, requestModel,
                new JsonCallBack<List<GameModel>>() {
            @Override
            protected void onSuccess(List<GameModel> gameModels) {
                if (gameModels != null){
                    // A null body keeps whatever the grid already showed, such as a cached list.
                    adapter.setNewData(gameModels);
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


    public void initUi() {

        // Hides both panels; callers then make one of them visible.
        mRefreshLayout.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);

    }
}
