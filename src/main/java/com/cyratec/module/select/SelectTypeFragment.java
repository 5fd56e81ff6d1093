/*
 * Lets the user pick a commodity type for a chosen game and broadcasts the choice through
 * EventBusUtil. Setup follows a fixed order: the title is read from the arguments in onCreate, the
 * views are bound in onCreateView, and the adapter and retry handler are built in onViewCreated.
 * onSelectIDChange must come after the view exists. It records the game id, then either shows the
 * no-network view or fetches the types through doGetType. The retry button fetches again using the
 * last recorded id.
 */
package com.cyratec.module.select;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.cyratec.base.BaseSelectFragment;
import com.cyratec.module.select.adapter.SelectCommonAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.JustifyIsNetWork;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.NoNetworkView;

import java.util.HashMap;
import java.util.List;

/**
 * 类说明：选择类型
 *
 */
public class SelectTypeFragment extends BaseSelectFragment {
    RecyclerView mRecyclerView;
    NoNetworkView mNoNetwork;
    FrameLayout mFlData;

    private SelectCommonAdapter mAdapter;
    private String mTitle;
    /**
     * Game id from the last onSelectIDChange call; it stays 0 until one arrives, and a retry
     * before that requests id 0.
     */
    private int mSelectGameID;

    public static SelectTypeFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        SelectTypeFragment fragment = new SelectTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("key_title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initNoNetWorkView();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new SelectCommonAdapter(null);
        /* 不支持加载更多 */
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResponseModel responseModel = (ResponseModel) adapter.getItem(position);
            if (responseModel != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("key_type_name", responseModel.name);
                map.put("key_type_id", String.valueOf(responseModel.id));
                /* 我要买发送 */
                if (getString(R.string.uu_tab_buy).equals(mTitle)) {
                    // The buy tab posts code 2 with name and id; the sell tab posts code 6 and
                    // also adds key_type_all_server, which holds the item's isAllServer value as
                    // text. Any other title posts nothing.
                    EventBusUtil.postMap(2, map);
                /* 我要卖发送 */
                } else if (getString(R.string.uu_tab_sell).equals(mTitle)) {
                    map.put("key_type_all_server", String.valueOf(responseModel.isAllServer));
                    EventBusUtil.postMap(6, map);
                }
            }
        });
    }

    private void initNoNetWorkView() {
        mNoNetwork.getButton().setOnClickListener(view -> {
            // The retry skips the connectivity check and requests straight away; onSuccess makes
            // the data frame visible again.
            doGetType(mSelectGameID);
        });
    }

    @Override
    public void onSelectIDChange(int selectId) {
        mSelectGameID = selectId;
        // initUi runs in both branches, so only one panel is visible after this call.
        if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
            initUi();
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            doGetType(selectId);
        }
    }

    /**
     * ispublish is "0" for the literal title "我要买" and "1" for "我要卖"; any other title leaves it at
     * the RequestModel default. gameId is sent as text, so id 12 becomes "12".
     */
    private void doGetType(int systemId) {
        RequestModel requestModel = new RequestModel();
        requestModel.gameId = String.valueOf(systemId);
        if ("我要买".equals(mTitle)) {
            requestModel.ispublish = "0";
        } else if ("我要卖".equals(mTitle)) {
            requestModel.ispublish = "1";
        }
        UURequestExcutor.doGetTypes(null, requestModel, new JsonCallBack<List<ResponseModel>>() {

            @Override
            protected void onSuccess(List<ResponseModel> result) {
                // The panels are reset and the data frame is shown, and the returned list replaces
                // any earlier rows.
                initUi();
                mFlData.setVisibility(View.VISIBLE);
                mAdapter.setNewData(result);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                // Emptying the list lets the no-data empty view replace types left over from a
                // previous game.
                mAdapter.setNewData(null);
            }

            @Override
            public void onStart(Request<List<ResponseModel>, ? extends Request> request) {
                super.onStart(request);
                // showLoading here and hideLoading in onFinish bracket the request, and the super
                // calls keep the base callback behaviour.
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

    @Override
    public void onTabReselected() {

    }

    @Override
    public void onTabSelected() {

    }

    public void initUi() {
        mFlData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }
}
