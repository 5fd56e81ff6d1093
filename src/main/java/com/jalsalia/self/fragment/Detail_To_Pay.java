/*
 * Hosts the payment flow for an order. It reads orderNo and an int type from its intent and
 * navigates to a ViewPageFragment built with them and the tag "recharge". Its click handler sends
 * back taps to onBackPressed and home taps to UU898Activity.
 */
package com.jalsalia.self.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.acticity.UU898Activity;

public class Detail_To_Pay extends ActivityInTab implements View.OnClickListener{

	private String orderNo;
	private int type;
	public LinearLayout progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderNo = getIntent().getStringExtra("orderNo");
		// Falls back to -1 when the launching intent carries no "type" extra.
		type = getIntent().getIntExtra("type", -1);
		Fragment detailMainFragment = new ViewPageFragment(orderNo,"recharge",type);
        navigateTo(detailMainFragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			onBackPressed();
			break;
		case R.id.btn_home:
			Intent intent = new Intent();
			intent.setClass(Detail_To_Pay.this, UU898Activity.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing UU898Activity in
			// the task, so home returns to it instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
