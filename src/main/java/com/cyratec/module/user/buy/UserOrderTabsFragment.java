package com.cyratec.module.user.buy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyratec.base.BaseFragment;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.lazyviewpager.LazyFragmentPagerAdapter;
import com.cyratec.view.lazyviewpager.LazyViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One order list of UserBuyActivity (trade, point-card or phone orders) with a row of status
 * tabs over it. The pager holds a single list page; picking a tab posts the tab's status to that
 * page (it reloads with it). When UserBuyActivity has applied a search to the list, the search bar
 * shows; tapping it clears the search (the page reloads without filters) and hides the bar.
 */
public abstract class UserOrderTabsFragment extends BaseFragment {

    TabLayout mTabLayout;
    LazyViewPager mViewPager;
    LinearLayout mLlSearch;

    /**
     * Tab selected when the screen opens.
     */
    int mPage = 0;

    private final int mLayoutId;
    private final String[] mTabTitles;
    private final int[] mTabStatus;
    private final int mSearchAppliedTag;
    private final int mClearSearchTag;
    private final int mStatusTag;

    /**
     * @param tabStatus        the order status each tab stands for, in tab order; -1 is every status
     * @param searchAppliedTag event that UserBuyActivity posts after applying a search to this list
     * @param clearSearchTag   event that makes the page drop its search filters
     * @param statusTag        event that gives the page a new status, as its message
     */
    UserOrderTabsFragment(int layoutId, String[] tabTitles, int[] tabStatus, int searchAppliedTag,
                          int clearSearchTag, int statusTag) {
        mLayoutId = layoutId;
        mTabTitles = tabTitles;
        mTabStatus = tabStatus;
        mSearchAppliedTag = searchAppliedTag;
        mClearSearchTag = clearSearchTag;
        mStatusTag = statusTag;
    }

    /**
     * The list page, first showing the given status.
     */
    abstract Fragment createPage(int status);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabLayout();
        initViewPager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles[i]), i == mPage);
        }
        // Added after the tabs, so the initial selection posts nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EventBusUtil.postMessage(mStatusTag, String.valueOf(mTabStatus[tab.getPosition()]));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    void initViewPager() {
        mViewPager.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            protected Fragment getItem(ViewGroup container, int position) {
                return createPage(mTabStatus[mPage]);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    public void onViewClicked(View view) {
        if (view == mLlSearch) {
            mLlSearch.setVisibility(View.GONE);
            EventBusUtil.postEmpty(mClearSearchTag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        if (event.tag() == mSearchAppliedTag) {
            mLlSearch.setVisibility(View.VISIBLE);
        }
    }
}
