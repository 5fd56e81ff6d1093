/*
 * Full-width popup, anchored below attachView, listing price sort options from a PriceSortAdapter
 * built with isOrder. A tap highlights the option; 200 ms later the popup is dismissed and event
 * 19 is posted with the option's id and name. showPopupWindow works as a toggle, and the caller
 * passes in which option to mark before showing.
 */
package com.cyratec.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyratec.R;
import com.cyratec.module.commodity.adapter.PriceSortAdapter;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择列表价格 排序 弹窗
 */
public class CommodityPricePop extends PopupWindow {

    private PriceSortAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mAttachView;

    public CommodityPricePop(final Context context, boolean isOrder, View attachView) {
        mAttachView = attachView;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_price_order, null);
        setContentView(view);
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setFocusable(true);
        setOutsideTouchable(true);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.hasFixedSize();
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0XFFE5E5E5));
        mAdapter = new PriceSortAdapter(isOrder);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PriceSortAdapter.SelectableModel item = (PriceSortAdapter.SelectableModel) adapter.getItem(position);
            if (item != null) {
                // The option's id, not its list position, is what is passed to selectItem here.
                mAdapter.selectItem(item.id);
                // The delay lets the new highlight draw before the popup closes; dismissing and
                // posting both happen inside the delayed task.
                mRecyclerView.postDelayed(() -> {
                    dismiss();
                    Map<String, String> map = new HashMap<>(2);
                    map.put("key_id", String.valueOf(item.id));
                    map.put("key_name", String.valueOf(item.name));
                    EventBusUtil.postMap(19, map);
                }, 200);
            }
        });
    }

    /**
     * If the popup is already open this call only closes it. Otherwise index is marked and the
     * popup is shown below the anchor.
     */
    public void showPopupWindow(int index) {
        if (isShowing()) {
            dismiss();
        } else {
            mAdapter.selectItem(index);
            showAsDropDown(mAttachView);
        }
    }
}
