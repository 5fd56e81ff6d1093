package com.jalsalia.gamecoin.logic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.entity.GameEntry;

import java.util.ArrayList;

/**
 * The game list sorted by pinyin: each game is a row, and the first game of each letter carries
 * that letter as a header, so the side bar can jump to it.
 */
public class SortAdapter extends BaseAdapter {

	public ArrayList<GameEntry> gameList;// 列表中显示的数据
	private LayoutInflater layoutInflater;

	public SortAdapter(Context context, ArrayList<GameEntry> gameList) {
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	/** Shows a new (filtered or full) list. */
	public void updateListView(ArrayList<GameEntry> list) {
		this.gameList = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return gameList.size();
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
			convertView = layoutInflater.inflate(R.layout.gc_sort_item, parent, false);
			holder = new ViewHolder();
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GameEntry entry = gameList.get(position);
		int section = getSectionForPosition(position);
		// Only the first game of a letter shows the letter.
		if (position == getPositionForSection(section)) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(entry.getFirstCharactor());
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(entry.getName());
		return convertView;
	}

	/** The letter (as a char value) the game at this position is listed under. */
	public int getSectionForPosition(int position) {
		return gameList.get(position).getFirstCharactor().charAt(0);
	}

	/** The first position listed under this letter, or -1 if none is. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = gameList.get(i).getFirstCharactor();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
}
