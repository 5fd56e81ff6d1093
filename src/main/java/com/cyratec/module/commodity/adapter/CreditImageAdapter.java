/*
 * Loads each address string through GlideHelper into the iv_credit view of an item_credit_image
 * row. The adapter starts empty until a list is supplied.
 */
package com.cyratec.module.commodity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.third.GlideHelper;

public class CreditImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CreditImageAdapter() {
        super(R.layout.item_credit_image, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // "http:" is put in front of the item, so an item that begins with a double slash and has
        // no scheme becomes an http address.
        GlideHelper.with(helper.itemView.getContext())
                .load(String.format("http:%s", item))
                .apply(GlideHelper.gif())
                .into((ImageView) helper.getView(R.id.iv_credit));
    }

}
