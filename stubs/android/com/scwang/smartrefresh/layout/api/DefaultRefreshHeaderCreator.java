// Stand-in for SmartRefreshLayout 1.1.x (not served by Maven Central): makes the header of each
// SmartRefreshLayout that has none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
