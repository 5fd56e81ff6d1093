package com.cyratec.module.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.module.home.DropSearchKeyModel;

import java.util.List;

/**
 * Suggestion rows under the home search box. Each row names the match as
 * "game/area/server/camp/type", leaving out empty parts, with the server's hint text (tips) on
 * the right when there is one.
 */
public class DskOneAdapter extends BaseQuickAdapter<DropSearchKeyModel.ListBean, BaseViewHolder> {

    public DskOneAdapter(List<DropSearchKeyModel.ListBean> data) {
        super(R.layout.item_drop_search_key, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DropSearchKeyModel.ListBean item) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{item.gameName, item.areaName, item.serverName,
                item.campName, item.commodityTypeName}) {
            if (!TextUtils.isEmpty(part)) {
                if (name.length() > 0) {
                    name.append('/');
                }
                name.append(part);
            }
        }
        helper.setText(R.id.tv_drop_search_key_name, name.toString());
        helper.setText(R.id.tv_drop_search_key_tips, item.tips);
        helper.setGone(R.id.tv_drop_search_key_tips, !TextUtils.isEmpty(item.tips));
    }
}
