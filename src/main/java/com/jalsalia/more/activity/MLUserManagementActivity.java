/*
 * Tab-hosted screen that on creation shows MLBandingFragment through the host's no-animation
 * navigation.
 */
package com.jalsalia.more.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.more.view.MLBandingFragment;

/**
 * 用户管理
 */
public class MLUserManagementActivity extends ActivityInTab {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigateToNoAnim(new MLBandingFragment());
	}
	
	
}
