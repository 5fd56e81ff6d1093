/*
 * Displays SystemModel entries as name-only rows, using the same item layout as
 * SelectCommonAdapter, for SelectSystemFragment.
 */
package com.cyratec.module.select.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.module.select.bean.SystemModel;

import java.util.List;

/**
 * 类说明：系统适配器
 *
 */
public class SelectSystemAdapter extends BaseQuickAdapter<SystemModel, BaseViewHolder> {
    public SelectSystemAdapter(List<SystemModel> data) {
        // Created with null data; the rows arrive later through setNewData in getSystemList.
        super(R.layout.item_select_common, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SystemModel item) {
        helper.setText(R.id.tv_name, item.name);
    }
}
