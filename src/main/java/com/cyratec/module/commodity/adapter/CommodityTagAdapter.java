/*
 * Shows the title of each CommodityDetailModel in an item_commodity_tag row. The adapter is built
 * with no data, which BaseQuickAdapter treats as an empty list until data is supplied.
 */
package com.cyratec.module.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.CommodityDetailModel;

public class CommodityTagAdapter extends BaseQuickAdapter<CommodityDetailModel, BaseViewHolder> {

    public CommodityTagAdapter() {
        super(R.layout.item_commodity_tag, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailModel item) {
        helper.setText(R.id.tv_name, item.title);
    }

}
