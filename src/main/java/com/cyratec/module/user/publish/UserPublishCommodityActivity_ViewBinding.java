/*
 * Binds the published-commodity screen's pager, tabs, title and four clickable header views to
 * UserPublishCommodityActivity fields, and sends clicks from those four to its
 * onViewClicked(View). The constructor sets the fields and listeners and keeps each clickable
 * view. unbind() clears the fields and removes the listeners, and may run only once after
 * construction.
 */
package com.cyratec.module.user.publish;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.lazyviewpager.LazyViewPager;

public class UserPublishCommodityActivity_ViewBinding implements Unbinder {
    private UserPublishCommodityActivity target;

    /**
     * The four views that got click listeners, kept so unbind() can detach them even after the
     * activity's fields are nulled.
     */
    private View view7f090510;
    private View view7f09050d;
    private View view7f090511;
    private View view7f09050f;

    public UserPublishCommodityActivity_ViewBinding(UserPublishCommodityActivity target) {
        // Searches from the window's decor view, so the ids may sit anywhere in the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public UserPublishCommodityActivity_ViewBinding(final UserPublishCommodityActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, with the field name in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LazyViewPager.class);
        target.mUserTvTitle = Utils.findRequiredViewAsType(source, R.id.user_publish_commodity_tv_title, "field 'mUserTvTitle'", TextView.class);
        // Back, search, right text and search bar are each found once, cast into their field and
        // wired to the same onViewClicked, which tells them apart by id.
        View view3 = Utils.findRequiredView(source, R.id.user_publish_commodity_iv_back, "field 'mUserIvBack' and method 'onViewClicked'");
        target.mUserIvBack = Utils.castView(view3, R.id.user_publish_commodity_iv_back, "field 'mUserIvBack'", ImageView.class);
        view7f090510 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.user_publish_commodity_iv_search, "field 'mUserIvSearch' and method 'onViewClicked'");
        target.mUserIvSearch = Utils.castView(view2, R.id.user_publish_commodity_iv_search, "field 'mUserIvSearch'", ImageView.class);
        view7f09050d = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view = Utils.findRequiredView(source, R.id.user_publish_commodity_tv_right, "field 'mUserTvRight' and method 'onViewClicked'");
        target.mUserTvRight = Utils.castView(view, R.id.user_publish_commodity_tv_right, "field 'mUserTvRight'", TextView.class);
        view7f090511 = view;
        // Clicks on the right text toggle edit state in the activity, which compares the text's
        // current label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.user_publish_commodity_ll_search, "field 'mUserLlSearch' and method 'onViewClicked'");
        target.mUserLlSearch = Utils.castView(view4, R.id.user_publish_commodity_ll_search, "field 'mUserLlSearch'", LinearLayout.class);
        view7f09050f = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserPublishCommodityActivity target = this.target;
        // A second unbind() fails here rather than calling methods on already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mUserTvTitle = null;
        target.mUserIvBack = null;
        target.mUserIvSearch = null;
        target.mUserTvRight = null;
        target.mUserLlSearch = null;

        // Detaching the listeners drops their references to the activity, so a view that outlives
        // it does not keep it reachable.
        view7f090510.setOnClickListener(null);
        view7f090510 = null;
        view7f09050d.setOnClickListener(null);
        view7f09050d = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f09050f.setOnClickListener(null);
        view7f09050f = null;
    }
}
