package com.jalsalia.gamecoin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.entity.GameEntry;

import java.util.List;

/**
 * The games, one name per row.
 */
public class GameAdapter extends BaseAdapter {

	public List<GameEntry> gameList;// 列表中显示的数据
	private LayoutInflater layoutInflater;

	public GameAdapter(Context context, List<GameEntry> gameList) {
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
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
		GameEntry entry = gameList.get(position);
		holder.tv_name.setText(entry.getName());
		return convertView;
	}
}
