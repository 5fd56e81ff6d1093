/*
 * Shows a list of systems supplied from outside and, when one is tapped, broadcasts its name and
 * id through EventBusUtil with an event code chosen by the tab title. The title comes from the
 * newInstance arguments and is read in onCreate. onCreateView inflates the shared select layout
 * and binds the three view fields, and onViewCreated then builds the adapter and the retry
 * handler. getSystemList touches the bound views and the adapter, so it must only be called after
 * the view exists.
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

import com.cyratec.R;
import com.cyratec.base.BaseSelectFragment;
import com.cyratec.module.select.adapter.SelectSystemAdapter;
import com.cyratec.module.select.bean.SystemModel;
import com.cyratec.util.JustifyIsNetWork;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.NoNetworkView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：选择系统
 *
 */
public class SelectSystemFragment extends BaseSelectFragment {
    RecyclerView mRecyclerView;
    NoNetworkView mNoNetwork;
    FrameLayout mFlData;

    private SelectSystemAdapter mAdapter;
    /**
     * Last list passed to getSystemList, kept so the no-network retry button can show it again;
     * null until the first call.
     */
    private ArrayList<SystemModel> systemList;
    private String mTitle;

    /**
     * The title goes under "key_title" in the arguments Bundle, which survives fragment
     * recreation; onCreate reads it back and the click handler uses it to pick the event code.
     */
    public static SelectSystemFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        SelectSystemFragment fragment = new SelectSystemFragment();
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
        mAdapter = new SelectSystemAdapter(null);
        /* 不支持加载更多 */
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // Binding comes before setEmptyView because the layout-id form inflates the empty view
        // against the bound RecyclerView; with no data yet, the no-data layout shows.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SystemModel responseModel = (SystemModel) adapter.getItem(position);
            if (responseModel != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("key_system_name", responseModel.name);
                map.put("key_system_id", String.valueOf(responseModel.id));
                /* 我要买发送 */
                if (getString(R.string.uu_tab_buy).equals(mTitle)) {
                    EventBusUtil.postMap(1, map);
                /* 我要卖发送 */
                } else if (getString(R.string.uu_tab_sell).equals(mTitle)) {
                    EventBusUtil.postMap(-5, map);
                }
            }
        });
    }

    private void initNoNetWorkView() {
        mNoNetwork.getButton().setOnClickListener(view -> {
            getSystemList(systemList);
        });
    }

    public void getSystemList(ArrayList<SystemModel> systemList) {
        this.systemList=systemList;
        // Both branches call initUi first, so exactly one panel is visible afterwards: the
        // no-network view when offline, otherwise the data frame filled with the list.
        if (!JustifyIsNetWork.isConnectInternet(_mActivity)) {
            initUi();
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mFlData.setVisibility(View.VISIBLE);
            mAdapter.setNewData(systemList);
        }
    }

    @Override
    public void onSelectIDChange(int selectId) {
    }

    @Override
    public void onTabReselected() {

    }

    @Override
    public void onTabSelected() {

    }
    /**
     * Hides both the data frame and the no-network view; callers then reveal one of them.
     */
    public void initUi() {
        mFlData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }
}
