/*
 * Binds an order fragment's tab strip, lazy view pager and search row to views found under the
 * given root, and sends debounced clicks on the search row to the fragment's onViewClicked. The
 * constructor does every lookup at once and stops with an exception if a required view is absent
 * or of the wrong type. unbind reverses this a single time, clearing the fragment's fields and
 * detaching the click listener.
 */
package com.cyratec.module.user.buy;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.lazyviewpager.LazyViewPager;

public class UserBuyOrderFragment_ViewBinding implements Unbinder {
  private UserBuyOrderFragment target;

  private View view2131297640;

  public UserBuyOrderFragment_ViewBinding(final UserBuyOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_buy, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_buy, "field 'mViewPager'", LazyViewPager.class);
    view = Utils.findRequiredView(source, R.id.user_order_buy_ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.user_order_buy_ll_search, "field 'mLlSearch'", LinearLayout.class);
    // The search row is kept here because unbind must still reach it to remove the listener after
    // the fragment's field is nulled.
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBuyOrderFragment target = this.target;
    // Nulling target first makes a second unbind fail here rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLlSearch = null;

    view2131297640.setOnClickListener(null);
    view2131297640 = null;
  }
}
