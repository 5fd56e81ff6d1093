/*
 * Base for order lists that share one row layout. getView inflates the layout only when no
 * recycled row is given, caches its five TextViews in a ViewHolder kept as the row's tag, and
 * passes the holder and the entry at that position to the subclass's bind. getCount treats a null
 * list as empty.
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

import java.util.ArrayList;

/**
 * Rows in the card item layout (title, order number, price, time and status badge); the adapter
 * of each list fills them from its own entries.
 */
public abstract class CardRowAdapter<T> extends BaseAdapter {
	private LayoutInflater layoutInflater;
	public ArrayList<T> gameList;

	CardRowAdapter(Context context, ArrayList<T> gameList) {
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	/** Fills the row's views from one entry. */
	abstract void bind(ViewHolder holder, T entry);

	@Override
	public int getCount() {
		return gameList == null ? 0 : gameList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; read gameList to get the entry itself.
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
			// Inflated with a null parent, so the item root's layout params are not applied.
			convertView = layoutInflater.inflate(R.layout.uu898_self_card_item2, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_order = (TextView) convertView.findViewById(R.id.tv_orderNo);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_datatime);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// gameList is non-null here, since getCount reports no rows for a null list.
		bind(holder, gameList.get(position));
		return convertView;
	}
}
