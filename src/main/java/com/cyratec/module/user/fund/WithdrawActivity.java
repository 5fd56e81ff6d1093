/*
 * Hosts two withdrawal pages, WithdrawBankFragment and WithdrawAliFragment, in a ViewPager tied to
 * a TabLayout, under a titled bar. handleIntent picks the first page from the "key_page" extra,
 * both when the activity is created and in onNewIntent, which also replaces the stored intent. A
 * soft-keyboard listener posts event 67 when it reports a negative height.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.util.event.EventBusUtil;

/**
 * 银行支付宝提现页
 */
public class WithdrawActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Kept at 0 or 1, the only indexes the adapter has.
     */
    private int mShowPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank);
        ButterKnife.bind(this);
        initTitleBar();
        initTabLayout();
        // Comes after initTabLayout because setCurrentItem needs the adapter already set.
        handleIntent(getIntent());
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height < 0) {
                EventBusUtil.postTag(67);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_withdraw);
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        // setupWithViewPager listens for adapter changes, so the tabs fill once the adapter is set
        // on the next line.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new WithdrawPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            mShowPage = intent.getIntExtra("key_page", 0);
            // Any other value falls back to the first page, e.g. a key_page of 2 opens page 0.
            if (mShowPage != 1 && mShowPage != 0) {
                mShowPage = 0;
            }
            mViewPager.setCurrentItem(mShowPage);
        }
    }

    public void onViewClicked() {
        onBackPressedSupport();
    }

    class WithdrawPagerAdapter extends FragmentPagerAdapter {
        /**
         * Built once per adapter; position 0 is the bank page and 1 the other page, matching
         * titles by index.
         */
        BaseViewPagerFragment[] fragments = {
                WithdrawBankFragment.newInstance(),
                WithdrawAliFragment.newInstance()
        };

        /**
         * Same order as fragments, so getPageTitle(i) labels fragments[i].
         */
        String[] titles = {
                getResources().getString(R.string.uu_user_bank),
                getResources().getString(R.string.uu_user_ali),
        };

        WithdrawPagerAdapter(FragmentManager fm) {
            super(fm);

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
