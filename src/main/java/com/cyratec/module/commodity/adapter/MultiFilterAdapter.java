/*
 * Shows filter groups, each with a name and a three-column grid of options that toggle when
 * tapped. The chosen options can be read back as an encoded string or as the list of groups that
 * have any choice. Selection lives only in each option's isMultiChecked flag, which the grid that
 * draws it and the query methods that read it both use. A tap flips the flag and refreshes this
 * outer adapter, which rebinds every group and so redraws every grid.
 */
package com.cyratec.module.commodity.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class MultiFilterAdapter extends BaseQuickAdapter<FilterModel, BaseViewHolder> {

    public MultiFilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        helper.setText(R.id.tv_name, item.name);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and a new inner adapter are made on every bind, so a grid always
        // reflects the current flags of item.filters, including after the outer refresh that a tap
        // triggers.
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
        MultiAdapter adapter = new MultiAdapter(item.filters);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Writes each group as its itemId, the letter "a", then its checked optionValues joined by
     * "|", and joins the groups with "-". For example, A and B checked in group 3 plus C in group
     * 7 give "3aA|B-7aC". Groups with nothing checked are left out, and no data or no checks give
     * "".
     */
    public String getSelectedItemAsString() {
        List<FilterModel> list = getData();
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder builderCategory = new StringBuilder();
        for (int i = 0; i < list.size(); i++){
            final FilterModel filterModel = list.get(i);
            if (filterModel != null && filterModel.filters != null && !filterModel.filters.isEmpty()) {
                StringBuilder builderItem = new StringBuilder();
                for (int j = 0; j < filterModel.filters.size(); j++) {
                    final FilterModel model = filterModel.filters.get(j);
                    if (model.isMultiChecked) {
                        builderItem.append(model.optionValue).append("|");
                    }
                }
                String itemString = builderItem.toString();
                if (!TextUtils.isEmpty(itemString)) {
                    // The trailing "|" is removed here, and the trailing "-" after the loop, so
                    // the result never ends in a separator.
                    if (itemString.endsWith("|")) {
                        itemString = itemString.substring(0, itemString.length() - 1);
                    }
                    builderCategory.append(filterModel.itemId).append("a").append(itemString).append("-");
                }
            }
        }
        String sTemp = builderCategory.toString();
        if (sTemp.endsWith("-")) {
            sTemp = sTemp.substring(0, sTemp.length() - 1);
        }
        return sTemp;
    }

    /**
     * Returns, in display order, the outer groups that have at least one checked option. Each
     * group is returned whole, still holding all of its options, checked or not.
     */
    public ArrayList<FilterModel> getSelectedItem() {
        List<FilterModel> list = getData();
        if (list.isEmpty()) {
            return new ArrayList<>(0);
        }
        ArrayList<FilterModel> models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            final FilterModel model = list.get(i);
            boolean isChecked = false;
            if (model != null && model.filters != null && !model.filters.isEmpty()) {
                for (int j = 0; j < model.filters.size(); j++) {
                    if (model.filters.get(j).isMultiChecked) {
                        isChecked = true;
                        break;
                    }
                }
            }
            if (isChecked) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Unchecks every option in every group and redraws all grids. It returns without redrawing
     * when there is no data.
     */
    public void resetItem() {
        List<FilterModel> list = getData();
        if (list.isEmpty()) {
            return;
        }
        for (FilterModel model : list) {
            if (model.filters != null) {
                for (FilterModel filter : model.filters) {
                    filter.isMultiChecked = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    class MultiAdapter extends BaseQuickAdapter<FilterModel, BaseViewHolder> {

        public MultiAdapter(List<FilterModel> data) {
            super(R.layout.item_multi_checkable_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FilterModel item) {
            helper.setText(R.id.check_box, item.optionName);
            final TextView textView = helper.getView(R.id.check_box);
            if (item.isMultiChecked) {
                textView.setBackgroundResource(R.drawable.shape_corner_stroke_blue);
                textView.setTextColor(Color.parseColor("#0086e6"));
            } else {
                textView.setBackgroundResource(R.drawable.shape_corner_stroke_black);
                textView.setTextColor(Color.parseColor("#000000"));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer adapter is refreshed rather than this one, so the whole filter
                    // list rebinds.
                    item.isMultiChecked = !item.isMultiChecked;
                    MultiFilterAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

}
