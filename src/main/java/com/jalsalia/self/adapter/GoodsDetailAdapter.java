package com.jalsalia.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.constants.Contants;

import java.util.ArrayList;

/**
 * The lines of an order detail. Each line is "label" + Contants.aJ + "value": the label (with the
 * separator) is shown on the left and the value beside it; a line that starts with the separator
 * (an order log entry) shows its value alone.
 */
public class GoodsDetailAdapter extends BaseAdapter {

	public ArrayList<String> gameList;// 列表中显示的数据
	private LayoutInflater layoutInflater;

	public GoodsDetailAdapter(Context context, ArrayList<String> gameList) {
		this.gameList = gameList;
		this.layoutInflater = LayoutInflater.from(context);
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
			convertView = layoutInflater.inflate(R.layout.self_detail_line_item, parent, false);
			holder = new ViewHolder();
			holder.tvLabel = (TextView) convertView.findViewById(R.id.tv_detail_label);
			holder.tvValue = (TextView) convertView.findViewById(R.id.tv_detail_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String line = gameList.get(position);
		int index = line.indexOf(Contants.aJ);
		String label = index > 0 ? line.substring(0, index + Contants.aJ.length()) : "";
		String value = index >= 0 ? line.substring(index + Contants.aJ.length()) : line;
		holder.tvLabel.setText(label);
		holder.tvLabel.setVisibility(label.length() > 0 ? View.VISIBLE : View.GONE);
		holder.tvValue.setText(value);
		return convertView;
	}

	final static class ViewHolder {
		TextView tvLabel;
		TextView tvValue;
	}
}
