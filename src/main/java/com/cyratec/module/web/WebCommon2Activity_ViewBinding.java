/*
 * Looks up the activity's refresh layout under a root view, by default the window's decor view,
 * stores it in the activity's field, and clears that field on unbind.
 */
package com.cyratec.module.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratec.R;

public class WebCommon2Activity_ViewBinding implements Unbinder {
    private WebCommon2Activity target;

    public WebCommon2Activity_ViewBinding(WebCommon2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebCommon2Activity_ViewBinding(WebCommon2Activity target, View source) {
        this.target = target;

        // Fails at once if no view with this id exists or it is not a SmartRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_web_common, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WebCommon2Activity target = this.target;
        // Target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
