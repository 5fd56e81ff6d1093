package com.cyratec.base;

/**
 * A page of a ViewPager. The host calls manualRefresh when its tab is chosen, so the page can
 * reload what it shows.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    public abstract void manualRefresh();
}
