/*
 * Binds each UserOrder to a row of the item_user_buy layout: status, rounded image, trade-type
 * tag, title, area, price, order time and the action views, whose visibility follows flags on the
 * order. Clicks on the action views are registered here and handled by the item-child click
 * listener set on the adapter. showMessage updates the per-row message flag from a list of order
 * numbers.
 */
package com.cyratec.module.user.sell;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.UserOrder;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UserSellAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {

    public UserSellAdapter(@Nullable List<UserOrder> data) {
        super(R.layout.item_user_buy, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserOrder item) {
        helper.setText(R.id.tv_status, item.statusName);
        // An image path without "http" gets "http:" in front, so a path starting with "//" becomes
        // a full http URL; images must not be null.
        GlideHelper.with(mContext)
                .load(item.images.contains("http") ? item.images : String.format("http:%s", item.images))
                .apply(GlideHelper.round(15))
                .into(((ImageView)helper.getView(R.id.item_user_buy_iv_goodsImg)));

        // Rows are recycled, so every branch sets both the tag and the send button; a skipped one
        // would keep the state of the previously bound order. setGone(id, true) shows a view and
        // false hides it. Guarantee trades show the send button only when ifShowFh is true, and
        // the other two types always hide it. Empty or unknown types hide the tag as well.
        if (!TextUtils.isEmpty(item.businessTypeName)) {
            helper.setGone(R.id.tv_guarantee, true);
            if(item.businessTypeName.equals("寄售交易")){
                helper.setText(R.id.tv_guarantee, "寄售");
                helper.setGone(R.id.tv_start_send, false);
            }else if(item.businessTypeName.equals("担保交易")){
                helper.setText(R.id.tv_guarantee, "担保");
                helper.setGone(R.id.tv_start_send, StringUtils.isTrue(item.ifShowFh));
            }else if(item.businessTypeName.equals("帐号交易")){
                helper.setText(R.id.tv_guarantee, "帐号");
                helper.setGone(R.id.tv_start_send, false);
            }else {
                helper.setGone(R.id.tv_guarantee, false);
                helper.setGone(R.id.tv_start_send, false);
            }
        } else {
            helper.setGone(R.id.tv_guarantee, false);
            helper.setGone(R.id.tv_start_send, false);
        }

        helper.setText(R.id.tv_description, item.title);
        helper.setText(R.id.tv_area, item.serverAndArea);
        // The price is printed through Double, so a total of 12 shows as "￥12.0".
        helper.setText(R.id.tv_price, String.format("￥%s", Double.valueOf(item.totalPrice)));

        // 订单时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // addtime must match yyyy-MM-dd HH:mm:ss and is shown as MM-dd HH:mm. If parsing fails,
        // the stack trace is printed and the time view is cleared.
        try {
            Date date = simpleDateFormat.parse(item.addtime);
            helper.setText(R.id.tv_order_time, new SimpleDateFormat("MM-dd HH:mm").format(date));
        } catch (ParseException e) {
            helper.setText(R.id.tv_order_time, "");
            e.printStackTrace();
        }

        // 点击评价
        helper.addOnClickListener(R.id.tv_evaluate);
        // 点击垃圾
        helper.addOnClickListener(R.id.ll_rubbish);
        // 点击点赞
        helper.addOnClickListener(R.id.ll_good_service);
        // 点击验货
        helper.addOnClickListener(R.id.tv_check_time);
        // 点击发货
        helper.addOnClickListener(R.id.tv_start_send);

        // 消息
        helper.setGone(R.id.iv_message, item.showMessage);

        // 评论
        helper.setGone(R.id.tv_evaluate, StringUtils.isTrue(item.ifShowZan));
        // 垃圾
        helper.setGone(R.id.ll_rubbish, StringUtils.isTrue(item.ifShowZan));
        // 点赞
        helper.setGone(R.id.ll_good_service, StringUtils.isTrue(item.ifShowZan));
        // 验货期
        helper.setGone(R.id.tv_check_time, StringUtils.isTrue(item.ifShowYszk));
    }

    /**
     * orderNo is a comma-joined list of order numbers. A row is flagged when the list contains its
     * number as a whole entry, and unflagged otherwise. Only rows whose flag actually changes are
     * redrawn. Empty input, or no rows, changes nothing.
     */
    public void showMessage(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        List<UserOrder> data = getData();
        if (data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UserOrder userOrder = data.get(i);
            if(userOrder==null){
                continue;
            }
            // The split trims spaces around commas and drops trailing empty entries, so "A, B,"
            // yields A and B; the split is redone for every row. Matching is exact string equality
            // against the row's orderNo.
            if (Arrays.asList(orderNo.split("\\s*,\\s*")).contains(userOrder.orderNo)) {
                if (!userOrder.showMessage) {
                    userOrder.showMessage = true;
                    notifyItemChanged(i);
                }
            } else {
                if (userOrder.showMessage) {
                    userOrder.showMessage = false;
                    notifyItemChanged(i);
                }

            }
        }
    }

}
