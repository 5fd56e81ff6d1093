/*
 * Shows GoodsTypeBean names as tags, highlighted by each bean's isSelected flag. Three methods set
 * those flags from an id string and then redraw. They change the beans in the list they are given,
 * so the highlight changes only when that list is the one this adapter shows.
 */
package com.cyratec.module.commodity.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.module.commodity.bean.GoodsTypeBean;

import java.util.List;

public class GoodsTypeListAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder>{
    /**
     * Marks every bean whose id, as text, equals typeIds, but never clears a flag, so beans chosen
     * earlier stay highlighted. A null or empty typeIds changes nothing.
     */
    public void setChooseItem(List<GoodsTypeBean> goodsTypeBeans, String typeIds){
        for(GoodsTypeBean handCatBean : goodsTypeBeans){
            if(!StringUtils.isEmpty(typeIds) && typeIds.equals(String.valueOf(handCatBean.id) )){
                handCatBean.isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Single selection: each flag is cleared first, then only the bean whose id equals itemIds is
     * set. A null or empty itemIds leaves none selected.
     */
    public void setSelectItem(List<GoodsTypeBean> itemBeans, String itemIds){
        for(GoodsTypeBean bean : itemBeans){
            bean.isSelected = false;
            if(!StringUtils.isEmpty(itemIds) && String.valueOf(bean.id).equals(itemIds)){
                bean.isSelected = true;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Clears every flag and redraws the list.
     */
    public void reSetChooseItem(List<GoodsTypeBean> goodsTypeBeans){
        for(GoodsTypeBean handCatBean : goodsTypeBeans){
            handCatBean.isSelected = false;
        }
        notifyDataSetChanged();
    }
    public GoodsTypeListAdapter(List<GoodsTypeBean> list) {
        super(R.layout.item_goods_type_list_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
        helper.setText(R.id.item_goods_type_list_item_tv_name,item.name);
        TextView textView = helper.getView(R.id.item_goods_type_list_item_tv_name);
        // Both branches set the background and the text colour, because a recycled view keeps
        // whatever the last bound item left on it.
        if(item.isSelected){
            textView.setBackgroundResource(R.drawable.shape_corner_stroke_blue);
            textView.setTextColor(Color.parseColor("#0086e6"));
        }else{
            textView.setBackgroundResource(R.drawable.shape_corner_stroke_black);
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
