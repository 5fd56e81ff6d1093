/*
 * Shows each HandGamesBean as one line of text made of itemName followed directly by optionName.
 */
package com.cyratec.module.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.module.commodity.bean.HandGamesBean;

import java.util.List;

public class HandGamesInfoAdapter extends BaseQuickAdapter<HandGamesBean, BaseViewHolder> {

    public HandGamesInfoAdapter(List<HandGamesBean> data) {
        super(R.layout.item_mobile_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandGamesBean item) {
        // Plain concatenation adds no separator between the two fields, and a null field appears
        // as the text "null".
        helper.setText(R.id.item_mobile_info_tv_info, item.itemName + item.optionName);
    }

}
