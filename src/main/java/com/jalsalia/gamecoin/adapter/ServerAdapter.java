package com.jalsalia.gamecoin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.entity.ServerEntry;

import java.util.List;

/**
 * The servers of the chosen area, one name per row; a server under maintenance says so.
 */
public class ServerAdapter extends BaseAdapter {

	public List<ServerEntry> gameList;// 列表中显示的数据
	private LayoutInflater layoutInflater;

	public ServerAdapter(Context context, List<ServerEntry> gameList) {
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
		ServerEntry entry = gameList.get(position);
		holder.tv_name.setText(entry.issUpdating() ? entry.getName() + "（维护中）" : entry.getName());
		return convertView;
	}
}
