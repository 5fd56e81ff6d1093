/*
 * Shows a drop-down list of types fetched for one game id and reports the tapped type to the rest
 * of the app. The constructor builds the window and list, then starts the request at once; when
 * the reply arrives, the list is filled, a copy is kept in data, and the type id given to the
 * constructor is highlighted. Tapping an item highlights it, then after 200 ms closes the window
 * and posts its id and name as a string map through EventBusUtil. showPopupWindow toggles the
 * window and re-applies a highlight each time it opens.
 */
package com.cyratec.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.module.commodity.adapter.TypeAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.event.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityTypePop extends PopupWindow {

    private TypeAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private View mAttachView;

    /**
     * Type id given at construction; only onSuccess reads it, so the id passed to a later
     * showPopupWindow call does not replace it.
     */
    private int mSelectedTypeID;
    /**
     * Copy of the last successful reply, kept so setChooseItem can map a type id to a list
     * position; it stays empty until the request succeeds.
     */
    private List<ResponseModel> data;

    public CommodityTypePop(Context context, int gameId, int mSelectedTypeID, View mAttachView) {
        this.mSelectedTypeID = mSelectedTypeID;
        this.mAttachView = mAttachView;
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_price_order, null);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 315 dp converted to pixels, while the width follows the parent.
        setHeight(SizeUtils.dp2px(315f));

        // A transparent background together with focusable and outside-touchable lets a touch
        // outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setFocusable(true);
        setOutsideTouchable(true);

        data = new ArrayList<>();

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.hasFixedSize();

        mAdapter = new TypeAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ResponseModel item = (ResponseModel) adapter.getItem(position);
            if (item != null) {
                mAdapter.selectItem(position);
                // The highlight is set before this call, so it stays visible for the 200 ms before
                // the window closes and the map is posted.
                mRecyclerView.postDelayed(() -> {
                    dismiss();
                    Map<String, String> map = new HashMap<>(2);
                    map.put("key_id", String.valueOf(item.id));
                    // String.valueOf turns a null name into the text "null" rather than failing.
                    map.put("key_name", String.valueOf(item.name));
                    EventBusUtil.postMap(18, map);
                }, 200);
            }
        });
        doGetType(gameId);
    }

    private void doGetType(int gameId) {
        RequestModel requestModel = new RequestModel();
        requestModel.gameId = String.valueOf(gameId);
        requestModel.ispublish = "0";
        UURequestExcutor.doGetTypes(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModel) {
                // The reply replaces rather than adds to data, so a repeated request leaves no
                // stale entries for setChooseItem.
                if (data.size() > 0) {
                    data.clear();
                }
                data.addAll(responseModel);
                mAdapter.setNewData(responseModel);
                // Runs after setNewData so positions in data match the rows just shown.
                setChooseItem(mSelectedTypeID);
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                // On failure the adapter is cleared, while data keeps whatever the last success
                // left in it.
                mAdapter.setNewData(null);
            }
        });
    }

    /**
     * Scans every entry and calls selectItem for each whose id equals typeID; with duplicate ids
     * each match is selected in turn, and with no match nothing is selected. Before the first
     * reply data is empty, so the call has no effect.
     */
    private void setChooseItem(int typeID) {
        for (int i = 0; i < data.size(); i++) {
            if (typeID == data.get(i).id) {
                mAdapter.selectItem(i);
            }
        }
    }

    /**
     * Toggles: when already showing it only closes and ignores typeID; otherwise it highlights
     * typeID among the loaded rows and opens below the attach view.
     */
    public void showPopupWindow(int typeID) {
        if (isShowing()) {
            dismiss();

        } else {
            setChooseItem(typeID);
            showAsDropDown(mAttachView);
        }
    }

}
