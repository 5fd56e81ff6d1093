/*
 * Renders history rows: the game and commodity names, a platform > area > server line, a rounded
 * icon, and a delete button whose clicks go to the adapter's child click listener.
 */
package com.cyratec.module.select.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.GlideHelper;

import java.text.MessageFormat;
import java.util.List;

/**
 * 类说明：历史记录adapter
 *
 */

public class HistoryAdapter extends BaseQuickAdapter<ResponseModel, BaseViewHolder> {
    public HistoryAdapter(List<ResponseModel> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseModel item) {
        helper.setText(R.id.tv_name, MessageFormat.format("{0} > {1}", item.gameName, item.commodityName));
        String platformText = "", formatText = "{0} > ";
        /* 无系统时不显示系统前缀 */
        if (item.platforms == 0) {
            platformText = "";
            formatText = "";
        }
        /* 苹果系统 */
        else if (item.platforms == 1) {
            platformText = "苹果";
        }
        /* 安卓系统 */
        else if (item.platforms == 2) {
            platformText = "安卓";
        }/* 其他系统 */
        else if (item.platforms == 3) {
            platformText = "其他";
        }

        formatText = formatText + "{1} > {2}";
        helper.setText(R.id.tv_server, MessageFormat.format(formatText, platformText, item.areaname, item.servername));
        // item.images has "http:" prepended before loading, and 15 is the rounding passed to
        // GlideHelper.round.
        GlideHelper.with(helper.itemView.getContext()).load(String.format("http:%s", item.images)).apply(GlideHelper.round(15)).into((ImageView) helper.getView(R.id.iv_icon));

        helper.addOnClickListener(R.id.tv_delete);
    }
}
