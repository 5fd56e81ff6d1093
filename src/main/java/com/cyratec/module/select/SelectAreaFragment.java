/*
 * Lists the areas of a game and reports the one the user picks. A title given to newInstance is
 * read in onCreate. The host then calls getBuyAreaListData or getSellAreaListData with a game id
 * and a system id. Each call checks connectivity, shows either the no-network view or the data
 * frame, and requests areas by game id. Results are kept when their platforms value equals
 * mSystemID, or all of them are kept when the id is -999 or -1. The buy title adds a leading "全区"
 * entry with id -1. Tapping an entry posts its name and id on the event bus, with code 3 for the
 * buy title and 7 for the sell title.
 */
package com.cyratec.module.select;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.module.select.adapter.SelectCommonAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.JustifyIsNetWork;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.NoNetworkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *<li>Title:
 *　<li>昵称： 选择区服fragment
 * */
public class SelectAreaFragment extends BaseFragment {

    /**
     * Sent with the request only when the title is the sell tab; only getSellAreaListData changes
     * it.
     */
    private String mIsAllServer = "0";

    RecyclerView mRecyclerView;

    NoNetworkView mNoNetwork;

    FrameLayout mFlData;

    private SelectCommonAdapter mAdapter;

    private List<ResponseModel> data;

    private String mTitle;

    /**
     * Both -999 and -1 disable platform filtering in getAreaDataResult.
     */
    private int mSystemID;

    /**
     * Kept so the no-network retry button refetches the same game.
     */
    private int mGameID;

    private final int DEFAULT_ID=-999;

    /**
     * The title goes into the arguments bundle, which onCreate reads back into mTitle.
     */
    public static SelectAreaFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("key_title", title);
        SelectAreaFragment fragment = new SelectAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("key_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initNoNetWorkView();
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new SelectCommonAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // Binding comes before setEmptyView, because the layout-id form inflates against the bound
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Shown whenever the data is empty or null, e.g. after a request error.
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResponseModel bean = (ResponseModel) adapter.getItem(position);
            if (bean != null) {
                Map<String, String> map = new HashMap<>();
                map.put("key_area_name", bean.name);
                map.put("key_area_id", String.valueOf(bean.id));
                // With any other title, a tap posts nothing.
                if (getString(R.string.uu_tab_buy).equals(mTitle)) {
                    EventBusUtil.postMap(3, map);
                } else if (getString(R.string.uu_tab_sell).equals(mTitle)) {
                    EventBusUtil.postMap(7, map);
                }
            }
        });
    }

    /**
     * 初始化没网页面
     */
    private void initNoNetWorkView() {
        // Retry only refetches; the no-network view is hidden later by initUi in onSuccess.
        mNoNetwork.getButton().setOnClickListener(v -> doGetArea(mGameID));
    }

    /**
     * 上架区服
     */
    public void getSellAreaListData(int gameID,int systemID,String isAllServer) {
        this.mGameID=gameID;
        this.mSystemID=systemID;
        this.mIsAllServer=isAllServer;
        if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
            // initUi hides both views first, so afterwards exactly one of them is visible.
            initUi();//初始化数据
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            doGetArea(gameID);
        }
    }


    /**
     * 区服
     */
    public void getBuyAreaListData(int gameID,int systemID) {
        // Unlike the sell variant, this leaves mIsAllServer untouched.
        this.mGameID=gameID;
        this.mSystemID=systemID;
        if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
            initUi();//初始化数据
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            doGetArea(gameID);
        }
    }

    private void doGetArea(int gameId) {
        RequestModel requestModel=new RequestModel();
        requestModel.gameId=String.valueOf(gameId);
        // isAllServer is sent only for the sell title.
        if(getString(R.string.uu_tab_sell).equals(mTitle)){
            requestModel.isAllServer=mIsAllServer;
        }
        UURequestExcutor.doGetArea(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> result) {
                // Also hides the no-network view left over from a retry.
                initUi();//初始化数据
                mFlData.setVisibility(View.VISIBLE);
                getAreaDataResult(result);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                // Clears the list, which shows the empty view, but leaves view visibility as it
                // was.
                mAdapter.setNewData(null);
            }

            @Override
            public void onStart(Request<List<ResponseModel>, ? extends Request> request) {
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

    /**
     * 获取区服列表
     */
    private void getAreaDataResult(List<ResponseModel> result) {
        // A new list is built on every result, so earlier entries never remain.
        data=new ArrayList<>();
        if (getString(R.string.uu_tab_buy).equals(mTitle)) {
            ResponseModel bean=new ResponseModel();
            bean.name="全区";
            bean.id=-1;
            // For the buy title, the all-areas choice with id -1 always comes first.
            data.add(0,bean);
        }
        if(mSystemID==DEFAULT_ID){
            data.addAll(result);
        }else if(mSystemID==-1){
            data.addAll(result);
        }else{
            // For example, with mSystemID 2 only results whose platforms equals 2 are kept.
            for (int i = 0; i < result.size(); i++) {
                ResponseModel bean=result.get(i);
                if(mSystemID==bean.platforms) {
                    data.add(bean);
                }
            }
        }
        mAdapter.setNewData(data);
    }

    /**
     * 初始化页面
     */
    public void initUi() {
        // Hides both the data frame and the no-network view; callers then make one of them
        // visible.
        mFlData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }
}
