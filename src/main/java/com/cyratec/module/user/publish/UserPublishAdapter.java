/*
 * Renders a user's published commodities as list rows and tracks an edit mode in which each row
 * shows a checkbox for multi-selection. convert() binds one item: its image, a reformatted add
 * time, text fields, action buttons shown according to item flags, and a short business-type
 * label. It also registers child click ids for the screen to handle. allChecked() and
 * showCheckUI() change edit mode and each item's isChecked flag, then redraw all rows;
 * getAllSelectCommodity() and isAllSelected() read the same flags, so selection lives in the data
 * items, not in the views.
 */
package com.cyratec.module.user.publish;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.UserPublishCommodity;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserPublishAdapter extends BaseQuickAdapter<UserPublishCommodity, BaseViewHolder> {

    /**
     * When true, convert() shows each row's checkbox and hides the trading button.
     */
    private boolean mEditMode = false;
    private boolean mAllSelect = false;

    public UserPublishAdapter(List<UserPublishCommodity> data) {
        super(R.layout.item_user_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPublishCommodity item) {
        // An image path without "http" anywhere in it is treated as scheme-relative and gets
        // "http:" prepended. The image is drawn with rounded corners of radius 15.
        GlideHelper.with(mContext).load(item.images.contains("http") ? item.images :
                String.format("http:%s", item.images)).apply(GlideHelper.round(15))
                .into((ImageView) helper.getView(R.id.user_publish_iv_goodsImg));

        helper.setGone(R.id.cb_select,mEditMode);
        CheckBox checkbox = (CheckBox) helper.getView(R.id.cb_select);
        // Both branches are needed because row views are reused; setting only the checked case
        // would leave an old tick on a recycled row.
        if(item.isChecked){
            checkbox.setChecked(true);
        }else {
            // An unchecked item stays unchecked. allChecked() sets each item's flag directly, so
            // a row unchecked after select-all keeps its state when bound again.
            checkbox.setChecked(false);
        }
        // The add time must arrive as yyyy-MM-dd HH:mm:ss and is shown as MM-dd HH:mm, dropping
        // the year and seconds. Text that does not parse leaves the time blank.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = mSimpleDateFormat.parse(item.addTime);
            String addTime = new SimpleDateFormat("MM-dd HH:mm").format(date);
            helper.setText(R.id.user_publish_tv_orderTime, addTime);
        } catch (ParseException e) {
            helper.setText(R.id.user_publish_tv_orderTime, "");
            e.printStackTrace();
        }

        helper.setText(R.id.user_publish_tv_status, item.statusName);

        helper.setText(R.id.tv_description, item.title);
        helper.setText(R.id.tv_price, String.format("￥%s", item.price));
        helper.setText(R.id.tv_area, item.gameAreaAndServer);
        helper.setText(R.id.tv_count, String.format("%s件", item.number));

        // The trading button needs both its flag set and edit mode off; every other action button
        // follows its own flag alone.
        helper.setGone(R.id.tv_check_in_trading, !mEditMode && StringUtils.isTrue(item.ifShowJiaoyi));
        helper.setGone(R.id.tv_delete, StringUtils.isTrue(item.ifShowShanchu));
        helper.setGone(R.id.tv_fail, StringUtils.isTrue(item.ifShowFail));
        helper.setGone(R.id.tv_up_shelf, StringUtils.isTrue(item.ifShowShangjia));
        helper.setGone(R.id.tv_down_shelf, StringUtils.isTrue(item.ifShowXiajia));
        helper.setGone(R.id.tv_modify, StringUtils.isTrue(item.ifShowEdit));
        helper.setGone(R.id.tv_rEmodify, StringUtils.isTrue(item.ifShowEditAgain));
        
        // Only three business type names map to short labels; any other name, or an empty one,
        // hides the label.
        if (!TextUtils.isEmpty(item.businessTypeName)) {
            helper.setGone(R.id.user_publish_tv_type, true);
            if (item.businessTypeName.equals("寄售交易")) { // 寄售交易
                helper.setText(R.id.user_publish_tv_type, "寄售");
            } else if (item.businessTypeName.equals("担保交易")) { // 担保交易
                helper.setText(R.id.user_publish_tv_type, "担保");
            } else if (item.businessTypeName.equals("帐号交易")) { // 帐号交易
                helper.setText(R.id.user_publish_tv_type, "账号");
            } else {
                helper.setGone(R.id.user_publish_tv_type, false);
            }
        } else {
            helper.setGone(R.id.user_publish_tv_type, false);
        }

        // Registering these ids on every bind makes taps on the buttons and on the checkbox reach
        // the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_fail);
        helper.addOnClickListener(R.id.tv_up_shelf);
        helper.addOnClickListener(R.id.tv_down_shelf);
        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_rEmodify);
        helper.addOnClickListener(R.id.tv_check_in_trading);
        helper.addOnClickListener(R.id.cb_select);
    }

    /**
     * Turns edit mode on and sets every item to the given selection. With no data it returns early
     * and leaves edit mode unchanged.
     */
    public void allChecked(boolean mAllSelect) {
        List<UserPublishCommodity> data = getData();
        if(data == null || data.isEmpty())return;
        this.mEditMode = true;
        this.mAllSelect = mAllSelect;

        for(UserPublishCommodity publish:data){
            publish.isChecked = mAllSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets edit mode to the given value and clears every selection, so entering or leaving edit
     * mode starts with nothing checked. No data means no change at all.
     */
    public void showCheckUI(boolean showCBox) {
        List<UserPublishCommodity> data = getData();
        if(data == null || data.isEmpty())return;
        if(showCBox != this.mEditMode){
            this.mEditMode = showCBox;
        }

        this.mAllSelect = false;
        for(UserPublishCommodity publish:data){
            publish.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode(){
        return mEditMode;
    }

    /**
     * Collects the commodityNo of each checked item in list order, and returns an empty list when
     * there is no data.
     */
    public List<String> getAllSelectCommodity(){
        List<UserPublishCommodity> data = getData();
        List<String> selectIds = new ArrayList<>();
        if(data == null || data.isEmpty()){
            return selectIds;
        }
        for(UserPublishCommodity publish:data){
            if(publish.isChecked){
                selectIds.add(publish.commodityNo);
            }
        }
        return selectIds;
    }

    /**
     * An empty list never counts as all selected; otherwise any unchecked item makes the answer
     * false.
     */
    public boolean isAllSelected() {
        List<UserPublishCommodity> data = getData();
        if(data.isEmpty()){
            return false;
        }
        for(UserPublishCommodity publish:data){
            if(!publish.isChecked){
                return false;
            }
        }
        return true;
    }
}
