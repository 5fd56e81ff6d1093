/*
 * Popup listing the platforms found among a game's areas, as 苹果 (1), 安卓 (2) and 其他 (3), preceded
 * by 全部 (-1). The constructor starts the area request, and JustifySystemList builds one entry per
 * distinct platforms value. A tap highlights the entry, then after 200 ms dismisses the popup and
 * posts event 12, but only when the id differs from mSelectedSystemID. showPopupWindow toggles the
 * popup and re-highlights the given id.
 */
package com.cyratec.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.module.commodity.adapter.SystemAdapter;
import com.cyratec.module.select.bean.SystemModel;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.event.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择系统区服弹窗（苹果，安卓，其他）
 */
public class CommoditySystemPop extends PopupWindow {

    private SystemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mAttachView;
    private List<SystemModel> list;
    /**
     * The id treated as current. It is set only in the constructor and in showPopupWindow, not
     * when an entry is tapped.
     */
    private int mSelectedSystemID;

    public CommoditySystemPop(final Context context, int mGameID, int id, View attachView) {
        mSelectedSystemID = id;
        mAttachView = attachView;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_price_order, null);
        setContentView(view);
        setWidth(-1);
        setHeight(SizeUtils.dp2px(315));
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setFocusable(true);
        setOutsideTouchable(true);
        // Created once and filled by JustifySystemList when the area reply arrives.
        list = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.hasFixedSize();
        mAdapter = new SystemAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SystemModel item = (SystemModel) adapter.getItem(position);
            if (item != null) {
                mAdapter.selectItem(position);
                mRecyclerView.postDelayed(() -> {
                    dismiss();
                    // Tapping the entry that is already current just closes the popup without
                    // posting an event.
                    if (mSelectedSystemID != item.id) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("key_id", String.valueOf(item.id));
                        map.put("key_name", String.valueOf(item.name));
                        EventBusUtil.postMap(12, map);
                    }
                }, 200);
            }
        });
        doGetSystem(mGameID);
    }

    private void doGetSystem(int gameId) {
        RequestModel requestModel = new RequestModel();
        requestModel.gameId = String.valueOf(gameId);
        // Platforms come from the area list, which is fetched through the same call that
        // CommodityAreaPop uses for areas.
        UURequestExcutor.doGetArea(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                JustifySystemList(responseModels);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Adds one entry per platforms value in the order values first appear; 0, repeats and values
     * outside 1–3 are skipped. For example, the values 1, 2, 1, 0, 3 give 苹果, 安卓, 其他, and with 全部
     * added the list becomes 全部, 苹果, 安卓, 其他.
     */
    private void JustifySystemList(List<ResponseModel> responseModels) {
        if (responseModels != null && responseModels.size() > 0) {
            boolean iosFirst = true, androidFirst = true, otherFirst = true;
            for (ResponseModel model : responseModels) {
                int platforms = model.platforms;
                SystemModel systemModel = new SystemModel();
                if (platforms == 0) {
                    continue;
                } else if (platforms == 1 && iosFirst) {
                    systemModel.name = "苹果";
                    systemModel.id = 1;
                    list.add(systemModel);
                    iosFirst = !iosFirst;
                } else if (platforms == 2 && androidFirst) {
                    systemModel.name = "安卓";
                    systemModel.id = 2;
                    list.add(systemModel);
                    androidFirst = !androidFirst;
                } else if (platforms == 3 && otherFirst) {
                    systemModel.name = "其他";
                    systemModel.id = 3;
                    list.add(systemModel);
                    otherFirst = !otherFirst;
                }
            }
        }
        // 全部 is added only when at least one platform was found, so an empty or null reply leaves
        // the list empty.
        if (list != null && list.size() > 0) {
            //全部字段的添加
            SystemModel systemModel = new SystemModel();
            systemModel.name = "全部";
            systemModel.id = -1;
            list.add(0, systemModel);
        }
        mAdapter.setNewData(list);
        setChooseItem(mSelectedSystemID);
    }

    /**
     * The ids in the list are distinct, so at most one entry is highlighted; an id with no match
     * calls selectItem for nothing.
     */
    private void setChooseItem(int systemID) {
        for (int i = 0; i < list.size(); i++) {
            if (systemID == list.get(i).id) {
                mAdapter.selectItem(i);
            }
        }
    }

    public void showPopupWindow(int value) {
        // The value is stored even when this call only closes an open popup.
        mSelectedSystemID = value;
        if (isShowing()) {
            dismiss();
        } else {
            setChooseItem(value);
            showAsDropDown(mAttachView);
        }
    }
}
