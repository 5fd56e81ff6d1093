/*
 * Shows a GCNav_Fragment in the tab container. Only a non-empty "gameType" extra makes it pass
 * arguments: gameType itself and "selectStep", which defaults to 0. Without gameType the fragment
 * gets no arguments at all, and selectStep is dropped.
 */
package com.jalsalia.gamecoin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.gamecoin.fragment.GCNav_Fragment;

public class GCActivity extends ActivityInTab {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String gameType = getIntent().getStringExtra("gameType");
		int selectStep = getIntent().getIntExtra("selectStep", 0);
		Fragment ft = new GCNav_Fragment();
		if(null!=gameType&&!gameType.equals("")){
			Bundle bundle = new Bundle();
			bundle.putString("gameType", gameType);
			bundle.putInt("selectStep", selectStep);
			ft.setArguments(bundle);
		}
		navigateToNoAnim(ft);
	}
	
		
}
