/*
 * Binds the coin checkout screen's three TextViews and sends clicks on both the back button and
 * the confirm button to the single onViewClicked(View) method, which switches on the view id.
 * unbind clears the fields and both listeners.
 */
package com.cyratec.module.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class UCoinPayActivity_ViewBinding implements Unbinder {
    private UCoinPayActivity target;

    /**
     * Both clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131297399;
    private View view2131296422;

    public UCoinPayActivity_ViewBinding(UCoinPayActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UCoinPayActivity_ViewBinding(final UCoinPayActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with an exception naming the field or method if its id is
        // missing from the layout, so the layout must contain all five ids.
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mTvAccountCoin = Utils.findRequiredViewAsType(source, R.id.tv_account_coin, "field 'mTvAccountCoin'", TextView.class);
        target.mTvPayCoin = Utils.findRequiredViewAsType(source, R.id.tv_pay_coin, "field 'mTvPayCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view2131296422 = view;
        // Debouncing drops a click that arrives right after another, so a quick double tap on
        // confirm runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UCoinPayActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mTvAccountCoin = null;
        target.mTvPayCoin = null;

        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
    }
}
