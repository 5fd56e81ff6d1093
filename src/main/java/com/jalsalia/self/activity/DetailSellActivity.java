/*
 * Hands a new DetailSellFragment, built with this activity, to the inherited navigateToNoAnim when
 * the screen is created.
 */
package com.jalsalia.self.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.self.fragment.DetailSellFragment;

/**
 * 街机币卖家收货
 *
 */
public class DetailSellActivity extends ActivityInTab{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigateToNoAnim(new DetailSellFragment(this));
	}
}
