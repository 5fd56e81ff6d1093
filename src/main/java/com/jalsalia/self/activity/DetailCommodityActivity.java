/*
 * Reads the order number and the "selfliststate" int (-1 when absent) from the intent, and passes
 * them with this activity into DetailCommodityFragment through navigateToNoAnim.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.self.fragment.DetailCommodityFragment;

/**
 * 取回饰品
 *
 */
public class DetailCommodityActivity extends ActivityInTab {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String OrderNo = getIntent().getStringExtra(Contants.KEY_OrderNo);
		int liststate = getIntent().getIntExtra("selfliststate", -1);
		navigateToNoAnim(new DetailCommodityFragment(this,OrderNo,liststate));
	}
}
