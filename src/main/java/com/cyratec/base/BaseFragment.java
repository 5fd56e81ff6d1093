package com.cyratec.base;

import com.cyratec.view.loading.LoadingUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. A subclass inflates and binds its view (ButterKnife) in
 * onCreateView and calls the hooks it needs itself, usually from onViewCreated:
 * initTitleBar(), initRecyclerView(), initRefreshLayout(), initTabLayout(). The hooks do nothing
 * here; an override may call super.
 */
public class BaseFragment extends SupportFragment {

    protected void initTitleBar() {
    }

    protected void initRecyclerView() {
    }

    protected void initRefreshLayout() {
    }

    protected void initTabLayout() {
    }

    /**
     * Covers the hosting activity's content with the loading view.
     */
    public void showLoading() {
        LoadingUtil.showLoading(_mActivity);
    }

    public void hideLoading() {
        LoadingUtil.hideLoading(_mActivity);
    }
}
