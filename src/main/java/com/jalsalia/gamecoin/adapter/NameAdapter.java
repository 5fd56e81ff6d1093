/*
 * Gives the rows of the picker steps their shared behaviour. It inflates gc_choose_item only when
 * no view is recycled, keeps the row's TextView in a holder set as the view's tag, and fills it
 * with the text that the subclass's getName returns for the entry at that position.
 */
package com.jalsalia.gamecoin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;

import java.util.List;

/**
 * The rows of the game-coin picker's steps: one name per row, the name given by the step's adapter.
 */
public abstract class NameAdapter<T> extends BaseAdapter {

	/**
	 * Public so a caller can swap in new rows; notifyDataSetChanged must follow for the list view
	 * to redraw.
	 */
	public List<T> gameList;// 列表中显示的数据
	private LayoutInflater layoutInflater;

	NameAdapter(Context context, List<T> gameList) {
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	/** The text shown for one row. */
	abstract String getName(T entry);

	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no row until gameList is set.
		return gameList == null ? 0 : gameList.size();
	}

	public Object getItem(int position) {
		return gameList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.gc_choose_item, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(getName(gameList.get(position)));
		return convertView;
	}
}
