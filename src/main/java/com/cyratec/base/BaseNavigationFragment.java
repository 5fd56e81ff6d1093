package com.cyratec.base;

/**
 * A main tab of MainActivity's bottom bar. MainActivity calls onTabSelected when the user switches
 * to this tab and onTabReselected when the user taps it while it is shown.
 */
public abstract class BaseNavigationFragment extends BaseFragment {

    public abstract void onTabSelected();

    public abstract void onTabReselected();
}
