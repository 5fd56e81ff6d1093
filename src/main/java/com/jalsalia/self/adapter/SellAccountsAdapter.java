/*
 * Lists SellAccountEntry records as rows with a single-choice marker. getView inflates
 * sell_account_item only when no row can be reused, keeps its views in the inner ViewHolder, and
 * sets name, value and set name from the entry at that position. selectIndex holds the one chosen
 * position, and each bind compares it with the row's position to pick either the checked image or
 * the checkbox selector. A change to selectIndex shows only on the rows' next bind.
 */
package com.jalsalia.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.self.entity.SellAccountEntry;

import java.util.ArrayList;

public class SellAccountsAdapter extends BaseAdapter {

	public ArrayList<SellAccountEntry> accountEntrys;
	//记录选中位置
	public int selectIndex = -1;
	public LayoutInflater inflater;
	public Context context;
	
	/**
	 * Caches the row's three text views and two images so that recycled rows skip the view
	 * lookups.
	 */
	public class ViewHolder{
		public TextView tv_account_name;
		public TextView tv_game_name;
		public TextView tv_game_info;
		public ImageView iv_account_select;
		public ImageView iv_title_flag;
	}
	
	public SellAccountsAdapter(Context context, ArrayList<SellAccountEntry> accountEntrys){
		this.accountEntrys = accountEntrys;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are bound.
		return accountEntrys == null ? 0 : accountEntrys.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the entry itself with no null check, so this is only valid for positions below
		// getCount.
		return accountEntrys.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its views cached in the tag; recycled rows take the holder
		// from the tag instead.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sell_account_item, null);
			//初始化控件
			holder.tv_account_name = (TextView)convertView.findViewById(R.id.tv_account_name);
			holder.tv_game_name = (TextView)convertView.findViewById(R.id.tv_game_name);
			holder.tv_game_info = (TextView)convertView.findViewById(R.id.tv_game_info);
			holder.iv_account_select = (ImageView)convertView.findViewById(R.id.iv_account_select);
			holder.iv_title_flag = (ImageView)convertView.findViewById(R.id.iv_title_flag);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder)convertView.getTag();
		}
		//数据填充
		holder.tv_account_name.setText(accountEntrys.get(position).getName());
		holder.tv_game_name.setText(accountEntrys.get(position).getValue());
		holder.tv_game_info.setText(accountEntrys.get(position).getSetName());
		// Every row gets the same head1 image, whatever the entry.
		holder.iv_title_flag.setBackgroundResource(R.drawable.head1);
		//选中样式处理
		if(selectIndex == position){
			// Both branches set a background, so a row that was selected before gets reset when it
			// is recycled for another position.
			holder.iv_account_select.setBackgroundResource(R.drawable.img_check_p);
		} else {
			holder.iv_account_select.setBackgroundResource(R.drawable.checkbox_selector);	
		}
		return convertView;
	}

}
