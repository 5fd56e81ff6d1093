/*
 * Renders an alphabetical game list split into letter sections, and scrolls to a section when a
 * letter index asks for it. Header rows show item.header and normal rows show the game name.
 */
package com.cyratec.module.select.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.GameModel;

public class AllGameAdapter extends BaseSectionQuickAdapter<GameModel, BaseViewHolder> {

    /**
     * Starts with no data; headers and game rows are both GameModel items, told apart by isHeader.
     */
    public AllGameAdapter() {
        super(R.layout.item_game_normal, R.layout.item_game_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GameModel item) {
        helper.setText(R.id.tv_letter, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameModel item) {
        if (!item.isHeader) {
            helper.setText(R.id.tv_name, item.name);
        }
    }

    /**
     * Walks every row. A header whose text equals the letter is scrolled to the top with zero
     * offset. For "#", each header that does not match scrolls to the last row, and for "热" to the
     * first. An empty letter or empty data does nothing. The cast requires a LinearLayoutManager.
     */
    public void smoothToLetter(String letter) {
        if (TextUtils.isEmpty(letter)) return;
        if (mData != null && !mData.isEmpty()) { /* 数据不为空 */
            for (int i = 0; i < mData.size(); i++) {
                GameModel gameModel = mData.get(i);
                if (gameModel == null || !gameModel.isHeader) continue;
                if (letter.equals(gameModel.header)) {
                    getRecyclerView().scrollToPosition(i);
                    ((LinearLayoutManager) (getRecyclerView().getLayoutManager())).scrollToPositionWithOffset(i,0);
                } else if (letter.equals("#")) {
                    getRecyclerView().scrollToPosition(mData.size() - 1);
                    ((LinearLayoutManager) (getRecyclerView().getLayoutManager())).scrollToPositionWithOffset(mData.size() - 1,0);
                } else if (letter.equals("热")) {
                    getRecyclerView().scrollToPosition(0);
                    ((LinearLayoutManager) (getRecyclerView().getLayoutManager())).scrollToPositionWithOffset(0,0);
                }
            }
        }
    }
}
