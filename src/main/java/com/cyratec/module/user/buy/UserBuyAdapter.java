/*
 * Fills each row of the buyer's order list from one UserOrder: status, thumbnail, trade-type
 * badge, title, server and area, price, and a shortened order time. It registers child click ids
 * for the row's action buttons, so the list's owner handles those taps through the adapter's
 * child-click callback. Each button is shown or hidden from the order's flags. showMessage changes
 * the showMessage flag on the held data and redraws the changed rows, and convert reads that flag
 * to show or hide the message icon.
 */
package com.cyratec.module.user.buy;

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

public class UserBuyAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {

    public UserBuyAdapter(List<UserOrder> data) {
        super(R.layout.item_user_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrder item) {
        //交易状态
        helper.setText(R.id.tv_status, item.statusName);

        //交易物品头像

        String imgUrl;
        if (item.images.contains("http")) {
            imgUrl = item.images;
        } else {
            imgUrl = String.format("http:%s", item.images);
        }
        GlideHelper.with(mContext)
                .load(imgUrl)
                .apply(GlideHelper.round(15))
                .into((ImageView) helper.getView(R.id.item_user_buy_iv_goodsImg));

        //担保或寄售
        if (!TextUtils.isEmpty(item.businessTypeName)) {
            // setGone(id, true) makes the view visible and setGone(id, false) removes it. The
            // badge is shown first and hidden again below when the type name is not known.
            helper.setGone(R.id.tv_guarantee, true);
            // Three known trade-type names map to short badge texts. Any other non-empty name
            // hides the badge.
            if (item.businessTypeName.equals("寄售交易")) {
                helper.setText(R.id.tv_guarantee, "寄售");
            } else if (item.businessTypeName.equals("担保交易")) {
                helper.setText(R.id.tv_guarantee, "担保");
            } else if (item.businessTypeName.equals("帐号交易")) {
                helper.setText(R.id.tv_guarantee, "帐号");
            } else {
                helper.setGone(R.id.tv_guarantee, false);
            }
        } else {
            helper.setGone(R.id.tv_guarantee, false);
        }

        //交易描述
        helper.setText(R.id.tv_description, item.title);

        //交易信息//区服和价格
        helper.setText(R.id.tv_area, item.serverAndArea);
        // The price text is used as it is after the currency sign, so a totalPrice of "12.5" shows
        // "￥12.5".
        helper.setText(R.id.tv_price, String.format("￥%s", item.totalPrice));

        //时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            // Server time such as yyyy-MM-dd HH:mm:ss is shown as MM-dd HH:mm, dropping year and
            // seconds. If parsing fails the text is cleared.
            date = simpleDateFormat.parse(item.addtime);
            simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
            helper.setText(R.id.tv_order_time, simpleDateFormat.format(date));
        } catch (ParseException e) {
            // Clearing the text on a failed parse keeps a recycled row from showing the time of
            // the order it held before.
            helper.setText(R.id.tv_order_time, "");
            e.printStackTrace();
        }

        //订单编号
        helper.addOnClickListener(R.id.tv_order_number);

        //消息
        helper.addOnClickListener(R.id.iv_message);

        //评价
        helper.addOnClickListener(R.id.tv_evaluate);

        //差评
        helper.addOnClickListener(R.id.ll_rubbish);

        //好评
        helper.addOnClickListener(R.id.ll_good_service);

        //去付款
        helper.addOnClickListener(R.id.tv_pay_now);

        //未收到
        helper.addOnClickListener(R.id.tv_not_receive);

        //确认收货
        helper.addOnClickListener(R.id.tv_confirm_receive);

        //查看其他类似商品
        helper.addOnClickListener(R.id.tv_check_similar);

        //提取帐号信息
        helper.addOnClickListener(R.id.tv_get_info);

        // Each flag shows its views when true. The three rating views share ifShowZan, and the two
        // receive buttons share ifShowGet.
        helper.setGone(R.id.iv_message, item.showMessage);
        helper.setGone(R.id.tv_evaluate, StringUtils.isTrue(item.ifShowZan));
        helper.setGone(R.id.ll_rubbish, StringUtils.isTrue(item.ifShowZan));
        helper.setGone(R.id.ll_good_service,StringUtils.isTrue(item.ifShowZan));

        helper.setGone(R.id.tv_not_receive, StringUtils.isTrue(item.ifShowGet));
        helper.setGone(R.id.tv_confirm_receive, StringUtils.isTrue(item.ifShowGet));
        helper.setGone(R.id.tv_pay_now, StringUtils.isTrue(item.ifShowRePay));
        helper.setGone(R.id.tv_check_similar, StringUtils.isTrue(item.ifShowOther));
        // The account-info button shows only when extractAccount is exactly "1".
        helper.setGone(R.id.tv_get_info, item.extractAccount.equals("1"));
    }

    /**
     * Marks the message icon on each order whose orderNo is an entry of the comma-joined orderId and
     * clears it on all others. Only rows whose flag changes are redrawn. An empty orderId returns
     * without clearing anything.
     */
    public void showMessage(String orderId) {
        // An empty orderId leaves every flag as it is, instead of clearing them all.
        if (TextUtils.isEmpty(orderId)) return;
        List<UserOrder> list = getData();
        if (list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            UserOrder item = list.get(i);
            // Null entries are skipped and keep their position, so i still matches the adapter
            // position passed to notifyItemChanged.
            if (item == null) continue;
            // The regex splits on commas and absorbs the spaces around them, so "A1, B2 ,C3" gives
            // A1, B2 and C3. The match against orderNo is exact and case-sensitive.
            if (Arrays.asList(orderId.split("\\s*,\\s*")).contains(item.orderNo)) {
                // A row is redrawn only when its flag actually changes, which avoids refreshing
                // rows that already look right.
                if (!item.showMessage) {
                    item.showMessage = true;
                    notifyItemChanged(i);
                }

            } else {
                if (item.showMessage) {
                    item.showMessage = false;
                    notifyItemChanged(i);
                }
            }
        }
    }

}
