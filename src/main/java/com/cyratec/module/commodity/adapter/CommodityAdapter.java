/*
 * Binds each CommodityModel into an item_commodity row, choosing one of two layouts of that row
 * from item.inputType and either a trade-state badge or a stock count from item.stockStatus. Every
 * view is set on each bind, so a recycled row keeps nothing from the item it showed before.
 */
package com.cyratec.module.commodity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.CommodityModel;
import com.cyratec.util.StringUtils;

import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter<CommodityModel, BaseViewHolder> {

    public CommodityAdapter(List<CommodityModel> data) {
        super(R.layout.item_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityModel item) {
        String title = item.title;
        // When StringUtils.isTrue(inputType) holds, the subtitle is hidden, the server line is
        // shown and the title may wrap to two lines. Otherwise it is the reverse, and the title is
        // cut to one line.
        helper.setGone(R.id.tv_title_sub, !StringUtils.isTrue(item.inputType));
        final TextView tvTitle = helper.getView(R.id.tv_title);
        if (StringUtils.isTrue(item.inputType)) {
            tvTitle.setMaxLines(2);
        } else {
            // Only the part before the first star is kept, so "Sword★Rare" shows as "Sword".
            if (title.contains("★")) {
                title = title.split("★")[0];
            }
            tvTitle.setMaxLines(1);
        }
        helper.setText(R.id.tv_title, title);
        helper.setGone(R.id.tv_server, StringUtils.isTrue(item.inputType));
        // Line breaks in scale become two spaces, so the subtitle reads as one line.
        helper.setText(R.id.tv_title_sub, item.scale.replace("\n", "  "));
        helper.setText(R.id.tv_server, item.gameAreaServer);
        helper.setText(R.id.tv_price, String.format("%s元", item.price));
        final ImageView imgDeal = helper.getView(R.id.img_deal_state);
        final TextView tvInventory = helper.getView(R.id.tv_inventory);
        final String state = item.stockStatus;
        // The checks run in this order and the first match wins. A status that matches neither
        // phrase shows the stock count instead of the badge.
        if (state.contains("交易完成")) {
            imgDeal.setVisibility(View.VISIBLE);
            tvInventory.setVisibility(View.GONE);
            imgDeal.setImageResource(R.drawable.deal_finish);
        } else if (state.contains("正在交易")) {
            imgDeal.setVisibility(View.VISIBLE);
            tvInventory.setVisibility(View.GONE);
            imgDeal.setImageResource(R.drawable.during_deal);
        } else {
            imgDeal.setVisibility(View.GONE);
            tvInventory.setVisibility(View.VISIBLE);
            tvInventory.setText(String.format("库存%s件", item.stock));
        }
    }

}
