/*
 * Opens one commodity-detail fragment inside a tab container and picks the fragment's constructor
 * from the intent extras "detail" and "seller".
 */
package com.jalsalia.self.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.self.fragment.DtailCommodityTotleFragment;

/**
 * package_name:com.jalsalia.self.activity
 * Description: 详情商品Activity容器
 * */
public class SelfDetailCommActivity extends ActivityInTab {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 界面内容
		navi();
	}

	private void navi() {
		String outTradeNo = getIntent().getStringExtra("detail");
		String outTradeNo2 = getIntent().getStringExtra("seller");
		// With both extras present, it passes the detail value plus 1. With only "detail", it uses
		// the two-argument form. Without "detail", it uses the empty fragment, whatever "seller"
		// holds.
		if (outTradeNo != null) {
			if (outTradeNo2 != null) {
				navigateToNoAnim(new DtailCommodityTotleFragment(null,
						String.valueOf(outTradeNo), 1));
			} else {
				navigateToNoAnim(new DtailCommodityTotleFragment(null,
						String.valueOf(outTradeNo)));
			}
		} else {
			navigateToNoAnim(new DtailCommodityTotleFragment());
		}
	}

}
