/*
 * Binds UserOrder entries into item_order_trade timeline rows, putting contentText in the title
 * and addTime in the time field.
 */
package com.cyratec.module.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratec.R;
import com.cyratec.network.response.UserOrder;

import java.util.List;

public class TradeAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {
  public TradeAdapter(List<UserOrder> data) {
    super(R.layout.item_order_trade, data);
  }

  @Override protected void convert(BaseViewHolder helper, UserOrder item) {
    helper.setText(R.id.tv_title, item.contentText);
    helper.setText(R.id.tv_time, item.addTime);
    // Only the row at the last data index gets the blue accent, e.g. position 2 of three orders.
    // Every other row is set back to gray, which matters because recycled rows keep colors from
    // earlier binds.
    if (helper.getAdapterPosition() == getData().size() - 1) {
      helper.setTextColor(R.id.tv_title, 0xff0086e6);
      helper.setTextColor(R.id.tv_time, 0xff0086e6);
      helper.setBackgroundRes(R.id.vertical_line, R.color.uu_blue);
      helper.setImageResource(R.id.civ_dot, R.color.uu_blue);
    } else {
      helper.setTextColor(R.id.tv_title, 0xff333333);
      helper.setTextColor(R.id.tv_time, 0xff999999);
      helper.setBackgroundRes(R.id.vertical_line, R.color.uu_line);
      helper.setImageResource(R.id.civ_dot, R.color.uu_line);
    }
  }
}
