/*
 * Hands a new DetailQQFragment, built with this activity, to the inherited navigateToNoAnim when
 * the screen is created.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.self.fragment.DetailQQFragment;

/**
 * 取回游戏QB充值
 *
 */
public class DetailQQActivity extends ActivityInTab {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigateToNoAnim(new DetailQQFragment(this));
	}
	
}
