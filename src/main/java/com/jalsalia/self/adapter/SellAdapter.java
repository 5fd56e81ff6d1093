package com.jalsalia.self.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
public class SellAdapter extends BaseAdapter {
	public LayoutInflater layoutInflater;
	public ArrayList<CardsellEntry> gameList;

	public SellAdapter(Context context, ArrayList<CardsellEntry> gameList) {
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return gameList == null ? 0 : gameList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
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

		CardsellEntry entry = gameList.get(position);
		holder.tv_title.setText(RegExUtil.isNull(entry.getTitle()) ? "" : entry.getTitle());
		holder.tv_order.setText("商品编号：" + (TextUtils.isEmpty(entry.getCommodityNo()) ? ""
				: entry.getCommodityNo().toUpperCase(Locale.getDefault())));
		holder.status.setText(entry.getStatusName());
		holder.status.setBackgroundResource(R.drawable.btn_bg_order_status_green);
		holder.tv_price.setText("单价 ：" + entry.getPrice() + "元  数量：" + entry.getNumber());
		holder.tv_time.setText("发布时间 ：" + entry.getAddtime());
		return convertView;
	}
}
