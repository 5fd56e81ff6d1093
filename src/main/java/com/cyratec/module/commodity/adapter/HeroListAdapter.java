/*
 * Shows HeroListBean names as tags, highlighted by each bean's isSelected flag. It sets those
 * flags from a comma-separated id list, or clears them, and redraws after each change. The flags
 * are set on the list passed in, which must be the adapter's own data for the redraw to show them.
 */
package com.cyratec.module.commodity.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.module.commodity.bean.HeroListBean;

import java.util.List;

public class HeroListAdapter extends BaseQuickAdapter<HeroListBean, BaseViewHolder>{

    /**
     * Multi selection: each flag is cleared, then set again if the bean's id matches any entry of
     * itemIds, so "3,5" selects ids 3 and 5. Entries are not trimmed, so "3, 5" matches only 3. A
     * null or empty itemIds leaves every bean unselected.
     */
    public void setChooseItem(List<HeroListBean> handItemBeans, String itemIds){
        for(HeroListBean handItemBin : handItemBeans){
            handItemBin.isSelected = false;
            if(!StringUtils.isEmpty(itemIds)){
                String[] ids = itemIds.split(",");
                for(int i=0;i<ids.length;i++){
                    if(String.valueOf(handItemBin.id).equals(ids[i])){
                        handItemBin.isSelected = true;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void reSetChooseItem(List<HeroListBean> heroListBeans){
        for(HeroListBean heroListBean : heroListBeans){
            heroListBean.isSelected = false;
        }
        notifyDataSetChanged();
    }

    public HeroListAdapter(List<HeroListBean> list){
        super(R.layout.item_hero_list_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroListBean item) {
        helper.setText(R.id.item_hero_list_item_tv_name,item.name);
        TextView textView = helper.getView(R.id.item_hero_list_item_tv_name);
        // Both states set the colour and the background, so a recycled row loses the previous
        // item's look.
        if(item.isSelected){
            textView.setBackgroundResource(R.drawable.shape_corner_stroke_blue);
            textView.setTextColor(Color.parseColor("#0086e6"));
        }else{
            textView.setBackgroundResource(R.drawable.shape_corner_stroke_black);
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
