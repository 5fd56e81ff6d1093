/*
 * Binds a list of PhoneBuyEntity records to the uu898_self_card_item2 row layout, reusing each
 * row's views through a ViewHolder kept as the view tag. Each row shows the card name, order
 * number, price followed by 元 and add time, and the static updateOrderStatus turns the status code
 * into a label and a badge colour. getCount tolerates a null list, but getView indexes the list
 * directly.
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
import com.jalsalia.self.entity.PhoneBuyEntity;
import com.jalsalia.utils.RegExUtil;

import java.util.ArrayList;

/**
 * 话费购买记录
 */
public class PhoneBuyAdapter extends BaseAdapter {
	public LayoutInflater layoutInflater;
	public TextView tv_title;
	public TextView tv_price;
	public TextView tv_order;
	public TextView tv_count;
	public TextView tv_time;
	public ArrayList<PhoneBuyEntity> gameList;
	public Context context;

	/**
	 * Keeps the caller's list by reference; the context is only needed to create the inflater.
	 */
	public PhoneBuyAdapter(final Context context, final ArrayList<PhoneBuyEntity> gameList) {
		super();
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so no row is requested and getView does not touch it.
		return gameList == null ? 0 : gameList.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the boxed position rather than the entity; callers read gameList for the record.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
		// stored in its tag.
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

		// When RegExUtil.isNull holds for the card name, the title is cleared instead of keeping
		// the recycled row's text.
		holder.tv_title.setText(RegExUtil.isNull(gameList.get(position).getCardName()) ? "" : gameList.get(position).getCardName());
		// The order number is shown as returned, with no case change.
		holder.tv_order.setText(gameList.get(position).getOrderNo());
		holder.tv_price.setText(gameList.get(position).getPrice() + "元");
		// The status label and its background are set together by the shared static mapping.
		updateOrderStatus(gameList.get(position).getStatus(), holder.status);
		holder.tv_time.setText(gameList.get(position).getAddtime());

		return convertView;
	}
	/**
	 * 订单状态:0:等待支付,1/2:已支付,3:交易成功,4:已取消
	 */
	public static void updateOrderStatus(int status, TextView tv_status) {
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
