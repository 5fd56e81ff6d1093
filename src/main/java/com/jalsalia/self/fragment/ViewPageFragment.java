package com.jalsalia.self.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratec.R;
import com.jalsalia.gamecoin.fragment.GCGameBuyFragment;

/**
 * The pay page of an order: for kind "game" the goods purchase page (GCGameBuyFragment with the
 * order number), for kind "recharge" the recharge/order payment page (Detail_To_PayFragment with
 * the order number and its pay type). The page is held as a child fragment.
 */
@SuppressLint("ValidFragment")
public class ViewPageFragment extends Fragment {

	private String orderNo;
	private String kind;
	private int type;

	public ViewPageFragment() {
	}

	public ViewPageFragment(String orderNo, String kind, int type) {
		Bundle args = new Bundle();
		args.putString("orderNo", orderNo);
		args.putString("kind", kind);
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			orderNo = getArguments().getString("orderNo");
			kind = getArguments().getString("kind");
			type = getArguments().getInt("type", -1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.self_pay_page_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The page is added once; a view created again keeps the page already there.
		if (getChildFragmentManager().findFragmentById(R.id.fl_pay_page) == null) {
			Fragment page;
			if ("game".equals(kind)) {
				page = new GCGameBuyFragment(orderNo);
			} else {
				page = new Detail_To_PayFragment(orderNo, type);
			}
			getChildFragmentManager().beginTransaction().add(R.id.fl_pay_page, page).commit();
		}
	}
}
