/*
 * Shows search results as plain rows, setting only each game's name.
 */
package com.cyratec.module.select.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.GameModel;

import java.util.List;

/**
 * 类说明：搜索集合适配器
 *
 */

public class SearchAdapter extends BaseQuickAdapter<GameModel, BaseViewHolder> {
    public SearchAdapter(List<GameModel> myGameList) {
        // Uses the same row layout as the normal rows of AllGameAdapter.
        super(R.layout.item_game_normal, myGameList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameModel item) {
        helper.setText(R.id.tv_name, item.name);
    }
}
