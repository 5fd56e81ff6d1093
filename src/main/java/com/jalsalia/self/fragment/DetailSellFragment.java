/*
 * Shows the details of a goods sale order, built from string extras on the hosting activity's
 * intent, with the back row delegating to the host ActivityInTab. initMainView reads the extras,
 * turns the displayed ones into empty strings when missing, and writes them as one labelled,
 * dash-separated block into a single TextView.
 */
package com.jalsalia.self.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;

public class DetailSellFragment extends Fragment implements View.OnClickListener {

	public LinearLayout ll_back;
	public TextView tv_order, tv_Title;
	public Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.uu898_self_detail_fragment, container, false);
		initMainView(rootView);
		return rootView;
	}

	public DetailSellFragment() {
	}

	public DetailSellFragment(Context cot) {
		context = cot;
	}

	private void initMainView(View rootView) {
		ll_back = ((LinearLayout) rootView.findViewById(R.id.ll_back));
		ll_back.setOnClickListener(this);
		tv_Title = (TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);

		// Extras are read from the activity's intent while the view is being created, so the
		// fragment depends on the launching intent rather than fragment arguments.
		String st_order = getActivity().getIntent().getStringExtra("order");
		String st_title = getActivity().getIntent().getStringExtra("title");
		String st_point = getActivity().getIntent().getStringExtra("point");
		String st_Status = getActivity().getIntent().getStringExtra("Status");
		String st_Number = getActivity().getIntent().getStringExtra("Number");
		String st_Price = getActivity().getIntent().getStringExtra("Price");
		String st_gameID = getActivity().getIntent().getStringExtra("gameID");
		String st_phone = getActivity().getIntent().getStringExtra("GameAccount");
		String st_Area = getActivity().getIntent().getStringExtra("Area");

		tv_Title.setText("详细信息");
		tv_order = (TextView) rootView.findViewById(R.id.tv_order);

		// Each extra that is printed below gets an empty-string default, so the text never shows
		// "null".
		if (st_order == null) {
			st_order = "";
		}
		if (st_title == null) {
			st_title = "";
		}
		if (st_Status == null) {
			st_Status = "";
		}
		if (st_Number == null) {
			st_Number = "";
		}
		if (st_Price == null) {
			st_Price = "";
		}
		if (st_Area == null) {
			st_Area = "";
		}

		// The block lists order number, goods title, status, quantity, amount paid and game area,
		// each followed by a dashed separator.
		tv_order.setText("订单号：" + st_order + "\n--------------------------"
				+ "--------\n商品标题：" + st_title
				+ "\n----------------------------------\n购买状态：" + st_Status
				+ "\n----------------------------------\n购买数量：" + st_Number
				+ "\n----------------------------------\n付款金额："
				+ st_Price + "\n----------------------------------\n游戏区服："
				+ st_Area + "\n----------------------------------\n");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Requires an ActivityInTab host; any other host throws ClassCastException here.
		case R.id.ll_back:
			((ActivityInTab) getActivity()).onBackPressed();
			break;

		default:
			break;
		}
	}
}
