package com.jalsalia.self.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.QQBuyEntry;
import com.jalsalia.utils.RegExUtil;

import java.util.ArrayList;

/**
 * QQ专区充值订单: one order per row with its name, order number, price, time and status badge.
 */
public class QQBuyAdapter extends CardRowAdapter<QQBuyEntry> {

	public QQBuyAdapter(Context context, ArrayList<QQBuyEntry> gameList) {
		super(context, gameList);
	}

	@Override
	void bind(ViewHolder holder, QQBuyEntry entry) {
		holder.tv_title.setText(RegExUtil.isNull(entry.getCardName()) ? "" : entry.getCardName());
		holder.tv_order.setText(entry.getOrderNo());
		holder.tv_price.setText(entry.getPrice() + "元");
		updateOrderStatus(entry.getStatus(), holder.status);
		holder.tv_time.setText(entry.getAddtime());
	}

	/**
	 * 订单状态:0:等待支付,1/2:已支付,3:交易成功,4:已取消 (the codes of the phone/QQ orders)
	 */
	private void updateOrderStatus(int status, TextView tv_status) {
		switch (status) {
		case 0:
			tv_status.setText("等待支付");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_red);
			break;
		case 1:
		case 2:
			tv_status.setText("已支付");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_blue);
			break;
		case 3:
			tv_status.setText("交易成功");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
			break;
		case 4:
			tv_status.setText("已取消");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		default:
			tv_status.setText("交易失败\n(其他原因)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		}
	}
}
