/*
 * Binds each CommodityDetailModel row of the game info list. The item name and option name fill
 * two text views. A third view shows the button name only when the row has a redirect URL;
 * otherwise it is set to empty text, so a recycled row never keeps an earlier label.
 */
package com.cyratec.module.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.CommodityDetailModel;
import com.cyratec.util.StringUtils;

import java.util.List;

public class MobileGamesInfoAdapter extends BaseQuickAdapter<CommodityDetailModel, BaseViewHolder> {
    public MobileGamesInfoAdapter(List<CommodityDetailModel> data) {
        super(R.layout.item_mobile_games_info_list, data);
    }


        @Override
    protected void convert(BaseViewHolder helper, CommodityDetailModel items) {

            helper.setText(R.id.item_mobile_games_info_tv_itemName,items.itemName);
            helper.setText(R.id.item_mobile_games_info_tv_itemValue,items.optionName);
            if(StringUtils.isEmpty(items.redirectUrl)){
                helper.setText(R.id.item_mobile_games_info_tv_jumpName,"");
            }else {
                helper.setText(R.id.item_mobile_games_info_tv_jumpName,items.buttonName);
            }

        // The click listener is registered on every row, including rows whose label was blanked,
        // so a click can arrive for a row without a redirect URL.
        helper.addOnClickListener(R.id.item_mobile_games_info_tv_jumpName);
    }

}
