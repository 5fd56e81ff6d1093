/*
 * Builds a fixed list of sort choices, each label paired with a numeric id, and marks one choice
 * by id for display.
 */
package com.cyratec.module.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;

import java.util.ArrayList;

public class PriceSortAdapter extends BaseQuickAdapter<PriceSortAdapter.SelectableModel, BaseViewHolder> {

    /**
     * orders and ids are parallel arrays: label i goes with ids[i], so both must keep the same
     * length and order.
     */
    private String[] orders;
    private int[] ids;

    public PriceSortAdapter(boolean isHand) {
        super(R.layout.item_text_selectable, null);
        // With isHand the list has five choices, adding the second label with id 5. Otherwise it
        // has four, and the labels the two lists share keep the same ids.
        if (isHand) {
            orders = new String[]{"默认排序", "单价排序", "价格最高", "价格最低", "最新发布"};
            ids = new int[]{-1, 5, 2, 1, 14};
        } else {
            orders = new String[]{"默认排序", "价格最高", "价格最低", "最新发布"};
            ids = new int[]{-1, 2, 1, 14};
        }
        ArrayList<SelectableModel> models = new ArrayList<>();
        for (int i = 0; i < orders.length; i++) {
            SelectableModel selectableModel = new SelectableModel();
            selectableModel.name = orders[i];
            selectableModel.id = ids[i];
            models.add(selectableModel);
        }
        setNewData(models);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectableModel item) {
        helper.setText(R.id.tv_name, item.name);
        // The check mark shows only on the chosen entry.
        helper.setGone(R.id.iv_select, item.isChoose);
    }

    /**
     * Matches by id, not by position, so selectItem(2) marks the choice whose id is 2. Each id
     * appears once, so one choice is marked, or none if no choice has that id.
     */
    public void selectItem(int id) {
        for (int i = 0; i < getData().size(); i++) {
            SelectableModel item = getData().get(i);
            if (id == item.id) {
                item.isChoose = true;
            } else {
                item.isChoose = false;
            }
        }
        notifyDataSetChanged();
    }

    public static class SelectableModel {
        public String name;
        public int id;
        public boolean isChoose;
    }

}
