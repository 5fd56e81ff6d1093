/*
 * Butter Knife view binding for GetAccountInfoActivity. The constructor looks up each annotated
 * view under the given root and assigns it to the activity's fields. It also attaches debouncing
 * click listeners to the modify row and the back button, and both listeners forward to
 * onViewClicked. unbind reverses all of this: it nulls the fields, detaches the listeners and
 * drops its reference to the activity.
 */
package com.cyratec.module.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class GetAccountInfoActivity_ViewBinding implements Unbinder {
    private GetAccountInfoActivity target;

    /**
     * Holds the views that received click listeners so unbind can detach them later. The numeric
     * suffixes are resource ids baked into the names.
     */
    private View view2131296298;
    private View view2131297399;

    public GetAccountInfoActivity_ViewBinding(GetAccountInfoActivity target) {
        // Binds against the window's decor view, so every id must be somewhere in the activity's
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public GetAccountInfoActivity_ViewBinding(final GetAccountInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.account_info_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
        // Required lookups fail when the id is missing from the layout, so a layout change that
        // drops one of these views breaks binding at startup.
        view = Utils.findRequiredView(source, R.id.account_info_ll_goModify, "field 'mAccountInfoLlGoModify' and method 'onViewClicked'");
        target.mAccountInfoLlGoModify = Utils.castView(view, R.id.account_info_ll_goModify, "field 'mAccountInfoLlGoModify'", LinearLayout.class);
        view2131296298 = view;
        // The debouncing listener ignores a second tap arriving in the same frame, which stops a
        // double tap from launching the browser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAccountInfo = Utils.findRequiredViewAsType(source, R.id.account_info_tv_accountInfo, "field 'mTvAccountInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GetAccountInfoActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mTvOrderNum = null;
        target.mAccountInfoLlGoModify = null;
        target.mTvAccountInfo = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // keep the activity alive.
        view2131296298.setOnClickListener(null);
        view2131296298 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
    }
}
