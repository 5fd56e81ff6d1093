/*
 * Shows a two-tab pager whose first page is UserBankFragment and second is UserAliFragment, with
 * the title bar text following the visible page. onCreate binds views first, then builds the tabs
 * and adapter, and only then applies the launching intent, so setCurrentItem has pages to move to.
 * An int extra "key_page" picks the page, and any value other than 0 or 1 falls back to 0. A new
 * intent delivered to a running instance goes through the same handleIntent path.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.base.BaseViewPagerFragment;

public class UserBankActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Last page asked for by an intent; stays 0 when no "key_page" extra has arrived.
     */
    private int mShowPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank);
        // Must run before initTitleBar and initTabLayout, which read mTitleBarTitle, mTabLayout
        // and mViewPager; until binding they are null.
        ButterKnife.bind(this);
        initTitleBar();
        initTabLayout();
        handleIntent(getIntent());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        // Tabs take their labels from the adapter's getPageTitle, so tab 0 reads the bank title
        // and tab 1 the second title.
        mTabLayout.setupWithViewPager(mViewPager);
        // Final because the tab listener below captures it; the adapter and the listener share
        // these instances, so index i is both page i and tab i.
        final BaseViewPagerFragment[] fragments = new BaseViewPagerFragment[2];
        fragments[0] = UserBankFragment.newInstance();
        fragments[1] = UserAliFragment.newInstance();
        PagerAdapter mPagerAdapter = new BankPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the newly selected page is refreshed; UserBankFragment's manualRefresh has
                // an empty body, so selecting tab 0 reloads nothing there.
                fragments[tab.getPosition()].manualRefresh();

                if (tab.getPosition() == 0) {
                    mTitleBarTitle.setText(R.string.uu_user_bank);
                } else if (tab.getPosition() == 1) {
                    mTitleBarTitle.setText(R.string.uu_user_ali);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // No Op
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // No Op
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this newest one rather than the
        // launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without the extra the pager and title are left as they are.
        if (intent != null && intent.hasExtra("key_page")) {
            mShowPage = intent.getIntExtra("key_page", 0);
            // Clamps out-of-range input, so a value of 5 or -1 becomes 0 and opens the bank page.
            if (mShowPage != 1 && mShowPage != 0) {
                mShowPage = 0;
            }
            mViewPager.setCurrentItem(mShowPage);
            if (mShowPage == 0) {
                mTitleBarTitle.setText(R.string.uu_user_bank);
            } else if (mShowPage == 1) {
                mTitleBarTitle.setText(R.string.uu_user_ali);
            }
        }
    }

    /**
     * Wired by the view binding to the title bar's back button.
     */
    public void onViewClicked() {
        onBackPressedSupport();
    }

    /**
     * Inner, not static, so its title initializer can call the activity's getResources; titles
     * holds two entries, in the same order as the two fragments passed in.
     */
    class BankPagerAdapter extends FragmentPagerAdapter {
        BaseViewPagerFragment[] fragments;
        String[] titles = new String[]{getResources()
                .getString(R.string.uu_user_bank), getResources()
                .getString(R.string.uu_user_ali)};

        BankPagerAdapter(FragmentManager fm, BaseViewPagerFragment[] fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
