/*
 * Binds the pay result screen's views for ButterKnife: it fills mTitleBarTitle from the layout and
 * routes back-button clicks to onViewClicked, and unbind reverses both.
 */
package com.cyratec.module.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View view2131297399;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a fast
        // double tap triggers only one back action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // A second unbind fails with IllegalStateException because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;

        view2131297399.setOnClickListener(null);
        view2131297399 = null;
    }
}
