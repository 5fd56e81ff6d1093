/*
 * Hands a new DetailPhoneFragment, built with this activity, to the inherited navigateToNoAnim
 * when the screen is created.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.self.fragment.DetailPhoneFragment;

/**
 * 取回手机充值
 *
 */
public class DetailPhoneActivity extends ActivityInTab {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigateToNoAnim(new DetailPhoneFragment(this));
	}
	
}
