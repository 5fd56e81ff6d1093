// Stand-in for SmartRefreshLayout 1.1.x (not served by Maven Central): what a header or footer
// gives the layout: its view, the theme colours, and the state changes it shows.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
