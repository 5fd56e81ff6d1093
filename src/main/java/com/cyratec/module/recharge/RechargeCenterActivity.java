/*
 * Hosts a three-tab recharge centre: a ViewPager of lazily created fragments linked to a
 * TabLayout, opening on the tab index passed in the intent. onCreate and onNewIntent both go
 * through handleIntent, which reads that index and then rebuilds the title bar and the pager, so a
 * new intent installs a new adapter. Leaving through the back arrow or the back key posts an empty
 * event with code -1, starts the main screen and finishes. Permission results are forwarded to
 * each attached fragment.
 */
package com.cyratec.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.lazyviewpager.LazyFragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeCenterActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TabLayout mTabLayoutRecharge;
    ViewPager mVpRecharge;
    /**
     * Tab to open, 0 by default; an intent without the extra keeps the previous value.
     */
    private int jumpType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_center);
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void initViewPager() {
        RechargeCenterAdapter adapter=new RechargeCenterAdapter(getSupportFragmentManager());
        mVpRecharge.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page that has been created alive while the
        // user switches tabs.
        mVpRecharge.setOffscreenPageLimit(2);
        // The page is chosen before the tabs are linked, so the tab strip starts on the same page
        // as the pager.
        mVpRecharge.setCurrentItem(jumpType);
        mTabLayoutRecharge.setupWithViewPager(mVpRecharge);
        // On each tab selection the soft keyboard is hidden and an analytics event records the tab
        // label under the key "type".
        mTabLayoutRecharge.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideInputSoft(RechargeCenterActivity.this);
                Map<String,String>  map=new HashMap<>();
                map.put("type",tab.getText().toString());
                UMengAnalysisHelper.onEvent(RechargeCenterActivity.this,"rechargeCenterChooseTypeEvent",map);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent.hasExtra("key_jump_recharge")){
            jumpType=intent.getIntExtra("key_jump_recharge",0);
        }
        // The title and the pager are rebuilt on every call, including calls that come from
        // onNewIntent.
        initTitleBar();
        initViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("充值中心");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                // The -1 event is posted before navigating, so its subscribers see it before this
                // activity finishes.
                EventBusUtil.postEmpty(-1);
                IntentUtil.intent2Main(RechargeCenterActivity.this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path as the back arrow, and the event is still passed
        // on to super afterwards.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            EventBusUtil.postEmpty(-1);
            IntentUtil.intent2Main(RechargeCenterActivity.this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Checked for null because the fragment list may be missing; each non-null fragment gets
        // the result so it can handle its own requests.
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private class RechargeCenterAdapter extends LazyFragmentPagerAdapter {
        /**
         * The array sets the tab labels and the page count; only the first label is passed to its
         * fragment.
         */
        private String[] titles = {"游戏点卡", "视频会员", "话费充值"};
        RechargeCenterAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // getCount keeps positions between 0 and 2, so the null default is not reached through
            // the pager.
            Fragment fragment = null;
            switch (position){
                case 0:
                    fragment=GameCardFragment.newInstance(titles[0]);
                    break;
                case 1:
                    fragment=VideoMermberFragment.newInstance();
                    break;
                case 2:
                    fragment=TelePhoneRechargeFragment.newInstance();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
