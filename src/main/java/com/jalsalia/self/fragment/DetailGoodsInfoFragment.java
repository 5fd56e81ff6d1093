/*
 * Shows a list of order log records passed in through the constructor. Each row shows a record's
 * content text and its add time, separated by a blank line. When the list is null or empty, the
 * list view is hidden and a no-message text is shown instead. The inner adapter reads the same
 * list reference that the fragment holds.
 */
package com.jalsalia.self.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.OrdersLogRecordsEntity;

import java.util.ArrayList;

public class DetailGoodsInfoFragment extends Fragment implements View.OnClickListener {

	private ListView list_order;
	/**
	 * Set only by the one-argument constructor; it stays null when the no-argument constructor is
	 * used, and both the empty-state check and getCount handle that null.
	 */
	ArrayList<OrdersLogRecordsEntity> OrdersLogRecords;
	
	private TextView tv_no_msg;
	
	public DetailGoodsInfoFragment(){
		
	}
	
	
	
	public DetailGoodsInfoFragment(	ArrayList<OrdersLogRecordsEntity> OrdersLogRecords) {
		super();
		this.OrdersLogRecords = OrdersLogRecords;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.uu898_self_dtail_orderlist, container, false);
		
		list_order = (ListView) rootView.findViewById(R.id.list_order);
		// The adapter shares this list reference rather than a copy, so getCount reports 0 when it
		// is null.
		OrderDetailAdapter adapter = new OrderDetailAdapter(getActivity(), OrdersLogRecords); 
		  
		list_order.setAdapter(adapter);
		
		tv_no_msg = (TextView) rootView.findViewById(R.id.tv_no_msg);
		// The raw values 8 and 0 are View.GONE and View.VISIBLE: an empty or missing list hides
		// the ListView and shows tv_no_msg, and any other list does the reverse.
		if(OrdersLogRecords==null||OrdersLogRecords.size()<=0){
			list_order.setVisibility(8);
			tv_no_msg.setVisibility(0);
		}else{
			list_order.setVisibility(0);
			tv_no_msg.setVisibility(8);
		}
		
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}
	
	class OrderDetailAdapter extends BaseAdapter{

		private LayoutInflater layoutInflater;
		public ArrayList<OrdersLogRecordsEntity> list;

		public OrderDetailAdapter(Context context, ArrayList<OrdersLogRecordsEntity> list) {
			this.list = list ;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list != null ? (list.size()) : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the record, so callers that need the entity must
			// index list themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// A new row is inflated and its holder cached in the tag only when no recycled view is
			// offered; recycled rows reuse the cached holder and skip findViewById.
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.uu898_self_detail_orderslogrecords,
						null);

				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_info);

				convertView.setTag(viewHolder);
			} else {
				
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Two newlines put an empty line between the content text and the add time in the same
			// TextView.
			viewHolder.tv_name.setText(list.get(position).getContentText()+"\n"+"\n"+list.get(position).getAddtime());
			
			return convertView;
		}
		
	} 

}
