/*
 * Binds a list of CardBuyEntry records to list rows, one row per entry. getView inflates the
 * uu898_self_card_item2 layout only when no row can be reused, caches its text views in a
 * ViewHolder tag, and then fills the title, price, upper-cased sequence and trade time from the
 * entry at that position. updateOrderStatus then turns the entry's integer status into a label and
 * a badge background. The adapter keeps the caller's list by reference and reads it again on every
 * call.
 */
package com.jalsalia.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.CardBuyEntry;
import com.jalsalia.utils.RegExUtil;

import java.util.ArrayList;

/**
 * 
 * 我的卡券购买记录
 */
public class CardAdapter extends BaseAdapter {
	public LayoutInflater layoutInflater;
	public TextView tv_title;
	public TextView tv_price;
	public TextView tv_order;
	public TextView tv_count;
	public TextView tv_time;
	public ArrayList<CardBuyEntry> gameList;
	public Context context;

	/**
	 * gameList must be non-null, because getCount and getView use it without a check; the context
	 * is only used to obtain the inflater.
	 */
	public CardAdapter(final Context context, final ArrayList<CardBuyEntry> gameList) {
		super();
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count is the list size, so an empty list shows no rows and getView is never
		// asked for one.
		return gameList.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position boxed as an Integer rather than the CardBuyEntry, so code that
		// needs the record reads gameList itself.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once and stored as the tag; later binds reuse them without
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.uu898_self_card_item2, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_order = (TextView) convertView.findViewById(R.id.tv_orderNo);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_datatime);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// When RegExUtil.isNull holds for the title, an empty string is set, so a recycled row
		// does not keep the previous entry's title.
		holder.tv_title.setText(RegExUtil.isNull(gameList.get(position).getTitle()) ? "" : gameList.get(position).getTitle());
		holder.tv_price.setText(gameList.get(position).getPrice() + "元");
		// getSequence must return a non-null value here, since toUpperCase is called on it
		// directly.
		holder.tv_order.setText(gameList.get(position).getSequence().toUpperCase());
		holder.tv_time.setText(gameList.get(position).getTradeTime());
		// Status is applied through updateOrderStatus so that the text and the background always
		// change together.
		updateOrderStatus(gameList.get(position).getStatus(), holder.status);

		return convertView;
	}
	
	/**
	 * 
		1：购买完成  2：等待支付  3：已取消(充值失败)  4：支付成功  5：已取消(支付超时)
	 */
	public void updateOrderStatus(int status, TextView tv_status) {
		
		// Code 1 gets green, 2 red, 4 blue, and 3 and 5 grey with a two-line cancelled label; any
		// other value, for example 0 or 6, falls to the grey default with its own failure text.
		switch (status) {
		case 1:
			tv_status.setText("购买完成");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
			break;
		case 2:
			tv_status.setText("等待支付");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_red);
			break;
		case 3:
			tv_status.setText("已取消\n(充值失败)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 4:
			tv_status.setText("支付成功");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_blue);
			break;
		case 5:
			tv_status.setText("已取消\n(支付超时)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		default:
			tv_status.setText("订单失败\n(其他原因)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		}
	}

}
