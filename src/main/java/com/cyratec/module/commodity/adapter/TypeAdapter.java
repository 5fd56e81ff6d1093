/*
 * Shows ResponseModel names in rows whose check mark follows each item's isChoose flag.
 */
package com.cyratec.module.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.ResponseModel;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<ResponseModel, BaseViewHolder> {

    public TypeAdapter(List<ResponseModel> data) {
        super(R.layout.item_text_selectable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseModel item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setGone(R.id.iv_select, item.isChoose);
    }

    /**
     * A position outside the data, or a tap on the current choice, does nothing and avoids a
     * needless redraw. Any other position clears every flag before setting its own, so after the
     * call only that row is marked.
     */
    public void selectItem(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        ResponseModel models = getData().get(position);
        if (models.isChoose) {
            return;
        }
        for (ResponseModel data : getData()) {
            data.isChoose = false;
        }
        models.isChoose = true;
        notifyDataSetChanged();
    }

}
