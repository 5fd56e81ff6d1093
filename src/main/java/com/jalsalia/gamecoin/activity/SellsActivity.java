/*
 * Plain screen that only inflates the activity_sells layout on creation; this class adds no
 * further behaviour.
 */
package com.jalsalia.gamecoin.activity;

import android.os.Bundle;

import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;

public class SellsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sells);
	}
	
}
