/*
 * Opens a GCResultListFragment in the tab container. With no keyword extra, the fragment gets a
 * bundle holding "actionType" (only when non-empty), "position" (default 0) and "IsShow" (default
 * false). With a keyword, it is built from the keyword alone. Any exception while doing this falls
 * back to the no-argument fragment.
 */
package com.jalsalia.gamecoin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.fragment.GCResultListFragment;
import com.jalsalia.utils.RegExUtil;

public class GCResultActivity extends ActivityInTab {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
                String actionType = getIntent().getStringExtra("actionType");
                String key = getIntent().getStringExtra(Contants.keyword);
                int position=getIntent().getIntExtra("position",0);
                boolean isShow=getIntent().getBooleanExtra("IsShow",false);
                // The bundle path runs only when RegExUtil.isNull reports the keyword as null;
                // otherwise the keyword constructor is used.
                if(RegExUtil.isNull(key)){
                    Fragment fm =new GCResultListFragment();

                    Bundle bundle=new Bundle();
                    if(actionType!=null && !actionType.equals("")){
                        bundle.putString("actionType", actionType);
                    }
                    bundle.putInt("position",position);
                   bundle.putBoolean("IsShow",isShow);
                    fm.setArguments(bundle);
                    navigateToNoAnim(fm);
                }else{
                navigateToNoAnim(new GCResultListFragment(key));
            }
        }catch (Exception e){
            navigateToNoAnim(new GCResultListFragment());
        }
    }
}
