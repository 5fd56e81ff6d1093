/*
 * Shows a four-column grid of games of one kind and reports taps on the event bus. The kind is
 * fixed by the isSy argument ("0" or "1") given to newInstance. On view creation the grid and
 * adapter are set up first, then doGetHot fills them: a cached list is shown at once, a network
 * request refreshes the cache, and the fetched list is shown only when no cache was shown. Both
 * steps share the adapter, so initRecyclerView must run before doGetHot.
 */
package com.cyratec.module.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * 客戶端遊戲
 */
public class ClientGameFragment extends BaseFragment {

    /**
     * Filled by ClientGameFragment_ViewBinding when ButterKnife.bind runs in onCreateView; it is
     * null before that call.
     */
    RecyclerView mRecyclerView;

    private HotGameAdapter mAdapter;

    /**
     * Overwritten in onCreate from the arguments bundle; it keeps "0" only when the fragment has
     * no arguments at all.
     */
    private String isSy = "0";//是否手遊 0否 1是   當前是否手遊類型
    private List<ResponseModel> clientGameList;

    public ClientGameFragment() {
    }

    /**
     * Stores the type under "key_isSy" in the arguments bundle, so onCreate can read it back, also
     * after the system recreates the fragment.
     */
    public static ClientGameFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("key_isSy", param1);
        ClientGameFragment fragment = new ClientGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSy = getArguments().getString("key_isSy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_game_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        doGetHot();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        mAdapter = new HotGameAdapter(null);
        mAdapter.setEnableLoadMore(false);//禁用加载更多
        mAdapter.setUpFetchEnable(false);//禁用向上加载
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(15)));
        mRecyclerView.setAdapter(mAdapter);
        // A tap builds a map with the game's name, id and this fragment's type, then posts tag -2
        // followed by the map under code 0; a position without an item does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResponseModel itemData = (ResponseModel) adapter.getItem(position);
            if(itemData != null){
                HashMap<String, String> param = new HashMap<>();
                param.put("key_game_name", itemData.name);
                param.put("key_game_id", String.valueOf(itemData.id));
                param.put("key_game_type", isSy);
                EventBusUtil.postTag(-2);
                EventBusUtil.postMap(0, param);

            }
        });
    }

    private void doGetHot(){
        // Reads the list that onSuccess caches under "b_home_client_game"; it can be null or
        // empty, for example on the first run.
        clientGameList = (List<ResponseModel>) SharePHelper.getInstance()
                .getList("b_home_client_game", ResponseModel.class);
        /*
        如果有缓存的数据，则先从缓存中读取并显示到页面上，
        请求成功后只更新缓存，没有缓存时才显示请求到的数据
         */
        boolean isFirst = true;
        // Only a non-empty cache counts: isFirst turns false, the cache is shown, and the request
        // below then leaves the screen alone.
        if (clientGameList != null && clientGameList.size() > 0) {
            isFirst = false;
            mAdapter.setNewData(clientGameList);
        }

        RequestModel requestModel = new RequestModel();
        // The type goes both into the query string (for example "?isSy=1" for the mobile kind) and
        // into the request model.
        requestModel.isSy = isSy;

        // Copied into an effectively final local because the anonymous callback below captures it.
        boolean finalIsFirst = isFirst;
        UURequestExcutor.doGetHot(null, "?isSy=" + isSy, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> data) {
                // With a cache on screen, fresh data only replaces the cache, so it shows up the
                // next time the view is created; a null result changes neither screen nor cache.
                if (data != null) {
                    if(finalIsFirst){
                        mAdapter.setNewData(data);
                    }
                    SharePHelper.getInstance().putList(data, "b_home_client_game");
                }
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<List<ResponseModel>, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator is shown, and later hidden, only when nothing cached was
                // on screen.
                if(finalIsFirst){
                    showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(finalIsFirst){
                    hideLoading();
                }
            }
        });
    }

}
