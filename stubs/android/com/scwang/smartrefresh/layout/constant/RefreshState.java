// Stand-in for SmartRefreshLayout 1.1.x (not served by Maven Central): the states a refresh layout
// passes through; its header and footer are told of each change.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
