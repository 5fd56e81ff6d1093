/*
 * Binds WithdrawActivity's title, tab layout and view pager fields from its window content and
 * routes title-bar back clicks to its no-argument onViewClicked. unbind clears the fields and that
 * listener, and throws if it is called a second time.
 */
package com.cyratec.module.user.fund;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewTitleBarBack;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Only a listener is set on the back button; the view is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onViewClicked is used, so the activity does not learn which view was
        // clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A cleared target means unbind already ran, so repeating it is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
