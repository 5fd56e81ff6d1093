/*
 * Shows SystemModel names with a check mark on each entry whose isChoose flag is set.
 */
package com.cyratec.module.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.module.select.bean.SystemModel;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<SystemModel, BaseViewHolder> {

    public SystemAdapter(List<SystemModel> data) {
        super(R.layout.item_text_selectable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemModel item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setGone(R.id.iv_select, item.isChoose);
    }

    /**
     * A position outside the data, or the entry already chosen, returns early with no redraw.
     * Otherwise every flag is cleared and only this entry is set, so selectItem(2) moves the mark
     * to the third row.
     */
    public void selectItem(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        SystemModel models = getData().get(position);
        if (models.isChoose) {
            return;
        }
        for (SystemModel data : getData()) {
            data.isChoose = false;
        }
        models.isChoose = true;
        notifyDataSetChanged();
    }

}
