/*
 * Connects MainCollectActivity's layout to its fields and click handler. Each of the four views is
 * looked up by id in the source view, and a missing view or wrong type fails at once. The back
 * button gets a debouncing listener that forwards taps to onViewClicked. unbind reverses this by
 * clearing the fields and detaching the listener, and it may run only once per binding.
 */
package com.cyratec.module.user.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratec.R;

public class MainCollectActivity_ViewBinding implements Unbinder {
    private MainCollectActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view2131297399;

    public MainCollectActivity_ViewBinding(MainCollectActivity target) {
        // Uses the window's decor view as the root to search for each id.
        this(target, target.getWindow().getDecorView());
    }

    public MainCollectActivity_ViewBinding(final MainCollectActivity target, View source) {
        this.target = target;
        View view;
        target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
        target.mRViewCollect = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_collect, "field 'mRViewCollect'", RecyclerView.class);
        target.mRefreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_layout_main_collect, "field 'mRefreshCollect'", SmartRefreshLayout.class);
        target.mTitleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        view2131297399 = view;
        // The debouncing wrapper forwards taps to onViewClicked, which checks the id itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainCollectActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarTitle = null;
        target.mRViewCollect = null;
        target.mRefreshCollect = null;
        target.mTitleBarText = null;

        view2131297399.setOnClickListener(null);
        view2131297399 = null;
    }
}
