/*
 * Shows filter options for one commodity type and game, fetched from the server, and returns the
 * user's choices. onCreate binds the views, then handleIntent reads the type, the game id and any
 * earlier selections and starts the request. Its success callback fills the adapter and copies
 * earlier selections onto matching options. Confirming posts the adapter's selected items through
 * EventBusUtil under code 70 and closes the screen.
 */
package com.cyratec.module.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.module.commodity.adapter.MultiFilterAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.FilterModel;
import com.cyratec.util.event.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Filter1Activity extends BaseActivity {
    TextView mTitleBarTitle;
    RecyclerView mRecyclerView;
    TextView mTv;
    TextView mTvConfirm;
    ImageView mTitleBarBack;
    ImageView mTitleBarRight;
    private MultiFilterAdapter mFilterAdapter;
    /**
     * Selections passed in by the caller. This is null when the intent lacks that extra, and then
     * nothing is restored.
     */
    private ArrayList<FilterModel> mSelectedSxModels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter1);
        ButterKnife.bind(this);
        handleIntent(getIntent());
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_filter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Nothing is loaded unless the commodity type extra is present. A missing game id then
        // falls back to 0 and is sent as "0".
        if (intent != null && intent.hasExtra("key_filter_commodity_type")) {
            int commodityType = intent.getIntExtra("key_filter_commodity_type", 0);
            int gameId = intent.getIntExtra("key_filter_game_id", 0);
            mSelectedSxModels = (ArrayList<FilterModel>) intent.getSerializableExtra("key_filter_sx_model");
            doGetFilter(commodityType, gameId);
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //      没有下拉刷新和上拉加载
        mFilterAdapter = new MultiFilterAdapter(null);
        mRecyclerView.setAdapter(mFilterAdapter);
    }

    private void doGetFilter(int commodityType, int gameId) {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityType = String.valueOf(commodityType);
        requestModel.gameId = String.valueOf(gameId);
        UURequestExcutor.doGetCommodityFilter(null, requestModel, new JsonCallBack<List<FilterModel>>() {
            @Override
            protected void onSuccess(List<FilterModel> list) {
                // The adapter gets the server list first. Restoration then edits those same
                // FilterModel objects in place and refreshes row i for each one changed.
                mFilterAdapter.setNewData(list);
                if (list != null && !list.isEmpty()) {
                    // 筛选
                    if (mSelectedSxModels != null && !mSelectedSxModels.isEmpty()) {
                        // 用户选中的筛选项
                        for (FilterModel selectedSxModel : mSelectedSxModels) {
                            if (selectedSxModel == null) {
                                continue;
                            }
                            // 网络返回的筛选项
                            for (int i = 0; i < list.size(); i++) {
                                FilterModel sxModel = list.get(i);
                                if (sxModel != null && selectedSxModel.name != null && selectedSxModel.itemId.equals(sxModel.itemId)) {
                                    // 匹配，更新状态
                                    if (sxModel.filters != null) {
                                        sxModel.filters.clear();
                                        sxModel.filters.addAll(selectedSxModel.filters);
                                        mFilterAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<List<FilterModel>> response) {
                super.onError(response);
                // On failure the list is emptied rather than left showing stale options.
                mFilterAdapter.setNewData(null);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The map carries a single entry, key_sx_model, holding the adapter's selected
                // items. Receivers of code 70 read the items from that key, and the screen closes
                // right after posting.
                HashMap map = new HashMap<>(1);
                map.put("key_sx_model", mFilterAdapter.getSelectedItem());
                EventBusUtil.postMap(70, map);
                finish();
                break;
        }
    }
}
