/*
 * Connects the activity's view fields and its back button to the layout. The constructor finds
 * four views by id under a source view, which by default is the window's decor view, and assigns
 * them to the activity. It sends clicks on the back button to onViewClicked. unbind clears those
 * fields and the listener again and may run only once.
 */
package com.cyratec.module.user.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.lazyviewpager.LazyViewPager;

public class UserFundStatementActivity_ViewBinding implements Unbinder {
  private UserFundStatementActivity target;

  private View viewTitleBarBack;

  @UiThread
  public UserFundStatementActivity_ViewBinding(UserFundStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFundStatementActivity_ViewBinding(final UserFundStatementActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type, and the message names the field.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LazyViewPager.class);
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    // The debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFundStatementActivity target = this.target;
    // A second unbind throws here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleBarRight = null;

    // Removing the listener stops the back view from keeping the activity reachable.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
