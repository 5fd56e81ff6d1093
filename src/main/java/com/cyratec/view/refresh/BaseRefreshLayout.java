package com.cyratec.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's refresh layout as declared in its layouts. It takes the default header and footer
 * that SmartRefreshHelper.init installs, and all behaviour from SmartRefreshLayout.
 */
public class BaseRefreshLayout extends SmartRefreshLayout {

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
