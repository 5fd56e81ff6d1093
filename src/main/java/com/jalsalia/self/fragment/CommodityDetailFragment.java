/*
 * Shows the fields of one GoodsDetailEntry as text. An entry passed to the constructor is also put
 * in the arguments bundle under "goodsEntry". That lets onCreateView restore it when the framework
 * recreates the fragment through the no-argument constructor. Without an entry, only the title
 * view is bound and nothing is filled in.
 */
package com.jalsalia.self.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;

public class CommodityDetailFragment extends Fragment implements View.OnClickListener {
	private GoodsDetailEntry goodsEntry;
	private TextView tv_title, tv_danjia, tv_price, tv_address,tv_count, tv_number,tv_type, tv_days;

	/**
	 * The framework uses this constructor on recreation; the entry then comes back from the
	 * arguments.
	 */
	public CommodityDetailFragment() {
	}

	public CommodityDetailFragment(GoodsDetailEntry goodsEntry) {
		this.goodsEntry = goodsEntry;
		Bundle args = new Bundle();
		args.putSerializable("goodsEntry", goodsEntry);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The field is empty after recreation, so the entry is read back from the Serializable
		// stored in the arguments.
		if (this.goodsEntry == null && getArguments() != null) {
			this.goodsEntry = (GoodsDetailEntry) getArguments().getSerializable("goodsEntry");
		}
		View rootView = inflater.inflate(R.layout.gc_detail_goods, container,
				false);

		if (this.goodsEntry == null) {
			initMainView(rootView);
		} else {
			initMainView(rootView, this.goodsEntry);
		}

		return rootView;
	}

	public void initMainView(View rootView) {
		initView();
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
	}

	/**
	 * Each TextView receives one field of the entry; the price gets the "元" suffix appended.
	 */
	public void initMainView(View rootView, GoodsDetailEntry goodsEntry) {
		initView();
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		tv_title.setText(goodsEntry.getTitle());

		tv_price = (TextView) rootView.findViewById(R.id.tv_price);
		tv_price.setText(goodsEntry.getPrice() + "元");

		tv_danjia = (TextView) rootView.findViewById(R.id.tv_danjia);
		tv_danjia.setText(goodsEntry.getSinglePrice());

		tv_address = (TextView) rootView.findViewById(R.id.tv_address);
		tv_address.setText(goodsEntry.getAreaServer());

		tv_count = (TextView) rootView.findViewById(R.id.tv_count);
		tv_count.setText(goodsEntry.getNumber());

		tv_number = (TextView) rootView.findViewById(R.id.tv_number);
		tv_number.setText(goodsEntry.getCommodityNo());

		tv_type = (TextView) rootView.findViewById(R.id.tv_type);
		tv_type.setText(goodsEntry.getCommoditytypeName());

		tv_days = (TextView) rootView.findViewById(R.id.tv_days);
		tv_days.setText(goodsEntry.getLeftTime());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void initView() {

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

	}
}
