/*
 * Shows the seller's order screen: a title bar, a tab strip and a lazily loading pager with one
 * UserSellFragment per tab. onCreate binds the views and then calls handleIntent, which reads the
 * start tab and builds the title and pager. onNewIntent repeats that path, so the pager gets a
 * fresh adapter and jumps to the requested tab.
 */
package com.cyratec.module.user.sell;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.view.lazyviewpager.LazyFragmentPagerAdapter;
import com.cyratec.view.lazyviewpager.LazyViewPager;

/**
 * 出售订单
 */
public class UserSellActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TabLayout mTabLayout;
    LazyViewPager mViewPager;
    /**
     * Index of the tab to open, read from the "key_page" extra; it stays 0 when the intent has no
     * such extra.
     */
    private int mShowPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sell);
        // Must run before handleIntent, which writes to the bound title, tab and pager views.
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            mShowPage = intent.getIntExtra("key_page", 0);
        }
        initTitleBar();
        initViewPager();
    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(R.string.uu_sell_order);
    }

    @Override
    protected void initViewPager() {
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setInitLazyItemOffset(1.0F);
        mViewPager.setAdapter(new SellPagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(mShowPage);
    }

    /**
     * Tab i shows the title titles[i] and a fragment for status types[i]; for example, tab 3 loads
     * status 2. getCount uses the title array, so both arrays are read at the same position.
     */
    class SellPagerAdapter extends LazyFragmentPagerAdapter {
        String[] titles = getResources().getStringArray(R.array.uu_user_sell_tabs);
        int[] types = {-1, 1, 11, 2, -2, 10};

        public SellPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return UserSellFragment.newInstance(types[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * Only the title bar back button is routed here, so any other id does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_bar_back) {
            onBackPressedSupport();
        }
    }
}
