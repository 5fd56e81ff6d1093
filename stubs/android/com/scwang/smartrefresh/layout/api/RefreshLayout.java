// Stand-in for SmartRefreshLayout 1.1.x (not served by Maven Central): the refresh layout as its
// listeners, creators and callers see it.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed ms. */
    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Starts a refresh as if the user had pulled down; false when refresh is off or busy. */
    boolean autoRefresh();
}
