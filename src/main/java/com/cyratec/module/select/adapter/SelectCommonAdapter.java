/*
 * Displays ResponseModel items as name-only rows; SelectTypeFragment uses it for types and handles
 * the clicks itself.
 */
package com.cyratec.module.select.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.ResponseModel;

import java.util.List;

/**
 * 类说明：选择区服、类型
 *
 */
public class SelectCommonAdapter extends BaseQuickAdapter<ResponseModel, BaseViewHolder> {
    public SelectCommonAdapter(List<ResponseModel> data) {
        // SelectTypeFragment passes null here and fills the rows later through setNewData.
        super(R.layout.item_select_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseModel item) {
        helper.setText(R.id.tv_name, item.name);
    }
}
