/*
 * Renders each ResponseModel as a grid tile showing its name and a rounded icon. On every bind,
 * the tile and icon are resized from the current screen width.
 */
package com.cyratec.module.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.GlideHelper;

import java.util.List;

public class HotGameAdapter extends BaseQuickAdapter<ResponseModel, BaseViewHolder> {
    public HotGameAdapter(List<ResponseModel> data) {
        super(R.layout.item_hot_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseModel item) {
        View itemView = helper.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            // The tile is a quarter of (screen width minus 15dp); on a 1080px screen at 3x
            // density, (1080 - 45) / 4 = 258px.
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(15)) / 4;
        } else {
            itemView.setLayoutParams(new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(15)) / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View view = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The icon uses a 75dp margin instead; for the same screen, (1080 - 225) / 4 = 213px,
        // applied to both sides to make a square.
        int iconWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(75)) / 4;
        if (params != null) {
            params.width = iconWidth;
            params.height = iconWidth;
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
        }

        helper.setText(R.id.tv_name, item.name);
        GlideHelper.with(itemView.getContext())
                .load(String.format("http:%s", item.gameImage))
                .apply(GlideHelper.round(10))
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
