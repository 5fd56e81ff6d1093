/*
 * Binds a ResponseModel into a header row that shows an exchange rate and the stock, both in the
 * item's unitText.
 */
package com.cyratec.module.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.ResponseModel;

import java.text.NumberFormat;
import java.util.List;

public class CommodityHeaderAdapter extends BaseQuickAdapter<ResponseModel, BaseViewHolder> {

    public CommodityHeaderAdapter(List<ResponseModel> data) {
        super(R.layout.item_commodity_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseModel item) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String title;
        // When itemScale is exactly zero, the rate reads as units per one yuan. Otherwise scale is
        // truncated, not rounded, to two decimals and read as yuan per unit: scale 1.2345 gives
        // floor(123.45) = 123, then 1.23, which shows as "1.23元=1" plus unitText in the default
        // locale's format.
        if (item.itemScale == 0d) {
            title = "1元=" + item.scale + item.unitText;
        } else {
            title = format.format(Math.floor(item.scale * 1000d / 10d) / 100d) + "元=1" + item.unitText;
        }
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_inventory, String.format("库存%s%s", item.maxNumber, item.unitText));
    }

}
