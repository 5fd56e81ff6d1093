package com.cyratec.module.news;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.util.StringUtils;

import ezy.ui.view.BadgeButton;

import java.util.List;

/**
 * Binds one order-message row: a coloured sender badge, the title and time, an unread counter, the
 * latest message and a pin or unpin toggle.
 */
public class OrderMsgAdapter extends BaseQuickAdapter<OrderMsgListModel.ListBean, BaseViewHolder> {

    private Context mContext;

    public OrderMsgAdapter(List<OrderMsgListModel.ListBean> items, Context context) {
        super(R.layout.item_order_msg);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, OrderMsgListModel.ListBean item) {
        BadgeButton bgHot = (BadgeButton) holder.itemView.findViewById(R.id.badge_shopping_trolley);
        // The badge dot shows only when the unread count is above zero.
        bgHot.setBadgeVisible(item.msgNum > 0);
        bgHot.invalidate();
        // Roles outside 1–4 set neither background nor text, so a recycled row keeps the badge of
        // the item it showed before.
        if (item.senderRole == 1) {
            bgHot.setBackground(mContext.getResources().getDrawable(R.drawable.tv_system_blue));
            bgHot.setText("系统");
        } else if (item.senderRole == 2) {
            bgHot.setBackground(mContext.getResources().getDrawable(R.drawable.tv_kefu_green));
            bgHot.setText("客服");
        } else if (item.senderRole == 3) {
            bgHot.setBackground(mContext.getResources().getDrawable(R.drawable.tv_buy_yellow));
            bgHot.setText("买家");
        } else if (item.senderRole == 4) {
            bgHot.setBackground(mContext.getResources().getDrawable(R.drawable.tv_sell_red));
            bgHot.setText("卖家");
        }

        if (StringUtils.isEmpty(item.lastMsgTime)) {
            holder.setGone(R.id.tv_type_info, false);
        } else {
            // true shows the view and fills its text; false hides it.
            holder.setGone(R.id.tv_type_info, true).setText(R.id.tv_type_info, item.title);
        }

        if (StringUtils.isEmpty(item.lastMsgTime)) {
            holder.setGone(R.id.tv_type_time, false);
        } else {
            // Shows the time from the first space on, the space included, so a value "D T" shows "
            // T".
            holder.setGone(R.id.tv_type_time, true)
                    .setText(R.id.tv_type_time, item.lastMsgTime.substring(item.lastMsgTime.indexOf(" ")));
        }


        if (item.msgNum <= 0) {
            holder.setGone(R.id.tv_news_num, false);
        } else {
            holder.setGone(R.id.tv_news_num, true).setText(R.id.tv_news_num, "[" + item.msgNum + "条未读]");
        }
        holder.setText(R.id.tv_news_content, item.lastMsg);
        // 0 means not pinned and offers pinning; any other value offers unpinning.
        if (item.isTop == 0) {
            holder.setText(R.id.is_roof_placement, "置顶会话");
        } else {
            holder.setText(R.id.is_roof_placement, "取消置顶");
        }
        // Taps on the toggle reach the adapter's child-click listener, not the row click.
        holder.addOnClickListener(R.id.is_roof_placement);
    }
}
