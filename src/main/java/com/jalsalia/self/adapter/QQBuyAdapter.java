/*
 * Binds one QQ recharge order per row. A card name that RegExUtil.isNull rejects shows as empty
 * text, the price gets a 元 suffix, and PhoneBuyAdapter.updateOrderStatus sets the status badge.
 */
package com.jalsalia.self.adapter;

import android.content.Context;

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
		PhoneBuyAdapter.updateOrderStatus(entry.getStatus(), holder.status);
		holder.tv_time.setText(entry.getAddtime());
	}
}
