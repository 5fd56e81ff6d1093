/*
 * Binds one sold-goods entry per row into the shared card row layout: title, commodity number,
 * status name, unit price with quantity, and publish time.
 */
package com.jalsalia.self.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyratec.R;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.CardsellEntry;
import com.jalsalia.utils.RegExUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 我出售的商品: one goods per row with its title, commodity number, status, price and the time it
 * was published.
 */
public class SellAdapter extends CardRowAdapter<CardsellEntry> {

	public SellAdapter(Context context, ArrayList<CardsellEntry> gameList) {
		super(context, gameList);
	}

	@Override
	void bind(ViewHolder holder, CardsellEntry entry) {
		holder.tv_title.setText(RegExUtil.isNull(entry.getTitle()) ? "" : entry.getTitle());
		// The commodity number is upper-cased in the device locale; a null or empty number leaves
		// only the label.
		holder.tv_order.setText("商品编号：" + (TextUtils.isEmpty(entry.getCommodityNo()) ? ""
				: entry.getCommodityNo().toUpperCase(Locale.getDefault())));
		holder.status.setText(entry.getStatusName());
		// Every row gets the green badge, whatever its status name says.
		holder.status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
		holder.tv_price.setText("单价 ：" + entry.getPrice() + "元  数量：" + entry.getNumber());
		holder.tv_time.setText("发布时间 ：" + entry.getAddtime());
	}
}
