/*
 * Shows a TopUpFragment with no animation and passes it checkType "normal" and flag "1" as
 * arguments.
 */
package com.jalsalia.recharge.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.self.fragment.TopUpFragment;

public class UU898RechargeZFBActivity extends ActivityInTab {
	/**
	 * Sent as the fragment's "checkType" argument; nothing here changes it from "normal".
	 */
	String checkType ="normal";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bun = new Bundle();
		bun.putString("checkType", checkType);
		bun.putString("flag", "1");
		Fragment fr = new TopUpFragment();
		fr.setArguments(bun);
		navigateToNoAnim(fr);
	}
}
