/*
 * Opens a recharge order page with no animation, chosen by the integer "order" extra. It passes
 * the matching serialized order entry and that same state number to a PhoneOrderFragment.
 */
package com.jalsalia.recharge.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.recharge.entity.GameOrderEntry;
import com.jalsalia.recharge.entity.PhoneOrderEntry;
import com.jalsalia.recharge.fragment.PhoneOrderFragment;

public class RechargeOrderActivity extends ActivityInTab {
	private PhoneOrderEntry phoneEntry;
	private GameOrderEntry gameOrderEntry;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an "order" extra this is -1, which falls to default, and no fragment is shown.
		int state = getIntent().getIntExtra("order", -1);
		
		// States 0, 2 and 3 read a PhoneOrderEntry from "phoneEntry". State 1 reads a
		// GameOrderEntry from "entry". The fragment gets the state so it can tell which kind of
		// order it holds.
		switch (state) {
		case 0:
			phoneEntry = new PhoneOrderEntry();
            phoneEntry = (PhoneOrderEntry) getIntent().getSerializableExtra("phoneEntry");
			navigateToNoAnim(new PhoneOrderFragment(state, phoneEntry));
			break;
		case 1:
			gameOrderEntry = new GameOrderEntry();
			gameOrderEntry = (GameOrderEntry)getIntent().getSerializableExtra("entry");
			navigateToNoAnim(new PhoneOrderFragment(state, gameOrderEntry));
			break;
		case 2:
			phoneEntry = new PhoneOrderEntry();
            phoneEntry = (PhoneOrderEntry) getIntent().getSerializableExtra("phoneEntry");
			navigateToNoAnim(new PhoneOrderFragment(state, phoneEntry));
			break;
		case 3:
			phoneEntry = new PhoneOrderEntry();
            phoneEntry = (PhoneOrderEntry) getIntent().getSerializableExtra("phoneEntry");
			navigateToNoAnim(new PhoneOrderFragment(state, phoneEntry));
			break;

		default:
			break;
		}
	}
}
