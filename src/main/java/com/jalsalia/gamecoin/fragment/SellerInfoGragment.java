/*
 * Shows the seller's and buyer's trade record for one goods item, taken from the GoodsDetailEntry
 * given to the constructor. onCreateView inflates the layout and, when an entry is present, builds
 * credit-icon lists from the entry's credit strings and fills the count and percentage text views.
 * With no entry it only runs initView. The view setup depends on the fragment already being
 * attached, because getActivity() is dereferenced without a check.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.gamecoin.adapter.IconAdapter;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SellerInfoGragment extends Fragment implements View.OnClickListener {
	private GoodsDetailEntry goodsEntry;
	private int seller_in;

	/**
	 * Leaves goodsEntry null, so onCreateView takes the short path and shows the layout without
	 * any data.
	 */
	public SellerInfoGragment() {
	};

	public SellerInfoGragment(GoodsDetailEntry goodsEntry, int seller_in) {
		super();
		this.goodsEntry = goodsEntry;
		this.seller_in = seller_in;
	}

	// 卖家信息
	private TextView tv_cjbs, tv_qxbs, tv_cjl;
	// 求购信息
	private TextView tv_buy_cjbs, tv_buy_qxbs, tv_buy_cjl;
	// 信誉星星级别
	public HorizontalListView lv_seller_orange, lv_seller_blue;
	public HorizontalListView lv_buyer_orange, lv_buyer_blue;
	private LinearLayout ll_buy;
	
	private IconAdapter adapter_seller_orange;
	private IconAdapter adapter_buyer_orange;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gc_detail_seller, container,
				false);
		// goodsEntry is null when the fragment was built with the no-argument constructor.
		if (goodsEntry == null) {
			initMainView(rootView);
		} else {
			initMainView(rootView, goodsEntry);
		}
		return rootView;
	}

	public void initMainView(View rootView) {
		initView();
	}

	/**
	 * Each findViewById result is cast and used without a null check, so the gc_detail_seller
	 * layout must contain every id looked up here.
	 */
	public void initMainView(View rootView , GoodsDetailEntry goodsEntry) {
		
		initView();

		ll_buy = (LinearLayout) rootView.findViewById(R.id.ll_buy);
		// 卖家信息的信誉星星
		lv_seller_orange = (HorizontalListView) rootView
				.findViewById(R.id.lv_seller_orange);
		lv_seller_blue = (HorizontalListView) rootView
				.findViewById(R.id.lv_seller_blue);
		// 购买方信息的信誉星星
		lv_buyer_orange = (HorizontalListView) rootView
				.findViewById(R.id.lv_buyer_orange);
		lv_buyer_blue = (HorizontalListView) rootView
				.findViewById(R.id.lv_buyer_blue);

		String str = goodsEntry.getSelCreditStr();
		if (!RegExUtil.isNull(str)) {
			// Only a string that splits into exactly two parts is used; anything else leaves the
			// seller icon list empty. For "3,2" this adds three "0" entries and then two "1"
			// entries, five icons in all, and all of them go into the orange list. A part that is
			// not a number makes Integer.parseInt throw NumberFormatException.
			String[] sellerCreditArry = str.split(",");
			if (sellerCreditArry.length == 2) {
				int yellow = 0, blue = 0;
				if (RegExUtil.isNull(sellerCreditArry[0])) {
					yellow = 0;
				} else {
					yellow = Integer.parseInt(sellerCreditArry[0]);
				}
				if (RegExUtil.isNull(sellerCreditArry[1])) {
					blue = 0;
				} else {
					blue = Integer.parseInt(sellerCreditArry[1]);
				}
				List<String> params = new ArrayList<String>();
				for (int i = 0; i < yellow; i++) {
					params.add("0");
				}
				for (int i = 0; i < blue; i++) {
					params.add("1");
				}
				// For "0,0" no adapter is created and the list keeps whatever it had.
				if (params.size() > 0) {
					adapter_seller_orange = new IconAdapter(getActivity(),
							params);
					lv_seller_orange.setAdapter(adapter_seller_orange);
				}
			}
		}

		str = goodsEntry.getConCreditStr();
		if (!RegExUtil.isNull(str)) {
			// Uses the same "yellow,blue" parsing as the seller block, applied to the buyer credit
			// string and the buyer orange list.
			String[] buyerCreditArry = str.split(",");
			if (buyerCreditArry.length == 2) {
				int b_yellow = 0, b_blue = 0;
				if (RegExUtil.isNull(buyerCreditArry[0])) {
					b_yellow = 0;
				} else {
					b_yellow = Integer.parseInt(buyerCreditArry[0]);
				}
				if (RegExUtil.isNull(buyerCreditArry[1])) {
					b_blue = 0;
				} else {
					b_blue = Integer.parseInt(buyerCreditArry[1]);
				}
				List<String> params = new ArrayList<String>();
				for (int i = 0; i < b_yellow; i++) {
					params.add("0");
				}
				for (int i = 0; i < b_blue; i++) {
					params.add("1");
				}
				if (params.size() > 0) {
					adapter_buyer_orange = new IconAdapter(getActivity(), params);
					lv_buyer_orange.setAdapter(adapter_buyer_orange);
				}
			}
		}

		// seller_in 非0时隐藏求购信息
		if (seller_in != 0) {
			ll_buy.setVisibility(View.GONE);
		}
		// 卖家信息项目
		tv_cjbs = (TextView) rootView.findViewById(R.id.tv_cjbs);
		tv_cjbs.setText(String.valueOf(goodsEntry.getSelCompleteCount()));
		tv_qxbs = (TextView) rootView.findViewById(R.id.tv_qxbs);
		tv_qxbs.setText(goodsEntry.getSelCanselCount());
		tv_cjl = (TextView) rootView.findViewById(R.id.tv_cjl);
		// The percentage is appended as text, so 98 is shown as "98%".
		tv_cjl.setText(goodsEntry.getSelPercent() + "%");

		// 购买方信息
		tv_buy_cjbs = (TextView) rootView.findViewById(R.id.tv_buy_cjbs);
		tv_buy_cjbs.setText(goodsEntry.getConCompleteCount());
		tv_buy_qxbs = (TextView) rootView.findViewById(R.id.tv_buy_qxbs);
		tv_buy_qxbs.setText(goodsEntry.getConCanselCount());
		tv_buy_cjl = (TextView) rootView.findViewById(R.id.tv_buy_cjl);
		tv_buy_cjl.setText(goodsEntry.getConPercent() + "%");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}

	/**
	 * Calling getActivity() here requires the fragment to be attached to an activity.
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

	}

}
