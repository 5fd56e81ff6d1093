/*
 * Lays out hot games as fixed-width cells, four across the screen. Each cell holds the game name
 * and a square, rounded icon loaded through GlideHelper, and the sizes are recomputed from the
 * screen width on every bind.
 */
package com.cyratec.module.select.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.GameModel;
import com.cyratec.third.GlideHelper;

import java.util.List;

/**
 * 类说明：热门游戏头部适配器
 *
 */

public class HotGameHeaderAdapter extends BaseQuickAdapter<GameModel, BaseViewHolder> {
    public HotGameHeaderAdapter(List<GameModel> data) {
        super(R.layout.item_hot_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameModel item) {
        View rootView = helper.itemView;
        ViewGroup.LayoutParams itemParams = rootView.getLayoutParams();
        if (itemParams != null){
            // Each cell is a quarter of the screen width less 30dp. On a 1080px screen at density
            // 3 that is (1080 - 90) / 4 = 247px after integer division. Existing params are edited
            // in place; otherwise new ones with wrap-content height are set.
            itemParams.width = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(30))/4;
        }else {
            itemParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth()- SizeUtils.dp2px(30))/4, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(itemParams);
        }

        View iconView = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        // The icon side subtracts 105dp instead: on the same screen, (1080 - 315) / 4 = 191px,
        // used for both width and height.
        int iconWidth = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(105))/4;
        if (iconParams != null){
            iconParams.width = iconWidth;
            iconParams.height = iconWidth;
        }else {
            iconParams = new ViewGroup.LayoutParams(iconWidth, iconWidth);
            iconView.setLayoutParams(iconParams);
        }

        helper.setText(R.id.tv_name, item.name);
        String iconUrlText;
        // A value already containing "http" is used as it is; otherwise "http:" is prepended.
        if (item.gameImage.contains("http")) {
            iconUrlText= item.gameImage;
        } else {
            iconUrlText = String.format("http:%s", item.gameImage);
        }

        GlideHelper.with(rootView.getContext()).load(iconUrlText).apply(GlideHelper.round(15)).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
