/*
 * Dropdown popup for choosing an area and then a server within it, using two tabs over two lists.
 * Areas are fetched per game and filtered by mSystemID. Tapping an area posts event 20, switches
 * to the server tab and fetches that area's servers. Tapping a server posts event 21 and dismisses
 * the popup. Each list starts with an "all" entry whose id is -1, and DEFAULT_ID (-999) means
 * nothing is chosen.
 */
package com.cyratec.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.module.commodity.adapter.TypeAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择区服弹窗
 */
public class CommodityAreaPop extends PopupWindow {

    private RecyclerView mRecyclerView, mRecyclerViewServer;
    private TypeAdapter mAdapter, mAdapterServer;
    private TabLayout mTabLayout;
    /**
     * mSelectedAreaID and mSelectedServerID hold DEFAULT_ID when no choice is made. An mSystemID
     * of DEFAULT_ID or -1 turns off platform filtering of areas.
     */
    private int mGameID, mSystemID, mSelectedAreaID, mSelectedServerID;
    private String mSelectedAreaName, mSelectedServerName;
    private final int DEFAULT_ID = -999;
    private List<ResponseModel> serverList;
    private List<ResponseModel> data;

    public CommodityAreaPop(final Context context, int gameId, int mSystemId, int mSelectedAreaId, int mSelectedServerId) {
        mGameID = gameId;
        mSystemID = mSystemId;
        mSelectedAreaID = mSelectedAreaId;
        mSelectedServerID = mSelectedServerId;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_commodity_area, null);
        setContentView(view);
        // -1 is MATCH_PARENT, so the popup spans the full width.
        setWidth(-1);
        setHeight(SizeUtils.dp2px(315));
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setFocusable(true);
        setOutsideTouchable(true);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerViewServer = view.findViewById(R.id.recycler_view_server);
        mTabLayout = view.findViewById(R.id.tab_layout);
        final TabLayout.Tab tabArea = mTabLayout.newTab();
        tabArea.setText("选择大区");
        final TabLayout.Tab tabServer = mTabLayout.newTab();
        tabServer.setText("选择服务器");
        mTabLayout.addTab(tabArea, 0);
        mTabLayout.addTab(tabServer, 1);
        // Selecting the area tab reloads the area list every time. Selecting the server tab with
        // no area chosen shows a toast and bounces back to the area tab, which in turn triggers
        // the area reload.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    mTabLayout.getTabAt(0).select();
                    doGetArea(mGameID);
                } else if (position == 1) {
                    if (mSelectedAreaID == DEFAULT_ID) {
                        ToastUtil.showToast(context.getString(R.string.uu_please_select_area));
                        mTabLayout.getTabAt(0).select();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Area list. A tap records the area, announces it and loads its servers.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.hasFixedSize();
        mAdapter = new TypeAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ResponseModel item = (ResponseModel) adapter.getItem(position);
            if (item != null) {
                tabArea.setText(item.name);
                tabServer.setText("选择服务器");
                mTabLayout.getTabAt(1).select();
                mSelectedAreaID = item.id;
                mSelectedAreaName = item.name;
                // The server choice is reset so that a server id from the previous area is not
                // highlighted in the new area's list.
                mSelectedServerID = DEFAULT_ID;
                mRecyclerViewServer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mAdapter.selectItem(position);
                Map<String, String> map = new HashMap<>(2);
                map.put("key_id", String.valueOf(item.id));
                map.put("key_name", String.valueOf(item.name));
                // Event 20 carries the area's id and name as strings.
                EventBusUtil.postMap(20, map);
                doGetServers(mSelectedAreaID);
            }
        });

        mRecyclerViewServer.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewServer.hasFixedSize();
        mAdapterServer = new TypeAdapter(null);
        mAdapterServer.setEnableLoadMore(false);
        mAdapterServer.setUpFetchEnable(false);
        mAdapterServer.bindToRecyclerView(mRecyclerViewServer);
        mAdapterServer.setEmptyView(R.layout.layout_no_data);
        mRecyclerViewServer.setAdapter(mAdapterServer);
        // Server list. A tap records and highlights the server, closes the popup and then posts
        // event 21 with the server's id and name.
        mAdapterServer.setOnItemClickListener((adapter, view1, position) -> {
            ResponseModel item = (ResponseModel) adapter.getItem(position);
            if (item != null) {
                tabServer.setText(item.name);
                mSelectedServerID = item.id;
                mAdapterServer.selectItem(position);
                dismiss();
                Map<String, String> map = new HashMap<>(2);
                map.put("key_id", String.valueOf(item.id));
                map.put("key_name", String.valueOf(item.name));
                EventBusUtil.postMap(21, map);
            }
        });

        // A second listener, called after the first for each selection, only switches which list
        // is visible for the selected tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mRecyclerViewServer.setVisibility(View.INVISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerViewServer.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Opening always targets the server tab. With a chosen area the servers of that area are
        // reloaded; otherwise the tab listener returns to the area tab and loads the areas.
        mTabLayout.getTabAt(1).select();
        if (mSelectedAreaID != DEFAULT_ID) {
            doGetServers(mSelectedAreaID);
        }
    }

    private void doGetArea(int gameId) {
        // data is replaced before each request, and getAreaDataResult appends to it.
        data = new ArrayList<>();
        RequestModel requestModel = new RequestModel();
        requestModel.gameId = String.valueOf(gameId);
        UURequestExcutor.doGetArea(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                getAreaDataResult(responseModels);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                // On failure the area list is cleared, so the empty layout is shown.
                mAdapter.setNewData(null);
            }
        });
    }

    /**
     * The list is built as "全区" (id -1) followed by either all areas or only those whose platforms
     * equals mSystemID. For example, with mSystemID 2 and areas whose platforms are 1, 2 and 2,
     * the list is "全区" plus the two platform-2 areas. Any entry whose id equals mSelectedAreaID is
     * then highlighted, and DEFAULT_ID matches none.
     */
    private void getAreaDataResult(List<ResponseModel> responseModels) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.name = "全区";
        responseModel.id = -1;
        data.add(0, responseModel);

        if (mSystemID == DEFAULT_ID) {
            data.addAll(responseModels);//游戏下 全部大区
        } else if (mSystemID == -1) {
            data.addAll(responseModels);//游戏下 平台 全部大区
        } else {
            for (int i = 0; i < responseModels.size(); i++) {
                ResponseModel responseModel1 = responseModels.get(i);
                if (mSystemID == responseModel1.platforms) {
                    data.add(responseModel1);
                }
            }
        }
        mAdapter.setNewData(data);
        for (int i = 0; i < data.size(); i++) {
            ResponseModel responseModel1 = data.get(i);
            if (mSelectedAreaID == responseModel1.id) {
                mAdapter.selectItem(i);
            }
        }
    }

    private void doGetServers(int id) {
        // Area -1 ("全区") has no request behind it; the server list becomes just "全服" (id -1),
        // already selected.
        if (mSelectedAreaID == -1) {
            serverList = new ArrayList<>();
            final ResponseModel model = new ResponseModel();
            model.name = "全服";
            model.id = -1;
            serverList.add(model);
            mAdapterServer.setNewData(serverList);
            mAdapterServer.selectItem(0);
        } else {
            RequestModel requestModel = new RequestModel();
            requestModel.areaId = String.valueOf(id);
            UURequestExcutor.doGetServers(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
                @Override
                protected void onSuccess(List<ResponseModel> responseModels) {
                    // Replies for an area that is no longer selected are dropped. For example, if
                    // area 5 and then area 7 are picked, a late reply for area 5 does not
                    // overwrite area 7's servers.
                    if (id == mSelectedAreaID)
                        doGetServerList(responseModels);
                }

                @Override
                public void onError(Response<List<ResponseModel>> response) {
                    super.onError(response);
                    if (id == mSelectedAreaID)
                        mAdapterServer.setNewData(null);
                }
            });
        }
    }

    /**
     * Inserts "全服" (id -1) at the front of the response list itself, shows that list and
     * highlights any entry matching mSelectedServerID. After a new area is picked that value is
     * DEFAULT_ID, so nothing is highlighted.
     */
    private void doGetServerList(List<ResponseModel> requestModel) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.name = "全服";
        responseModel.id = -1;
        requestModel.add(0, responseModel);
        mAdapterServer.setNewData(requestModel);
        for (int i = 0; i < requestModel.size(); i++) {
            ResponseModel responseModel1 = requestModel.get(i);
            if (mSelectedServerID == responseModel1.id) {
                mAdapterServer.selectItem(i);
            }
        }
    }
}
