/*
 * Picks a GCDetailGragment constructor from the intent extras and shows it without animation. With
 * both "detail" and "seller" it uses the form with an extra 1 argument, with "detail" alone the
 * shorter form, and without "detail" the no-argument form. Pressing back clears the static
 * SellingActivity.iSFristInto flag before normal back handling.
 */
package com.jalsalia.gamecoin.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.gamecoin.fragment.GCDetailGragment;
import com.jalsalia.self.activity.SellingActivity;

public class GCDetailActivity extends ActivityInTab{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String entry = getIntent().getStringExtra("detail");
		String seller = getIntent().getStringExtra("seller");
		boolean buy_immediate = getIntent().getBooleanExtra("buy_immediate", false);
		// Used whenever the "OrderType" extra is missing or empty.
		String orderType = "normal";
		if(getIntent().getStringExtra("OrderType")!=null && !getIntent().getStringExtra("OrderType").equals("")){
			orderType = getIntent().getStringExtra("OrderType");
		}
		if(entry!=null){
			if(seller!=null){
				navigateToNoAnim(new GCDetailGragment(null,String.valueOf(entry),1, buy_immediate, orderType));
			}else{
				navigateToNoAnim(new GCDetailGragment(null,String.valueOf(entry), buy_immediate, orderType));
			}
		}else{
			navigateToNoAnim(new GCDetailGragment());
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Both branches end in the superclass call, so back keeps its usual behaviour;
				// only the static flag reset is added.
				if (keyCode == KeyEvent.KEYCODE_BACK) {//回退
					SellingActivity.iSFristInto = false;

					return super.onKeyDown(keyCode, event);
				}else {
					return super.onKeyDown(keyCode, event);
				}
		}

}
