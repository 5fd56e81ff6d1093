/*
 * Lists the servers of one game area and turns a tap into an event-bus message carrying the server
 * name and id. Nothing loads when the view is created. Callers pick the area through
 * onBuySelectIDChange or onSellSelectIDChange, which store it and switch to the no-network view
 * when offline; otherwise they show the data panel and fetch. On the buy tab a synthetic entry
 * with id -1 is put first, and for the area named "全区" that entry is the whole list, with no
 * request. The no-network retry button repeats the last selection using the stored area id and
 * name.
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

public class SelectServerFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    NoNetworkView mNoNetwork;
    FrameLayout mFlData;

    private String mTitle;
    /**
     * Sent only on the sell tab, as isAllServer, and set by onSellSelectIDChange.
     */
    private String mIsAllServer = "0";
    /**
     * Stays 0 until one of the selection methods is called, so a retry before that requests area
     * 0.
     */
    private int mAreaID;
    private String mSelectAreaName;
    private List<ResponseModel> serverList;
    private SelectCommonAdapter mAdapter;

    public static SelectServerFragment newInstance(String tabTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", tabTitle);
        SelectServerFragment selectTypeFragment = new SelectServerFragment();
        selectTypeFragment.setArguments(bundle);
        return selectTypeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("key_title");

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

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new SelectCommonAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        // There is no header row to skip here. Code 4 is posted for the buy tab and 8 for the sell
        // tab, and other titles post nothing. The synthetic entry sends id "-1".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResponseModel item = (ResponseModel) adapter.getItem(position);
            if (item != null){
                HashMap<String,String> map = new HashMap<>();
                map.put("key_server_name",item.name);
                map.put("key_server_id",String.valueOf(item.id));
                if(getString(R.string.uu_tab_buy).equals(mTitle)){
                    //买家选择服务器
                    EventBusUtil.postMap(4,map);
                }else if(getString(R.string.uu_tab_sell).equals(mTitle)){
                    //卖家选择服务器
                    EventBusUtil.postMap(8,map);
                }
            }
        });
    }

    private void initNoNetWorkView() {

        mNoNetwork.getButton().setOnClickListener(v -> {
            // Offline taps do nothing and leave the no-network view in place.
            if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
                return;
            }
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            if(getString(R.string.uu_tab_buy).equals(mTitle)){
                // Buy tab only: the special area name is handled locally, as in
                // onBuySelectIDChange. The sell tab always fetches.
                if("全区".equals(mSelectAreaName)){
                    serverList = new ArrayList<>();
                    ResponseModel model = new ResponseModel();
                    model.name = "全服";
                    model.id = -1;
                    serverList.add(model);
                    mAdapter.setNewData(serverList);
                }else{
                    doGetServers(mAreaID);
                }
            }else{
                doGetServers(mAreaID);
            }
        });

    }

    /**
     * Buy-flow entry point. The area id and name are stored first, so the retry button can repeat
     * this choice later.
     */
    public void onBuySelectIDChange(int mAreaID, String mSelectAreaName) {
        this.mAreaID = mAreaID;
        this.mSelectAreaName = mSelectAreaName;
        //立即请求
        if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
            initUi();
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            if("全区".equals(mSelectAreaName)){
                serverList = new ArrayList<>();
                ResponseModel model = new ResponseModel();
                model.name = "全服";
                model.id = -1;
                serverList.add(model);
                mAdapter.setNewData(serverList);
            }else{
                doGetServers(mAreaID);
            }
        }
    }

    /**
     * Sell variant with no local shortcut for any area name. The flag is stored for doGetServers
     * to send.
     */
    public void onSellSelectIDChange(int mAreaID, String mIsAllServer) {
        this.mAreaID = mAreaID;
        this.mIsAllServer = mIsAllServer;
        //立即请求
        if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
            initUi();
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            doGetServers(mAreaID);
        }
    }

    private void doGetServers(int areaID){
        RequestModel requestModel = new RequestModel();
        requestModel.areaId = String.valueOf(areaID);
        // On the buy tab isAllServer is never assigned, so the request carries whatever
        // RequestModel holds by default.
        if(getString(R.string.uu_tab_sell).equals(mTitle)){
            requestModel.isAllServer = mIsAllServer;
        }

        UURequestExcutor.doGetServers(null, requestModel,
                new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                if(getString(R.string.uu_tab_buy).equals(mTitle)){
                    ResponseModel model = new ResponseModel();
                    model.name = "全服";
                    model.id = -1;
                    // Inserted at index 0 so the "全服" choice with id -1 heads every buy list; for
                    // example, servers [S1, S2] display as [全服, S1, S2].
                    responseModels.add(0,model);
                }
                mAdapter.setNewData(responseModels);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                // Clearing the data lets the adapter fall back to the layout_no_data empty view
                // set in initRecyclerView.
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
     * Hides both panels; each caller then shows either the data frame or the no-network view.
     */
    public void initUi() {

        mFlData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);

    }
}
