/*
 * Binds a list of CardEntry records to the same uu898_self_card_item2 row layout, reusing each
 * row's views through a ViewHolder stored as the view tag. Each row shows the title, the commodity
 * number as received, the price followed by 元 and the add time. updateOrderStatus maps the integer
 * status, from 0 to 12, to a label and one of five badge backgrounds. The list is kept by
 * reference and must be non-null, since getCount and getView read it without a check.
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
import com.jalsalia.self.entity.CardEntry;
import com.jalsalia.utils.RegExUtil;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {
	public LayoutInflater layoutInflater;
	public TextView tv_title;
	public TextView tv_price;
	public TextView tv_order;
	public TextView tv_count;
	public TextView tv_time;
	public ArrayList<CardEntry> gameList;
	public Context context;

	/**
	 * Stores the list as given and builds the inflater from the context; the context field is not
	 * read again in this class.
	 */
	public GoodsAdapter(final Context context, final ArrayList<CardEntry> gameList) {
		super();
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows; a null list is not handled here.
		return gameList.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the boxed position, not the CardEntry, so callers needing the record index
		// gameList themselves.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when the list has none to recycle; its five text views are
		// found once and kept in the holder tag for later binds.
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

		// When RegExUtil.isNull holds for the title, an empty string is set instead, which also
		// clears text left over from the row's previous use.
		holder.tv_title.setText(RegExUtil.isNull(gameList.get(position).getTitle()) ? "" : gameList.get(position).getTitle());
		// The commodity number is shown as returned, with no case change.
		holder.tv_order.setText(gameList.get(position).getCommodityNo());
		// The price's string form is joined with the 元 suffix; for a price of 10 the text reads
		// 10元.
		holder.tv_price.setText(gameList.get(position).getPrice() + "元");
		// Status and time write to different views, so their order here does not matter.
		updateOrderStatus(gameList.get(position).getStatus(), holder.status);
		holder.tv_time.setText(gameList.get(position).getAddtime());

		return convertView;
	}
	
	/**
	 * 
	1:已支付 2:交易成功 0:未支付 3:交易失败(其他原因) 4:交易失败(支付超时) 5:交易失败(网络超时)
	6:交易失败(买家原因) 7:交易失败(卖家原因) 8:游戏公司处理 9:等待卖家处理 10延迟转款11等待转款12客服处理
	 */
	public void updateOrderStatus(int status, TextView tv_status) {
		
		// Code 0 is red, 1 blue and 2 green; 3 to 7 are grey failure labels with the reason on a
		// second line; 8 to 12 are orange in-progress labels. Any value outside 0 to 12, such as
		// -1 or 13, shows the same text and grey background as code 3.
		switch (status) {
		case 0:
			tv_status.setText("未支付");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_red);
			break;
		case 1:
			tv_status.setText("已支付");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_blue);
			break;
		case 2:
			tv_status.setText("交易成功");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
			break;
		case 3:
			tv_status.setText("交易失败\n(其他原因)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 4:
			tv_status.setText("交易失败\n(支付超时)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 5:
			tv_status.setText("交易失败\n(网络超时)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 6:
			tv_status.setText("交易失败\n(买家原因)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 7:
			tv_status.setText("交易失败\n(卖家原因)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		case 8:
			tv_status.setText("游戏公司处理");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 9:
			tv_status.setText("等待卖家处理");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 10:
			tv_status.setText("延迟转款");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 11:
			tv_status.setText("等待转款");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		case 12:
			tv_status.setText("客服处理");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_orange);
			break;
		default:
			tv_status.setText("交易失败\n(其他原因)");
			tv_status.setBackgroundResource(R.drawable.btn_bg_order_status_grey);
			break;
		}
	}

}
